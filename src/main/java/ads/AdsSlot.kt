/*
 * Groups one slot's showcases and banners as untyped lists.
 */
package ads

data class AdsSlot(
    val showcases: List<Any>,
    val banners: List<Any>,
)
