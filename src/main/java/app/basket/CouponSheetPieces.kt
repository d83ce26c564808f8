package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import app.format2.TextFieldCore
import app.formfield.FormFieldState
import app.button.AppButton
import app.ui.button.ButtonStyle
import app.ui.text.LabelText
import shop.model.Basket

// What the coupon sheet (CouponBottomSheetContent.kt, CouponConfirmAction.kt) and the shipping screen's footer
// (checkout/SubmitButtonContent.kt) call and no file declares, under
// the names it calls them by (its imports point here where the names it imports stand for other things).

/** The coupon field's state under the names the sheet reads. */
val FormFieldState.value: String get() = text

val FormFieldState.isError: Boolean get() = getErrors().isNotEmpty()

fun FormFieldState.onValueChange(value: String) = setText(value)

fun FormFieldState.onFocusChange(focused: Boolean) = setFocused(focused)

object BasketComposables {
    /** True when [productId] is the product of one of [items] (the basket's chosen bonus items): IsSelectedRef, IsButtonDisabledRef. */
    fun containsProductId(productId: String, items: List<*>): Boolean =
        items.any { (it as? shop.model.BasketItem)?.productId == productId }

    /** The coupon confirmed: a code typed and valid goes on to [onCouponChange] and the sheet closes. */
    fun handleConfirmClick(couponForm: CouponFormState, onCouponChange: (CouponFormState) -> Unit, onDismiss: () -> Unit) {
        if (couponForm.coupon.text.isBlank() || couponForm.coupon.isError) return
        onCouponChange(couponForm)
        onDismiss()
    }

    /**
     * The shipping screen's footer (SubmitButtonContent.kt): the code's checkout footer over [cart] with [label];
     * a [isReadOnly] footer's button is off, and a click while [showLoadingOnOrderClick] does nothing.
     */
    @Composable
    fun BasketFooter(
        cart: Basket,
        showDivider: Boolean,
        onOrderClick: () -> Unit,
        showLoadingOnOrderClick: Boolean,
        expanded: Boolean,
        isReadOnly: Boolean,
        label: String,
    ) {
        Column {
            if (showDivider) HorizontalDivider()
            CheckoutFooter(
                null, false, null, cart, {}, label, { if (!showLoadingOnOrderClick) onOrderClick() }, cart,
                !isReadOnly, false, false, false,
            )
        }
    }
}

/** A form field with its [title] above the field that [contentView] draws over [field]. */
@Composable
fun CouponFieldCard(field: FormFieldState, title: String, contentView: @Composable (FormFieldState) -> Unit) {
    Column {
        LabelText(title)
        contentView(field)
    }
}

/** The kit's text field (TextFieldCore) under the parameters the sheet calls it with. */
@Composable
fun CouponTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String?,
    onFocusChanged: (Boolean) -> Unit,
    isError: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) = TextFieldCore(
    value, onValueChange, isError = isError, placeholder = placeholder, onFocusChange = onFocusChanged,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
)

/** The kit's button under the parameters the sheet calls it with. */
@Composable
fun CouponSheetButton(label: String, onClick: () -> Unit, fullWidth: Boolean, visualStyle: ButtonStyle) =
    AppButton(label, onClick, style = visualStyle, fullWidth = fullWidth)
