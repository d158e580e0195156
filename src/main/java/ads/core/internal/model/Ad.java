/*
 * A plain model whose only data is a video with a URL; both are read through getters and never
 * assigned here.
 */
package ads.core.internal.model;

/**
 * An ad with a video to play.
 */
public class Ad {
    private Video video;

    public Video getVideo() {
        return video;
    }

    public static class Video {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
