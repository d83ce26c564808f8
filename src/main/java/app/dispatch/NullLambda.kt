/*
 * Provides two shared no-argument functions; each returns null, and kind is never read.
 */
package app.dispatch

import kotlin.jvm.internal.Lambda

class NullLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? = null
    companion object {
        @JvmField
        val nullInstance = NullLambda(0, 0)
        @JvmField
        val nullInstanceAlt = NullLambda(0, 1)
    }
}
