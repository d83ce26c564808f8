@file:Suppress("UNCHECKED_CAST")

package app.checkout.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// What the chips (FilterChips.kt and the chip's item content, app/product/ui/ItemContentApp.kt: lowered, they call
// their pieces with the composer) call under names no file declares, written from their calls.

private fun draw(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

/** The chips' scrolling row (`n.d`: the library's LazyRow, given its modifier and spacing). */
fun lazyRow(modifier: Modifier, arrangement: Arrangement.Horizontal, content: LazyListScope.() -> Unit, composer: Composer) =
    draw(composer) { LazyRow(modifier, horizontalArrangement = arrangement, content = content) }

/** One chip (`sa.j_2.a`, declared nowhere: its label, its tap, whether it is the one selected). */
fun filterChip(label: String, onClick: () -> Unit, selected: Boolean, composer: Composer) =
    draw(composer) { FilterChip(selected = selected, onClick = onClick, label = { Text(label) }) }
