package shared

import shop.model.PickupStoreSelection
import shop.model.SearchFilterOption

/** The store already chosen in the pickup-store filter of [filters], if any. Missing altogether; written from its callers. */
fun findDefaultPickupStore(filters: List<SearchFilterOption>): PickupStoreSelection? =
    findPickupStoreFilter(filters)?.filters?.firstNotNullOfOrNull { option ->
        option.store?.takeIf { it.isSelected }?.let { PickupStoreSelection(it.id, it.name) }
    }
