/*
 * Wraps a resend callback as a no-argument function that forwards each call unchanged.
 */
package app.codeinput

class ResendCodeAction(private val onResend: () -> Unit) : () -> Unit {
    override fun invoke() {
        onResend()
    }
}
