package app.coroutines3

import app.checkout3.AddCardViewModel
import app.checkout3.loadInstallments
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * An R8-merged suspend lambda (its owner, an argument, the continuation, the kind), written from its calls with the
 * kind the build starts: 22, the add card screen's installments read again for the BIN (six digits) of the card
 * number typed (app/checkout3/PaymentActionReference kind 0). Its other kinds' callers are out of the build.
 */
class MultiCaseSuspendLambda(
    val owner: Any?,
    val argument: Any?,
    continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            22 -> (owner as AddCardViewModel).loadInstallments((argument as String).take(6))
        }
    }
}
