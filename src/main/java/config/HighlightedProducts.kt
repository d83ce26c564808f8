package config

/**
 * The brands whose products the product page shows with their brand category's name and a banner (missing
 * altogether; written from its read in ProductDetailContent). No setting in the build names any: it is empty.
 */
object HighlightedProducts {
    val keys: Set<String?> = emptySet()
}
