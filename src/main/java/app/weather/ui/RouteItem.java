package app.weather.ui;

/**
 * One entry of a route forecast. The first entry of a parsed route is its header (title and
 * subtitle); each other entry is a place on the way with its weather: humidity as a fraction,
 * temperature in °F and wind speed in mph, as the server sends them.
 */
public class RouteItem {
    public String title;
    public String subtitle;
    public String name;
    public String code;
    public String region;
    public String description;
    public String humidity;
    public String icon;
    public String temperature;
    public String windSpeed;
    public String lat;
    public String lng;
}
