package ads.core.internal.model;

/**
 * The base of the ads a request delivers.
 */
public abstract class AdResult {
}
