package app.ads;

import java.util.concurrent.TimeUnit;

public abstract class CacheDuration {

    public static final long DEFAULT_TTL;

    static {
        // Fourteen days is 1,209,600,000 ms: what Kotlin's Duration of 14 days (its obfuscated
        // inline-class internals, not callable from Java) converts to in milliseconds.
        DEFAULT_TTL = TimeUnit.DAYS.toMillis(14);
    }
}
