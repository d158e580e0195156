/*
 * Returns the JVM's http.agent property, or an empty string when it is unset.
 */
package ad.controller;

public class UserAgent {

    public static String getUserAgent() {
        String property = System.getProperty("http.agent");
        return property == null ? "" : property;
    }
}
