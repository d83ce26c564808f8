/*
 * Holds the launch screen's observable state and connects it to settings, deep-link lookup and
 * Braze push events. On creation it starts a coroutine that reads settings updates, copies the
 * error from the first successful update with a positive count into error, and then stops reading.
 * It also registers a push subscriber with Braze, which onCleared removes.
 */
package app.di

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import appsettings.SettingsRepository
import app.auth2.BooleanStateHolder
import app.deeplinks.DeeplinkRepository
import app.deeplinks.DeeplinkResponse
import android.net.Uri
import app.dispatch5.TriggerSubscriber
import app.permission.LocationPermissionState
import com.braze.Braze
import com.braze.events.BrazePushEvent
import kotlinx.coroutines.launch
import shop.model.Redirect2

class LaunchViewModel internal constructor(
    appContext: Context,
    val analyticsService: AnalyticsTracker,
    val appSettingsRepository: SettingsRepository,
    internal val clearSale: LocationPermissionState,
    val salesforceExceptionsRepository: BooleanStateHolder,
    val appsFlyerService: AnalyticsTracker2,
    val deeplinkRepository: DeeplinkRepository,
) : ViewModel() {

    val loading = mutableStateOf(null)
    val searchText = mutableStateOf("")
    val dialog = mutableStateOf<FetchDispatch<ErrorOutput>?>(null)
    val error = mutableStateOf<ErrorOutput?>(null)
    val selectedDestination = mutableStateOf<Redirect2?>(null)
    /** The last deep link handled (ConstructorCoroutine kind 6), so one link is handled once. */
    val currentUri = mutableStateOf<Uri?>(null)

    private val braze: Braze
    private val pushSubscriber = TriggerSubscriber<BrazePushEvent>(this)

    fun setSelectedDestination(destination: Redirect2) {
        selectedDestination.value = destination
    }

    /** Where AppsFlyer's deep links arrive (its deepLinkState). */
    val deepLinkSource: AnalyticsTracker2
        get() = appsFlyerService

    /**
     * The entry a link names, looked up by its handle (the link's last path segment, or the link
     * itself when it has no path); null when the lookup knows none or fails.
     */
    suspend fun resolveLink(link: String): DeeplinkResponse? {
        val handle = Uri.parse(link).lastPathSegment ?: link
        // runCatching turns any exception from the lookup into null, and an empty list also gives
        // null.
        return runCatching { deeplinkRepository.resolveDeeplink(handle).deeplinks.firstOrNull() }.getOrNull()
    }

    init {
        viewModelScope.launch {
            val dispatch = AppSettingsRepositoryKey()
            appSettingsRepository.stateHolder.subscribe(dispatch)
            // A null update, a failed one, or one whose count is missing or zero is skipped,
            // because a missing count is read as 0.
            for (value in dispatch.updates) {
                if (value != null && value.isSuccess && (value.memory?.value?.count ?: 0) > 0 ) {
                    error.value = value.memory?.value?.error
                    // Only the first matching update is used, and breaking here ends the
                    // coroutine.
                    break
                }
            }
        }
        // braze has no initializer, so it is set here; onCleared needs it to remove the same
        // subscriber.
        braze = Braze.getInstance(appContext)
        braze.subscribeToPushNotificationEvents(pushSubscriber)

    }

    override fun onCleared() {
        // The subscriber holds this view model, so removing it drops Braze's reference once the
        // view model is cleared.
        braze.removeSingleSubscription(pushSubscriber, BrazePushEvent::class.java)
        super.onCleared()
    }
}
