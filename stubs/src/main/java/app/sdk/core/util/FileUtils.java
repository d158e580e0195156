// Stand-in for the Tapsell ad SDK internals (app.sdk.core): file checks.
package app.sdk.core.util;

import java.io.File;

public class FileUtils {
    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
