/*
 * Applies a draft from the pickup-store sheet. It stores the draft on the shared state, marks the
 * sheet pending, hides it, then runs selectStoreFromSheet.
 */
package search

import shop.model.PickupStoreSelection

class ChooseFromSheetReference(
    private val state: PickupStoreFilterState,
    private val onChoose: (PickupStoreSelection?) -> Unit,
    private val stores: List<PickupStore>,
    private val nearbySelection: PickupStoreSelection?,
) : (PickupStoreSheetDraft) -> Unit {
    override fun invoke(sheet: PickupStoreSheetDraft) {
        state.sheetDraft = sheet
        // A pending SHEET lets consumeResult or cancelPendingSheet show the sheet again later.
        state.pendingSheet = ChipKind.SHEET
        state.sheetVisible = false
        selectStoreFromSheet(onChoose, stores, state, nearbySelection, false)
    }
}
