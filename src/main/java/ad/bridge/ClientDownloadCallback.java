/*
 * Handles the end of the client script download. On success it caches the bytes as Base64 in
 * AdadPreferences, together with the download time and the script version, then hands the decoded
 * text to AdadEnvironment.loadScript. On failure it logs the error and marks the environment
 * Invalid.
 */
package ad.bridge;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.net.ssl.SSLException;

import ir.talriza.client.AdadEnvironment;
import ir.talriza.client.AdadPreferences;

public class ClientDownloadCallback implements ResourceDownload.DownloadCallback {
    public final AdadEnvironment bridge;
    public final String jsVersion;

    public ClientDownloadCallback(AdadEnvironment bridge, String jsVersion) {
        this.bridge = bridge;
        this.jsVersion = jsVersion;
    }

    @Override
    public void onDownloadComplete(ResourceDownload download) {
        if (download.isSuccess()) {
            // NO_WRAP keeps the cached Base64 on a single line without line breaks.
            AdadPreferences.put("clientCache", Base64.encodeToString(download.getData(), Base64.NO_WRAP)); //update local cache
            AdadPreferences.put("clientLastDownload", System.currentTimeMillis()); //update download timestamp
            AdadPreferences.put("adad_js_version", jsVersion); //update script version
            // The preferences are written before loading, so the cache already holds the new
            // script if loading it throws; the bytes are decoded with the device default charset.
            AdadEnvironment.loadScript(bridge, new String(download.getData(), Charset.defaultCharset()));
        } else {
            Exception error = download.getError();
            if (error instanceof SSLException) {
                // SSL failures go through error and are dropped while ads are disabled, while
                // other failures use log, which the logger's own enabled flag and level filter
                // instead.
                AdLogger.error("(AdadScript) Error downloading client from https: " + error);
            } else {
                AdLogger.log(AdLogger.LogLevel.Error, "Error downloading client: Please check your internet connection." + error);
            }
            AdadEnvironment.setState(bridge, AdadEnvironment.State.Invalid);
        }
    }
}
