/*
 * One stack frame for a report, holding file, line, module and function, with in_app marking
 * whether the frame is flagged as application code.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class StackFrame {

    @SerializedName("filename")
    public String filename;

    @SerializedName("in_app")
    public boolean inApp;

    @SerializedName("lineno")
    public int lineno;

    @SerializedName("module")
    public String module;

    @SerializedName("function")
    public String function;
}
