package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.text.BodyText
import latam.valnodor.R

/**
 * The body of AccountComposables' ExpandableSection (which nothing opens yet): its action, its
 * secondary action and its dismissal, each closing the section. Written from its caller.
 */
@Composable
internal fun ExpandableSectionContent(
    action: () -> Unit,
    onSecondaryAction: () -> Unit,
    onDismiss: () -> Unit,
    onClick: (Boolean) -> Unit,
) {
    Column {
        TextButton(onClick = { action(); onClick(false) }) { BodyText(stringResource(R.string.form_submit_button)) }
        TextButton(onClick = { onSecondaryAction(); onClick(false) }) { BodyText(stringResource(R.string.credit_card_list_delete)) }
        TextButton(onClick = { onDismiss(); onClick(false) }) { BodyText(stringResource(R.string.account_screen_dialog_dismiss_label)) }
    }
}
