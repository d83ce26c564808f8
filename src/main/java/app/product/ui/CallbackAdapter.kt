/*
 * Adapts a two-argument callback into the three-argument form the caller expects, choosing how to
 * cast and tag the arguments by kind.
 */
package app.product.ui

import app.scroll.BannerType
import shop.model.Banner2
import shop.model.ProductSearch
import shop.model.Showcase

class CallbackAdapter(
    val callback: (Any?, Any?, Int?) -> Unit,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        // kind 0 forwards a product and its showcase with no position. Kinds 1, 2 and 3 pass a
        // banner and its position tagged MAIN_BANNER, HALF_BANNER or SMALL_BANNER, and any other
        // kind also uses SMALL_BANNER. Each cast throws if the arguments do not match the kind.
        when (kind) {
            0 -> {
                val product = first as ProductSearch
                val showcase = second as Showcase
                callback(product, showcase, null)
            }
            1 -> {
                val banner = first as Banner2
                val position = second as Int
                callback(banner, BannerType.MAIN_BANNER, position)
            }
            2 -> {
                val banner = first as Banner2
                val position = second as Int
                callback(banner, BannerType.HALF_BANNER, position)
            }
            3 -> {
                val banner = first as Banner2
                val position = second as Int
                callback(banner, BannerType.SMALL_BANNER, position)
            }
            else -> {
                val banner = first as Banner2
                val position = second as Int
                callback(banner, BannerType.SMALL_BANNER, position)
            }
        }
    }
}
