package latam.valnodor

import android.app.Activity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer

/**
 * The app's start under Robolectric (README's start command): the stub server, the content
 * providers the system would start, then MainActivity (on the deep link given as -Dstart.link),
 * and the texts its screen shows. The app (MainApplication, from the manifest) is the real one.
 *
 * One start a test class: the app is made once a process, with its Koin.
 */
object AppStart {

    /** The texts of the composition's semantics tree, top to bottom. */
    fun screenTexts(activity: Activity): List<String> {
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
        println("Screen: " + texts.joinToString(" | "))
        return texts
    }

    /** Starts the app as the system would and returns what its first screen shows. */
    fun start(link: String?): List<String> = screenTexts(launch(link).get())

    /** Starts MainActivity (on [link] when given) and lets its screen settle. */
    fun launch(link: String?): ActivityController<MainActivity> {
        StubServer.startAndConfigure()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "latam.valnodor.FacebookInitProvider")
        val intent = Intent(if (link != null) Intent.ACTION_VIEW else Intent.ACTION_MAIN)
            .setClassName(ApplicationProvider.getApplicationContext(), "latam.valnodor.MainActivity")
        if (link != null) intent.data = Uri.parse(link)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsAndShowsItsFirstScreen() {
        val link = System.getProperty("start.link")?.takeIf { it.isNotEmpty() }
        val texts = AppStart.start(link)
        assertTrue(texts.isNotEmpty())
        if (link == null) {
            // Home, with the stub server's banner and products, above the bottom bar.
            assertTrue(texts.containsAll(listOf("Temporada de otoño", "Base líquida Seda Mate", "Inicio", "Bolsa")))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class StartDeepLinkTest {
    @Test
    fun aDeepLinkOpensItsScreen() {
        val texts = AppStart.start("https://www.shop.example/maquillaje")
        // The category's results (under its name) in place of home.
        assertTrue(texts.any { it.equals("maquillaje", ignoreCase = true) } && "Temporada de otoño" !in texts)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartPayPalReturnTest {
    @Test
    fun aNewIntentReachesTheCheckoutsCallbacks() {
        val controller = AppStart.launch(null)
        val holder = controller.get().paypalHolder
        val received = mutableListOf<Intent>()
        // Like the checkout's, this callback removes itself once it has the return.
        holder.items.add(object : (Intent) -> Unit {
            override fun invoke(intent: Intent) {
                received += intent
                holder.items.remove(this)
            }
        })
        holder.items.add({ intent: Intent -> received += intent })
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("latam.valnodor://paypalpay?opType=payment"))
        controller.newIntent(back)
        assertEquals(listOf(back, back), received)
        assertEquals(1, holder.items.size)
        assertEquals(1, controller.get().newIntentCounter.intValue)
    }
}
