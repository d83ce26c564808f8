/*
 * An IllegalArgumentException for codec failures, with or without a cause.
 */
package serialization;

public class CodecException extends IllegalArgumentException {
    public CodecException(String s) {
        super(s);
    }

    public CodecException(String s, Throwable throwable) {
        super(s,throwable);
    }
}
