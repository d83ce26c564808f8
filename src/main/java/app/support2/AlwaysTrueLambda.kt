/*
 * A function that returns true for any argument, including null.
 */
package app.support2

object AlwaysTrueLambda : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return true
    }
}
