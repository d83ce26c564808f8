/*
 * A component item fixed to the CATEGORIES_SEGMENT type that holds an optional title and a list of
 * segments, with value equality over both.
 */
package shop.model

class CategoriesSegmentSlot(
    val title: String?,
    val categoriesSegments: ArrayList<Any>
) : ComponentItem(
    ComponentType.CATEGORIES_SEGMENT
) {
    /**
     * The nesting gives the same result as a flat chain of checks: the same instance, or the same
     * class with equal titles (two nulls match) and element-wise equal segment lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CategoriesSegmentSlot && title == other.title) {
                return categoriesSegments == other.categoriesSegments
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + categoriesSegments.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoriesSegmentSlot(title=$title, categoriesSegments=$categoriesSegments)"
    }
}
