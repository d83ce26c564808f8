/*
 * Turns a selected Brand into a brand search on the ShoppingNavigator: the untyped argument is
 * cast to Brand, and its id, name and alternativeUrl are passed to launchBrandSearch.
 */
package app.navigation5

import app.navigation4.ShoppingNavigator
import shop.model.Brand

class BrandSelectionCallback (val repository: ShoppingNavigator, val caseId: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // A non-Brand argument fails this cast with ClassCastException before any search starts,
        // whatever the caseId.
        val brand = p1 as Brand
        when (caseId) {
            0 -> {
                val categoryId = brand.id
                val categoryName = brand.name
                val categoryImageUrl = brand.alternativeUrl
                repository.launchBrandSearch(categoryId, categoryName, categoryImageUrl)
            }
            else -> {
                val categoryId = brand.id
                val categoryName = brand.name
                val categoryImageUrl = brand.alternativeUrl
                repository.launchBrandSearch(categoryId, categoryName, categoryImageUrl)
            }
        }
    }
}
