/*
 * Serves as a single composable content lambda in which kind selects one of six layouts, and
 * payload holds the data that layout casts it to. The layouts are a remove-all button over a
 * MutableState, a gift-wrap section header over a list, a store card, a category tile, a column
 * wrapping other content, and plain button text. The enabled flag means something different for
 * each kind: button enablement, which text to show, badge visibility, colour or a trailing
 * divider. The scope argument is ignored. The two secondary constructors fix kind 2 for a store
 * and kind 0 for the remove-all state; any other kind needs the primary constructor.
 */
package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import app.actions.ButtonLabelColor
import app.actions.PrimaryTextColor
import app.actions.TextComponents
import app.actions.WhiteColor
import app.badge.CompletedTint
import app.button.ButtonColors
import app.button.ButtonVariants
import app.common.Dividers
import app.compose.util.ComposeUtilities
import app.filter.StateToggleAction
import app.image.ImageSize
import app.ui.modifier.ModifierUtils
import app.util2.AppUtils
import app.util4.MiscUtils
import latam.valnodor.R
import shop.model.CategorySegment
import shop.model.Store
import shop.model.StoreFormatter

class PromotionContentLambda(
    val enabled: Boolean,
    val kind: Int,
    val payload: Any?,
) : @Composable (Any?) -> Unit {
    constructor(store: Store, enabled: Boolean) : this(enabled, 2, store)
    constructor(enabled: Boolean, removeAllState: MutableState<Boolean>) : this(enabled, 0, removeAllState)

    @Composable
    override fun invoke(scope: Any?) {
        // A payload of the wrong class for its kind throws ClassCastException at that branch's
        // cast.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val removeAllState = payload as MutableState<Boolean>
                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val actionText = stringResource(R.string.basket_screen_remove_all)
                    // Remembered without keys, so the toggle keeps the state instance seen on
                    // first composition even if payload later changes.
                    val onClick = remember { StateToggleAction(removeAllState, 16) }
                    ButtonVariants.ButtonWithIcon(
                        actionText,
                        onClick,
                        style = ButtonColors,
                        enabled = enabled,
                    )
                }
            }
            1 -> {
                val list = payload as List<*>
                val title = stringResource(R.string.gift_wrap_section_title)
                val size = list.size
                // When enabled, the fixed gift text is shown; otherwise a plural text is chosen by
                // list size, which also serves as its format argument, so 3 items picks the form
                // for 3 and formats 3 into it.
                val description = if (enabled) {
                    stringResource(R.string.gift_wrap_section_description_contains_gift)
                } else {
                    pluralStringResource(R.plurals.gift_wrap_section_description, size, size)
                }
                val builder = AnnotatedString.Builder()
                val token = builder.pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                // The try/finally pops the underline style even if append throws, so the builder's
                // style stack stays balanced.
                try {
                    builder.append(description)
                } finally {
                    builder.pop(token)
                }
                // The header is always passed enabled = true here, whatever the enabled flag is.
                BasketComposables.SectionHeader(
                    R.drawable.ic_gift, title, builder.toAnnotatedString(), null, null, null, enabled = true
                )
            }
            2 -> {
                val store = payload as Store
                Column(
                    modifier = ModifierUtils.contentModifier(Modifier, false)
                ) {
                    ComposeUtilities.Spacing()
                    Row(modifier = Modifier.fillMaxWidth(1f)) {
                        Column(modifier = Modifier.weight(1f)) {
                            val name = store.storeName
                            // The name and address lines are each omitted when null, so the left
                            // column can end up empty.
                            if (name != null) {
                                TextComponents.TitleText(name)
                            }
                            val address = StoreFormatter.formatAddress(store)
                            if (address != null) {
                                ComposeUtilities.Spacing(Modifier, true)
                                TextComponents.BodyText(address)
                            }
                        }
                        // Here enabled shows the favourite-store badge with the wishlist icon to
                        // the right of the name column.
                        if (enabled) {
                            ComposeUtilities.Gap()
                            val badge = stringResource(R.string.favorite_store_item_badge)
                            AppUtils.IconBadge(text = badge, tint = CompletedTint, icon = R.drawable.ic_wishlist)
                        }
                    }
                    // The distance sits below the row at full width and is skipped when the
                    // formatter returns null.
                    val distance = StoreFormatter.formatDistance(store)
                    if (distance != null) {
                        ComposeUtilities.Spacing(Modifier, true)
                        TextComponents.BodyText(distance)
                    }
                    ComposeUtilities.Spacing()
                }
            }
            3 -> {
                val category = payload as CategorySegment
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MiscUtils.RemoteImage(
                        category.imageUrl, category.name, ImageSize.Medium, contentScale = ContentScale.Fit
                    )
                    ComposeUtilities.Spacing(Modifier, true)
                    // enabled switches the label colour between ButtonLabelColor and
                    // PrimaryTextColor.
                    TextComponents.LabelText(
                        category.name,
                        color = if (enabled) ButtonLabelColor else PrimaryTextColor,
                    )
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val content = payload as @Composable ColumnScope.() -> Unit
                Column {
                    content()
                    // The divider is appended after the content only when enabled.
                    if (enabled) {
                        Dividers.SectionDivider()
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 4 treats payload as a String.
                val text = payload as String
                TextComponents.ButtonText(text, color = if (enabled) WhiteColor else PrimaryTextColor)
            }
        }
    }
}
