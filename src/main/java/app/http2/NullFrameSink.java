/*
 * Provides one shared instance through instance and declares nothing else.
 */
package app.http2;

public final class NullFrameSink {
    public static final NullFrameSink instance = new NullFrameSink();
}
