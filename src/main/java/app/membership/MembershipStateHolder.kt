/*
 * Keeps the signed-in customer's loyalty result in Compose state and a stored membership for each
 * user. refresh sets a loading value and fetches program info on the IO context. It applies the
 * result only if the customer id is the same after the fetch. An applied result reports the tier
 * to analytics, or "unsubscribed" on NotFound, and saves a membership. loadStateBlocking builds a
 * result from the stored membership instead, and ensureRefreshing starts the refresher job on
 * scope.
 */
package app.membership

import menu.MenuLocalDataSource as DelegatingAdapter
import app.analytics2.AnalyticsTracker
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import app.account2.CustomerHttpDataSource as PipelineNode
import shop.model.AppResult
import shop.model.ErrorCode
import shop.model.LoyaltyMembership
import shop.model.LoyaltyProgram
import shop.model.LoyaltyScore
import androidx.compose.runtime.MutableState as MutableState2
import auth2.AuthRepository
import auth2.AuthRepository2
import app.loyalty.withIoContext
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.analytics4.ConstructorTracker

class MembershipStateHolder(
    val customerDataSource: PipelineNode,
    val loyaltyDataSource: DelegatingAdapter,
    val analyticsService: AnalyticsTracker,
    val authenticationRepository: AuthRepository2,
    val authenticationLocalDataSource: AuthRepository,
    val membershipLocalDataSource: LoyaltyMembershipRepository,
    val constructorService: ConstructorTracker
) {

    /**
     * Starts empty. refresh sets a loading value, then the fetched result or an empty one, and
     * getState returns it.
     */
    val state: MutableState2<AppResult> = mutableStateOf(AppResult())
    /**
     * The SupervisorJob means a failed refresh job does not cancel this scope, so later jobs can
     * still launch.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var refreshJob: Job? = null

    /**
     * This field and lastUpdatedTime are set only when refresh applies a result; the time is in
     * epoch milliseconds.
     */
    var cachedUserId: String? = null
    var lastUpdatedTime: Long? = null

    init {
        // The subscription (the loyalty segments of LoyaltyMenuLambda.kt) runs on its own
        // main-dispatcher scope, not on scope.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch(block = loyaltySegmentsObserver(this))
    }

    fun ensureRefreshing() {
        // A new job is launched when refreshJob is null or no longer active; a running job is left
        // alone.
        if (refreshJob?.isActive == true) {
            return
        }
        refreshJob = scope.launch(block = loyaltyMenuRefresher(this))
    }

    suspend fun refresh(): AppResult {
        // The id is read before loading so that a customer change during the fetch can be detected
        // afterwards.
        val initialUserId = authenticationRepository.getCustomer()?.id
        state.value = AppResult(loading = true)
        val appResult =
            withIoContext { customerDataSource.getCustomerLoyaltyProgramInfo() }

        // The result is dropped if the signed-in customer changed while loading.
        if (initialUserId == authenticationRepository.getCustomer()?.id) {
            state.value = appResult
            cachedUserId = initialUserId
            lastUpdatedTime = Date().time

            // data must be a LoyaltyScore or null here, or the cast throws.
            val tier = (appResult.data as LoyaltyScore?)?.level
            val error = appResult.error
            tier?.also {
                val tierName = when(it) {
                    LoyaltyProgram.VIB -> "vib"
                    LoyaltyProgram.ROUGE -> "rouge"
                    LoyaltyProgram.REWARDER -> "rewarder"
                    LoyaltyProgram.BC -> "bc"
                }
                analyticsService.setLoyaltyMember(tierName)
                // Tracking runs on the analytics scope, so refresh does not wait for it.
                analyticsService.scope.launch {
                    analyticsService.trackGoogleAnalyticsEvent(
                        category ="Identity",
                        action = "Tier",
                        label = tierName
                    )
                }
            } ?: also {
                // Only NotFound counts as unsubscribed; other errors send no analytics.
                if (error?.type == ErrorCode.NotFound) {
                    analyticsService.setLoyaltyMember("unsubscribed")
                    analyticsService.scope.launch {
                        analyticsService.trackGoogleAnalyticsEvent(
                            category ="Identity",
                            action = "Tier",
                            label = "unsubscribed"
                        )
                    }
                }
            }

            // For a NotFound error the saved membership has a null level. Nothing is saved for a
            // signed-out user (null id) or for other errors.
            if ((tier != null || error?.type == ErrorCode.NotFound) && initialUserId != null) {
                val loyaltyMembership = LoyaltyMembership(
                    userId = initialUserId,
                    level = tier
                )
                membershipLocalDataSource.saveMembership(loyaltyMembership)
            }
        } else if (state.value.loading) {
            state.value = AppResult()
        }

        // If the result was dropped, a loading value still held is replaced by an empty result;
        // this returns what state then holds.
        return getState()
    }

    fun getState(): AppResult {
        return state.value
    }

    fun loadStateBlocking(): AppResult {
        val customerId = authenticationRepository.getCustomer()?.id
        // synchronized(this) makes concurrent callers take turns. runBlocking holds the calling
        // thread until the stored membership is read.
        return synchronized(this) {
            runBlocking(EmptyCoroutineContext) {
                if (customerId != null) {
                    val customerProgramInfo = membershipLocalDataSource.getMembership(customerId)
                    if (customerProgramInfo != null) {
                        AppResult(
                            // The stored membership: its level is the one figure kept.
                            data = customerProgramInfo
                        )
                    } else {
                        AppResult()
                    }
                } else {
                    // With no signed-in customer the result is empty and nothing is read.
                    AppResult()
                }
            }
        }
    }

}
