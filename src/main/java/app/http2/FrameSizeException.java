/*
 * Marker IOException subtype; it adds no fields, constructors or messages.
 */
package app.http2;

import java.io.IOException;

public final class FrameSizeException extends IOException {
}
