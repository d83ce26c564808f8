/*
 * Renders filter list content in one of five layouts chosen by kind, with the same items list and
 * onSelect callback for each. Kinds 0 and 2 draw a picker button between spacers, and kind 1 emits
 * a dropdown menu item per entry. Kind 3 and every other value draw one clickable row for the
 * entry at the IndexedItem passed as scope, read as a Brand or a SlotImage. Each click handler is
 * a remembered value, rebuilt only when onSelect or the item it captures changes.
 */
package app.filter

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.ComposeHelpers
import app.content.PickerFieldItem
import app.dispatch2.ActionRunner
import app.home.ValueCallback
import app.lambdas.LabelContent
import app.lambdas.RowContent
import app.list.ListRows
import app.menu.MenuItems
import app.paging.IndexedItem
import shop.model.Brand
import shop.model.SlotImage
import app.ui.components.ComposeUtilities
import app.ui.helpers.LayoutUtils
import latam.valnodor.R

/**
 * List and menu content for filter items; kind selects the item layout.
 */
class FilterListContent2(
    val kind: Int,
    val items: List<*>,
    val onSelect: (Any?) -> Unit
) : (Any?, Composer, Int) -> Unit {
    /**
     * kind is fixed at construction, so one instance always renders the same layout. scope is cast
     * only in the two indexed branches.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
                0 -> {
                    // Same skip rule as the sheet: masked bits equal to exactly 16 without the
                    // force bit let the composer reuse the previous output.
                    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                        ComposeUtilities.Spacer(0, 3, null, composer, false)
                        // The picker label comes from order_filter_chip_label and its confirm text
                        // from filter_bottom_sheet_confirm. items and onSelect are handed to the
                        // picker unchanged.
                        val s = ComposeHelpers.stringResource(composer, R.string.order_filter_chip_label)
                        val s1 = ComposeHelpers.stringResource(composer, R.string.filter_bottom_sheet_confirm)
                        // This tag lets UI tests find the sort button; kind 2 draws the same
                        // picker without a modifier.
                        val modifier = Modifier.testTag("plp_sort_button")
                        val icon = R.drawable.ic_chevron_down
                        LayoutUtils.FilterPickerButton(s, items, onSelect, s1, modifier, icon, composer, 12607488, 96)
                        ComposeUtilities.Spacer(48, 1, null, composer, true)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }

                1 -> {
                    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                        // Every element must be a PickerFieldItem, or the cast throws
                        // ClassCastException. Elements are visited in list order.
                        items.map { element ->
                            val item = element as PickerFieldItem
                            val label = y2.g_2.d(-83651128, LabelContent(item, 9), composer)
                            val callback = onSelect
                            // One remembered click slot per element, matched by position. If items
                            // are reordered, each slot is compared against a different item and
                            // its ActionRunner is rebuilt.
                            val changed2 = composer.changed(callback) or composer.changedInstance(item)
                            var onClick = composer.rememberedValue()
                            if (changed2 || onClick === Composer.Empty) {
                                onClick = ActionRunner(4, callback, item)
                                composer.updateRememberedValue(onClick)
                            }
                            MenuItems.DropdownItem(label, onClick as () -> Unit, null, false, null, null, composer, 6)
                        }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }

                2 -> {
                    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                        ComposeUtilities.Spacer(0, 3, null, composer, false)
                        val s4 = ComposeHelpers.stringResource(composer, R.string.order_filter_chip_label)
                        val s5 = ComposeHelpers.stringResource(composer, R.string.filter_bottom_sheet_confirm)
                        val icon = R.drawable.ic_chevron_down
                        // Same picker as kind 0, but with a null modifier and different trailing
                        // integer arguments.
                        LayoutUtils.FilterPickerButton(s4, items, onSelect, s5, null, icon, composer, 12582912, 112)
                        ComposeUtilities.Spacer(48, 1, null, composer, true)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }

                3 -> {
                    // scope must be an IndexedItem; its index selects which entry of items this
                    // row draws.
                    val position = scope as IndexedItem
                    var dirty = changed
                    // When the caller left bits 1–2 empty, the composer compares position itself
                    // and sets 4 if it changed or 2 if it did not.
                    if ((dirty and 6) == 0) {
                        dirty = dirty or if (composer.changed(position)) 4 else 2
                    }
                    // Skips only when dirty and 0x13 equals 18. For example, changed = 16 with the
                    // same position gives dirty = 18, so the row may be skipped. A new position
                    // gives 20, and 20 and 0x13 = 16, so the row runs.
                    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                        val index = position.index
                        // index must lie within items and the entry must be a Brand, otherwise the
                        // list access or the cast throws.
                        val brand = items[index] as Brand
                        val callback = onSelect
                        // changed compares by equality, unlike the identity check changedInstance
                        // used for items in kind 1.
                        val changed3 = composer.changed(callback) or composer.changed(brand)
                        var onClick = composer.rememberedValue()
                        if (changed3 || onClick === Composer.Empty) {
                            onClick = ActionRunner(21, callback, brand)
                            composer.updateRememberedValue(onClick)
                        }
                        ListRows.ClickableContainer(
                            onClick as () -> Unit,
                            null,
                            null,
                            null,
                            false,
                            y2.g_2.d(386687608, RowContent(brand, 21), composer),
                            composer,
                            196608,
                            30
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }

                else -> {
                    // Same flow as kind 3, except entries are SlotImage and the click handler is a
                    // ValueCallback built from onSelect and the entry.
                    val position = scope as IndexedItem
                    var dirty = changed
                    if ((dirty and 6) == 0) {
                        dirty = dirty or if (composer.changed(position)) 4 else 2
                    }
                    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                        val index2 = position.index
                        val brand2 = items[index2] as SlotImage
                        val callback2 = onSelect
                        val changed4 = composer.changed(callback2) or composer.changed(brand2)
                        var onClick = composer.rememberedValue()
                        if (changed4 || onClick === Composer.Empty) {
                            onClick = ValueCallback(callback2, brand2, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        ListRows.ClickableContainer(
                            onClick as () -> Unit,
                            null,
                            null,
                            null,
                            false,
                            y2.g_2.d(-159520324, RowContent(brand2, 22), composer),
                            composer,
                            196608,
                            30
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            }
        }
}
