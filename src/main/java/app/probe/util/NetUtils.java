package app.probe.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Network utility methods
 */
public class NetUtils {

    /**
     * Check if a permission is granted
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check if network is available
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            ConnectivityManager conMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                NetworkInfo info = conMgr.getActiveNetworkInfo();
                if (info != null) {
                    result = info.isConnected();
                }
            }
        }
        return result;
    }

    /**
     * Check if connected via WiFi
     */
    public static boolean isWifiConnected(Context ctx) {
        Context appctx = ctx;
        ConnectivityManager connManager = (ConnectivityManager)
            appctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;

        if (connManager != null) {
            networkInfo = connManager.getActiveNetworkInfo();
        }

        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Get WiFi connection info
     */
    public static WifiInfo getWifiInfo(Context ctx) {
        Context appctx = ctx.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        if (wifiManager != null) {
            info = wifiManager.getConnectionInfo();
        }
        return info;
    }

    /**
     * Get network generation (2G, 3G, 4G, 5G)
     */
    public static String getNetworkGeneration(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager)
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return "-";
        }

        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case 19: // TelephonyManager.NETWORK_TYPE_LTE_CA
                    return "4G";
                case 20: // TelephonyManager.NETWORK_TYPE_NR
                    return "5G";
                default:
                    return "?";
            }
        }
        return "?";
    }

    /**
     * Sleep thread
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignore) {
        }
    }

    /**
     * Check if network is slow (2G)
     */
    public static boolean isSlowNetwork(Context ctx) {
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                int t = tm.getNetworkType();
                if (t == TelephonyManager.NETWORK_TYPE_GPRS || t == TelephonyManager.NETWORK_TYPE_EDGE) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * MD5 hex digest of the input with a fixed suffix
     */
    public static String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update((s + "[DEFAULT]").getBytes());
            byte[] messageDigest = digest.digest();
            BigInteger number = new BigInteger(1, messageDigest);
            String md5 = number.toString(16);
            while (md5.length() < 32) md5 = "0" + md5;
            return md5;
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Check if can reach internet
     */
    public static boolean canReachInternet() {
        try {
            Socket sock = new Socket();
            sock.connect(new InetSocketAddress("1.1.1.1", 853), 2500);
            sock.close();
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Escape Unicode characters
     */
    public static String escapeUnicode(String input) {
        try {
            if (input == null || input.isEmpty()) return "";
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < input.length(); ++i) {
                char c = input.charAt(i);
                // Keep ASCII as is
                if ((int) c < 128) {
                    b.append(c);
                } else {
                    // Escape as \\uXXXX
                    if ((int) c < 16)
                        b.append("\\u000");
                    else if ((int) c < 256)
                        b.append("\\u00");
                    else if ((int) c < 4096)
                        b.append("\\u0");
                    else
                        b.append("\\u");
                    b.append(Integer.toHexString(c));
                }
            }
            return b.toString();
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Convert binary string to text
     */
    public static String fromBinary(String binary) {
        if (binary == null || binary.length() == 0) {
            return null;
        }
        String[] values = new StringBuilder(binary).reverse().toString().split(" ");
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append((char) Integer.parseInt(value, 2));
        }
        return sb.toString();
    }
}
