/*
 * Checks that awaitConsent suspends until the repository's state holds an answer. When
 * ConsentDefaults already has a consent, that consent is returned at once.
 */
package sharedb

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacy.consent.ConsentDefaults
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import shop.model.PrivacyConsent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentTest {
    @After
    fun clear() {
        // ConsentDefaults.consent is global across the process, so it is cleared to keep the known
        // answer from reaching later tests.
        ConsentDefaults.consent = null
    }

    @Test
    fun awaitConsentWaitsForTheAnswerUnlessOneIsKnown() = runBlocking {
        val repository = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        val waiting = async { repository.awaitConsent() }
        // runBlocking runs on one thread, so yield lets the async call start and suspend.
        // isCompleted is then false only because it is waiting.
        yield()
        assertFalse(waiting.isCompleted)
        val answer = PrivacyConsent()
        repository.state.value = answer
        // The very instance written to state comes back, not a copy.
        assertSame(answer, waiting.await())

        val known = PrivacyConsent()
        ConsentDefaults.consent = known
        assertSame(known, PrivacyConsentRepository(PrivacyConsentLocalDataSource()).awaitConsent())
    }
}
