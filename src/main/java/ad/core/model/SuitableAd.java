/*
 * Holds one server-suggested ad as read-only data: getters only, and prepare() does nothing. The
 * nested Creative carries the call-to-action, ad type, VAST tracking and SkipSettings.
 */
package ad.core.model;

import android.content.Context;

import ir.tapsell.sdk.models.responseModels.video.VastTrackingModel;

/**
 * An ad the server suggested for a request, with its creative.
 */
public class SuitableAd {
    /**
     * Nothing in this class assigns creative, so getCreative returns null unless the field is
     * filled from outside the class.
     */
    private Creative creative;

    public Creative getCreative() {
        return creative;
    }

    /** Readies the ad for showing; the creative needs no preparation here. */
    public void prepare(Context context) {
    }

    public static class Creative {
        /**
         * Boxed, so an absent call-to-action type reads as null, while adType below defaults to 0.
         */
        private Integer ctaType;
        private String ctaUrl;
        private int adType;
        private VastTrackingModel vastTracking;
        private SkipSettings skipSettings;

        public Integer getCtaType() { return ctaType; }
        public String getCtaUrl() { return ctaUrl; }
        public int getAdType() { return adType; }
        public VastTrackingModel getVastTracking() { return vastTracking; }
        public SkipSettings getSkipSettings() { return skipSettings; }
    }

    public static class SkipSettings {
        private Integer skipAfterPercent;

        public Integer getSkipAfterPercent() {
            return skipAfterPercent;
        }
    }
}
