/*
 * Drives the app's bottom navigation bar from the navigation back stack and the basket view model.
 * BasketBottomNav finds the selected tab by matching each tab route against the current
 * destination's hierarchy. It hands the view model's badge and animation maps, plus a navigation
 * callback, to BadgeOverlay. BadgeOverlay draws one BasketBottomNavItem per tab, in tabRoutes
 * order.
 */
package app.sync

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation4.AccountTab
import app.navigation4.BasketTab
import app.navigation4.HomeTab
import app.navigation4.ShoppingTab
import app.navigation4.WishlistTab
import app.ui.theme.ColorTokens
import org.koin.androidx.compose.koinViewModel

/**
 * This order sets the order of items in the bar, and firstOrNull picks the first matching tab in
 * this order.
 */
val tabRoutes = listOf(HomeTab.INSTANCE, ShoppingTab.INSTANCE, BasketTab.INSTANCE, WishlistTab.INSTANCE, AccountTab.INSTANCE)

@Composable
fun BasketBottomNav(
    navController: NavHostController,
    viewModel: BasketViewModel = koinViewModel()
) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null until a destination is on the back stack, so no tab is selected then.
    val currentDestination = navBackStackEntry?.destination
    // The tab whose route is in the current destination's hierarchy.
    val selectedTab = tabRoutes.firstOrNull { tab ->
        currentDestination?.hierarchy?.any { it.route == tab.route } == true
    }

    // Because selectedTab is a remember key, the navigation callback is rebuilt each time the
    // selection changes.
    BadgeOverlay(
        selectedTab?.route,
        viewModel.badges,
        viewModel.shouldAnimate,
        remember(viewModel, navController, selectedTab) {
            { route: String ->
                // Standard navigation for all tabs
                navController.navigate(route) {
                    // Popping inclusively up to the start destination leaves only the tapped tab's
                    // route on the back stack, and restoreState false means earlier tab state is
                    // never brought back.
                    popUpTo(navController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    // Tapping the tab already on top reuses it rather than stacking a copy.
                    launchSingleTop = true
                    restoreState = false
                }
            }
        }
    )
}

@Composable
fun BadgeOverlay(
    selectedTab: String?,
    badges: Map<String, Int>,
    shouldAnimate: Map<String, Boolean>,
    onClick: (String) -> Unit
) {
    NavigationBar(
        modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
        containerColor = ColorTokens.background
    ) {
        tabRoutes.forEach { tab ->
            val isSelected = tab.route == selectedTab
            // Routes missing from the maps default to a zero count and no animation; observeBasket
            // fills only the basket route's count.
            val count = badges[tab.route] ?: 0
            val animate = shouldAnimate[tab.route] ?: false

            BasketBottomNavItem(
                tab = tab,
                isSelected = isSelected,
                onItemClick = { onClick(tab.route) },
                basketCount = count,
                shouldAnimate = animate
            )
        }
    }
}
