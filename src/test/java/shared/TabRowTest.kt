/*
 * Renders TabRow with "Lista" selected and a callback that records indexes. The test clicks both
 * titles as they show in capitals and checks the indexes reported, in click order. The ComposeHost
 * rule is set up ahead of the compose rule.
 */
package shared

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.tab.TabRow
import app.ui.kit.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TabRowTest {
    @get:Rule(order = 0)
    val host = ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun tabTitlesShowInCapitalsAndAClickReportsTheTabsIndex() {
        val clicked = mutableListOf<Int>()
        compose.setContent { TabRow(listOf("Lista", "Mapa"), 0, { clicked += it }) }
        compose.onNodeWithText("MAPA").performClick()
        compose.onNodeWithText("LISTA").performClick()
        // The tab already selected, index 0, still reports its click.
        assertEquals(listOf(1, 0), clicked)
    }
}
