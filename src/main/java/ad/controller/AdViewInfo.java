/*
 * Mutable record grouping the data kept about a single ad view, with no behavior of its own.
 */
package ad.controller;

import android.view.ViewGroup;

import ad.model.AdType;

public class AdViewInfo {
    public long startTime;
    public String placementId;
    public AdType adData;
    public BannerSize state;
    public RequestCallback adView;
    public ViewGroup container;
}
