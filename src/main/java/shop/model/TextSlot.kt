/*
 * A text component where title, description and button may each be absent.
 */
package shop.model

data class TextSlot(
    val title:String?,
    val description: String?,
    val button: SlotButton?
): ComponentItem(ComponentType.TEXT){

}
