package app.coroutines.suspend

import app.navigation4.Screen
import app.navigation4.ShoppingNavigator
import app.navigation5.navigateToBrandResult
import app.util.UiHelpers
import encoding.escapeUrlSpecial
import encoding.urlEncode
import kotlinx.coroutines.CoroutineScope
import shop.model.ListingSortOrder
import shop.model.SortOption3

// The app's members of SuspendBlock.kt (its other members are animation, maps and snapshot
// internals, left out of the build): the shopping navigator's brand result.

/**
 * The brand result the shopping navigator launches (ShoppingNavigator.launchBrandSearch): runs
 * openBrandResult with the captured values; the last slot was the compiled lambda's continuation.
 */
class SuspendBlock(
  val navigation: ShoppingNavigator,
  val brandName: String,
  val brandId: String?,
  val filteredBrand: String?,
  val sortType: SortOption3?,
  val redirect: String?,
  val highlightContent: String?,
  val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) =
    openBrandResult(navigation, brandName, brandId, filteredBrand, sortType, redirect, highlightContent).invoke(scope)
}

/**
 * Opens the brand result, either through the brand page or through the brand result route.
 * A redirect of the form "url;<address>" opens the address instead of the route.
 */
internal fun openBrandResult(
  navigation: ShoppingNavigator,
  brandName: String,
  brandId: String?,
  filteredBrand: String?,
  sortType: SortOption3?,
  redirect: String?,
  highlightContent: String?,
): suspend CoroutineScope.() -> Unit = {
  if (navigation.readConstructorPlpFlag()) {
    navigation.navController.navigateToBrandResult(
      brandName,
      brandId,
      filteredBrand,
      sortType,
      redirect,
      highlightContent
    )
  } else {
    val navigator = navigation.navController
    val sortBy = when (sortType) {
      SortOption3.LOWEST_PRICE -> ListingSortOrder.PRICE_ASC
      SortOption3.BIGGEST_PRICE -> ListingSortOrder.PRICE_DESC
      SortOption3.BIGGEST_DISCOUNT_RATE -> ListingSortOrder.DISCOUNT_DESC
      SortOption3.NEW -> ListingSortOrder.CREATION_DESC
      SortOption3.RELEVANCE -> null
      null -> null
    }
    // "url;a;b" opens "a"; a redirect without a non-empty second part falls back to the route.
    val parts = if (redirect.isNullOrEmpty()) null else redirect.split(";")
    if (parts != null && parts.size > 1 && parts[0] == "url" && parts[1].isNotEmpty()) {
      UiHelpers.openUrl(navigator.context, parts[1])
    } else {
      val encodedName = escapeUrlSpecial(brandName)
      // Only the name and filter are encoded; brandId and highlightContent go in as given, and a
      // null value is written as the text "null".
      val encodedFilter = if (filteredBrand != null) urlEncode(filteredBrand) else null
      navigator.navigate(
        Screen.SfBrandResult.route.replace(
          "?brandName={brandName}&brandId={brandId}&filteredBrand={filteredBrand}&sortBy={sortBy}&highlightContent={highlightContent}",
          "?brandName=$encodedName&brandId=$brandId&filteredBrand=$encodedFilter&sortBy=$sortBy&highlightContent=$highlightContent"
        )
      )
    }
  }
}
