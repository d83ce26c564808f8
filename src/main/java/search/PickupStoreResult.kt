package search

import shop.model.PickupStoreSelection

/** What the store list hands back to the pickup-store filter. Missing altogether; written from its callers. */
sealed interface PickupStoreResult

/** A store chosen on the store list. */
data class PickupStoreSelected(val selection: PickupStoreSelection) : PickupStoreResult
