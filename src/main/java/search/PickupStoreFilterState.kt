/*
 * Holds the pickup-store filter's state. Selection and sheet visibility are Compose-observed. A
 * caller marks a chip pending, then either consumeResult or cancelPendingSheet clears it.
 */
package search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import shop.model.PickupStoreSelection

class PickupStoreFilterState(
    val filterKey: String?,
) {
    /**
     * The draft and the pending chip are plain fields, so changing them triggers no recomposition.
     */
    var sheetDraft: PickupStoreSheetDraft? = null

    var pendingSheet: ChipKind? = null

    var selection by mutableStateOf<PickupStoreSelection?>(null)

    var sheetVisible by mutableStateOf(false)

    // Drops the pending chip; a pending sheet gets shown again.
    fun cancelPendingSheet() {
        if (pendingSheet == ChipKind.SHEET) {
            sheetVisible = true
        }
        pendingSheet = null
    }

    // Applies a returned result to the pending chip and hands that chip back.
    fun consumeResult(result: PickupStoreResult): ChipKind? {
        val pending = pendingSheet
        // The chip is cleared before the branch runs, so each pending chip is consumed only once.
        pendingSheet = null
        when (pending) {
            null -> {}

            ChipKind.SHEET -> {
                // For any other result type, the selection stays unchanged and the sheet stays
                // hidden.
                if (result is PickupStoreSelected) {
                    selection = result.selection
                    sheetVisible = true
                    return pending
                }
            }

            else -> {
                // For any chip other than SHEET, the selection and the draft are cleared whatever
                // the result.
                selection = null
                sheetDraft = null
            }
        }
        return pending
    }
}
