package app.ui

import app.feed2.ShoppingCategoryViewModel
import shop.model.Category

/**
 * The app's kind of the R8-merged LambdaDispatcher2 (LambdaDispatcher2.kt, left out of the build: its other kinds are
 * lazy-list, fling, layout and navigation internals, the filter sheet's items over names no file holds, and kind 11,
 * the collection's sort chips, which the built listing's sort does not hand on as chips): a subcategory clicked on
 * the shopping tab (kind 2), moved here as it stood so that its class keeps the name.
 */
class LambdaDispatcher2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        when (kind) {
            2 -> {
                val shoppingCategoryViewModel = first as ShoppingCategoryViewModel
                val parentId = second as String
                val categoryTitle = third as String
                val categoryUrl = fourth as String?
                val category = p as Category

                // With no local list, the clicked `category` is ignored and a category built from
                // the captured id, title and url is used instead.
                val localCategories = shoppingCategoryViewModel.getListState().data as List<*>?
                if (localCategories == null) {
                    shoppingCategoryViewModel.onCategoryClick(
                        Category(
                            parentId,
                            categoryTitle,
                            categoryUrl,
                            null,
                            false,
                            null,
                        ),
                    )
                } else {
                    var localCategory = ShoppingCategoryViewModel.findCategory(
                        category.id,
                        localCategories.filterIsInstance<Category>(),
                    )
                    // An id not in the local list falls back to the same captured category as the
                    // no-list case.
                    if (localCategory == null) {
                        localCategory = Category(
                            parentId,
                            categoryTitle,
                            categoryUrl,
                            null,
                            false,
                            null,
                        )
                    }
                    shoppingCategoryViewModel.onCategoryClick(localCategory)
                }
                return Unit
            }
        }
        return Unit
    }
}
