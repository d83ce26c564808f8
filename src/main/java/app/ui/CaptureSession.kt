/*
 * Groups standalone suspend functions that each act on the objects passed in. Most loaders follow
 * one pattern: set a loading flag on a view-model state, call a repository or service, then write
 * data and error back, so observers see a loading phase between the two writes. Other functions
 * bridge Firebase callbacks into coroutine channels, run Compose and lifecycle loops that end only
 * on cancellation or shutdown, and push the signed-in user's identity to analytics, attribution
 * and Braze. The object holds no fields. State lives in the view models, stores and views it is
 * given, plus the global session in SessionHolder, which the tracking functions read.
 */
package app.ui

import account.ProfileViewModel
import account.StoreViewModel
import account.ValueCollector
import account.VerificationForm
import account.VerificationViewModel
import app.address.AddressFormViewModel
import address.AddressListViewModel
import address.form.AddressForm
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import auth.SessionHolder
import cart.CartViewModel
import cleanup.SessionCancellation
import com.braze.Braze
import com.braze.enums.Gender
import com.braze.enums.Month
import com.braze.enums.NotificationSubscriptionType
import com.google.firebase.datastorage.JavaDataStorage
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.sessions.AppDeletionListener
import com.google.firebase.sessions.FirebaseSessions
import com.google.firebase.sessions.SessionsActivityLifecycleCallbacks
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.settings.RemoteSettings
import com.google.firebase.sessions.settings.SessionConfigs
import coupon.CouponViewModel
import routing.CategoryNavigator
import flowsupport.ChannelSource
import flowsupport.FlowRelay
import gesture.detectTaps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import latam.valnodor.R
import lazylist.ListScrollState
import listing.ListingCache
import listing.ListingSnapshot
import login.LoginEvents
import login.LoginForm
import app.auth.forms.LoginViewModel
import mathutil.positionFor
import shop.model.Address
import shop.model.AppResult
import shop.model.AppSettings
import model.RequiredField
import shop.model.User
import shop.model.UserCredentials
import model.UserGender
import shop.model.VerificationStatus
import network.safeApiCall
import notifications.PushSubscriptionCallback
import org.json.JSONException
import org.json.JSONObject
import platform.AnimationPolicy
import platform.InputSessionScope
import platform.TextInputHost
import platform.WindowInfoHolder
import platform.compositionContextOf
import pointer.PointerContext
import popup.PopupLayout
import app.scroll.UiState
import requests.RequestRunner
import routing.resolveDeeplink
import runtime.CompositionRunner
import runtime.IntState
import runtime.frameClock
import selection.SelectionController
import textinput.TextInputSession
import app.analytics2.LoginMethod
import tracking.TokenEvent
import tracking.UserTracker
import java.util.Calendar
import java.util.Date

object CaptureSession {

    suspend fun detectTaps(pointer: PointerContext, target: SelectionController) {
        detectTaps(pointer, onTap = TapCallback(target, 1))
    }

    suspend fun produceChannel(producer: ProducerScope<Any?>, source: ChannelSource) {
        source.produceTo(producer)
    }

    suspend fun relayFlow(collector: FlowCollector<Any?>, relay: FlowRelay) {
        relay.relayTo(collector)
    }

    suspend fun emitValue(value: Any?, collector: FlowCollector<Any?>) {
        collector.emit(value)
    }

    suspend fun loadStoreCode(viewModel: StoreViewModel) {
        val source = viewModel.storeSource
        // The cast yields null when the store holds no settings, so selectedStore is then cleared
        // to null rather than left as it was.
        val settings = source.settingsStore.read().value as AppSettings?
        val storeCode = if (settings != null) settings.storeCode else null
        viewModel.selectedStore.value = storeCode
    }

    /**
     * Picks one of three outcomes. Without the verification-code requirement, it submits with no
     * code and no email. With the requirement and a VALID verification, it submits the typed code
     * and the current user's email. Otherwise it asks for a new code in the view model's scope and
     * does not submit.
     */
    suspend fun verifyAndSubmit(viewModel: VerificationViewModel, form: VerificationForm) {
        val requiredFields = viewModel.requiredFieldsSource.fetchRequiredFields()
        if (requiredFields != null && requiredFields.contains(RequiredField.CUSTOMER_VERIFICATION_CODE)) {
            val verification = viewModel.verificationResult().data
            if (verification?.status == VerificationStatus.VALID) {
                val value = viewModel.codeInput.value
                val user = viewModel.currentUser()
                viewModel.submit(form, value, user?.email)
            } else {
                // Launched in viewModelScope rather than awaited, so this function returns at once
                // and the request outlives the caller's coroutine.
                viewModel.viewModelScope.launch { viewModel.requestVerificationCode() }
            }
        } else {
            viewModel.submit(form, null, null)
        }
    }

