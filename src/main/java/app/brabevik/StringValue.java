/*
 * Holds one optional piece of text, null until a caller sets it.
 */
package app.brabevik;

public class StringValue {
    public String value;

    public StringValue() {
        value = null;
    }
}
