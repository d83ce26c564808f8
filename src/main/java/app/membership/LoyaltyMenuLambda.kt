package app.membership

import app.account.StateEmitter
import coroutine.CoroutineScopeHolder
import flow.CombinedFlow
import flow.StateFlowFactory

// Combines the authentication and membership flows into distinct segment lists and forwards them.
internal fun loyaltySegmentsObserver(owner: MembershipStateHolder): suspend CoroutineScopeHolder.() -> Unit = {
    val authenticationFlow = owner.authenticationLocalDataSource.authState
    val membershipFlow = owner.membershipLocalDataSource.membership
    val flow = CombinedFlow(
        authenticationFlow,
        membershipFlow,
        loyaltyStateMapper
    )
    val stateFlow = StateFlowFactory.distinct(flow)
    val collector = StateEmitter(owner, 3)
    stateFlow.collect(collector)
}

/**
 * Returns a block that calls owner.refresh each time it runs, with no combining or filtering of
 * its own.
 */
internal fun loyaltyMenuRefresher(owner: MembershipStateHolder): suspend CoroutineScopeHolder.() -> Unit = {
    owner.refresh()
}
