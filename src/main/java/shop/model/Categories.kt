/*
 * Pairs a category id with its display name; equality needs both to match, and the hash is 31
 * times the id hash plus the name hash.
 */
package shop.model

class Categories(
    val categoryId: String,
    val categoryName: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Categories) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Categories(categoryId=$categoryId, categoryName=$categoryName)"
    }

}
