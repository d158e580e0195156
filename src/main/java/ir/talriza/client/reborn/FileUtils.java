/*
 * Provides static helpers for the SDK's HTTP code. getDeviceParams builds a fresh map of device
 * values on each call. downloadFile saves a URL's body into the app cache, and readAll, which
 * SdkInitializer also uses, drains a stream into memory and closes it. Both network paths share
 * SdkInitializer's timeout.
 */
package ir.talriza.client.reborn;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ir.talriza.client.AdadEnvironment;

/**
 * Device parameters of the ad requests and the video file download.
 */
public final class FileUtils {

    /** The device values that AdRequestParams.Builder reads, under their query keys. */
    public static Map<String, Object> getDeviceParams() {
        // AdadEnvironment must already hold a context; every value is read at call time, and time
        // is the current wall clock in ms, stored as text.
        Context context = AdadEnvironment.getInstance().getContext();
        Map<String, Object> params = new HashMap<>();
        params.put("device", Build.DEVICE);
        params.put("androidid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("android", String.valueOf(Build.VERSION.SDK_INT));
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("dpi", String.valueOf(context.getResources().getDisplayMetrics().densityDpi));
        params.put("package", context.getPackageName());
        params.put("time", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /** Downloads url into the cache dir as name + extension and returns the file's path. */
    public static String downloadFile(Context context, String url, String name, String extension) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(SdkInitializer.TIMEOUT_MS);
        connection.setReadTimeout(SdkInitializer.TIMEOUT_MS);
        try {
            // Integer division maps every status from 200 to 299 to 2; a 404 gives 4 and throws.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // An existing file with the same name is overwritten, and the whole body is held in
            // memory before it is written.
            File file = new File(context.getCacheDir(), name + extension);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(readAll(connection.getInputStream()));
            }
            return file.getAbsolutePath();
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read blocks until it has at least one byte or returns -1 at the end, so the loop
            // stops only at end of stream.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
