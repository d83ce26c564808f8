package app.filter

import app.account.SheetCallback
import app.product.ui.FilterActionLambda
import search.ChooseStoreCallback
import search.PickupStoreSheetDraft
import shop.model.PickupStoreSelection

/**
 * State and callbacks of the pickup store filter chip and its bottom sheet.
 */
data class PickupStoreFilterUi(
    val sectionStore: PickupStoreSelection?,
    val sheetChoice: PickupStoreSelection?,
    val sheetDraft: PickupStoreSheetDraft?,
    val appliedCount: Int,
    val isSheetOpen: Boolean,
    val onChipClick: FilterActionLambda,
    val onSectionChooseStore: ChooseStoreCallback,
    val onSheetOpen: SheetCallback,
    val onSheetDismiss: SheetCallback,
    val onSheetHide: SheetCallback,
    val onSheetShow: SheetCallback,
    val onSheetApply: SheetCallback,
    val onSheetClear: SheetCallback,
)
