/*
 * Plain enum of three constants with no serialized names and no attached behavior.
 */
package ad.model;

public enum  SdkMode {
    TAPSELL,
    WATERFALL,
    NONE
}
