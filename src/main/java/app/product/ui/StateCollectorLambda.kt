/*
 * Collects the owner's authentication state flow, handing each emission to a StateCollector2 built
 * with the owner and a fresh boolean flag.
 */
package app.product.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class StateCollectorLambda(val owner: ProductDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
	val ref = Ref.BooleanRef();
	owner.authenticationLocalDataSource.authStateFlow.collect(StateCollector2(owner, ref));
    }
}
