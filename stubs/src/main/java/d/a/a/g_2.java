// Stand-in for an obfuscated request-handling library (d.a.a) of the Adad SDK: a request and its headers.
package d.a.a;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private final a_2 headers = new a_2();

    public a_2 b() {
        return headers;
    }

    public static class a_2 {
        private final Map<String, String> values = new HashMap<>();

        public String a(String name) {
            return values.get(name);
        }

        public void b(String name) {
            values.remove(name);
        }
    }
}
