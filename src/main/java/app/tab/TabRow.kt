/*
 * Builds a transparent Material tab row with one TabItem per title, selecting the tab whose
 * position equals selectedTabIndex and reporting clicks by position. The built-in indicator is
 * replaced with an empty one.
 */
package app.tab

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow as MaterialTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun TabRow(
    tabTitles: List<String>,
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit,
    intent: Modifier = Modifier
) {
    // Both colors are transparent, so each TabItem supplies its own text and bar colors instead of
    // the row.
    MaterialTabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        indicator = tabLambda,
        tabs = {
            tabTitles.forEachIndexed { index, title ->
                TabItem(
                    title = title,
                    selected = index == selectedTabIndex,
                    onClick = { onTabClick(index) }
                )
            }
        }
    )
}

// Each TabItem draws its own bar, so the row's indicator is empty.
private val tabLambda: @Composable (List<TabPosition>) -> Unit = {}
