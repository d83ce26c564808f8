package app.util4

import shop.model.ProductSort

/**
 * The app's MiscUtils, moved here from MiscUtils.kt, whose other members are library internals
 * (left out of the build): the base of the text colour singletons in app/actions (CTA, Dark,
 * White, XDark, ...), which R8 merged into this class, and the search sort parameter. The slot
 * and browse mappers are in MiscUtilsMappers.kt.
 */
abstract class MiscUtils {
    companion object {
        @JvmStatic
        fun sortParam(sort: ProductSort): String {
            return when (sort) {
                ProductSort.LOWEST_PRICE -> "ascending"
                else -> "descending"
            }
        }
    }
}
