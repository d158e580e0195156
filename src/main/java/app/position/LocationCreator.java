/*
 * Rebuilds a SmartLocation from a Parcel by reading its fields in a fixed order: valid flag,
 * source code, time, latitude, longitude, altitude, accuracy, speed, bearing and fixed flag. Any
 * writer must use the same order and types, or the later fields read shifted bytes.
 */
package app.position;

import android.os.Parcel;
import android.os.Parcelable;

import com.obletia.smartposition.SmartLocation;

public final class LocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        SmartLocation smartLocation = new SmartLocation();
        SmartLocation.setValid(smartLocation, parcel.readInt() != 0);
        // An unknown source code gives a null source.
        LocationSource locationSource = LocationSource.fromInt(parcel.readInt());
        SmartLocation.setSource(smartLocation, locationSource);
        SmartLocation.setTime(smartLocation, parcel.readLong());
        SmartLocation.setLatitude(smartLocation, parcel.readDouble());
        SmartLocation.setLongitude(smartLocation, parcel.readDouble());
        SmartLocation.setAltitude(smartLocation, parcel.readDouble());
        SmartLocation.setAccuracy(smartLocation, parcel.readDouble());
        SmartLocation.setSpeed(smartLocation, parcel.readDouble());
        SmartLocation.setBearing(smartLocation, parcel.readDouble());
        SmartLocation.setFixed(smartLocation, parcel.readInt() != 0);
        return smartLocation;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SmartLocation[size];
    }
}
