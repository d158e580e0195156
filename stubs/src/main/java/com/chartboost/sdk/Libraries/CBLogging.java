// Stand-in for the Chartboost ad SDK (com.chartboost.sdk.Libraries): logging levels.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level {
        ALL
    }
}
