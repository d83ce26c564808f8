package search

/** The pickup-store filter a list was asked for: a chosen store, or the filter cleared. */
interface FilterState

/** The pickup-store filter was cleared. */
object ClearedFilter : FilterState
