/*
 * Mutable holder with public fields. The string fields are null when the reply's value is missing
 * or JSON null, while loadItems never adds an item without uvIndex.
 */
package app.weather.ui;

/**
 * One earthquake of the quake list, as EqListLoader.loadItems builds it from the eq_list_url reply.
 */
public class EqItem {
    public String id;
    /** Magnitude. */
    public Double uvIndex;
    /** Place name. */
    public String label;
    /** Province (state) name. */
    public String region;
    /** Gregorian date, yyyy/MM/dd. */
    public String dateString;
    /** Time of day. */
    public String hours;
    public String latitude;
    public String longitude;
    public String depth;
}
