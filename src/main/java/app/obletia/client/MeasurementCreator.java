/*
 * Rebuilds an ObletiaMeasurement from a Parcel as a long timestamp, then the MeasurementType
 * constant name, then a double value. The writer must use that same order or the reads misalign.
 */
package app.obletia.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obletia.client.ObletiaMeasurement;

/**
 * Parcelable creator for Measurement instances.
 */
public final class MeasurementCreator implements Parcelable.Creator<ObletiaMeasurement> {
  @Override
  public ObletiaMeasurement createFromParcel(Parcel in) {
    ObletiaMeasurement measurement = new ObletiaMeasurement();
    ObletiaMeasurement.setTimestamp(measurement, in.readLong());
    // The type is read by enum name through valueOf, which throws for a name that is not a
    // MeasurementType constant.
    ObletiaMeasurement.setType(measurement, ClientFacade.MeasurementType.valueOf(in.readString()));
    ObletiaMeasurement.setValue(measurement, in.readDouble());
    return measurement;
  }

  @Override
  public ObletiaMeasurement[] newArray(int size) {
    return new ObletiaMeasurement[size];
  }
}
