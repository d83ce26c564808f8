package shop.model

/**
 * One entry of a collapsible-texts slot: its heading and its plain text.
 */
data class CollapsibleText(
    val title: String?,
    val text: String
)