    suspend fun loadProfile(viewModel: ProfileViewModel) {
        viewModel.profileState.value = viewModel.profileState.value.copy(loading = true)
        val userService = viewModel.profileRepository.userService
        val result = safeApiCall { userService.loadProfile() }
        // The session is refreshed only when the call's data equals Unit; any other data, or none,
        // skips the refresh.
        if (result.data == Unit) {
            viewModel.sessionRefresher.refresh()
        }
        // Replaces the whole state, so the loading flag comes from the call result rather than
        // staying true.
        viewModel.profileState.value = UiState(result.data, result.error, result.loading)
    }

    suspend fun addToCart(viewModel: CartViewModel, items: List<*>) {
        val cartState = viewModel.cartState
        cartState.value = cartState.value.copy(loading = true)
        val result = viewModel.cartRepository.addItems(items)
        val data = result.data
        if (data != null) {
            // On success the whole state is rebuilt from the new data. On failure the previous
            // data is kept and only the error and loading flag change.
            cartState.value = AppResult(data)
        } else {
            cartState.value = cartState.value.copy(error = result.error, loading = false)
        }
    }

    suspend fun readPreference(storage: JavaDataStorage, key: Preferences.Key<Boolean>): Boolean? {
        val preferences = storage.dataStore.data.firstOrNull()
        // Returns false when the store emits nothing, and null when it emits but the key is
        // absent. Callers must treat null and false apart.
        return if (preferences != null) preferences[key] else false
    }

