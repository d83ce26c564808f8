package app.category

import shop.model.Category

/**
 * Maps a category of the catalogue API to the app's Category, with its subcategories. Categories
 * hidden from the menu or without a name give null, and so are left out of their parent's list.
 */
fun toCategory(response: CategoryPropertiesResponse): Category? {
    val name = response.name
    if (!response.showInMenu || name == null) return null
    return Category(
        response.id,
        name,
        response.alternativeUrl,
        response.thumbnail,
        !response.categories.isNullOrEmpty(),
        response.categories?.mapNotNull { toCategory(it) },
    )
}

/** The categories of a list response, mapped with [toCategory]. */
fun toCategories(response: CategoryResponse): List<Category> = response.categories.mapNotNull { toCategory(it) }
