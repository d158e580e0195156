/*
 * Wraps the frame list that ExceptionInfo serializes under frames.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StackTrace {

    @SerializedName("frames")
    public List<StackFrame> frames;
}
