// Stand-in for an obfuscated request-handling library (d.a.a) of the Adad SDK: a handler in a chain.
package d.a.a.a;

import d.a.a.g_2;

public class b_2 {
    /** Hands the request on; the stand-in has no next handler. */
    public void a(g_2 request) {
    }
}
