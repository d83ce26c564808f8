package latam.valnodor

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithTag
import app.navigation4.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartPickupFilterTest : SignedInStart() {
    // Job: the home tab's pickup-filter route, opened from the app's root with a listing's store ids, lists those
    // stores and no other. (A guest: no text field has had the focus, which the host, never in touch mode, would hand
    // on to the picker's search field, whose focus opens the place search in place of the list.)
    @Test
    fun theHomePickupFilterListsItsStores() {
        startApp()
        awaitRoute(Screen.Home.route)
        compose.runOnIdle { navController.navigate("home_pickup_filter_select_store?pickupFilterStoreIds=T001,T002&offersClear=true") }
        awaitRoute(Screen.HomePickupFilterSelectStore.route)
        fun shown(tag: String) = compose.onAllNodesWithTag(tag, true).fetchSemanticsNodes().isNotEmpty()
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); shown("store_T001") && shown("store_T002") }
        assertTrue(!shown("store_T003") && !shown("store_T004"))
    }
}
