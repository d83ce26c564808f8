package app.sync

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.navigation4.AutoSelectEventData

/**
 * One tab of the bottom bar: its icon (the filled one when selected) and title; a tab with a count
 * shows it in a badge, over the gift animation when [shouldAnimate].
 */
@Composable
fun RowScope.BasketBottomNavItem(
    tab: AutoSelectEventData,
    isSelected: Boolean,
    onItemClick: () -> Unit,
    basketCount: Int,
    shouldAnimate: Boolean,
) {
    NavigationBarItem(
        selected = isSelected,
        onClick = onItemClick,
        icon = {
            BadgedBox(
                badge = {
                    if (basketCount > 0) {
                        BadgedBoxContent(basketCount, MaterialTheme.colorScheme.onPrimary, shouldAnimate)
                    }
                }
            ) {
                Icon(
                    painter = painterResource(if (isSelected) tab.selectedIcon else tab.unselectedIcon),
                    contentDescription = null,
                )
            }
        },
        label = { Text(stringResource(tab.titleRes)) },
    )
}
