package variant

/** One of the design system's button variants (app.button's ButtonVariantFilled, ButtonVariantLink, ...), told apart by [name]. */
class ButtonVariantHolder(val name: String) {
    override fun toString(): String = name
}
