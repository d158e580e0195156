/*
 * Maps a task type string to a new task: "fvaj" gives VideoFetchTask, "dvaj" gives
 * VideoDownloadTask, and any other value gives null.
 */
package ir.talriza.client.reborn;

import d.f.a.f_2;
import d.f.a.g_2;

public class VideoTaskFactory extends g_2 {

    @Override
    public f_2 a(String type) {
        // A null type throws NullPointerException in this string switch.
        switch (type) {
            case "fvaj":
                return new VideoFetchTask();

            case "dvaj":
                return new VideoDownloadTask();

            default:
                return null;
        }
    }
}
