package app.filter2

import shop.model.FieldIdParameter
import shop.model.Filter

/**
 * Mode never changes the result. A null filterType matches only filters whose type is null.
 */
class FilterMatchPredicate(val key: String, val filterType: FieldIdParameter?, val mode: Int) : (Filter) -> Boolean {

    // Every mode matches a filter by id and type.
    override fun invoke(it: Filter): Boolean = when (mode) {
        0 -> it.id == key && it.type == filterType
        1 -> it.id == key && it.type == filterType
        else -> it.id == key && it.type == filterType
    }
}
