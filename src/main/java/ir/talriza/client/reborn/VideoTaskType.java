/*
 * Each constant carries its job tag as a string, which getValue returns for matching against
 * incoming tags.
 */
package ir.talriza.client.reborn;

/**
 * The job tags that VideoTaskFactory maps to the video jobs.
 */
public enum VideoTaskType {
    VIDEO("fvaj"),
    DOWNLOAD_VIDEO("dvaj");

    private final String value;

    VideoTaskType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
