package ad.controller;

/**
 * Marker for the SDK's public types.
 */
public interface ErrorSource {
}
