/*
 * Mutable value holder: setLocation sets all three fields at once, and the getters return them
 * unchanged. Nothing is parsed or checked, so null or non-numeric coordinates pass straight
 * through.
 */
package app.weather.ui;

/**
 * A place found by name: its address and coordinates, kept as the text the server sent. The
 * coordinates joined by "and" are the place's city key.
 */
public class RouteStep {
    public String name;
    public String latitude;
    public String longitude;

    public void setLocation(String name, String latitude, String longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
