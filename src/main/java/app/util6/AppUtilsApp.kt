

package app.util6

// The app's members of util6's AppUtils.kt (string resources, list layouts, state codes), moved here;
// the rest of AppUtils.kt is ML Kit, Compose, serialization, Material and logging internals.

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import shop.model.MexicanStates
import app.flow3.stripAccents

@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    model: LazyListState = rememberLazyListState(),
    actionHandler: PaddingValues = PaddingValues(0.dp),
    label: Arrangement.Vertical = Arrangement.Top,
    value: Alignment.Horizontal = Alignment.Start,
    keyboardType: FlingBehavior = ScrollableDefaults.flingBehavior(),
    imeAction: Boolean = true,
    onValueChange: LazyListScope.() -> Unit
) {
    // Forwards every argument unchanged (Compose 1.7's lazy lists take no overscroll effect).
    // imeAction sets userScrollEnabled and onValueChange is the list content.
    LazyColumn(
        modifier = modifier,
        state = model,
        contentPadding = actionHandler,
        verticalArrangement = label,
        horizontalAlignment = value,
        flingBehavior = keyboardType,
        userScrollEnabled = imeAction,
        content = onValueChange
    )
}

@Composable
fun LabeledIconTextField(
    modifier: Modifier = Modifier,
    model: LazyListState = rememberLazyListState(),
    actionHandler: PaddingValues = PaddingValues(0.dp),
    icon: Arrangement.Horizontal = Arrangement.Start,
    label: Alignment.Vertical = Alignment.Top,
    keyboardType: FlingBehavior = ScrollableDefaults.flingBehavior(),
    imeAction: Boolean = true,
    onValueChange: LazyListScope.() -> Unit
) {
    // Forwards every argument unchanged (Compose 1.7's lazy lists take no overscroll effect).
    // imeAction sets userScrollEnabled and onValueChange is the list content.
    LazyRow(
        modifier = modifier,
        state = model,
        contentPadding = actionHandler,
        horizontalArrangement = icon,
        verticalAlignment = label,
        flingBehavior = keyboardType,
        userScrollEnabled = imeAction,
        content = onValueChange
    )
}

@Composable
fun getFormattedString(
    resId: Int,
    formatArgs: Array<Any>
): String {
    // This reads a composition local, so it must be called during composition.
    val resources = LocalContext.current.resources
    return resources.getString(resId, *formatArgs)
}

@Composable
fun getStringResource(resId: Int): String {
    val resources = LocalContext.current.resources
    return resources.getString(resId)
}

@Composable
fun getPluralString(resId: Int, quantity: Int, formatArgs: Array<Any>): String {
    val resources = LocalContext.current.resources
    return resources.getQuantityString(resId, quantity, *formatArgs)
}

fun findLocaleCode(country: String?, stateName: String): String {
    val trimmedCountry = country?.trim() ?: ""
    // Exact code match
    MexicanStates.states.firstOrNull { it.code.equals(trimmedCountry, ignoreCase = true) }
        ?.let { return it.code }
    // Normalized state name
    val stateKey = stateName.stripAccents
    // A state name that normalizes to empty gives "" without trying code or label matches.
    if (stateKey.isEmpty()) return ""
    // Normalized code match
    MexicanStates.states
        .firstOrNull { it.code.stripAccents == stateKey }?.let { return it.code }
    // Label or label part match
    val match = MexicanStates.states.firstNotNullOfOrNull { state ->
        state.label.takeIf {
            it.stripAccents == stateKey
        }?.let { state } ?: state.label.split("/")
            .firstOrNull { it.stripAccents == stateKey }?.let { state }
    }
    if (match?.code?.isNotEmpty() == true) {
        return match.code
    }
    return ""
}

/**
 * NaN or values of 1 or more leave the color as is. 0.5 on alpha 0.8 gives 0.4.
 */
fun Color.scaleAlpha(alpha: Float): Color = if (alpha.isNaN() || alpha >= 1.0f) this else this.copy(alpha = this.alpha * alpha)
