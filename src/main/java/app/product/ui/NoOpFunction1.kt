package app.product.ui

import ads.AdBanner

/**
 * Single-argument callback that accepts an [AdBanner] and does nothing.
 */
class NoOpFunction1(
    private val kind: Int,
) : (AdBanner) -> Unit {
    /**
     * All three instances ignore the banner alike; [kind] only tells them apart.
     */
    companion object {
        @JvmField
        val NOOP_ONE = NoOpFunction1(0)

        @JvmField
        val NOOP_TWO = NoOpFunction1(1)

        @JvmField
        val NOOP_THREE = NoOpFunction1(2)
    }

    override fun invoke(it: AdBanner) = Unit
}
