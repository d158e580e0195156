// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the ad server's answer to a request.
package ir.tapsell.sdk.models.responseModels;

import java.util.List;

import ad.core.model.SuitableAd;

public class AdResponseModel {
    private Object userToken;
    private Boolean logEnabled;
    private Integer cacheType;
    private List<SuitableAd> suggestions;

    public Object getUserToken() {
        return userToken;
    }

    public Boolean getLogEnabled() {
        return logEnabled;
    }

    public Integer getCacheType() {
        return cacheType;
    }

    public List<SuitableAd> getSuggestions() {
        return suggestions;
    }
}
