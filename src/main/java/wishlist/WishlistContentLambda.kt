/*
 * Renders one of two composable layouts from a single three-argument function object, picked by a
 * kind code that the chosen secondary constructor fixes. Both constructors pack their arguments
 * into the same eight fields, so some fields hold different types per kind and invoke casts them
 * back. In kind 0, a remembered inWishlist state is shared by the add and remove actions and read
 * by the item cell. In kind 1, a header and spacers come before the caller's content.
 */
package wishlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.account.shouldExecute
import app.actions.ColoredText
import app.actions.UppercaseBodyText
import app.button.ButtonWithIcon
import app.product.ui.ProductSections
import app.sheet.SheetComposables
import app.util6.CardComposables
import composeutils.ComposeUtilities
import kotlin.reflect.KFunction
import latam.valnodor.R
import modifiers.paddedModifier
import shop.model.ProductVariant

// kind 0 renders a wishlist product cell, kind 1 renders the bottom sheet content.
class WishlistContentLambda private constructor(
    val kind: Int,
    val `$padding`: Float,
    val `$title`: Comparable<*>?,
    val `$onRemove`: () -> Unit,
    val `$enabled`: Boolean,
    val `$item`: Any?,
    val `$onAdd`: () -> Unit,
    val `$content`: Function<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 1 packing: title goes into `$title`, isSelected into `$item`, and the composable
     * content into `$content`.
     */
    constructor(
        padding: Float,
        title: String?,
        onRemove: () -> Unit,
        enabled: Boolean,
        isSelected: Boolean?,
        onAdd: () -> Unit,
        content: ComposableLambda,
    ) : this(1, padding, title, onRemove, enabled, isSelected, onAdd, content)

    /**
     * Kind 0 packing: verticalPadding is stored in `$title`, the product in `$item` and onClick in
     * `$content`, which is why the kind 0 branch casts those fields to Dp?, ProductVariant and a
     * function.
     */
    constructor(
        verticalPadding: Dp?,
        padding: Float,
        item: ProductVariant,
        onRemove: () -> Unit,
        onAdd: () -> Unit,
        onClick: () -> Unit,
        enabled: Boolean,
    ) : this(0, padding, verticalPadding, onRemove, enabled, item, onAdd, onClick)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 0 takes the sheet branch, not only 1.
        when (kind) {
            0 -> {
                val verticalPadding = `$title` as Dp?
                val item = `$item` as ProductVariant
                val onClick = `$content` as () -> Unit
                // p1 is never read; p2 carries the Composer and p3 the changed bit mask.
                val composer = p2 as Composer
                val changed = p3 as Int
                // Masking with 0x11 gives 16 only when bit 4 is set and bit 0 is clear: changed 16
                // or 48 gives false, while 0 or 17 gives true.
                val shouldRun = (changed and 0x11) != 16
                // The body runs only when shouldExecute returns true. Otherwise, skipping is the only call made.
                if (composer.shouldExecute(shouldRun, changed and 1)) {
                    // inWishlist starts true on first composition and is remembered, so
                    // recompositions keep whatever value the add or remove action last set.
                    val cell: @Composable () -> Unit = {
                        val inWishlist = remember { mutableStateOf(true) }
                        val outerModifier = if (verticalPadding != null) Modifier.padding(vertical = verticalPadding) else Modifier
                        Column(outerModifier, verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
                            Column {
                                val available = item.available
                                val discountText = com.bumptech.glide.e_2.H(item.price, item.oldPrice)
                                val onRemove = `$onRemove`
                                // Keyed on onRemove, the action is rebuilt only when a different
                                // callback arrives; invoking it calls onRemove and then sets
                                // inWishlist to false.
                                val removeAction = remember(onRemove) { RemoveFromWishlistAction(onRemove, inWishlist) }
                                // The action implements a no-argument function type, so this cast
                                // yields a callable that runs the remove handler.
                                val handleRemove = (removeAction as KFunction<*>) as () -> Unit
                                val onAdd = `$onAdd`
                                // Keyed like the remove action; invoking it calls onAdd and then
                                // sets inWishlist to true.
                                val addAction = remember(onAdd) { AddToWishlistAction(onAdd, inWishlist) }
                                // Reads inWishlist.value, so a recomposition after either action
                                // passes the new state; the third argument is always null here.
                                ProductSections.WishlistItemCell(
                                    item.thumbUrl,
                                    discountText,
                                    null,
                                    item,
                                    inWishlist.value,
                                    handleRemove,
                                    (addAction as KFunction<*>) as () -> Unit,
                                )
                                ComposeUtilities.VerticalSpace()

                                Column(paddedModifier(Modifier, false)) {
                                    // When brand is null, neither the brand text nor its compact
                                    // spacer is emitted, so the name moves up.
                                    if (item.brand != null) {
                                        UppercaseBodyText(item.brand, maxLines = 2)
                                        ComposeUtilities.VerticalSpace(compact = true)
                                    }
                                    ColoredText(item.name, maxLines = 2)
                                    ComposeUtilities.VerticalSpace(compact = true)
                                    CardComposables.ProductPrice(item.price, item.oldPrice, false, item.installment, "wishlist_item_price")
                                    ComposeUtilities.VerticalSpace()
                                }
                            }

                            // Unlike in kind 1, `$padding` here pads every side of the button
                            // column.
                            Column(Modifier.padding(`$padding`.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                // An unavailable item shows no basket icon and uses the unavailable label. The
                                // button still receives onClick, and item.available and `$enabled` are
                                // passed as separate flags.
                                val icon: Int? = if (item.available) R.drawable.ic_basket else null
                                // Availability sets enabled, and `$enabled` sets loading.
                                ButtonWithIcon(
                                    stringResource(
                                        if (item.available) {
                                            R.string.wishlist_product_cell_add_product_button
                                        } else {
                                            R.string.wishlist_product_cell_unavailable_button
                                        },
                                    ),
                                    onClick,
                                    enabled = item.available,
                                    loading = `$enabled`,
                                    leadingIconId = icon,
                                )
                                ComposeUtilities.VerticalSpace()
                            }
                        }
                    }
                    (cell as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reverses the kind 1 packing: `$title` is read as the title, `$item` as
                // isSelected and `$content` as the ColumnScope content lambda.
                val title = `$title` as String?
                val isSelected = `$item` as Boolean?
                val content = `$content` as Function3<ColumnScope, Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same test as in kind 0: changed 16 or 48 yields false, and most other values
                // yield true.
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(shouldRun, changed and 1)) {
                    val sheet: @Composable () -> Unit = {
                        // For kind 1, `$padding` is the vertical padding of the sheet's column.
                        Column(Modifier.padding(vertical = `$padding`.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // The header gets the title, then onRemove, enabled, isSelected and
                            // onAdd in that order.
                            SheetComposables.SheetHeader(title, `$onRemove`, `$enabled`, isSelected, `$onAdd`)
                            CardComposables.BottomSpacer()
                            ComposeUtilities.VerticalSpace()
                            // content is invoked last, after the header and both spacers, with the column as
                            // its receiver.
                            content.invoke(this, currentComposer, 6)
                        }
                    }
                    (sheet as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
