package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import latam.valnodor.R

/**
 * A search field: [hint] while empty, [onSearch] on the keyboard's search key, a clear button
 * ([onClear]) while it holds text. Missing altogether; written from its callers.
 */
@Composable
fun SearchTextField(
    query: String,
    hint: String,
    readOnly: Boolean,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.testTag("search_text_field"),
        readOnly = readOnly,
        placeholder = { Text(hint) },
        trailingIcon = if (query.isEmpty()) null else {
            { IconButton(onClick = onClear) { AppIcon(R.drawable.ic_close) } }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
        singleLine = true,
    )
}
