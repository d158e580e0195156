/*
 * Returns the tapsell folder inside the app's cache directory, first creating it and any missing
 * parent folders.
 */
package ad.core.download;

import android.content.Context;

import java.io.File;

/**
 * The folder that downloaded ad files are cached in.
 */
public final class CacheDirProvider {
    public static File getDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "tapsell");
        dir.mkdirs();
        return dir;
    }
}
