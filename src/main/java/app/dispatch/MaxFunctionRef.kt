/*
 * Wraps integer max as a function reference object with one shared instance.
 */
package app.dispatch

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to kotlin.math.max(Int, Int)
class MaxFunctionRef(
    arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    /**
     * Both numbers are truncated by toInt first, so 2.9 and 2 give max(2, 2) = 2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = Math.max((p1 as Number).toInt(), (p2 as Number).toInt())
    companion object {
        @JvmField
        val INSTANCE = MaxFunctionRef(
            2, Class.forName("kotlin.math.MathKt"), "max", "max(II)I", 1)
    }
}
