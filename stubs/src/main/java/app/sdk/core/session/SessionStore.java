// Stand-in for the Tapsell ad SDK internals (app.sdk.core): the session store; the seed is drawn once per process.
package app.sdk.core.session;

import java.util.Random;

public class SessionStore {
    private static final SessionStore instance = new SessionStore();
    private final long sessionSeed = 1 + new Random().nextInt(1000);

    public static SessionStore getInstance() {
        return instance;
    }

    public long getSessionSeed() {
        return sessionSeed;
    }
}
