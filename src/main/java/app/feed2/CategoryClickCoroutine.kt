/*
 * Sends one navigation event for a tapped category on the view model's event channel, with variant
 * choosing which: its subcategories, a resolved deep link, or its results.
 */
package app.feed2

import android.net.Uri
import shop.model.Category
import navigation.resolveDeeplink

class CategoryClickCoroutine(
    val variant: Int,
    val category: Category,
    val viewModel: ShoppingCategoryViewModel,
) {
    suspend fun invokeSuspend() {
        when (variant) {
            0 -> {
                viewModel.eventChannel.send(ToSubcategories(category))
            }
            1 -> {
                val deepLink = Uri.parse(category.alternativeUrl)
                val nav = resolveDeeplink(deepLink, viewModel.deeplinkRepository::resolveDeeplink)
                // An alternativeUrl that resolves to no destination sends no event, so the tap
                // does nothing.
                if (nav != null) {
                    viewModel.eventChannel.send(ToRedirect(nav))
                }
            }
            else -> {
                viewModel.eventChannel.send(
                    ToCategoryResult(category.id, category.name),
                )
            }
        }
    }
}
