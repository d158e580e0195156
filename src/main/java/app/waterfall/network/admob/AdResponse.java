/*
 * Marker for a loaded ad; valid starts true, and needsRequest checks it.
 */
package app.waterfall.network.admob;

public class AdResponse {
    public boolean valid = true;
}
