package latam.valnodor

import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.navigation4.Screen
import auth2.AuthRepository
import basket.SignedInApp
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartFavoriteStoreTest : SignedInApp() {
    /** The name of the favourite store the stand-in server gives the signed-in customer with a product. */
    private fun favoriteStoreName(): String? {
        val auth = runBlocking { (component.httpConfigProvider.get() as AuthRepository).getAuth() } ?: return null
        val connection = URL(System.getProperty("valnodor.api.url") + "products/P1001").openConnection() as HttpURLConnection
        connection.setRequestProperty("sfcc_authentication_token", auth.token)
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        val favorite = JsonParser.parseString(body).asJsonObject.get("c_cnc_favorite_store_ats")
        return if (favorite != null && favorite.isJsonObject) favorite.asJsonObject.get("storeName").asString else null
    }

    // Job: the home's favourite store (home_favorite_select_store, the graph's picker ComposableDestinationLambda 1):
    // the store picked and confirmed becomes the signed-in customer's favourite, and the picker goes back.
    @Test
    fun aPickedStoreBecomesTheFavorite() {
        signIn()
        assertEquals("Valnodor Reforma", favoriteStoreName())
        val nav = open(Screen.HomeFavoriteSelectStore.route)
        waitFor { compose.onAllNodesWithTag("store_T002", true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("store_T002", true).performScrollTo().performClick()
        compose.onNodeWithTag("store_select").performClick()
        waitFor { favoriteStoreName() == "Valnodor Andares" }
        waitFor { nav.currentDestination?.route == Screen.Home.route }
    }
}
