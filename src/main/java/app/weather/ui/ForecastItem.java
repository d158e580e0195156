/*
 * Plain data holder: all three values stay unparsed strings and are null until set.
 */
package app.weather.ui;

/**
 * One hour of a city's forecast: its time in epoch seconds, the temperature in °F and the
 * condition's icon key.
 */
public class ForecastItem {
    public String time;
    public String temperature;
    public String icon;
}
