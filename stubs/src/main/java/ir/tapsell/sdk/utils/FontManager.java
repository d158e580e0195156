// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the SDK's bundled fonts.
package ir.tapsell.sdk.utils;

public class FontManager {
    public enum FontName { FONT_BKOODAK }
}
