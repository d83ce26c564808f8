/*
 * Contract for any type that can express itself as a Kotlin Instant.
 */
package app.error2;

import kotlin.time.Instant;

public interface InstantConvertible {
    Instant toInstant();
}
