// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the device's advertising id.
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

public class AdInfo {
    private final String advertisingId;
    private final Boolean limitAdTrackingEnabled;

    public AdInfo(String advertisingId, Boolean limitAdTrackingEnabled) {
        this.advertisingId = advertisingId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public Boolean getLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }
}
