/*
 * Collects device and ad request values and serializes them into a URL query string. Builder fills
 * most fields from FileUtils.getDeviceParams(), and its constructor fixes adType and digest. The
 * caller can then set adId and extras before build copies every value into the immutable params
 * object. toQueryString walks the fields by reflection, emitting each ParamName-annotated field
 * under its annotated key, and then appends the extras map.
 */
package ir.talriza.client.reborn;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

public class AdRequestParams {

    /**
     * The ParamName names are the query keys toQueryString emits, and they match the keys Builder
     * reads from getDeviceParams. A field without the annotation would be skipped during
     * serialization.
     */
    @ParamName(name = "device")
    public final String device;
    @ParamName(name = "androidid")
    public final String androidId;
    @ParamName(name = "network")
    public final String network;
    @ParamName(name = "data")
    public final String data;
    @ParamName(name = "bazaarversion")
    public final String bazaarVersion;
    @ParamName(name = "l")
    public final String location;
    @ParamName(name = "car")
    public final String carrier;
    @ParamName(name = "j")
    public final String jailbreak;
    @ParamName(name = "brand")
    public final String brand;
    @ParamName(name = "version")
    public final String version;
    @ParamName(name = "lang")
    public final String language;
    @ParamName(name = "android")
    public final String androidVersion;
    @ParamName(name = "adadversion")
    public final String adadVersion;
    @ParamName(name = "uid")
    public final String uid;
    @ParamName(name = "model")
    public final String model;
    @ParamName(name = "library")
    public final String library;
    @ParamName(name = "dpi")
    public final String dpi;
    @ParamName(name = "package")
    public final String packageName;
    @ParamName(name = "token")
    public final String token;
    @ParamName(name = "test")
    public final String test;
    @ParamName(name = "digest")
    public final String digest;
    @ParamName(name = "deviceid")
    public final String deviceId;
    @ParamName(name = "time")
    public final String time;
    @ParamName(name = "orientation")
    public final String orientation;
    @ParamName(name = "js_version")
    public final String jsVersion;
    @ParamName(name = "adid")
    public final String adId;
    @ParamName(name = "adType")
    public final String adType;

    /**
     * Extra pairs are appended after the annotated fields, and nothing is added when this is null.
     * Keys are written as given without URL encoding, while values go through String.valueOf and
     * URLEncoder.
     */
    public final Map<String, Object> extras;

    public AdRequestParams(String device, String androidId, String network, String data, String bazaarVersion,
                            String location, String carrier, String jailbreak, String brand, String version, String language,
                            String androidVersion, String adadVersion, String uid, String model, String library, String dpi,
                            String packageName, String token, String test, String digest, String deviceId,
                            String time, String orientation, String jsVersion, String adId, String adType, Map<String, Object> extras) {

        this.device = device;
        this.androidId = androidId;
        this.network = network;
        this.data = data;
        this.bazaarVersion = bazaarVersion;
        this.location = location;
        this.carrier = carrier;
        this.jailbreak = jailbreak;
        this.brand = brand;
        this.version = version;
        this.language = language;
        this.androidVersion = androidVersion;
        this.adadVersion = adadVersion;
        this.uid = uid;
        this.model = model;
        this.library = library;
        this.dpi = dpi;
        this.packageName = packageName;
        this.token = token;
        this.test = test;
        this.digest = digest;
        this.deviceId = deviceId;
        this.time = time;
        this.orientation = orientation;
        this.jsVersion = jsVersion;
        this.adId = adId;
        this.adType = adType;

        this.extras = extras;
    }

