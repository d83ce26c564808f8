/*
 * Keeps a function as a FunctionReferenceImpl; construction throws ClassCastException for any
 * other function.
 */
package app.dispatch

import kotlin.jvm.internal.FunctionReferenceImpl

abstract class FunctionRefHolder(
    function: Function2<*, *, *>
) {
    @JvmField
    val reference: FunctionReferenceImpl = function as FunctionReferenceImpl
}
