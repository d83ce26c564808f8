package app.navigation2

import app.actions.ClickableTextData
import app.actions.TextComponentsKt
import app.button.ButtonStyleOutlined
import app.button.ButtonVariants
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import app.ui.FlagValue
import app.util6.AppUtils
import latam.valnodor.R
import layout.ScrollScope
import lazylist.LazyItemScope
import sheet.DeleteAccountSheetMessages
import spacing.ComposeUtilities
import ui.Modifier2

// kind 0 renders the bottom sheet, any other kind the sheet's item content.
class DeleteAccountSheetContent(
    val onPrivacyChange: Function0<Unit>,
    val onExcludeAllChange: Function0<Unit>,
    val onSubmit: Function0<Unit>,
    val submitEnabled: Boolean,
    val onCancel: Function0<Unit>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * o1 is the composer and o2 the change bits; o is the scope, cast differently per kind.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        when (kind) {
            0 -> {
                val scrollScope = o as ScrollScope
                val bitInt = o2 as Int
                // Only (bitInt and 17) == 16, bit 4 set with bit 0 clear, counts as unchanged.
                val hasChanges = bitInt and 17 != 16
                val skipFlag = bitInt and 1
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(skipFlag, hasChanges)) {
                    val listState = com.bumptech.glide.d_2.j(composer)
                    val modifier = DeleteAccountSheetMessages.paddedModifier(Modifier2.empty, false)
                    // Uses or rather than || so every changed() call runs each pass, whatever the
                    // earlier results.
                    val i = composer.changed(onPrivacyChange)
                    val changed2 = i or composer.changed(onExcludeAllChange)
                    val changed3 = changed2 or composer.changed(onSubmit)
                    val enabled = submitEnabled
                    val changed4 = changed3 or composer.changed(enabled)
                    val cancel = onCancel
                    val changed5 = changed4 or composer.changed(cancel)
                    var content = composer.rememberedValue()
                    // The content lambda is rebuilt only when a callback or submitEnabled changed,
                    // or nothing was remembered yet; otherwise the previous instance is passed on.
                    if (changed5 || content === ComposerEmpty.empty) {
                        // Captures all four callbacks and submitEnabled, so a stale instance would
                        // keep old handlers or an old enabled state.
                        val flagValue = FlagValue(
                            1,
                            onPrivacyChange,
                            onExcludeAllChange,
                            onSubmit,
                            cancel,
                            enabled
                        )
                        composer.updateRememberedValue(flagValue)
                        content = flagValue
                    }
                    // content is either the new FlagValue or the remembered one, and both are cast
                    // to Function1 here.
                    AppUtils.LabeledTextField(
                        modifier,
                        null,
                        null,
                        null,
                        null,
                        listState,
                        false,
                        null,
                        content as Function1<Any?, Unit>,
                        composer,
                        0,
                        446
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Item content in fixed order: message, privacy text, exclude-all text, submit
                // button, cancel button, separated by spacers.
                val columnScope = o as LazyItemScope
                val bitInt = o2 as Int
                val hasChanges = bitInt and 17 != 16
                val skipFlag = bitInt and 1
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(skipFlag, hasChanges)) {
                    ComposeUtilities.spacer(0, 3, null, composer, false)
                    val stringResource = AppUtils.getStringResource(
                        composer,
                        R.string.delete_account_bottom_sheet_message
                    )
                    TextComponentsKt.PrimaryText(
                        stringResource, null, false, null, null, null, 0, false, composer, 0, 510
                    )
                    ComposeUtilities.spacer(48, 1, null, composer, true)
                    // The privacy message is built from three string parts; only the middle one
                    // carries true, and clicks on the text go to onPrivacyChange.
                    val strings = listOf(
                        ClickableTextData(
                            AppUtils.getStringResource(
                                composer,
                                R.string.delete_account_bottom_sheet_privacy_message_part_1
                            ), false
                        ), ClickableTextData(
                            AppUtils.getStringResource(
                                composer,
                                R.string.delete_account_bottom_sheet_privacy_message_part_2
                            ), true
                        ), ClickableTextData(
                            AppUtils.getStringResource(
                                composer,
                                R.string.delete_account_bottom_sheet_privacy_message_part_3
                            ), false
                        )
                    )
                    TextComponentsKt.ClickableText(strings, onPrivacyChange, null, composer, 0)
                    ComposeUtilities.spacer(48, 1, null, composer, true)
                    // Same three-part layout as the privacy text, with clicks going to
                    // onExcludeAllChange.
                    val strings2 = listOf(
                        ClickableTextData(
                            AppUtils.getStringResource(
                                composer,
                                R.string.delete_account_bottom_sheet_exclude_all_message_part_1
                            ), false
                        ), ClickableTextData(
                            AppUtils.getStringResource(
                                composer,
                                R.string.delete_account_bottom_sheet_exclude_all_message_part_2
                            ), true
                        ), ClickableTextData(
                            AppUtils.getStringResource(
                                composer,
                                R.string.delete_account_bottom_sheet_exclude_all_message_part_3
                            ), false
                        )
                    )
                    TextComponentsKt.ClickableText(strings2, onExcludeAllChange, null, composer, 0)
                    ComposeUtilities.spacer(0, 3, null, composer, false)
                    val stringResource2 = AppUtils.getStringResource(
                        composer,
                        R.string.delete_account_bottom_sheet_submit_button
                    )
                    // Only the submit button follows submitEnabled; the cancel button passes false
                    // in that position.
                    val enabled = submitEnabled
                    ButtonVariants.ButtonWithIcon(
                        stringResource2,
                        onSubmit,
                        null,
                        null,
                        false,
                        null,
                        true,
                        true,
                        false,
                        enabled,
                        null,
                        false,
                        null,
                        false,
                        false,
                        0,
                        null,
                        composer,
                        14155776,
                        0,
                        130364
                    )
                    ComposeUtilities.spacer(0, 3, null, composer, false)
                    val stringResource3 = AppUtils.getStringResource(
                        composer,
                        R.string.delete_account_bottom_sheet_cancel_button
                    )
                    // The outlined style sets cancel apart from the submit button, which passes
                    // null for its style.
                    val buttonStyleOutlined = ButtonStyleOutlined.Outlined
                    ButtonVariants.ButtonWithIcon(
                        stringResource3,
                        onCancel,
                        null,
                        null,
                        false,
                        buttonStyleOutlined,
                        true,
                        false,
                        false,
                        false,
                        null,
                        false,
                        null,
                        false,
                        false,
                        0,
                        null,
                        composer,
                        1769472,
                        0,
                        130972
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
