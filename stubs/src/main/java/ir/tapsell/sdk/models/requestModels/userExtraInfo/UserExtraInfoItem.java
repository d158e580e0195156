// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): one extra user value sent with ad requests.
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

public class UserExtraInfoItem {
    public String key;
    public String value;
}
