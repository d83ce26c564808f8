@file:Suppress("UNCHECKED_CAST")

package catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText
import app.ui.text.CaptionText
import latam.valnodor.R

/** An item that app/checkout/filters/FilterChips.kt sorts under its chips: its one caller's, the loyalty prize. */
typealias CatalogItem = loyalty.PrizeRangeItem

/**
 * The items' content FilterChips.filterChips draws under its chips (declared nowhere; written from its one call,
 * the loyalty screen's prizes: it is handed the items shown and the composer): each prize its name, brand and points.
 */
object CatalogContent {

    @JvmField
    val content: (ArrayList<CatalogItem>, Composer, Int) -> Unit = { list, composer, _ ->
        draw(composer) {
            list.forEach { item ->
                val prize = item.prize
                Column(Modifier.padding(vertical = 8.dp).testTag("loyalty_prize")) {
                    BodyText(prize.name, bold = true)
                    prize.brand?.let { CaptionText(it) }
                    CaptionText(stringResource(R.string.loyalty_history_screen_points, prize.points.toString()))
                }
            }
        }
    }

    private fun draw(composer: Composer, content: @Composable () -> Unit) =
        (content as (Composer, Int) -> Unit)(composer, 0)
}
