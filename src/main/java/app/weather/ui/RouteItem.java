/*
 * Plain mutable holder with public String fields and no behavior. Every value, numbers and
 * coordinates included, stays text, and each field is null until it is set.
 */
package app.weather.ui;

/**
 * One place of a road route with its weather (°F, mph, humidity as a fraction), or, first in a
 * parsed route, the route's header (title and subtitle).
 */
public class RouteItem {
    public String title;
    public String subtitle;
    public String name;
    public String code;
    public String region;
    public String description;
    public String temperature;
    public String windSpeed;
    public String humidity;
    public String icon;
    public String lat;
    public String lng;
}
