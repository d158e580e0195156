/*
 * An immutable wrapper for one JSON string, as stored and later uploaded.
 */
package telephony.cell;

/** One queued upload record: an ended cycle as JSON. */
public final class Sample {
    public final String json;

    public Sample(String json) {
        this.json = json;
    }
}
