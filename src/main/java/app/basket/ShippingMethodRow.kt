/*
 * Renders one shipping method as a padded column: gap, name, extended gap, description, gap, price
 * line, gap. Both composables build the same layout, and only ShippingMethodRow adds test tags to
 * the name and price. The price line joins the caller's prefix with the shown price and is bold,
 * using the success color for free methods and the accent color otherwise.
 */
package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import layout.contentPadding
import shop.model.ShippingMethod
import pricing.isFree
import spacing.VerticalGap
import app.ui.text.BodyText
import app.ui.theme.ColorTokens.accent as CTA
import app.ui.theme.SemanticColors.success as SuccessDark
import app.ui.text.TitleText

/**
 * Name, description and price of a shipping method, with test tags on name and price.
 * Free methods show "Gratis" in the success color.
 */
@Composable
internal fun ShippingMethodRow(
    method: ShippingMethod,
    pricePrefix: String,
) {
    Column(modifier = Modifier.contentPadding(false)) {
        VerticalGap()
        TitleText(method.name, Modifier.testTag("shipping_delivery_method_name"))
        VerticalGap(extended = true)
        BodyText(method.description)
        VerticalGap()
        // isFree() is checked here independently of pricePrefix. A free method with an empty
        // prefix shows "Gratis", but a caller passing "+ " would show "+ Gratis".
        val price = if (method.isFree()) "Gratis" else method.price
        BodyText(
            pricePrefix + price,
            Modifier.testTag("shipping_delivery_method_price"),
            bold = true,
            color = if (method.isFree()) SuccessDark else CTA,
        )
        VerticalGap()
    }
}

/**
 * Same content as [ShippingMethodRow], without test tags.
 */
@Composable
internal fun ShippingMethodListRow(
    method: ShippingMethod,
    pricePrefix: String,
) {
    Column(modifier = Modifier.contentPadding(false)) {
        VerticalGap()
        TitleText(method.name)
        VerticalGap(extended = true)
        BodyText(method.description)
        VerticalGap()
        // Any change to the price text or color here should also be made in ShippingMethodRow,
        // because the two bodies differ only in their test tags.
        val price = if (method.isFree()) "Gratis" else method.price
        BodyText(
            pricePrefix + price,
            bold = true,
            color = if (method.isFree()) SuccessDark else CTA,
        )
        VerticalGap()
    }
}
