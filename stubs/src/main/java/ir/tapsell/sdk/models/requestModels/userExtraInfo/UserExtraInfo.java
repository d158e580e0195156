// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the device and user info model that its requests carry.
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

public class UserExtraInfo {
    private Boolean dataAvailability;
    private String deviceLanguage;
    private Float screenDensity;
    private Integer screenOrientation;
    private Integer screenRealTimeOrientation;
    private Integer screenHeight;
    private Integer screenWidth;
    private String androidId;
    private Boolean rooted;
    private String os;
    private String deviceManufacturer;
    private String deviceBrand;
    private String deviceModel;
    private String carrier;
    private Integer networkType;
    private String imei;
    private String userId;
    private String customerUserId;
    private Integer appVersionCode;
    private String appVersionName;
    private AdInfo adInfo;

    public void setDataAvailability(Boolean dataAvailability) {
        this.dataAvailability = dataAvailability;
    }

    public Boolean getDataAvailability() {
        return dataAvailability;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public Float getScreenDensity() {
        return screenDensity;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public Integer getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenRealTimeOrientation(int screenRealTimeOrientation) {
        this.screenRealTimeOrientation = screenRealTimeOrientation;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public Integer getScreenHeight() {
        return screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Integer getScreenWidth() {
        return screenWidth;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs() {
        return os;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public Integer getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
