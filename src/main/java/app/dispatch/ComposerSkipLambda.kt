/*
 * Provides one shared composable body that emits nothing and, when shouldExecute refuses, moves
 * the composer to the group end.
 */
package app.dispatch

import app.compose.Composer
import app.compose.ComposerImpl
import kotlin.jvm.internal.Lambda

// Empty composable body: only skips the group when the composer allows it
class ComposerSkipLambda(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val r1 = p1 as Composer; val r2 = (p2 as Number).toInt()
        // True unless the low two bits are 2, so flags 2 gives false while 0, 1 and 3 give true.
        val skipping = (r2 and 0x3) != 0x2
        val group = (r2 and 0x1)
        if ((r1 as ComposerImpl).shouldExecute(group, skipping) == false) { r1.skipToGroupEnd() }
        return Unit
    }
    companion object {
        @JvmField
        val INSTANCE = ComposerSkipLambda(2)
    }
}
