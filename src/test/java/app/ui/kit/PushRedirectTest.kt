package app.ui.kit

import android.os.Bundle
import app.analytics2.CampaignDetailsEventParams
import app.ui4.ComposeUiHelpers
import app.valnodor.helpers.parseSearchBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.model.NavigationTarget
import shop.model.ProductSort

/** The rule an opened push rests on: its extras open a screen only when they name all it needs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushRedirectTest {
    private fun extras(vararg pairs: Pair<String, String>) = Bundle().apply { pairs.forEach { putString(it.first, it.second) } }

    @Test
    fun pushExtrasOpenAScreenOnlyWithTheirRequiredParameters() {
        assertNull(extras("redirectType" to "ProductDetail").parseSearchBundle())
        assertNull(extras("redirectType" to "Zenlerix", "zenlerixKey" to "k").parseSearchBundle())
        assertNull(extras("redirectType" to "NoSuchScreen", "productId" to "P1").parseSearchBundle())

        val product = extras("redirectType" to "ProductDetail", "productId" to "P1").parseSearchBundle()!!
        assertEquals(NavigationTarget.PRODUCT_DETAIL, product.type)
        assertEquals("P1", product.params.productId)

        val search = extras("redirectType" to "ProductSearch", "brand" to "B7", "sortBy" to "lowestPrice").parseSearchBundle()!!
        assertEquals("B7", search.params.brandId)
        assertEquals(ProductSort.LOWEST_PRICE, search.params.sortBy)

        // An external link opens with its address.
        val link = extras("redirectType" to "ExternalUrl", "externalUrl" to "https://www.shop.example/ayuda").parseSearchBundle()!!
        assertEquals("https://www.shop.example/ayuda", link.params.externalUrl)

        // Screens without parameters open as they are.
        assertEquals(NavigationTarget.BASKET, extras("redirectType" to "Basket").parseSearchBundle()!!.type)
    }

    @Test
    fun openedPushGivesCampaignDetailsWithItsFallbacks() = with(ComposeUiHelpers) {
        // A push without UTM values is tracked under the given source, medium and title.
        val push = extras().toCampaignDetailsEvent("braze", "push", "Rebajas")!!.params as CampaignDetailsEventParams
        assertEquals(listOf("braze", "push", "Rebajas"), listOf(push.source, push.medium, push.campaign))
        // The link's own values win; a blank campaign falls back.
        val link = extras("utm_source" to "mail", "utm_medium" to "news", "utm_campaign" to " ")
            .toCampaignDetailsEvent(null, null, "Rebajas")!!.params as CampaignDetailsEventParams
        assertEquals(listOf("mail", "news", "Rebajas"), listOf(link.source, link.medium, link.campaign))
        // Without a source there is nothing to track.
        assertNull(extras("utm_medium" to "news").toCampaignDetailsEvent(null, null, null))
    }
}
