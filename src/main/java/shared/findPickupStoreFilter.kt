package shared

import shop.model.FilterType
import shop.model.SearchFilterOption

/** A store of the pickup-store filter: its id, name and whether it is chosen. */
class PickupStoreOption(val id: String, val name: String, val isSelected: Boolean)

/** An option of the pickup-store filter; [store] is the store it stands for. */
class PickupStoreFilterOption(val store: PickupStoreOption?)

/** The pickup-store filter of a listing's filters, its options as stores. */
class PickupStoreFilter(val filters: List<PickupStoreFilterOption>)

/** The pickup-store section among [filters], or null when the listing has none. Missing altogether; written from its callers. */
fun findPickupStoreFilter(filters: List<SearchFilterOption>): PickupStoreFilter? =
    filters.firstOrNull { it.type == FilterType.PICKUP_STORE }?.let { section ->
        PickupStoreFilter(section.children.mapNotNull { it.list }.map { PickupStoreFilterOption(PickupStoreOption(it.id, it.name, it.isSelected)) })
    }
