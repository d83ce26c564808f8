/*
 * Exposes a single shared instance; the class declares no other members.
 */
package app.http2;

public final class EmptyFrameSink {
    public static final EmptyFrameSink instance = new EmptyFrameSink();
}
