/*
 * Provides two shared one-argument functions whose only effect is a type check on the argument.
 */
package app.dispatch

import app.graphics.LayerScope
import kotlin.jvm.internal.Lambda

// Lambdas that ignore their argument and return Unit
class DiscardLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // A nullable cast: null passes, while a non-null value of another type throws
        // ClassCastException.
        0 -> { p1 as LayerScope?; Unit }
        else -> { p1 as AttestationStatement?; Unit }
    }
    companion object {
        @JvmField
        val consumeInstance = DiscardLambda(1, 0)
        @JvmField
        val ignoreInstanceAlt = DiscardLambda(1, 1)
    }
}
