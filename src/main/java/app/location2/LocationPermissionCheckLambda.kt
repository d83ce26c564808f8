/*
 * Runs the location onboarding check. It reads the three location permission states, then, once
 * per tracker, launches a coroutine in the view model scope. That coroutine waits for consent,
 * reads the stored disclosure answer, sets the tracker's flags and picks the next onboarding step.
 * LocationTrackingStartLambda uses trackingStarted as a guard so that repeated invocations skip
 * its call.
 */
package app.location2

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.location.RsvpStatus
import app.ui4.ComposeUiHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class LocationTrackingStartLambda(
    private val viewModel: BackgroundPermissionTracker,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!viewModel.trackingStarted) {
            viewModel.trackingStarted = true
            android.support.v4.media.session.a_2.p(context)
        }
    }
}

internal class LocationPermissionCheckLambda(
    private val viewModel:BackgroundPermissionTracker,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val sdkVersion = Build.VERSION.SDK_INT
        // The permissions are read here, before the launch, so the coroutine works on this
        // snapshot even if a grant changes while it waits for consent.
        val fineGranted = ComposeUiHelpers.hasPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseGranted = ComposeUiHelpers.hasPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val backgroundGranted = ComposeUiHelpers.hasPermission(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        // The flag is set before launching, so a second invocation on the same tracker does
        // nothing.
        if (!viewModel.checkStarted) {
            viewModel.checkStarted = true
            viewModel.viewModelScope.launch {
                val anyGranted = fineGranted || coarseGranted
                // On Q and later, only the background grant counts. For example, SDK 33 with fine
                // but no background gives false, while SDK 28 with only coarse gives true.
                val locationGranted =
                    if (sdkVersion >= Build.VERSION_CODES.Q) backgroundGranted else anyGranted
                // Waits up to two minutes for the consent before deciding on the disclosure.
                val consentGiven = withTimeoutOrNull(120000L) {
                    // A timeout makes withTimeoutOrNull return null, which counts as no consent.
                    viewModel.consentRepository.awaitConsent()
                } != null
                val answer = viewModel.disclosureAnswerReader.readDisclosureAnswer()
                // This stores "accepted" under a separate key. The local answer stays Unanswered
                // for this run, but showDisclosure is still false because a background grant makes
                // locationGranted true.
                if (consentGiven && answer == RsvpStatus.Unanswered &&
                    sdkVersion >= Build.VERSION_CODES.Q && backgroundGranted
                ) {
                    viewModel.disclosureAnswerReader.store.prefs.edit()
                        .putString("backgroundLocationDisclosureAnswer", "accepted").apply()
                }

                viewModel.sdkVersion = sdkVersion
                viewModel.permissionsDenied = !anyGranted
                // For example, SDK 33 with consent, fine granted, no background and an Unanswered
                // answer gives true.
                viewModel.showDisclosure =
                    consentGiven && !locationGranted && answer == RsvpStatus.Unanswered
                viewModel.isPreciseEnabled.value = !fineGranted
                viewModel.shouldShowBackgroundRationale.value = sdkVersion >= Build.VERSION_CODES.R
                viewModel.isGeofenceEnabled.value = viewModel.showDisclosure
                // The rationale requires that the disclosure is shown, that fine or coarse is
                // held, and that the SDK is R or later.
                viewModel.shouldShowRationale.value = viewModel.showDisclosure &&
                        !viewModel.permissionsDenied && viewModel.shouldShowBackgroundRationale.value
                // The stored answer only matters when no location permission is granted.
                val disclosureAnswered = if (viewModel.permissionsDenied) {
                    viewModel.disclosureAnswerReader.store.prefs
                        .getBoolean("locationDisclosureAnswered", false)
                } else {
                    true
                }
                // For example, SDK 28 with fine granted gives showDisclosure false and
                // permissionsDenied false, so disclosureAnswered is true and the step is Skip.
                val nextStep = if (!viewModel.showDisclosure && disclosureAnswered) {
                    LocationStep.Skip
                } else {
                    LocationStep.Disclosure
                }
                viewModel.goToStep(nextStep)
                viewModel.showLocationOnboarding.value = true
            }
        }
    }
}
