/*
 * Chooses among three suspend actions by variant: 0 hands an a2_2 built from target and state to
 * wn.d0_2.c, and 1 hands a b2_2 over state to n1.s2_2.b with target. Any other value builds start,
 * end, cancel and drag callbacks over state and passes them to n1.s2_2.b through n1.y_2, together
 * with a pointer filter and a shared Ref.LongRef.
 */
package app.ui

import app.ui.a2_2
import app.ui.b2_2
import app.ui.e3_2
import app.ui.g2_2
import app.ui.i0_2
import app.ui.y1_2
import app.ui.z1_2
import kotlin.jvm.internal.Ref

class MultiStepSuspendLambda(
    val target: w3.x_2,
    val state: g2_2,
    val variant: Int
) : suspend (wn.c0_2) -> Unit {
    override suspend fun invoke(scope: wn.c0_2) {
        when (variant) {
            0 -> wn.d0_2.c(a2_2(target, state, null, 0))
            1 -> n1.s2_2.b(target, b2_2(state, null, 0))
            else -> {
                val startAction = y1_2(state, 0)
                val endAction = z1_2(state, 0)
                val cancelAction = z1_2(state, 1)
                val dragAction = i0_2(state, 1)
                val startWrapper = e3_2(startAction, 18)
                val endWrapper = j2.r_2(endAction, 13)
                val pointerFilter = l1.g1_2(13)
                // shared between the gesture callbacks
                val offsetRef = Ref.LongRef()
                n1.s2_2.b(
                    target,
                    n1.y_2(pointerFilter, offsetRef, null, startWrapper, dragAction, cancelAction, endWrapper, null)
                )
            }
        }
    }
}
