package sort

import shop.model.SortOption3

/** A sort of the listing's sort picker (missing altogether; written from its call): its text, sort, icon and tag. */
data class SortItem(val label: String, val type: SortOption3, val selected: Boolean, val icon: Int, val testTag: String?)
