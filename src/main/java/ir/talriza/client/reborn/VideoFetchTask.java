/*
 * Fetches a video ad description over the network and reports the outcome by local broadcast on
 * the k() action. execute joins the url and params inputs, sends the request through
 * SdkInitializer, parses the body into a VideoResponse and broadcasts it under "fvres". On an
 * unsuccessful response it broadcasts the cause instead and returns FAILURE.
 */
package ir.talriza.client.reborn;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import core.lib.network.Response;
import d.f.a.j_2;

public class VideoFetchTask extends VideoTask {

    @Override
    public void onPrepare() {

    }

    @Override
    public void onBeforeExecute() throws Exception {

    }

    @Override
    public j_2 execute() throws Exception {

        // For example, url "u" and params "a=1" give "u?a=1". If either value is null, string
        // concatenation inserts "null".
        String url = i().getString("url") + "?"
                + i().getString("params");
        Response<String> stringResult = SdkInitializer.getInstance().request(url);

        if (stringResult.isSuccessful()) {
            VideoResponse r = VideoResponse.fromJson(stringResult.get("Body"));
            // A body that VideoResponse.fromJson cannot map throws here, so no broadcast is sent
            // when parsing fails.
            if (r == null) {
                throw new AdadException(0, "Can't convert to VideoResponseEntity");
            }

            Intent intent = new Intent(k())
                    .putExtra("event", BroadcastEvent.ON_FETCH_VIDEO)
                    .putExtra("fvres", r);

            LocalBroadcastManager.getInstance(j()).sendBroadcast(intent);

            return j_2.SUCCESS;
        } else {

            String error = stringResult.get("Cause");

            // The failure intent carries only "error" and no "event" extra, so receivers can tell
            // it apart from success by the missing event.
            Intent intent = new Intent(k()).putExtra("error", error);
            LocalBroadcastManager.getInstance(j()).sendBroadcast(intent);

            return j_2.FAILURE;
        }
    }

    @Override
    public void onComplete() throws Exception {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public String getTaskType() {
        return VideoTaskType.VIDEO.getValue();
    }
}
