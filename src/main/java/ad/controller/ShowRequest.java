package ad.controller;

import androidx.annotation.NonNull;

/**
 * data class which hold actual content of a show request.
 * it is possible for a show request to deliver error or event.
 */
public class ShowRequest {

    public @NonNull
    String zoneId;
    /**
     * deliverError sets this to null after its one onError call.
     */
    public AdEventListener listener;
    public @NonNull
    NativeBannerHolder adRequest;
}
