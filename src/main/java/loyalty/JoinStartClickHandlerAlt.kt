/*
 * Same steps as JoinStartClickHandler: invoke onJoinStart, then set joinedState to true.
 * LoyaltyScreenContent uses this class for non-members and the other one for members.
 */
package loyalty

import androidx.compose.runtime.MutableState as StateValue
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class JoinStartClickHandlerAlt(
    val onJoinStart: Function0<*>,
    val joinedState: StateValue<Boolean>,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleJoinStartClick",
    "LoyaltyScreen\$handleJoinStartClick\$9(Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;)V",
    0,
), Function0<Any?> {
    override fun invoke(): Any? {
        onJoinStart.invoke()
        joinedState.value = true
        return Unit
    }
}
