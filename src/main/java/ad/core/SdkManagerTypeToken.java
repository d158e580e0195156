/*
 * Gson type token that captures List<UserExtraInfoItem> as its generic type for parsing such
 * lists, and also keeps a manager reference.
 */
package ad.core;

import com.google.gson.reflect.TypeToken;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfoItem;

import java.util.List;

public class SdkManagerTypeToken extends TypeToken<List<UserExtraInfoItem>> {


    public final SdkManager manager;

    public SdkManagerTypeToken(SdkManager manager) {
        super();

        this.manager = manager;

    }
}
