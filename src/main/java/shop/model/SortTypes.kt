/*
 * Finds the sort option whose sortKey equals the given key, returning the first match or null when
 * none matches.
 */
package shop.model

fun fromSortKey(sortKey: String): SortOption3? {
	return SortOption3.entries.firstOrNull { it.sortKey == sortKey }
}
