/*
 * Renders a full-width use-address button followed by a large vertical gap, passing the click,
 * enabled and loading state straight through.
 */
package app.basket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import latam.valnodor.R
import app.ui.spacing.VerticalSpacer as VerticalGap

@Composable
fun ColumnScope.UseAddressFooter(
    onClick: () -> Unit,
    enabled: Boolean,
    showLoadingIndicator: Boolean
) {
    ActionButton(
        title = stringResource(R.string.select_address_footer_use_address_button),
        onClick = onClick,
        modifier = Modifier.testTag("address_list_use_button"),
        enabled = enabled,
        fullWidth = true,
        showLoadingIndicator = showLoadingIndicator
    )
    // The trailing gap keeps space below the button within the parent column.
    VerticalGap(large = true)
}
