/*
 * Top-level error report laid out as a Sentry event, with message, string timestamp, platform,
 * contexts and tags. The exception serializes under the key sentry.interfaces.Exception.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class ErrorEvent {

    @SerializedName("message")
    public String message;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("platform")
    public String platform;

    @SerializedName("contexts")
    public ReportContexts contexts;

    @SerializedName("tags")
    public TagInfo tags;

    @SerializedName("sentry.interfaces.Exception")
    public ExceptionInfo exception;

}
