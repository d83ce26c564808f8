/*
 * Renders a numeric price text field for the lower or upper bound of a filter, choosing one of
 * four variants by kind. Kinds 0 and 1 are the min and max fields with test tags; kind 2 is an
 * untagged max field, and every other kind is an untagged min field. Each variant reads its text
 * and onValueChange from the FormFieldContentParams passed at call time and labels the field from
 * FilterStrings through PriceFormatter. It limits input with a remembered digits-only filter and a
 * mask sized from the current text length. A close icon is wired to an EmptyCallbackAction bound
 * to the same state. Min fields show a Next IME action and max fields Done.
 */
package app.filter

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.compose.ComposeHelpers
import app.format.PriceFormatter
import app.formfield.CharacterFilters
import app.formfield.FormFieldContentParams
import app.shop.FilterStrings
import app.textfield.AppTextFields
import app.format2.MaskFormats
import latam.valnodor.R

/**
 * Price field renderer: kind 0..3 selects one of four price field bodies.
 */
class PriceFieldRenderer(
    val strings: FilterStrings,
    val kind: Int
) : (FormFieldContentParams, Composer, Int) -> Unit {
    /**
     * strings and kind are fixed per instance. state is per call, so its text and callback are
     * read fresh on every run.
     */
    override fun invoke(state: FormFieldContentParams, composer: Composer, changed: Int) {
        when (kind) {
                0 -> {
                    // If the caller left bits 1–2 unset, the composer compares state itself and
                    // records 4 for changed or 2 for unchanged. For example, changed = 0 with a
                    // new state gives dirty = 4.
                    var dirty = changed
                    if ((dirty and 6) == 0) {
                        dirty = dirty or if (composer.changed(state)) 4 else 2
                    }
                    // Runs unless dirty and 0x13 equals 18. dirty = 18 (bit 4 set, state
                    // unchanged, no force bit) lets the field be skipped, while dirty = 4 gives 4
                    // and 0x13 = 4, which is not 18, so the field is redrawn.
                    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                        val text = state.text
                        val label = PriceFormatter.format(null, 6, strings.minValueLabel)
                        val onValueChange = state.onValueChange
                        // The mask is derived from the current text length, so it is recomputed on
                        // each run as the user types.
                        val maskFormatter = MaskFormats.eightDigitMask(state.text.length)
                        // Shows a numeric keyboard with a Next IME action.
                        val keyboard = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                        val trailingDescription = ComposeHelpers.stringResource(
                            composer, R.string.product_filter_close_trailing_icon_description
                        )
                        // The digits-only filter is a fixed function reference, so it is stored
                        // once when the slot is empty and never rebuilt.
                        var function = composer.rememberedValue()
                        if (function === Composer.Empty) {
                            function = CharacterFilters::onlyNumbers
                            composer.updateRememberedValue(function)
                        }
                        // Only kinds 0 and 1 pass a test tag; kinds 2 and above pass null here.
                        val modifier = Modifier.testTag("plp_filter_price_min_field")
                        val icon = R.drawable.ic_close
                        // Remembered slots are read in a fixed order, the filter first and then
                        // onFocus. Inserting another remembered value between them would shift
                        // which slot each one reads.
                        var onFocus = composer.rememberedValue()
                        // onFocus is rebuilt when bits 1–3 of dirty equal 4, meaning state was
                        // reported changed. dirty = 4 gives 4 and 0xe = 4, so a new
                        // EmptyCallbackAction is bound to the new state. dirty = 18 gives 2, so
                        // the stored handler is reused.
                        if ((dirty and 0xe) == 4 || onFocus === Composer.Empty) {
                            onFocus = EmptyCallbackAction(state, 1)
                            composer.updateRememberedValue(onFocus)
                        }
                        AppTextFields.TextField(
                            text, onValueChange, modifier, false, false, label, null, null, null, null, icon,
                            trailingDescription, onFocus as () -> Unit, null, function as (String) -> String,
                            maskFormatter, keyboard, null, null, null,
                            false, false, composer, 384, 48, 0, 8144856
                        )
                    } else {
                        // Nothing changed: the previous field, its filter and its onFocus handler
                        // are kept.
                        composer.skipToGroupEnd()
                    }
                }

                // Max-price variant: same flow as kind 0, but labelled from maxValueLabel, with a
                // Done IME action and its own test tag.
                1 -> {
                    var dirty = changed
                    if ((dirty and 6) == 0) {
                        dirty = dirty or if (composer.changed(state)) 4 else 2
                    }
                    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                        val text = state.text
                        val label = PriceFormatter.format(null, 6, strings.maxValueLabel)
                        val onValueChange = state.onValueChange
                        val maskFormatter = MaskFormats.eightDigitMask(state.text.length)
                        // Done instead of Next is the only keyboard difference from the min field.
                        val keyboard = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                        val trailingDescription = ComposeHelpers.stringResource(
                            composer, R.string.product_filter_close_trailing_icon_description
                        )
                        var function = composer.rememberedValue()
                        if (function === Composer.Empty) {
                            function = CharacterFilters::onlyNumbers
                            composer.updateRememberedValue(function)
                        }
                        val modifier = Modifier.testTag("plp_filter_price_max_field")
                        val icon = R.drawable.ic_close
                        // Same rebuild rule as kind 0: a state reported changed (bits 1–3 equal 4)
                        // rebinds the handler, here with 0 as its second argument.
                        var onFocus = composer.rememberedValue()
                        if ((dirty and 0xe) == 4 || onFocus === Composer.Empty) {
                            onFocus = EmptyCallbackAction(state, 0)
                            composer.updateRememberedValue(onFocus)
                        }
                        AppTextFields.TextField(
                            text, onValueChange, modifier, false, false, label, null, null, null, null, icon,
                            trailingDescription, onFocus as () -> Unit, null, function as (String) -> String,
                            maskFormatter, keyboard, null, null, null,
                            false, false, composer, 384, 48, 0, 8144856
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }

                // Untagged max field: passes null for the modifier and different trailing integer
                // arguments to TextField, but is otherwise the same as kind 1.
                2 -> {
                    var dirty = changed
                    if ((dirty and 6) == 0) {
                        dirty = dirty or if (composer.changed(state)) 4 else 2
                    }
                    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                        val text = state.text
                        val label = PriceFormatter.format(null, 6, strings.maxValueLabel)
                        val onValueChange = state.onValueChange
                        val maskFormatter = MaskFormats.eightDigitMask(state.text.length)
                        val keyboard = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                        val trailingDescription = ComposeHelpers.stringResource(
                            composer, R.string.product_filter_close_trailing_icon_description
                        )
                        // As in the other kinds, the filter slot is filled once and then read back
                        // unchanged on later runs.
                        var function = composer.rememberedValue()
                        if (function === Composer.Empty) {
                            function = CharacterFilters::onlyNumbers
                            composer.updateRememberedValue(function)
                        }
                        val icon = R.drawable.ic_close
                        var onFocus = composer.rememberedValue()
                        if ((dirty and 0xe) == 4 || onFocus === Composer.Empty) {
                            onFocus = EmptyCallbackAction(state, 2)
                            composer.updateRememberedValue(onFocus)
                        }
                        AppTextFields.TextField(
                            text, onValueChange, null, false, false, label, null, null, null, null, icon,
                            trailingDescription, onFocus as () -> Unit, null, function as (String) -> String,
                            maskFormatter, keyboard, null, null, null,
                            false, false, composer, 0, 48, 0, 8144860
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }

                else -> {
                    var dirty = changed
                    if ((dirty and 6) == 0) {
                        dirty = dirty or if (composer.changed(state)) 4 else 2
                    }
                    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                        val text = state.text
                        val label = PriceFormatter.format(null, 6, strings.minValueLabel)
                        val onValueChange = state.onValueChange
                        val maskFormatter = MaskFormats.eightDigitMask(state.text.length)
                        val keyboard = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                        val trailingDescription = ComposeHelpers.stringResource(
                            composer, R.string.product_filter_close_trailing_icon_description
                        )
                        var function = composer.rememberedValue()
                        if (function === Composer.Empty) {
                            function = CharacterFilters::onlyNumbers
                            composer.updateRememberedValue(function)
                        }
                        val icon = R.drawable.ic_close
                        var onFocus = composer.rememberedValue()
                        // Rebinds the handler to the new state when state is reported changed,
                        // using 3 as the second argument, as each variant passes its own number.
                        if ((dirty and 0xe) == 4 || onFocus === Composer.Empty) {
                            onFocus = EmptyCallbackAction(state, 3)
                            composer.updateRememberedValue(onFocus)
                        }
                        AppTextFields.TextField(
                            text, onValueChange, null, false, false, label, null, null, null, null, icon,
                            trailingDescription, onFocus as () -> Unit, null, function as (String) -> String,
                            maskFormatter, keyboard, null, null, null,
                            false, false, composer, 0, 48, 0, 8144860
                        )
                    } else {
                        // Nothing changed: the previously drawn min field is kept.
                        composer.skipToGroupEnd()
                    }
                }
            }
        }
}
