/*
 * A component item fixed to the PARALLAX_CONTENT type, holding a required background Banner2 and
 * text plus an optional title and SlotButton, all compared by value.
 */
package shop.model

class ParallaxContentSlot(
    val backgroundImage: Banner2,
    val title: String?,
    val text: String,
    val button: SlotButton?
) : ComponentItem(
    ComponentType.PARALLAX_CONTENT
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxContentSlot) return false
        if (backgroundImage != other.backgroundImage) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (button != other.button) return false
        return true
    }

    /**
     * Folds the four fields in declaration order with multiplier 31, a null title or button adding
     * 0; for example, with no title the value is 31 times the image hash before text and button
     * are folded in.
     */
    override fun hashCode(): Int {
        var result = backgroundImage.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParallaxContentSlot(backgroundImage=$backgroundImage, title=$title, text=$text, button=$button)"
    }
}
