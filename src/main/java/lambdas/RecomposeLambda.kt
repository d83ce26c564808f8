@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.checkout.filters.FilterChips
import catalog.CatalogItem

/**
 * A lowered composable's restart (declared nowhere; written from its one call): kind 3 draws the chips of
 * FilterChips.filterChips again with the list, the others' label and the modifier it was drawn with.
 */
class RecomposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        FilterChips.filterChips(first as ArrayList<CatalogItem>, second as String, third as Modifier, composer, updateChangedFlags(changed or 1))
    }
}
