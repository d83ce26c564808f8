package app.error;

import app.util7.Preconditions;

public final class StatusException extends Exception {
    public final int errorCode;

    public StatusException(String str, int statusCode) {
        Preconditions.checkNotEmpty(str, "Provided message must not be empty.");
        super(str);
        this.errorCode = statusCode;
    }

    /**
     * The cause constructor always sets errorCode to 13. Use the other constructor to choose a
     * code.
     */
    public StatusException(String str, Exception exc) {
        Preconditions.checkNotEmpty(str, "Provided message must not be empty.");
        super(str, exc);
        this.errorCode = 13;
    }
}
