package navigation

import android.net.Uri
import app.deeplinks.DeeplinkType
import app.deeplinks.ListDeeplinksResponse
import shop.model.NavigationTarget
import shop.model.Redirect2
import shop.model.RedirectParams

/**
 * The redirect a web link names: the link's handle (its last path segment, or the whole link when
 * it has no path) is looked up through [lookup]; a brand or category entry becomes the product
 * search of that brand or category. Null when the lookup knows the handle under no known type.
 */
suspend fun resolveDeeplink(uri: Uri, lookup: suspend (String) -> ListDeeplinksResponse): Redirect2? {
    val handle = uri.lastPathSegment ?: uri.toString()
    val link = lookup(handle).deeplinks.firstOrNull() ?: return null
    return when (link.type) {
        DeeplinkType.BRAND -> Redirect2(NavigationTarget.PRODUCT_SEARCH, RedirectParams(brandId = link.id, brandName = link.name))
        DeeplinkType.CATEGORY -> Redirect2(NavigationTarget.PRODUCT_SEARCH, RedirectParams(categoryId = link.id, categoryName = link.name))
        null -> null
    }
}
