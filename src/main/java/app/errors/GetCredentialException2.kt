/*
 * An abstract exception base with nullable message text, an unstored `type`, and a shared default
 * error code of 0.
 */
package app.errors

public abstract class GetCredentialException2(errorMessage: CharSequence?, type: String) : Exception(errorMessage?.toString()) {

    public companion object {
        @JvmField
        public val DEFAULT_ERROR_CODE: Int = 0
    }
}
