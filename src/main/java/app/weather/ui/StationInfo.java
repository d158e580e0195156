/*
 * Plain holder with public String fields; the coordinates and index stay text and are not checked
 * here.
 */
package app.weather.ui;

/**
 * One air-quality station on the air map, as EqListLoader.parseStations builds it from the
 * air_link_url reply.
 */
public class StationInfo {
    public String name;
    /** Decimal degrees. */
    public String latitude;
    public String longitude;
    /** Air quality index, an integer. */
    public String aqi;
}
