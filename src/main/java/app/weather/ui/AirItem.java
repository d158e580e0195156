/*
 * A plain holder of public string fields with no checks or defaults; AirQualityAdapter shows name
 * and aqi and passes id to its alert lookup to pick the bell icon.
 */
package app.weather.ui;

/**
 * One air-quality station row of the air screen, as EqListLoader.loadAirItems builds it from the
 * air_link_url reply.
 */
public class AirItem {
    /** Station id: the airalert table key and the "airalert"+id push topic. */
    public String id;
    public String name;
    /** Air quality index of the station. */
    public String aqi;
    /** The city's header value, shown above the list (read from the first row). */
    public String temperature;
    /** Latitude and longitude of the city centre, handed to AirMapActivity as C_LAT / C_LNG. */
    public String infoOne;
    public String infoTwo;
}
