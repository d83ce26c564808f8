package app.location2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.DisclosureAnswerReader
import kotlinx.coroutines.launch
import privacy.consent.PrivacyConsentRepository

/**
 * The view model of the location disclosure and permission flow. LocationPermissionCheckLambda
 * fills its states when the dialog starts; the dialog's buttons call the accept, decline and
 * dismiss members, and the permission results come back through the result members.
 */
internal class BackgroundPermissionTracker(
    val consentRepository: PrivacyConsentRepository,
    val disclosureAnswerReader: DisclosureAnswerReader,
) : ViewModel() {
    var trackingStarted = false
    var checkStarted = false
    var sdkVersion = 0

    /** No foreground location permission is held. */
    var permissionsDenied = false
    var showDisclosure = false

    /** The check has finished. */
    val showLocationOnboarding = mutableStateOf(false)

    /** The background (geofence) disclosure is the one to show. */
    val isGeofenceEnabled = mutableStateOf(false)

    /** Fine location is not granted, so the precise-location text is shown. */
    val isPreciseEnabled = mutableStateOf(false)

    /** Background location must be granted in the app's settings (Android 11 and later). */
    val shouldShowRationale = mutableStateOf(false)

    /** Android 11 or later: the background option is chosen in the system settings. */
    val shouldShowBackgroundRationale = mutableStateOf(false)

    val disclosureStep = mutableStateOf(LocationStep.Skip)

    /** A permission request is pending; the result is read when the screen resumes. */
    val isRequested = mutableStateOf(false)

    fun goToStep(step: LocationStep) {
        disclosureStep.value = step
    }

    fun dismissDisclosure() {
        goToStep(LocationStep.Skip)
    }

    fun acceptDisclosure() {
        // Steps other than Disclosure make this a no-op.
        if (disclosureStep.value == LocationStep.Disclosure) {
            if (permissionsDenied) {
                // The answer is stored in its own coroutine, so the step becomes ForegroundDialog
                // before it finishes.
                viewModelScope.launch(block = LocationDisclosureLambda(this))
                goToStep(LocationStep.ForegroundDialog)
            } else {
                requestBackground()
            }
        }
    }

    fun declineDisclosure() {
        if (permissionsDenied) {
            viewModelScope.launch(block = LocationDisclosureLambda(this))
        }
        if (isRequested.value) {
            isRequested.value = false
        }
        goToStep(LocationStep.Skip)
    }

    fun acceptBackgroundDisclosure() {
        if (disclosureStep.value == LocationStep.BackgroundDisclosure) {
            requestBackground()
        }
    }

    fun declineBackgroundDisclosure() {
        isRequested.value = false
        goToStep(LocationStep.Skip)
    }

    // The request is marked pending first; from Android 11 background location is granted in the
    // app's settings, before that through the system dialog.
    private fun requestBackground() {
        isRequested.value = true
        goToStep(if (shouldShowRationale.value) LocationStep.AppSettings else LocationStep.SystemDialog)
    }

    /**
     * The foreground request's result. With a grant and the background disclosure due, the
     * background step follows when background location is still missing (Android 10 and later).
     */
    fun onForegroundPermissionsResult(results: Map<String, Boolean>, fineGranted: Boolean, backgroundGranted: Boolean) {
        // Any single granted entry counts; an empty result is a denial.
        if (results.values.any { it } && isGeofenceEnabled.value) {
            if (sdkVersion >= 29 && !backgroundGranted) {
                isPreciseEnabled.value = !fineGranted
                goToStep(LocationStep.BackgroundDisclosure)
            } else {
                onPermissionResult(true)
            }
        } else {
            goToStep(LocationStep.Skip)
        }
    }

    /** The background request's result: the disclosure answer is stored and the flow ends. */
    fun onPermissionResult(granted: Boolean) {
        isRequested.value = false
        disclosureAnswerReader.store.prefs.edit()
            .putString("backgroundLocationDisclosureAnswer", if (granted) "accepted" else "declined").apply()
        goToStep(LocationStep.Skip)
    }
}
