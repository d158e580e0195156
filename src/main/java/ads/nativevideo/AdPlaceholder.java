/*
 * Declares an empty class with no fields, constructors or methods beyond the default.
 */
package ads.nativevideo;

public class AdPlaceholder {
}
