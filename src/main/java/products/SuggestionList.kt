package products

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText

/** The suggested terms for [search], each opened by [onClick]. Missing altogether; written from its callers. */
@Composable
fun SuggestionList(search: String, results: List<String>, onClick: (String) -> Unit, modifier: Modifier?) {
    Column(modifier ?: Modifier) {
        results.forEach { term ->
            BodyText(term, Modifier.clickable { onClick(term) }.padding(vertical = 8.dp).testTag("suggestion"))
        }
    }
}
