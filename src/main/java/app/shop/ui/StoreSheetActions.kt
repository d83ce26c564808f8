package app.shop.ui

import kotlinx.coroutines.CoroutineScope
import app.coroutines3.g0_2

// Suspend blocks that move the stores bottom sheet
internal fun expandSheet(scaffoldState: g0_2): suspend CoroutineScope.() -> Unit = {
    scaffoldState.a.d()
}

/**
 * Returned as a block so map clicks can pass it to launch.
 */
internal fun collapseSheet(scaffoldState: g0_2): suspend CoroutineScope.() -> Unit = {
    scaffoldState.a.f()
}
