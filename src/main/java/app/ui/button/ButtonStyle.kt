package app.ui.button

import app.button.ButtonVariantBrand
import app.button.ButtonVariantFilled
import app.button.ButtonVariantLink
import app.button.ButtonVariantOutlined
import variant.ButtonVariantHolder

/** The screens' button kinds under the name they import: each is a variant of the code's ButtonWithIcon (app/button/ButtonVariants.kt). */
enum class ButtonStyle(val variant: ButtonVariantHolder) {
    Primary(ButtonVariantFilled),
    Secondary(ButtonVariantOutlined),
    Link(ButtonVariantLink),
    Brand(ButtonVariantBrand),
}
