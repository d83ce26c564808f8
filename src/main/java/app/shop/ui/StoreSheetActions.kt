/*
 * Each function returns a suspend block for CoroutineScope.launch: expandSheet fully opens the
 * bottom sheet, and collapseSheet drops it back to its partially expanded height.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.shop.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.BottomSheetScaffoldState

// Suspend blocks that move the stores bottom sheet
internal fun expandSheet(scaffoldState: BottomSheetScaffoldState): suspend CoroutineScope.() -> Unit = {
    scaffoldState.bottomSheetState.expand()
}

internal fun collapseSheet(scaffoldState: BottomSheetScaffoldState): suspend CoroutineScope.() -> Unit = {
    scaffoldState.bottomSheetState.partialExpand()
}
