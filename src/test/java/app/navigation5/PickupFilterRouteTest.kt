/*
 * Opens the pickup-filter store choice over a listing entry through CatalogueRouteHost, picks
 * store T002 and confirms. It then checks that the entry below received T002 as
 * pickupFilterStoreId in its saved state.
 */
package app.navigation5

import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import catalogue.CatalogueRouteHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickupFilterRouteTest : CatalogueRouteHost() {
    // Job: on a listing's pickup-filter route (the graph's original content, ComposableDestinationLambda 0) the store
    // chosen goes back to the listing as its pickup filter.
    @Test
    fun aChosenStoreBecomesTheListingsPickupFilter() {
        val nav = open("shopping_pickup_filter_select_store?pickupFilterStoreIds=T001,T002&storeSelectedId=null&offersClear=true")
        // The listing entry under the store choice is taken before the pick, since that entry is
        // where the chosen id is written back.
        val below = compose.runOnIdle { nav.previousBackStackEntry!! }
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("store_T002", true).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("store_T002", true).performScrollTo().performClick()
        compose.onNodeWithTag("store_select").performClick()
        compose.waitForIdle()
        assertEquals("T002", below.savedStateHandle.get<String>("pickupFilterStoreId"))
    }
}
