/*
 * Exception that pairs a required non-empty message with an integer error code; the code is either
 * supplied by the caller or fixed at 13 when wrapping a cause.
 */
package app.error;

import app.util7.Preconditions;

public final class StatusException extends Exception {
    public final int errorCode;

    public StatusException(String str, int statusCode) {
        super(str);
        Preconditions.checkNotEmpty(str, "Provided message must not be empty.");
        this.errorCode = statusCode;
    }

    public StatusException(String str, Exception exc) {
        super(str, exc);
        Preconditions.checkNotEmpty(str, "Provided message must not be empty.");
        this.errorCode = 13;
    }
}
