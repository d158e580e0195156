/*
 * Carries one connection feedback across processes as a Parcelable. writeToParcel writes the
 * timestamp and then the type's enum name, and reading must follow that same order. The empty
 * constructor leaves both fields at their defaults, to be filled through the static setters, while
 * the typed one stamps the current wall time.
 */
package com.obletia.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.obletia.client.ClientFacade;
import app.obletia.client.FeedbackCreator;

/** A connection feedback of the service (message 201): its type and when it was made. */
public class ObletiaFeedback implements Parcelable {
    public static final Parcelable.Creator<ObletiaFeedback> CREATOR = new FeedbackCreator();

    public long timestamp;
    public ClientFacade.ConnectionFeedbackType type;

    public ObletiaFeedback() {
    }

    public ObletiaFeedback(ClientFacade.ConnectionFeedbackType type) {
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    public static void setTimestamp(ObletiaFeedback feedback, long timestamp) {
        feedback.timestamp = timestamp;
    }

    public static void setType(ObletiaFeedback feedback, ClientFacade.ConnectionFeedbackType type) {
        feedback.type = type;
    }

    public ClientFacade.ConnectionFeedbackType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(timestamp);
        // name() needs a non-null type, so a feedback from the empty constructor needs setType
        // before it is written.
        out.writeString(type.name());
    }

    @Override
    public String toString() {
        return "ObletiaFeedback[" + type + " at " + timestamp + "]";
    }
}
