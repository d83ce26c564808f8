/*
 * Fetches the ads answer for the current ads session on the IO dispatcher and maps its response
 * models into the app's showcase, product and banner models. Success or any exception is wrapped
 * in an AppResult. The slot id is never sent to the service; it only labels each showcase and
 * product. Null showcase or banner lists become empty lists.
 */
package app.ads

import ads.AdBanner
import ads.AdsSlot
import app.home.toRedirect
import app.showcase.ShowcaseProductResponse
import app.showcase.ShowcaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shop.model.AppError
import shop.model.AppResult
import shop.model.Installment
import shop.model.ProductSearch
import shop.model.ProductStamp
import shop.model.Showcase

/**
 * Loads the sponsored showcases and banners of one ads slot of the home, in the shared ads
 * session, as an [AdsSlot] (showcases of [Showcase], banners of [AdBanner]).
 */
class GetAdsSlotUseCase(
    private val adsService: AdsService,
    private val adsSessionRepository: AdsSessionRepository,
) {
    suspend fun getAdsSlot(slotId: String): AppResult =
        withContext(Dispatchers.IO) {
            try {
                // An expired session is replaced at this point, so a call can start a new session
                // id.
                val response = adsService.getAds(adsSessionRepository.getOrCreateSession())
                AppResult(
                    data = AdsSlot(
                        showcases = response.showcases.orEmpty().map { it.toShowcase(slotId) },
                        banners = response.banners.orEmpty().map { it.toAdBanner() },
                    )
                )
            } catch (e: Exception) {
                // Any Exception becomes an error result carrying only its message, with the error
                // type left to AppError's default.
                AppResult(error = AppError(details = e.message))
            }
        }
}

/**
 * A missing title becomes an empty string, and the showcase id is the slot id passed in.
 */
fun ShowcaseResponse.toShowcase(showcaseId: String?): Showcase =
    Showcase(
        title = title.orEmpty(),
        impressionUrl = impressionUrl,
        products = products.map { it.toProductSearch(showcaseId) },
        isHighlighted = isHighlighted,
        clickUrl = clickUrl,
        destinationUrl = destinationUrl,
        viewUrl = viewUrl,
        id = showcaseId,
    )

/**
 * masterId falls back to the product's own id. oldPrice is kept only when listPrice exceeds price:
 * a list price of 100 over a price of 80 keeps 100, while 80 over 80 gives null. Each stamp URL
 * gets an empty label.
 */
fun ShowcaseProductResponse.toProductSearch(showcaseId: String?): ProductSearch =
    ProductSearch(
        id = id,
        masterId = redirectId ?: id,
        variantId = id,
        name = name,
        price = price,
        oldPrice = listPrice?.takeIf { it > price },
        thumbnail = thumbnailUrl,
        installment = installment?.let { Installment(it.count, it.price) },
        available = true,
        categories = null,
        brand = brand,
        variationsCount = numberOfOptions,
        rating = rating,
        reviewCount = reviewCount,
        hasVariationPrice = false,
        badges = badges,
        stamps = stampUrls.map { ProductStamp(label = "", imageUrl = it) },
        primaryCategoryName = primaryCategoryName,
        highlightedBrandCategoryDisplayName = highlightedBrandCategoryDisplayName,
        excludedPromotionMessage = excludedPromotionMessage,
        promotionMessage = PromotionMessage,
        isAdProduct = isAdProduct,
        clickUrl = clickUrl,
        impressionUrl = impressionUrl,
        viewUrl = viewUrl,
        showcaseId = showcaseId,
    )

/**
 * Fields are copied as they are, and a redirect, when present, is converted with toRedirect.
 */
fun AdBannerResponse.toAdBanner(): AdBanner =
    AdBanner(
        id = id,
        imageUrl = imageUrl,
        alt = alt,
        aspectRatio = aspectRatio,
        redirect = redirect?.toRedirect(),
        clickUrl = clickUrl,
        impressionUrl = impressionUrl,
        viewUrl = viewUrl,
    )
