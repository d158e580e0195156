/*
 * Counts one measurement under its value rounded to the nearest integer.
 */
package app.brabevik;

import com.obletia.client.ObletiaMeasurement;

/** How often each result of one measurement kind (ping ms, download or upload speed) was reported. */
public final class MeasureStat extends IntCounterMap {
    public void record(ObletiaMeasurement measurement) {
        // Math.round rounds halves up: 23.5 counts under 24 and -0.5 under 0.
        increment((int) Math.round(measurement.getValue()));
    }
}
