/*
 * A component item of type SHOWCASES that points to one showcase id.
 */
package shop.model

data class ShowcasesSlot(
    val showcaseId: String
) : ComponentItem(ComponentType.SHOWCASES)
