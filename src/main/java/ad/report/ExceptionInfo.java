/*
 * Exception section of an ErrorEvent: its type, value text and stack trace frames.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class ExceptionInfo {

    @SerializedName("stacktrace")
    public StackTrace stacktrace;

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public String value;

}
