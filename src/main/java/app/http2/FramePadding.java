package app.http2;

import java.io.IOException;

import app.text.StringFormat;

public abstract class FramePadding {
    /**
     * Returns the payload length left after padding. Example: length 10 with flag 8 and padding 3
     * gives 10 - 1 - 3 = 6. Padding larger than what remains throws.
     */
    public static int removePadding(int length, int flags, int padding) throws IOException {
        int i;
        // Flag 0x8 means one byte of the length holds the pad length itself
        if ((flags & 8) != 0) {
            i = length - 1;
        } else {
            i = length;
        }
        if (padding > i) {
            throw new IOException(StringFormat.formatMessage("PROTOCOL_ERROR padding ", padding, i, " > remaining length "));
        }
        return i - padding;
    }
}
