/*
 * Holds a list of collapsible texts as one collapsible-texts page component.
 */
package shop.model

data class CollapsibleTextsSlot(
    val texts: ArrayList<CollapsibleText>
) : ComponentItem(ComponentType.COLLAPSIBLE_TEXTS)
