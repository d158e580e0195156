/*
 * Carries one measurement result as a Parcelable. It has only the default constructor, so every
 * field is filled through the static setters. The parcel holds the timestamp, the type's enum name
 * and the value, in that order, which MeasurementCreator has to mirror.
 */
package com.obletia.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.obletia.client.ClientFacade;
import app.obletia.client.MeasurementCreator;

/** A measurement result that a client reports to the service (message 202). */
public class ObletiaMeasurement implements Parcelable {
    public static final Parcelable.Creator<ObletiaMeasurement> CREATOR = new MeasurementCreator();

    public long timestamp;
    public ClientFacade.MeasurementType type;
    public double value;

    public static void setTimestamp(ObletiaMeasurement measurement, long timestamp) {
        measurement.timestamp = timestamp;
    }

    public static void setType(ObletiaMeasurement measurement, ClientFacade.MeasurementType type) {
        measurement.type = type;
    }

    public static void setValue(ObletiaMeasurement measurement, double value) {
        measurement.value = value;
    }

    public ClientFacade.MeasurementType getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(timestamp);
        // A measurement whose type was never set cannot be written, since name() needs a non-null
        // type.
        out.writeString(type.name());
        out.writeDouble(value);
    }

    @Override
    public String toString() {
        return "ObletiaMeasurement[" + type + "=" + value + " at " + timestamp + "]";
    }
}
