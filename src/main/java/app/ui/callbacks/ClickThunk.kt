package app.ui.callbacks

/** A click that runs [action] (missing; written from its call in VariantSelectorComposables, kind 5). */
class ClickThunk(@Suppress("UNUSED_PARAMETER") kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
