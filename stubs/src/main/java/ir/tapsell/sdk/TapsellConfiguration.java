// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): SDK settings passed to initialize.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellConfiguration {
    private boolean debugMode;
    private int permissionHandlerMode;
    private String appUserId;
    private int maxAllowedBandwidthUsage;
    private int maxAllowedBandwidthUsagePercentage;

    public TapsellConfiguration(Context context) {
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public void setPermissionHandlerMode(int mode) {
        permissionHandlerMode = mode;
    }

    public int getPermissionHandlerMode() {
        return permissionHandlerMode;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setMaxAllowedBandwidthUsage(int bytesPerSecond) {
        maxAllowedBandwidthUsage = bytesPerSecond;
    }

    public int getMaxAllowedBandwidthUsage() {
        return maxAllowedBandwidthUsage;
    }

    public void setMaxAllowedBandwidthUsagePercentage(int percentage) {
        maxAllowedBandwidthUsagePercentage = percentage;
    }

    public int getMaxAllowedBandwidthUsagePercentage() {
        return maxAllowedBandwidthUsagePercentage;
    }
}
