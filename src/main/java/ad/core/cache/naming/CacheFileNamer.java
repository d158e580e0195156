/*
 * Names a cached file by the URL's hashCode in hexadecimal. A negative hash such as -1 gives
 * ffffffff.
 */
package ad.core.cache.naming;

/**
 * Names the cached file of a URL.
 */
public class CacheFileNamer {
    public String getFileName(String url) {
        return Integer.toHexString(url.hashCode());
    }
}
