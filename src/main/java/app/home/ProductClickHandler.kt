package app.home

import app.analytics2.AnalyticsEvent
import shop.model.ComponentItem
import shop.model.SlotImage

class ProductClickHandler(
    private val onTrack: (AnalyticsEvent) -> Unit,
    private val config: ComponentItem,
    private val onClick: (Any) -> Unit,
    private val kind: Int
) : (Any) -> Unit {
    /**
     * Kind 1 expects a quick link and every other kind a slot image (both SlotImage, as the home's
     * mapper makes them); any other item type throws on
     * the cast.
     */
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val slot = item as SlotImage
                // A missing label is tracked as an empty string, and tracking happens even when
                // there is no redirect.
                val event = config.component.toSelectContentEvent(slot.label ?: "")
                onTrack(event)
                val redirect = slot.redirect
                if (redirect != null) {
                    onClick(redirect)
                }
            }
            1 -> {
                val link = item as SlotImage
                val event = config.component.toSelectContentEvent(link.label ?: "")
                onTrack(event)
                // The whole quicklink is forwarded, not a redirect, so onClick must handle both
                // types.
                onClick(link)
            }
            else -> {
                val slot = item as SlotImage
                val event = config.component.toSelectContentEvent(slot.label ?: "")
                onTrack(event)
                val redirect = slot.redirect
                if (redirect != null) {
                    onClick(redirect)
                }
            }
        }
    }
}
