/*
 * Drops stale entries from a list by replacing it with a filtered copy. Staleness is measured
 * against a pluggable clock. clock and entries must be set before evictExpired runs, or reading
 * them throws NullPointerException.
 */
package app.expiry;

import java.util.ArrayList;
import java.util.List;

import app.basket2.CurrentTimeMillisFunction;

public final class TimedEntryFilter {
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long EXPIRY_DURATION_MS = 300000L;

    public List entries;
    public CurrentTimeMillisFunction clock;

    /** Keeps only the entries updated less than five minutes before the clock's current time. */
    public final void evictExpired() {
        // The time is read once, so every entry is compared against the same instant.
        final long now = ((Number) clock.invoke()).longValue();
        List entries = this.entries;
        ArrayList destination = new ArrayList();
        for (Object item : entries) {
            // Strict comparison. An entry updated at 1000 expires at 301000, so it is dropped when
            // now is 301000 and kept at 300999. Items must be Entry, or the cast throws.
            if (now < ((Entry) item).getUpdatedAt() + EXPIRY_DURATION_MS) {
                destination.add(item);
            }
        }
        // A new list replaces the field rather than the old one being edited, so any holder of the
        // previous list keeps it unchanged.
        this.entries = destination;
    }
}
