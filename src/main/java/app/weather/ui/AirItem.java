package app.weather.ui;

/**
 * One air-quality station of a city, with its city's temperature and centre (infoOne = latitude,
 * infoTwo = longitude).
 */
public class AirItem {
    public String id;
    public String name;
    public String aqi;
    public String temperature;
    public String infoOne;
    public String infoTwo;
}
