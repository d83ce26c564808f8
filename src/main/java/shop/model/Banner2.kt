/*
 * Describes one banner image with optional alt text, redirect, slot details and timer.
 */
package shop.model

data class Banner2(
    val imageUrl: String,
    val alt: String?,
    val redirect: Redirect2?,
    val slotConfigDescription:String?,
    val slotId:String?,
    val timer: SlotTimer?
)
