/*
 * Lays out the coupon bottom sheet: a field card holding a coupon text field, a default gap, then
 * a full-width outlined confirm button. Both ways of confirming, the keyboard Done action and the
 * button, call BasketComposables.handleConfirmClick with the same couponForm, onCouponChange and
 * onDismiss. The field state inside couponForm supplies the shown value and error flag and
 * receives edits and focus changes.
 */
package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.ui.button.ButtonStyle.Secondary as ButtonStyleOutlined
import app.basket.CouponSheetButton as ButtonVariants
import common.AppUtils
import app.basket.CouponFieldCard as CardComposables
import latam.valnodor.R
import layout.contentPadding
import spacing.VerticalGap
import app.basket.CouponTextField as TextFieldsKt

@Composable
fun CouponBottomSheetContent(
    couponForm: CouponFormState,
    onCouponChange: (CouponFormState) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = Modifier.contentPadding(false)) {
        // The card receives couponForm.coupon and hands it to contentView as it. The text field
        // reads value and isError from it and forwards every edit and focus change back through
        // its own callbacks.
        CardComposables(
            couponForm.coupon,
            title = AppUtils.stringRes(resourceId = R.string.basket_screen_coupon),
            contentView = {
                TextFieldsKt(
                    value = it.value,
                    onValueChange = { newValue -> it.onValueChange(newValue) },
                    placeholder = AppUtils.stringRes(resourceId = R.string.basket_screen_bottomsheet_placeholder),
                    onFocusChanged = { isFocused -> it.onFocusChange(isFocused) },
                    isError = it.isError,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            BasketComposables.handleConfirmClick(
                                couponForm = couponForm,
                                onCouponChange = onCouponChange,
                                onDismiss = onDismiss,
                            )
                        },
                    ),
                )
            },
        )
        VerticalGap()
        // Uses the same confirm path as the Done key. CouponConfirmAction wraps it so the button
        // acts on the couponForm from this composition.
        ButtonVariants(
            label = AppUtils.stringRes(resourceId = R.string.basket_screen_bottomsheet_button_label),
            onClick = CouponConfirmAction(couponForm, onCouponChange, onDismiss),
            fullWidth = true,
            visualStyle = ButtonStyleOutlined,
        )
    }
}
