// Stand-in for the Chartboost ad SDK (com.chartboost.sdk.Model): load errors.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
