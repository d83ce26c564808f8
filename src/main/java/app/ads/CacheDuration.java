package app.ads;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class CacheDuration {

    public static final long DEFAULT_TTL;

    static {
        Duration.Companion companion = Duration.b;
        long value = DurationKt.f(14, DurationUnit.DAYS);

        long raw = value;

        // The low bit marks a raw value stored in milliseconds
        int op = (int) raw;
        boolean finiteMillis = (op & 1) == 1 && !Duration.f(raw);

        // Fourteen days is 1,209,600,000 ms. In the tagged branch the shift only drops the marker
        // bit.
        long result = finiteMillis
                ? (raw >> 1)
                : Duration.h(raw, DurationUnit.MILLISECONDS);

        DEFAULT_TTL = result;
    }
}
