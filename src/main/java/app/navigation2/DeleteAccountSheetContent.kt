package app.navigation2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.ButtonVariantOutlined
import app.button.ButtonWithIcon
import app.checkbox.TermsCheckboxText
import app.loyalty.paddedModifier
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.LinkAction
import latam.valnodor.R

/**
 * The delete-account sheet's body (the code's DeleteAccountSheetContent in source form): kind 0, the sheet's content, is
 * a list on the screens' padding whose one item (its content, FlagValue kind 1, the lambda it was made from, remembered
 * while the handlers and [loading] stay the same) is kind 1, [DeleteAccountSheetItems].
 */
@Composable
fun ColumnScope.DeleteAccountSheetContent(
    onPrivacyClick: () -> Unit,
    onExcludeAllClick: () -> Unit,
    onSubmit: () -> Unit,
    loading: Boolean,
    onCancel: () -> Unit,
) {
    val listState = rememberLazyListState()
    val content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit =
        remember(onPrivacyClick, onExcludeAllClick, onSubmit, loading, onCancel) {
            { item { DeleteAccountSheetItems(onPrivacyClick, onExcludeAllClick, onSubmit, loading, onCancel) } }
        }
    LazyColumn(Modifier.paddedModifier(false), state = listState, content = content)
}

/**
 * Kind 1, the sheet's item, in fixed order: the message, the privacy text and the exclude-all text (each of three parts,
 * the middle one the link, a tap on it running its handler), the submit button (full width, showing [loading]) and the
 * outlined cancel button, separated by spacers.
 */
@Composable
private fun LazyItemScope.DeleteAccountSheetItems(
    onPrivacyClick: () -> Unit,
    onExcludeAllClick: () -> Unit,
    onSubmit: () -> Unit,
    loading: Boolean,
    onCancel: () -> Unit,
) {
    VerticalSpacer()
    BodyText(stringResource(R.string.delete_account_bottom_sheet_message))
    VerticalSpacer(large = true)
    TermsCheckboxText(
        listOf(
            LinkAction(stringResource(R.string.delete_account_bottom_sheet_privacy_message_part_1), false),
            LinkAction(stringResource(R.string.delete_account_bottom_sheet_privacy_message_part_2), true),
            LinkAction(stringResource(R.string.delete_account_bottom_sheet_privacy_message_part_3), false),
        ),
        onPrivacyClick,
    )
    VerticalSpacer(large = true)
    TermsCheckboxText(
        listOf(
            LinkAction(stringResource(R.string.delete_account_bottom_sheet_exclude_all_message_part_1), false),
            LinkAction(stringResource(R.string.delete_account_bottom_sheet_exclude_all_message_part_2), true),
            LinkAction(stringResource(R.string.delete_account_bottom_sheet_exclude_all_message_part_3), false),
        ),
        onExcludeAllClick,
    )
    VerticalSpacer()
    ButtonWithIcon(
        stringResource(R.string.delete_account_bottom_sheet_submit_button), onSubmit,
        Modifier.testTag("delete_account_submit"), fullWidth = true, selected = true, loading = loading,
    )
    VerticalSpacer()
    ButtonWithIcon(
        stringResource(R.string.delete_account_bottom_sheet_cancel_button), onCancel,
        variant = ButtonVariantOutlined, fullWidth = true,
    )
}
