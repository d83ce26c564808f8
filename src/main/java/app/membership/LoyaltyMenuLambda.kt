package app.membership

import io.constructor.core.ConstructorIo
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import kotlinx.coroutines.flow.combine as CombinedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

// Combines the authentication and membership flows into distinct segment lists and forwards them.
internal fun loyaltySegmentsObserver(owner: MembershipStateHolder): suspend CoroutineScopeHolder.() -> Unit = {
    val authenticationFlow = owner.authenticationLocalDataSource.authState
    val membershipFlow = owner.membershipLocalDataSource.membership
    val flow = CombinedFlow(
        authenticationFlow,
        membershipFlow,
        loyaltyStateMapper
    )
    val stateFlow = flow.distinctUntilChanged()
    // StateEmitter's branch 3: the segments go to Constructor.io.
    stateFlow.collect { ConstructorIo.setSegments(it) }
}

/**
 * Returns a block that calls owner.refresh each time it runs, with no combining or filtering of
 * its own.
 */
internal fun loyaltyMenuRefresher(owner: MembershipStateHolder): suspend CoroutineScopeHolder.() -> Unit = {
    owner.refresh()
}
