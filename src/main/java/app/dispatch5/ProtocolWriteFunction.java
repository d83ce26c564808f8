/*
 * Defers one of three writes until invoke(): b9_2.a or y7_2.a with a timestamp and a code, or a
 * window update on an Http2Session. The target is held as Object and cast in each branch, so the
 * selector must match the target's actual type or invoke() throws ClassCastException.
 */
package app.dispatch5;

import app.cards.b9_2;
import app.cards.ke_2;
import app.cards.y7_2;

import app.http2.Http2ErrorCode;
import app.http2.Http2Session;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProtocolWriteFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final Object target;
    public final long timestamp;
    public final int code;

    public ProtocolWriteFunction(Object target, long timestamp, int code, int selector) {
        this.target = target;
        this.timestamp = timestamp;
        this.code = code;
        this.selector = selector;
    }

    /**
     * Session variant whose parameters put the code before the timestamp; it fixes the selector at
     * 2.
     */
    public ProtocolWriteFunction(Http2Session target, int code, long timestamp) {
        this.selector = 2;
        this.target = target;
        this.code = code;
        this.timestamp = timestamp;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0:
                // Branches 0 and 1 pass the timestamp before the code, the reverse of the
                // window-update call below.
                return b9_2.a((b9_2) target, this.timestamp, code);
            case 1:
                return y7_2.a((ke_2) target, this.timestamp, code);
            default:
                Http2Session session = (Http2Session) target;
                int streamCode = this.code;
                long streamTime = this.timestamp;
                try {
                    // windowUpdate receives the code as its first argument and the timestamp as
                    // its second.
                    session.writer.windowUpdate(streamCode, streamTime);
                } catch (IOException ex) {
                    // a failed write closes the session with a protocol error
                    Http2ErrorCode errorCode = Http2ErrorCode.PROTOCOL_ERROR;
                    // Both error-code arguments are PROTOCOL_ERROR. Only IOException is caught, so
                    // other exceptions still propagate out of invoke().
                    session.close(errorCode, errorCode, ex);
                }
                // Unit is returned whether the write succeeded or the session was closed, so a
                // caller cannot tell the two apart from the result.
                return Unit.INSTANCE;
        }
    }
}
