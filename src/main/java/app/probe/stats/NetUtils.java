/*
 * Static helpers for the probe's network side: gzip plus Base64 encoding and decoding of text,
 * byte estimates of the HTTP header blocks a connection sent and received, and a lookup of the
 * device's public IP through CacheHeaderLog.fetchUrl. The only shared state is ipEchoUrl, read on
 * each getPublicIp call. Every method swallows its exceptions and reports failure in-band: the
 * codec methods return a string starting with "|ERROR=", the header sizes return -1, and
 * getPublicIp returns an empty string.
 */
package app.probe.stats;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NetUtils {

    // The public-IP echo service; the system property probe.ip.url points it elsewhere.
    public static String ipEchoUrl = System.getProperty("probe.ip.url", "https://edns.ip-api.com/json");

    /**
     * Gzips the stream's current bytes and Base64-encodes them on a single line (NO_WRAP); unlike
     * compressToBase64, an empty stream still yields an encoded gzip header and trailer rather
     * than "".
     */
    public static String compressStreamToBase64(ByteArrayOutputStream streamIn) {
        try {
            ByteArrayOutputStream streamOut = new ByteArrayOutputStream();
            GZIPOutputStream gzipStream = new GZIPOutputStream(streamOut);
            gzipStream.write(streamIn.toByteArray());
            // Closing the gzip stream writes its trailer; reading streamOut before this would give
            // a truncated gzip that cannot be decoded.
            gzipStream.close();
            byte[] data = streamOut.toByteArray();
            streamOut.close();
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception ex) {
            return "|ERROR=" + ex.getMessage();
        }
    }

    public static String decompressFromBase64(String strIn) {
        try {
            if ((strIn == null) || (strIn.isEmpty())) {
                return "";
            }
            // Decoding with Base64.DEFAULT accepts both wrapped and unwrapped Base64, including
            // the NO_WRAP output of the compress methods.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.decode(strIn, Base64.DEFAULT));
            // The 32-byte gzip buffer and read chunk only bound each read; the whole output is
            // held in buffer before decoding.
            GZIPInputStream gis = new GZIPInputStream(inputStream, 32);
            // Collect all bytes first so multi-byte characters are not split between chunks
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] data = new byte[32];
            int bytesRead;
            while ((bytesRead = gis.read(data)) != -1) {
                buffer.write(data, 0, bytesRead);
            }
            gis.close();
            inputStream.close();
            // Decodes as UTF-8, the same charset compressToBase64 used to encode, so text
            // round-trips unchanged.
            return buffer.toString("UTF-8");
        } catch (Exception ex) {
            return "|ERROR=" + ex.getMessage();
        }
    }

    /**
     * Inverse of decompressFromBase64; null or empty input gives "" instead of an encoded empty
     * gzip, and decompressFromBase64 maps "" back to "".
     */
    public static String compressToBase64(String strIn) {
        try {
            if ((strIn == null) || (strIn.isEmpty())) {
                return "";
            }
            ByteArrayOutputStream streamOut = new ByteArrayOutputStream();
            GZIPOutputStream gzipStream = new GZIPOutputStream(streamOut);
            gzipStream.write(strIn.getBytes("UTF-8"));
            gzipStream.close();
            byte[] data = streamOut.toByteArray();
            streamOut.close();
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception ex) {
            return "|ERROR=" + ex.getMessage();
        }
    }

    /**
     * Estimates the received header block as HTTP/1.1 wire text: each value counts name + ": " +
     * value + CRLF, plus one closing CRLF. Example: only Content-Length: 5 gives 14 + 2 + 1 + 2 =
     * 19, then 19 + 2 = 21. The status line is skipped because getHeaderFields keys it under null.
     */
    public static int responseHeaderSize(HttpURLConnection conn) {
        try {
            int responseHeaderSize = 0;
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() == null) {
                    continue;
                }
                for (String headerValue : header.getValue()) {
                    responseHeaderSize += header.getKey().length() + ": ".length() + headerValue.length() + "\r\n".length();
                }
            }
            responseHeaderSize += "\r\n".length();
            return responseHeaderSize;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Same count over the headers set on the request; URLConnection.getRequestProperties throws
     * once the connection is connected, and that case returns -1.
     */
    public static int requestHeaderSize(HttpURLConnection conn) {
        try {
            int requestHeaderSize = 0;
            for (Map.Entry<String, List<String>> header : conn.getRequestProperties().entrySet()) {
                for (String headerValue : header.getValue()) {
                    requestHeaderSize += header.getKey().length() + ": ".length() + headerValue.length() + "\r\n".length();
                }
            }
            requestHeaderSize += "\r\n".length();
            return requestHeaderSize;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Returns the text between the last "ip": " marker and the last double quote of the response,
     * and only when the response also contains a "dns" key; the result is the bare address only
     * when that value is the last quoted string in the reply.
     */
    public static String getPublicIp() {
        String publicIp = "";
        try {
            String response = CacheHeaderLog.fetchUrl(ipEchoUrl, 4096L);
            if (!response.isEmpty()) {
                if ((response.contains("\"dns\"")) && (response.contains("\"ip\": \""))) {
                    response = response.substring(response.lastIndexOf("\"ip\": \"") + "\"ip\": \"".length(), response.lastIndexOf("\""));
                    publicIp = response;
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        return publicIp;
    }
}