    /**
     * Emits key=value pairs joined by "&". For example, device "Pixel 5" and the default adId ""
     * produce "device=Pixel+5&...&adid=&...". Pair order follows getDeclaredFields, which Java
     * does not guarantee to match source order, so consumers must not depend on position.
     */
    public String toQueryString() {
        StringBuilder stringBuilder = null;
        try {

            stringBuilder = new StringBuilder();

            for (Field f : this.getClass().getDeclaredFields()) {
                if (f.getAnnotation(ParamName.class) != null) {
                    stringBuilder.append(f.getAnnotation(ParamName.class).name());
                    stringBuilder.append("=");
                    // Values are URL-encoded, and a null field appears as "null".
                    stringBuilder.append(URLEncoder.encode(String.valueOf(f.get(this)), "UTF-8"));
                    stringBuilder.append("&");
                }
            }

            if (extras != null) {
                for (String key : extras.keySet()) {

                    stringBuilder.append(key);
                    stringBuilder.append("=");
                    stringBuilder.append(URLEncoder.encode(String.valueOf(extras.get(key)), "UTF-8"));
                    stringBuilder.append("&");
                }
            }

            // Drops the trailing "&" left by the last pair. The builder is never empty at this
            // point because the class always declares annotated fields.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        } catch (Exception ignored) {
            // Any reflection or encoding exception discards everything built so far, so callers
            // get null rather than a truncated query.
            stringBuilder = null;
        }

        return stringBuilder != null ? stringBuilder.toString() : null;
    }

    /**
     * Mutable staging object whose public fields may be overwritten directly after construction.
     * Only digest and adType are fixed by the constructor.
     */
    public static class Builder {

        public String device;
        public String androidId;
        public String network;
        public String data;
        public String bazaarVersion;
        public String location;
        public String carrier;
        public String jailbreak;
        public String brand;
        public String version;
        public String language;
        public String androidVersion;
        public String adadVersion;
        public String uid;
        public String model;
        public String library;
        public String dpi;
        public String packageName;
        public String token;
        public String test;
        public final String digest;
        public String deviceId;
        public String time;
        public String orientation;
        public String jsVersion;
        public String adId;
        public final String adType;

        public Map<String, Object> extras;

        /**
         * Each device value is cast to String, so a non-String entry in the map throws
         * ClassCastException here. A missing key leaves the field null, which toQueryString later
         * writes as "null".
         */
        public Builder(String adType, String digest) {
            this.digest = digest;

            Map<String, Object> params = FileUtils.getDeviceParams();
            device = (String) params.get("device");
            androidId = (String) params.get("androidid");
            network = (String) params.get("network");
            data = (String) params.get("data");
            bazaarVersion = (String) params.get("bazaarversion");

            location = (String) params.get("l");
            carrier = (String) params.get("car");
            jailbreak = (String) params.get("j");

            brand = (String) params.get("brand");
            version = (String) params.get("version");
            language = (String) params.get("lang");
            androidVersion = (String) params.get("android");
            adadVersion = (String) params.get("adadversion");
            uid = (String) params.get("uid");
            model = (String) params.get("model");
            library = (String) params.get("library");
            dpi = (String) params.get("dpi");
            packageName = (String) params.get("package");
            token = (String) params.get("token");
            test = (String) params.get("test");
            deviceId = (String) params.get("deviceid");
            time = (String) params.get("time");
            orientation = (String) params.get("orientation");
            // Unlike the other fields, js_version goes through String.valueOf, so a non-String
            // value such as a number is accepted. A missing value becomes the string "null".
            jsVersion = String.valueOf(params.get("js_version"));
            // Starts as an empty string, which serializes as "adid=" unless setAdId replaces it.
            adId = "";
            this.adType = adType;

            // Stays null, so no extra pairs are emitted unless setExtras supplies a map.
            extras = null;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        /**
         * The map is stored by reference and passed on by build, so later changes to it show up in
         * the query string.
         */
        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Each call snapshots the current field values into a new AdRequestParams, but all results
         * built from one Builder share the same extras map.
         */
        public AdRequestParams build() {
            return new AdRequestParams(device, androidId, network, data, bazaarVersion, location, carrier, jailbreak, brand, version,
                    language, androidVersion, adadVersion, uid, model, library, dpi, packageName, token, test,
                    digest, deviceId, time, orientation, jsVersion, adId, adType, extras);
        }
    }
}
