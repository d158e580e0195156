/*
 * Rebuilds an ObletiaFeedback from a Parcel by reading a long timestamp and then the feedback
 * type's enum name. The writer must emit these two values in that order.
 */
package app.obletia.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obletia.client.ObletiaFeedback;

/**
 * Parcelable creator for Feedback instances.
 */
public final class FeedbackCreator implements Parcelable.Creator<ObletiaFeedback> {
  @Override
  public ObletiaFeedback createFromParcel(Parcel in) {
    ObletiaFeedback feedback = new ObletiaFeedback();
    ObletiaFeedback.setTimestamp(feedback, in.readLong());
    // valueOf matches the constant name, not the integer code. An unknown name throws
    // IllegalArgumentException, and a null string throws NullPointerException.
    ObletiaFeedback.setType(feedback, ClientFacade.ConnectionFeedbackType.valueOf(in.readString()));
    return feedback;
  }

  @Override
  public ObletiaFeedback[] newArray(int size) {
    return new ObletiaFeedback[size];
  }
}
