/*
 * An abstract exception base whose message is the given text, or null; `type` is not kept.
 */
package app.errors

public abstract class CredentialException(errorMessage: CharSequence?, type: String) : Exception(errorMessage?.toString())
