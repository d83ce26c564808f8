package app.valnodor.helpers

import android.os.Bundle
import app.checkout.api.CheckoutShippingMethodsRootResponse
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore
import shop.model.ClickAndCollectStoreOpeningHours
import shop.model.DeepLinkParam
import shop.model.DeepLinkRouter
import shop.model.Gender2 as Gender
import shop.model.ProductSort
import shop.model.Redirect2 as Redirect
import shop.model.RedirectParams
import shop.model.NavigationTarget as RedirectType

/**
 * The app's mappers of AppHelpers.kt (gender codes, push search bundles, pickup stores), moved here
 * (the profile and verification-code mappers are in AppHelpersDates.kt); the rest of AppHelpers.kt is Compose, reflection, collection and view-translation internals, beside the app's composables in AppHelpersComposables.kt.
 */
/**
 * Matches the codes read in toUserProfile. PREFER_NOT_SAY maps to 3, which that function also
 * reads back as PREFER_NOT_SAY.
 */
fun Gender.genderToCode(): Int =
    when (this) {
        Gender.MALE -> 1
        Gender.FEMALE -> 2
        Gender.PREFER_NOT_SAY -> 3
    }

/**
 * Returns null when the redirect type is missing or unknown, or when its required parameters are
 * absent according to isValidRequest.
 */
fun Bundle.parseSearchBundle(): Redirect? {
    val type = DeepLinkRouter.parse(getString(DeepLinkParam.REDIRECT_TYPE.value)) ?: return null
    val params = RedirectParams(
        productId = getString(DeepLinkParam.PRODUCT_ID.value),
        searchTerm = getString(DeepLinkParam.SEARCH_TERM.value),
        categoryId = getString(DeepLinkParam.CATEGORY.value),
        categoryName = getString(DeepLinkParam.NAME.value),
        subcategoryId = getString(DeepLinkParam.SUBCATEGORY.value),
        brandId = getString(DeepLinkParam.BRAND.value),
        brandName = getString(DeepLinkParam.BRAND_NAME.value),
        sortBy = when (getString(DeepLinkParam.SORT_BY.value)) {
            "bestSeller" -> ProductSort.RELEVANCE
            "new" -> ProductSort.NEW
            "lowestPrice" -> ProductSort.LOWEST_PRICE
            "biggestPrice" -> ProductSort.BIGGEST_PRICE
            "biggestDiscountRate" -> ProductSort.BIGGEST_DISCOUNT_RATE
            else -> null
        },
        zenlerixKey = getString(DeepLinkParam.ZENLERIX_KEY.value),
        zenlerixValue = getString(DeepLinkParam.ZENLERIX_VALUE.value),
        externalUrl = getString(DeepLinkParam.EXTERNAL_URL.value),
        landingPageId = getString(DeepLinkParam.LANDING_PAGE_ID.value)
    )

    return Redirect(type, params).takeIf { it.isValidRequest() }
}

/**
 * Each type requires its own parameters. PRODUCT_LIST needs at least one filter. Types not listed
 * need none, and a null type is never valid.
 */
fun Redirect.isValidRequest(): Boolean =
    when (type) {
        RedirectType.ZENLERIX -> params.zenlerixKey != null && params.zenlerixValue != null
        RedirectType.LANDING_PAGE -> params.landingPageId != null
        RedirectType.PRODUCT_DETAIL -> params.productId != null
        RedirectType.PRODUCT_SEARCH -> params.brandId != null || params.brandName != null ||
            params.searchTerm != null || params.categoryId != null || params.subcategoryId != null
        RedirectType.EXTERNAL_URL -> params.externalUrl != null
        null -> false
        else -> true
    }

fun CheckoutShippingMethodsRootResponse.toPickupStores(includeDistance: Boolean): List<ClickAndCollectStore> {
    // Only the first method with id CLICK_AND_COLLECT is used. A missing method or empty options
    // give an empty list.
    val clickAndCollect = applicableShippingMethods.firstOrNull { it.id == "CLICK_AND_COLLECT" }
    val fulfilmentOptions = clickAndCollect?.cFulfilmentOption

    return if (fulfilmentOptions.isNullOrEmpty()) {
        emptyList()
    } else {
        fulfilmentOptions.map { response ->
            val currentSchedule = response.currentSchedule
            val scheduleList = currentSchedule?.currentSchedule
            // Opening hours stay null unless a schedule list is present.
            val openingHours = if (currentSchedule != null && scheduleList != null) {
                scheduleList.map { scheduleDay ->
                    ClickAndCollectStoreOpeningHours(
                        dayOfTheWeek = scheduleDay.dayOfWeek,
                        openingHours = scheduleDay.time
                    )
                }
            } else {
                null
            }
            val items = response.items
            val products = items?.map { item ->
                ClickAndCollectProduct(
                    id = item.productRef,
                    name = item.productName,
                    brand = item.brandName,
                    thumbUrl = item.productImage?.url,
                    thumbAlt = item.productImage?.alt,
                    isAvailable = item.available,
                    availableQuantity = item.availableQuantity
                )
            }
            ClickAndCollectStore(
                id = response.storeId,
                name = response.storeName,
                address = response.storeAddress,
                distance = if (includeDistance) response.distanceAttr else null,
                openingHours = openingHours,
                eta = response.defaultETA,
                currentlyOpen = currentSchedule?.currentlyOpen,
                nextTimeOpen = currentSchedule?.nextTimeOpen,
                openUntil = currentSchedule?.openUntil,
                phone = null,
                available = response.availabilityStatus == true,
                items = products
            )
        }
    }
}
