/*
 * Component item of the BRANDS type that carries only a title.
 */
package shop.model

data class BrandsSlot(
    val title: String
) : ComponentItem(ComponentType.BRANDS)
