/*
 * Creates and copies the android.os.Message objects that the protocol sends, each carrying a what
 * code and a data Bundle.
 */
package app.obletia.codec;

import android.os.Bundle;
import android.os.Message;

/** Builds the Messenger messages of the client/service protocol: a code and a data Bundle. */
public final class MessageCodec {
    public static Message createMessage(int what) {
        // Message.obtain() reuses a pooled Message, and the fresh empty Bundle lets callers put
        // data without a null check.
        Message msg = Message.obtain(null, what);
        msg.setData(new Bundle());
        return msg;
    }

    /** A fresh Message with the same code, reply target and a copy of the data Bundle. */
    public static Message copy(Message msg) {
        return Message.obtain(msg);
    }
}
