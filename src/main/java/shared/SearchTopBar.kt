/*
 * Draws a search bar row with a back button, a single-line term field and a scan text button, and
 * passes every action out to the caller through lambdas. The field keeps no text of its own: it
 * shows query and reports each edit to onSearchChange, so the caller must feed the new text back
 * in as query. The clear icon appears only while query is non-empty. The keyboard's search action
 * calls onSearch with the current query, and only when it is not blank.
 */
package shared

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import latam.valnodor.R

/**
 * The search screen's bar: back, the term field (a submitted term runs [onSearch]; [onClear] empties it) and the
 * scan button. Missing altogether; written from its callers.
 */
@Composable
fun SearchTopBar(
    query: String,
    onSearchChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onClear: () -> Unit,
    onScanClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
    modifier: Modifier?,
) {
    // A given modifier replaces the default completely, so a caller that passes one loses
    // fillMaxWidth unless it adds it.
    Row(modifier ?: Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onNavigationIconClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        OutlinedTextField(
            value = query,
            onValueChange = onSearchChange,
            modifier = Modifier.weight(1f).testTag("search_field"),
            placeholder = { Text(stringResource(R.string.search_button_title)) },
            singleLine = true,
            trailingIcon = if (query.isEmpty()) null else {
                { IconButton(onClick = onClear) { Icon(Icons.Filled.Close, contentDescription = null) } }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { if (query.isNotBlank()) onSearch(query) }),
        )
        // The scan_button and search_field test tags let UI tests find these nodes.
        TextButton(onClick = onScanClick, modifier = Modifier.testTag("scan_button")) {
            Text(stringResource(R.string.search_button_barcode_description))
        }
    }
}
