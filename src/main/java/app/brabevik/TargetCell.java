/*
 * Holds one cycle's data and is created with the id of the Prefs in use. The LinkedHashMap keeps
 * cell sessions in the order they were first put in, so iteration follows that order.
 */
package app.brabevik;

import java.util.LinkedHashMap;
import java.util.Map;

import telephony.cell.Prefs;

/** One measurement cycle: its time span, the device and the cell sessions keyed by label. */
public final class TargetCell {
    public long startTime, endTime;
    public final OperatorInfo counters = new OperatorInfo();
    public String prefsId;
    public String deviceModel, osTag;
    public final JsonBooleanValue is5GHz = new JsonBooleanValue();
    public double latitude, longitude;
    public final Map<String, CellSession> cells = new LinkedHashMap<>();

    public TargetCell(Prefs prefs) {
        this.prefsId = prefs.id;
    }
}
