/*
 * Wraps integer min as a function reference object with one shared instance.
 */
package app.dispatch

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to kotlin.math.min(Int, Int)
class MinFunctionRef(
    arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    /**
     * Both numbers are truncated by toInt first, so 2.9 and 3 give min(2, 3) = 2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = Math.min((p1 as Number).toInt(), (p2 as Number).toInt())
    companion object {
        @JvmField
        val INSTANCE = MinFunctionRef(
            2, Class.forName("kotlin.math.MathKt"), "min", "min(II)I", 1)
    }
}
