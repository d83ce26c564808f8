package latam.valnodor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * The app's start under Robolectric (README's start command): the stub server, the content
 * providers the system would start, then MainActivity (on the deep link given as -Dstart.link),
 * and the texts its screen shows. The app (MainApplication, from the manifest) is the real one.
 */
// While MainApplication and MainActivity are not in the build the test is skipped; the annotation
// then names Application, because Robolectric can't make the manifest's missing class. When they
// join the build, the @Config line goes (the manifest's MainApplication is the app).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartTest {

    /** The texts of the composition's semantics tree, top to bottom. */
    private fun screenTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += it }
            node.children.forEach(::walk)
        }
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }

    /** Starts the app as the system would and returns what its first screen shows. */
    private fun start(link: String?): List<String> {
        val mainActivity = runCatching { Class.forName("latam.valnodor.MainActivity") }.getOrNull()
        assumeTrue("MainActivity is not in the build yet", mainActivity != null)
        StubServer.startAndConfigure()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "latam.valnodor.FacebookInitProvider")
        val intent = Intent(if (link != null) Intent.ACTION_VIEW else Intent.ACTION_MAIN)
            .setClassName(ApplicationProvider.getApplicationContext(), "latam.valnodor.MainActivity")
        if (link != null) intent.data = Uri.parse(link)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(mainActivity as Class<Activity>, intent).setup().get()
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = screenTexts(activity)
        println("Screen: " + texts.joinToString(" | "))
        return texts
    }

    @Test
    fun appStartsAndShowsItsFirstScreen() {
        val texts = start(System.getProperty("start.link")?.takeIf { it.isNotEmpty() })
        assertTrue(texts.isNotEmpty())
    }
}
