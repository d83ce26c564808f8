package sharedb

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account3.AccountSettingsStore
import app.location.DisclosureAnswerReader
import app.location.RsvpStatus
import app.location2.BackgroundPermissionTracker
import app.location2.LocationStep
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationDisclosureTest {
    private val reader = DisclosureAnswerReader(AccountSettingsStore(ApplicationProvider.getApplicationContext<Context>()))
    private val tracker = BackgroundPermissionTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), reader)

    // Job: the background-location disclosure; accepting asks for the permission the way the
    // device needs (settings from Android 11, else the system dialog), and the permission's answer
    // is kept, so the disclosure is not asked again.
    @Test
    fun acceptingLeadsToTheRequestAndTheAnswerIsKept() = runBlocking {
        assertEquals(RsvpStatus.Unanswered, reader.readDisclosureAnswer())

        tracker.goToStep(LocationStep.Disclosure)
        tracker.shouldShowRationale.value = true
        tracker.acceptDisclosure()
        assertEquals(LocationStep.AppSettings, tracker.disclosureStep.value)
        assertTrue(tracker.isRequested.value)

        tracker.onPermissionResult(false)
        assertEquals(LocationStep.Skip, tracker.disclosureStep.value)
        assertFalse(tracker.isRequested.value)
        assertEquals(RsvpStatus.Declined, reader.readDisclosureAnswer())

        // Without foreground location the foreground request comes first.
        tracker.permissionsDenied = true
        tracker.goToStep(LocationStep.Disclosure)
        tracker.acceptDisclosure()
        assertEquals(LocationStep.ForegroundDialog, tracker.disclosureStep.value)

        // The background step only follows a foreground grant when background location is missing.
        tracker.isGeofenceEnabled.value = true
        tracker.sdkVersion = 30
        tracker.onForegroundPermissionsResult(mapOf("android.permission.ACCESS_COARSE_LOCATION" to true), false, false)
        assertEquals(LocationStep.BackgroundDisclosure, tracker.disclosureStep.value)
        assertTrue(tracker.isPreciseEnabled.value)
        tracker.onForegroundPermissionsResult(emptyMap(), false, false)
        assertEquals(LocationStep.Skip, tracker.disclosureStep.value)
    }
}
