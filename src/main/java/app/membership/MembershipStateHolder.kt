package app.membership

import app.adapters.DelegatingAdapter
import eo.DispatcherProvider
import app.analytics2.AnalyticsTracker
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import app.account2.PipelineNode
import shop.model.AppResult
import shop.model.ErrorCode
import shop.model.LoyaltyMembership
import shop.model.LoyaltyProgram
import shop.model.LoyaltyScore
import app.compose.MutableState2
import auth2.AuthRepository
import auth2.AuthRepository2
import app.loyalty.withIoContext
import w0.mutableState2
import wn.CoroutineLauncher
import wn.CoroutineUtils
import wn.Dispatchers
import wn.Job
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

    val state: MutableState2<AppResult<LoyaltyScore>> = mutableState2()
    val scope = CoroutineUtils.createScope(CoroutineLauncher.supervisorJob() + DispatcherProvider.io)
    var refreshJob: Job? = null

    var cachedUserId: String? = null
    var lastUpdatedTime: Long? = null

    init {
        // The subscription runs on its own main-dispatcher scope, not on scope.
        CoroutineLauncher.launch(CoroutineUtils.createScope(CoroutineLauncher.supervisorJob() + Dispatchers.main)) {
            customerDataSource.subscribe()
        }
    }

    fun ensureRefreshing() {
        // Skips if a refresh started here is still running; direct calls to refresh() are not
        // guarded by this.
        if (refreshJob?.isActive() == true) {
            return
        }
        refreshJob = CoroutineLauncher.launch(scope) {
            refresh()
        }
    }

    suspend fun refresh(): AppResult<LoyaltyScore> {
        val initialUserId = authenticationRepository.getCustomer()?.userId
        state.value = AppResult(isLoading = true)
        val appResult =
            withIoContext { customerDataSource.getCustomerLoyaltyProgramInfo() }

        // The result is dropped if the signed-in customer changed while loading.
        if (initialUserId == authenticationRepository.getCustomer()?.userId) {
            state.value = appResult
            cachedUserId = initialUserId
            lastUpdatedTime = Date().time

            val tier = appResult.data?.level
            val error = appResult.error
            tier?.also {
                val tierName = when(it) {
                    LoyaltyProgram.VIB -> "vib"
                    LoyaltyProgram.ROUGE -> "rouge"
                    LoyaltyProgram.REWARDER -> "rewarder"
                    LoyaltyProgram.BC -> "bc"
                }
                analyticsService.trackTier(tierName)
                // The event is sent on the analytics scope, so refresh does not wait for it.
                CoroutineLauncher.launch(analyticsService.scope) {
                    analyticsService.trackGoogleAnalyticsEvent(
                        category ="Identity",
                        action = "Tier",
                        label = tierName
                    )
                }
            } ?: also {
                // Only NotFound counts as "unsubscribed"; other errors record no tier.
                if (error?.type == ErrorCode.NotFound) {
                    analyticsService.trackTier("unsubscribed")
                    CoroutineLauncher.launch(analyticsService.scope) {
                        analyticsService.trackGoogleAnalyticsEvent(
                            category ="Identity",
                            action = "Tier",
                            label = "unsubscribed"
                        )
                    }
                }
            }

            // Save only for a signed-in user, and only when a tier came back or the lookup said
            // NotFound; in the NotFound case the saved level is null.
            if ((tier != null || error?.type == ErrorCode.NotFound) && initialUserId != null) {
                val loyaltyMembership = LoyaltyMembership(
                    customerId = initialUserId,
                    level = tier
                )
                membershipLocalDataSource.saveMembership(loyaltyMembership)
            }
        }

        // If the result was dropped, this returns whatever state holds, which may still be the
        // loading value set above.
        return getState()
    }

    fun getState(): AppResult<LoyaltyScore> {
        return state.value
    }

    fun loadStateBlocking(): AppResult<LoyaltyScore> {
        val customerId = authenticationRepository.getCustomer()?.userId
        // Blocks the caller, and the lock serialises concurrent callers on this holder. No
        // signed-in user or no saved membership gives an empty result.
        return synchronized(this) {
            CoroutineLauncher.runBlocking(EmptyCoroutineContext) {
                if (customerId != null) {
                    val customerProgramInfo = membershipLocalDataSource.getMembership(customerId)
                    if (customerProgramInfo != null) {
                        AppResult(
                            data = LoyaltyScore(customerProgramInfo.level)
                        )
                    } else {
                        AppResult()
                    }
                } else {
                    AppResult()
                }
            }
        }
    }

}
