/*
 * Holds one position reading with its source, time, coordinates and quality, and moves it across
 * processes as a Parcelable. Readers check isValid and isOutdated before trusting the coordinates.
 * set overwrites every field from another reading, so a held instance takes on a new reading in
 * place. The static setters fill one field each.
 */
package com.obletia.smartposition;

import android.os.Parcel;
import android.os.Parcelable;

import app.position.LocationCreator;
import app.position.LocationSource;

/**
 * A location of the positioning unit. speed is NaN when unknown; fixed marks a satellite fix. A
 * location older than MAX_AGE ms (wall time) is outdated.
 */
public class SmartLocation implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LocationCreator();
    public static final long MAX_AGE = 120000L;

    public boolean valid;
    public LocationSource source;
    public long time;
    public double latitude, longitude, altitude, accuracy, bearing;
    /**
     * NaN rather than 0 marks an unknown speed, so a stationary reading stays distinct from a
     * missing one; test it with Double.isNaN, since NaN never equals itself.
     */
    public double speed = Double.NaN;
    public boolean fixed;

    public static void setValid(SmartLocation l, boolean valid) { l.valid = valid; }
    public static void setSource(SmartLocation l, LocationSource source) { l.source = source; }
    public static void setTime(SmartLocation l, long time) { l.time = time; }
    public static void setLatitude(SmartLocation l, double latitude) { l.latitude = latitude; }
    public static void setLongitude(SmartLocation l, double longitude) { l.longitude = longitude; }
    public static void setAltitude(SmartLocation l, double altitude) { l.altitude = altitude; }
    public static void setAccuracy(SmartLocation l, double accuracy) { l.accuracy = accuracy; }
    public static void setSpeed(SmartLocation l, double speed) { l.speed = speed; }
    public static void setBearing(SmartLocation l, double bearing) { l.bearing = bearing; }
    public static void setFixed(SmartLocation l, boolean fixed) { l.fixed = fixed; }

    /** Copies every value of other; a null other makes this location invalid. */
    public void set(SmartLocation other) {
        if (other == null) {
            // Only valid is cleared; the old coordinates and time remain readable through the
            // getters.
            invalidate();
            return;
        }
        valid = other.valid;
        source = other.source;
        time = other.time;
        latitude = other.latitude;
        longitude = other.longitude;
        altitude = other.altitude;
        accuracy = other.accuracy;
        speed = other.speed;
        bearing = other.bearing;
        fixed = other.fixed;
    }

    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        valid = false;
    }

    public boolean isOutdated() {
        // Uses wall-clock time: a reading with time 1,000,000 counts as outdated once now reaches
        // 1,120,001, and an unset time of 0 counts as outdated.
        return System.currentTimeMillis() - time > MAX_AGE;
    }

    public LocationSource getSource() {
        return source;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Booleans go as ints 1 or 0 and the source goes through LocationSource.toInt; reading
        // must follow this exact order, ending with fixed.
        out.writeInt(valid ? 1 : 0);
        out.writeInt(LocationSource.toInt(source));
        out.writeLong(time);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeDouble(altitude);
        out.writeDouble(accuracy);
        out.writeDouble(speed);
        out.writeDouble(bearing);
        out.writeInt(fixed ? 1 : 0);
    }

    @Override
    public String toString() {
        // Altitude, speed, bearing, time and fixed are left out of the text.
        return "SmartLocation[" + (valid ? "" : "invalid ") + source + " " + latitude + "," + longitude + " acc=" + accuracy + "]";
    }
}
