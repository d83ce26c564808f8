/*
 * Passes enabled, then the constant 3, to two k4.w_2 calls.
 */
package app.checkout2

class SemanticsBlock(
    val enabled: Boolean,
) : (k4.z_2) -> Unit {
    override fun invoke(scope: k4.z_2) {
        k4.w_2.d(scope, enabled)
        k4.w_2.c(scope, 3)
    }
}
