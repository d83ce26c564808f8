/*
 * An exception built from a message, or from null to give no message; the one-argument constructor
 * supplies the unknown clear-state type, and `type` is never stored.
 */
package app.errors

public class ClearStateException(errorMessage: CharSequence?, type: String) : Exception(errorMessage?.toString()) {
    public constructor(message: String?) : this(message, "android.credentials.ClearCredentialStateException.TYPE_UNKNOWN")
}
