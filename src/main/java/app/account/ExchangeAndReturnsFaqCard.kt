/*
 * Shows the loaded FAQ entries as a lazy list of cards. Each card is a question that expands on
 * tap into paragraphs of styled text. FaqCard keeps each card's open-or-closed flag, and richText
 * turns every paragraph's segments into one AnnotatedString.
 */
package app.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.scroll.UiState
import app.ui.text.AnnotatedBodyText
import app.ui.text.BodyText
import shop.model.Bold
import shop.model.ExternalLink
import shop.model.FaqExchangeTitleDescription
import shop.model.InternalLink
import shop.model.Normal

/**
 * The FAQ and the exchanges-and-returns list (RefetchableList's content): one card a question of
 * the loaded list. Written from its caller.
 */
@Composable
internal fun ExchangeAndReturnsFaqCard(listState: UiState, modifier: Modifier) {
    // Data that is null or not a List returns before any layout, so nothing at all is drawn.
    val entries = listState.data as? List<*> ?: return
    LazyColumn(modifier) {
        // Elements of any other type are dropped silently; a list with none of these draws an
        // empty column.
        items(entries.filterIsInstance<FaqExchangeTitleDescription>()) { FaqCard(it) }
    }
}

/** A question; a tap shows or hides its answer. */
@Composable
private fun FaqCard(item: FaqExchangeTitleDescription) {
    // Keyed by the title and saveable, so the flag survives recreation, and the card closes again
    // if its title changes.
    var expanded by rememberSaveable(item.title) { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(16.dp)) {
        BodyText(item.title, bold = true)
        if (expanded) {
            // Each paragraph must itself be a List; anything else makes this cast throw
            // ClassCastException.
            item.description.forEach { paragraph -> AnnotatedBodyText(richText(paragraph as List<*>)) }
        }
    }
}

/** One paragraph of parseRichText's segments: plain, bold, and links underlined. */
private fun richText(segments: List<*>): AnnotatedString = buildAnnotatedString {
    // Segments of any other type are skipped. Both link kinds are only underlined and carry no
    // click handler, so they cannot be tapped here.
    segments.forEach { segment ->
        when (segment) {
            is Normal -> append(segment.text)
            is Bold -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(segment.text) }
            is ExternalLink -> withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(segment.text) }
            is InternalLink -> withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(segment.text) }
        }
    }
}
