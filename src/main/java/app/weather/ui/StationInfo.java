package app.weather.ui;

/**
 * An air-quality station on the map: decimal coordinates and an integer air quality index, as
 * text.
 */
public class StationInfo {
    public String name;
    public String latitude;
    public String longitude;
    public String aqi;
}
