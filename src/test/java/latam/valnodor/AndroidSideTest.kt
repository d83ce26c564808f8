/*
 * Checks under Robolectric, with a plain Application in place of the app's own, that the generated
 * R class still resolves the app's string resources to their values.
 */
package latam.valnodor

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AndroidSideTest {
    @Test
    fun appResourcesResolveThroughR() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Valnodor", context.getString(R.string.app_name))
    }
}
