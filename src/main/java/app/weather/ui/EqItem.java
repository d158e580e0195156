package app.weather.ui;

/**
 * One earthquake of the list: its date as "yyyy/MM/dd" and its time of day as text.
 */
public class EqItem {
    public String id;
    public Double magnitude;
    public String locationName;
    public String stateName;
    public String dateString;
    public String time;
    public String latitude;
    public String longitude;
    public String depth;
}