    suspend fun editPreferences(storage: JavaDataStorage, transform: (MutablePreferences) -> Unit): Preferences {
        // The flag is raised for the length of one edit, so a transform that calls this again
        // fails fast here instead of blocking on the store.
        if (storage.editLock.get() == true) {
            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        storage.editLock.set(true)
        try {
            return storage.dataStore.edit { transform(it) }
        } finally {
            // Lowered in finally, so a transform that throws does not leave every later edit
            // rejected.
            storage.editLock.set(false)
        }
    }

    suspend fun forwardConfigUpdates(producer: ProducerScope<ConfigUpdate>, remoteConfig: FirebaseRemoteConfig) {
        val registration = remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // trySend does not suspend; if the channel cannot take the update, the update is
                // dropped rather than blocking the listener thread.
                producer.trySend(configUpdate)
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                // Closing with the exception ends the flow for its collector with that error,
                // which then reaches awaitClose below.
                producer.close(error)
            }
        })
        // Suspends until the channel closes, through cancellation or onError, and only then
        // unregisters the listener, so it stays live for the whole collection.
        producer.awaitClose { registration.remove() }
    }

    suspend fun startSessionLifecycle(sessions: FirebaseSessions, callbacks: SessionsActivityLifecycleCallbacks) {
        val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers()
        // Returns early when no registered subscriber has data collection enabled; settings are
        // then never fetched.
        if (subscribers.values.none { it.isDataCollectionEnabled }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return
        }
        // Settings are refreshed before sessionsEnabled is read, so the check sees fetched values
        // rather than stale ones.
        sessions.settings.updateSettings()
        if (!sessions.settings.sessionsEnabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            sessions.firebaseApp.addLifecycleEventListener(AppDeletionListener(callbacks))
        }
    }

    suspend fun selectAddress(viewModel: AddressFormViewModel, addressId: String) {
        viewModel.addressState.value = viewModel.addressState.value.copy(loading = true)
        val result = viewModel.addressRepository.getAddresses()
        // When the list fails or has no matching id, address is null: the selection is left
        // unchanged and the state carries null data with the call's error.
        val address = result.data?.firstOrNull { it.id == addressId }
        if (address != null) {
            viewModel.selectedAddress.value = address
        }
        viewModel.addressState.value = UiState(address, result.error)
    }

    suspend fun saveAddress(viewModel: AddressFormViewModel, form: AddressForm) {
        viewModel.saveState.value = viewModel.currentSaveState().copy(loading = true)
        val name = form.name.text()
        // Unmasked, so formatting characters shown in the field are not sent.
        val zipCode = form.zipCode.unmaskedText()
        val street = form.street.text()
        val number = form.number.text()
        val complement = form.complement.text()
        val neighborhood = form.neighborhood.text()
        val city = form.city.text()
        val state = form.state.text()
        val firstName = form.firstName.text()
        val lastName = form.lastName.text()
        val phone = form.phone.text()
        val documentNumber = form.documentNumber.text()
        val reference = form.reference.text()
        // Kotlin's toBoolean is true only for "true" in any letter case; "yes", "1" or empty give
        // false.
        val isDefault = form.isDefault.text().toBoolean()
        val country = form.country.value
        val address = Address(
            isDefault, name, zipCode, street, number, complement, neighborhood, city, state,
            firstName, lastName, phone, documentNumber, reference, country
        )
        // The id comes from the address last loaded by selectAddress, so the choice below depends
        // on that call having run first.
        val currentId = viewModel.addressState.value.data?.id
        val repository = viewModel.addressRepository
        // Without a loaded address a new one is created, otherwise the loaded one is updated
        val result = if (currentId == null) {
            repository.createAddress(address)
        } else {
            repository.updateAddress(currentId, address)
        }
        // The third argument sets loading back to false, whatever the outcome.
        viewModel.saveState.value = viewModel.currentSaveState().copy(result.data, result.error, false)
    }

    suspend fun deleteAddress(viewModel: AddressListViewModel, addressId: String) {
        val repository = viewModel.addressRepository
        val addressesState = viewModel.addressesState
        // The old list is cleared before deleting, so the deleted entry is never shown during the
        // reload.
        addressesState.value = addressesState.value.copy(data = null, loading = true)
        // The delete result is not inspected; the list is reloaded either way, and only the
        // reload's error reaches the state.
        repository.deleteAddress(addressId)
        val result = repository.getAddresses()
        addressesState.value = addressesState.value.copy(result.data, result.error, false)
    }

    /**
     * Never resumes its continuation, hence Nothing: it registers the session and suspends until
     * cancelled, when the cancellation handler runs.
     */
    suspend fun runInputSession(sessionScope: InputSessionScope, host: TextInputHost): Nothing =
        suspendCancellableCoroutine { continuation ->
            val service = host.inputService
            val platformInput = service.platformInput
            platformInput.startInput()
            service.currentSession.set(TextInputSession(service, platformInput))
            continuation.invokeOnCancellation(SessionCancellation(6, sessionScope, host))
        }

    suspend fun awaitRecomposerShutdown(recomposer: CompositionRunner, view: View) {
        try {
            // Suspends until the recomposer's state flow first reports shutdown.
            recomposer.stateFlow.first { it.isShutDown }
        } finally {
            // Only clear the tag if it still points at this recomposer
            if (compositionContextOf(view) == recomposer) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
    }

    suspend fun collectForever(flow: SharedFlow<Any?>, holder: WindowInfoHolder): Nothing {
        // A SharedFlow never completes, so this collect returns only by cancellation or by the
        // collector throwing.
        flow.collect(ValueCollector(holder, 2))
    }

    suspend fun CoroutineScope.trackPopupPosition(popup: PopupLayout) {
        while (isActive) {
            // An installed infinite-animation policy cannot be handled here
            if (currentCoroutineContext()[AnimationPolicy.Key] != null) {
                throw ClassCastException()
            }
            // Waits one frame per loop turn, so the position is sampled once per frame rather than
            // in a busy loop.
            frameClock(currentCoroutineContext()).withFrame { }
            val location = popup.locationOnScreen
            val previousX = location[0]
            val previousY = location[1]
            // Overwrites the same array that held the previous position. After a move it already
            // holds the new coordinates for the next frame's comparison.
            popup.composeView.getLocationOnScreen(location)
            if (previousX != location[0] || previousY != location[1]) {
                popup.updatePosition()
            }
        }
    }

    suspend fun toggleZoom(
        scale: Animatable<Float, AnimationVector1D>,
        offset: Animatable<Offset, AnimationVector2D>,
    ) {
        // Toggles between two levels. A scale of 1.5 animates back to 1 and then pans the offset
        // to zero, 300 ms each and one after the other. A scale of 1 or less animates to 2 and
        // leaves the offset as it is.
        if (scale.value > 1f) {
            scale.animateTo(1f, tween(300))
            offset.animateTo(Offset.Zero, tween(300))
        } else {
            scale.animateTo(2f, tween(300))
        }
    }

    suspend fun repeatWhileStarted(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit) {
        // Runs block each time the lifecycle reaches STARTED and cancels it when it drops below.
        // This call suspends until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { block() }
    }

    suspend fun syncToken(tracker: UserTracker, event: TokenEvent) {
        tracker.userService.sync(event.value)
    }

    suspend fun updateLoyaltyTier(tracker: UserTracker, tier: String) {
        val session = SessionHolder.current
        // Without a session nothing is sent. A null current user inside Braze also turns the call
        // into a no-op.
        if (session != null) {
            val brazeTracker = tracker.brazeTracker
            Braze.getInstance(brazeTracker.context).currentUser?.setCustomUserAttribute("loyalty_tier", tier)
        }
    }

    suspend fun identifyUser(tracker: UserTracker, user: User?) {
        val session = SessionHolder.current
        // The analytics id is set only with both a session and a user, so signing out clears it to
        // null.
        val userId = if (session != null && user != null) user.id else null
        tracker.analyticsTracker.analytics.setUserId(userId)
        // Unlike the analytics id, the attribution id follows the user alone. Anonymization is
        // switched on exactly when there is no session.
        tracker.attributionTracker.appsFlyer.setCustomerUserId(user?.id)
        tracker.attributionTracker.appsFlyer.anonymizeUser(session == null)
        if (user != null && session != null) {
            val brazeTracker = tracker.brazeTracker
            val externalId = user.id
            if (externalId != null) {
                val braze = Braze.getInstance(brazeTracker.context)
                braze.changeUser(externalId)
                val currentUser = braze.currentUser
                if (currentUser != null) {
                    currentUser.setFirstName(user.firstName)
                    currentUser.setLastName(user.lastName)
                    currentUser.setEmail(user.email)
                    currentUser.addAlias(user.email, "email")
                    user.phone?.let { currentUser.setPhoneNumber(it) }
                    user.phone?.let { currentUser.addAlias(it, "phone") }
                    user.cpf?.let { currentUser.setCustomUserAttribute("cpf", it) }
                    user.cpf?.let { currentUser.addAlias(it, "cpf") }
                    user.cardNumber?.let { currentUser.setCustomUserAttribute("card_number", it) }
                    user.cardNumber?.let { currentUser.addAlias(it, "card_number") }
                    val birthDate = user.birthDate
                    if (birthDate != null) {
                        val calendar = Calendar.getInstance()
                        calendar.time = birthDate
                        // Calendar.MONTH is zero-based, with January as 0, and is passed as is. A
                        // null month skips the whole birth date, including year and day.
                        val month = Month.getMonth(calendar.get(Calendar.MONTH))
                        if (month != null) {
                            currentUser.setDateOfBirth(calendar.get(Calendar.YEAR), month, calendar.get(Calendar.DAY_OF_MONTH))
                        }
                    }
                    // Exhaustive over UserGender, so adding a value there makes this when fail to
                    // compile until it is mapped.
                    val gender = when (user.gender) {
                        UserGender.MALE -> Gender.MALE
                        UserGender.FEMALE -> Gender.FEMALE
                        UserGender.PREFER_NOT_SAY -> Gender.PREFER_NOT_TO_SAY
                    }
                    currentUser.setGender(gender)
                }
                val pushOptIn = brazeTracker.pushOptIn
                // A null opt-in leaves the push subscription untouched; true maps to OPTED_IN,
                // false to UNSUBSCRIBED.
                if (pushOptIn != null) {
                    val type = if (pushOptIn) {
                        NotificationSubscriptionType.OPTED_IN
                    } else {
                        NotificationSubscriptionType.UNSUBSCRIBED
                    }
                    val instance = Braze.getInstance(brazeTracker.context)
                    instance.getCurrentUser(PushSubscriptionCallback(type, false, instance))
                }
            }
        }
    }

    suspend fun login(form: LoginForm, viewModel: LoginViewModel) {
        val emailField = form.email
        val passwordField = form.password
        viewModel.setState(UiState(loading = true))
        val credentials = UserCredentials(emailField.text(), passwordField.text())
        val result = viewModel.authRepository.login(credentials)
        val user = result.data
        val error = result.error
        // Success and failure are tracked independently, so a result carrying both data and an
        // error records both events.
        if (user != null) {
            viewModel.tracker.track(LoginEvents.success(LoginMethod.EMAIL))
            viewModel.tracker.identify(user)
        }
        if (error != null) {
            viewModel.tracker.track(LoginEvents.failure(error.message))
        }
        // Written after tracking, so state observers see the outcome only once the identify call
        // has returned.
        viewModel.setState(UiState(user, error, result.loading))
    }

    suspend fun loadCoupon(viewModel: CouponViewModel, code: String) {
        val useCase = viewModel.couponUseCase
        val dataSource = useCase.dataSource
        val result = (dataSource.runner as RequestRunner).execute { dataSource.fetchCoupon(code) }
        // With no coupon data, both showCoupon and couponCode receive null, which clears any
        // previously shown code.
        viewModel.showCoupon(result.data?.code)
        viewModel.couponCode = result.data?.code
    }

    suspend fun applyFetchedSettings(json: JSONObject, remoteSettings: RemoteSettings) {
        Log.d("FirebaseSessions", "Fetched settings: $json")
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null
        // Keys missing from app_quality stay null in the saved configs. A parse error keeps the
        // values read before it and logs the rest away.
        if (json.has("app_quality")) {
            val appQuality = json.get("app_quality") as JSONObject
            try {
                if (appQuality.has("sessions_enabled")) {
                    sessionsEnabled = appQuality.get("sessions_enabled") as Boolean?
                }
                if (appQuality.has("sampling_rate")) {
                    samplingRate = appQuality.get("sampling_rate") as Double?
                }
                if (appQuality.has("session_timeout_seconds")) {
                    sessionTimeoutSeconds = appQuality.get("session_timeout_seconds") as Int?
                }
                if (appQuality.has("cache_duration")) {
                    cacheDuration = appQuality.get("cache_duration") as Int?
                }
            } catch (exception: JSONException) {
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", exception)
            }
        }
        val cache = remoteSettings.settingsCache
        // The fetched cache duration wins; without it the class default is used. The fetch time is
        // stored in seconds beside it.
        val duration = cacheDuration ?: RemoteSettings.defaultCacheDuration
        val seconds = remoteSettings.timeProvider.currentTime().seconds
        cache.updateConfigs(SessionConfigs(sessionsEnabled, samplingRate, sessionTimeoutSeconds, duration, seconds))
    }

    suspend fun handleDeeplink(uri: Uri?, navigator: CategoryNavigator) {
        // A null uri, or one that resolves to no route, leaves navigation untouched.
        val route = if (uri == null) null else resolveDeeplink(uri, navigator.deeplinkRepository::getDeeplinks)
        if (route != null) {
            navigator.route(route)
        }
    }

    // Reloads when nothing is cached, the user changed, or the cache is older than 30 minutes
    suspend fun refreshIfStale(state: ListingCache, userId: String): ListingSnapshot {
        val canQueryPermission = state.current().listings == null && state.current().canReuseCachedListings == null
        val userIdChanged = userId != state.userId
        val lastUpdated = state.lastUpdated
        val timeElapsed = Date().time
        // The comparison is in milliseconds. Updated at T and checked at T + 1,800,001 counts as
        // stale; at T + 1,800,000 it does not. A null timestamp always counts as stale.
        val hasErrorOrStale = lastUpdated == null || lastUpdated + 1800000 < timeElapsed
        // The double negation reduces to userIdChanged, so any one of the three conditions
        // triggers a refresh.
        if (canQueryPermission || !userIdChanged.not() || hasErrorOrStale) {
            state.refresh()
        }
        // Reads the state again after the refresh, so the returned snapshot reflects any reload.
        return state.current()
    }

    suspend fun scrollToSelected(state: ListScrollState, selected: IntState) {
        // The selected value is mapped through positionFor before scrolling, so the list index
        // need not equal the selected value.
        val position = positionFor(selected.intValue)
        state.scrollToItem(position)
    }
}
