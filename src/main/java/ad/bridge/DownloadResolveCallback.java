/*
 * Reports a finished resource download back to the page. It calls
 * DownloadHelper.onDownloadResolved with a JSON object holding the request id, the success flag
 * and the data as Base64.
 */
package ad.bridge;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

public class DownloadResolveCallback implements ResourceDownload.DownloadCallback {
    public final WebBridge host;
    public final long requestId;

    public DownloadResolveCallback(WebBridge host, long requestId) {
        this.host = host;
        this.requestId = requestId;
    }

    @Override
    public void onDownloadComplete(ResourceDownload self) {
        // Null data, as on a failed download, is sent as an empty string rather than omitted.
        String b64 = "";
        if (self.getData() != null) {
            b64 = Base64.encodeToString(self.getData(), Base64.NO_WRAP);
        }

        Map<String, Object> args = new HashMap<String, Object>();
        args.put("94q", requestId);
        args.put("96q", self.isSuccess());
        args.put("95q", b64);

        // The JSON text arrives on the page as a single string argument, not as an object literal.
        WebBridge.getWebView(host).runJavaScriptCommand("DownloadHelper.onDownloadResolved('" + JsonEncoder.toJson(args).toString() + "')");
    }
}
