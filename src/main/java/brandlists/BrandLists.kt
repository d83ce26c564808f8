package brandlists

/**
 * The brands whose product cells show the generic name under the brand. The compiled app's list is
 * not in the code, so none is named: the cells show the brand and the product name.
 */
object BrandLists {
    val subtitleBrands: Set<String> = emptySet()
}
