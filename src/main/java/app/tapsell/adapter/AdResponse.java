/*
 * Holds a loaded ad: a video ad, native template ids, or nothing for a banner that is already
 * placed. Every constructor marks it ready.
 */
package app.tapsell.adapter;

import ir.tapsell.sdk.TapsellAd;

public class AdResponse {
    public boolean ready;
    public TapsellAd ad;
    public String[] templateIds;

    public AdResponse() {
        ready = true;
    }

    public AdResponse(TapsellAd ad) {
        this.ad = ad;
        ready = true;
    }

    public AdResponse(String[] templates) {
        templateIds = templates;
        ready = true;
    }

}
