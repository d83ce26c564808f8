package sorting

/**
 * An order of a map's entries (declared nowhere; written from its one call, FilterChips's categories, kind 1): by
 * their value, the smallest first.
 */
class SortOrder(val kind: Int) : Comparator<Map.Entry<String, Int>> {

    override fun compare(first: Map.Entry<String, Int>, second: Map.Entry<String, Int>): Int =
        first.value.compareTo(second.value)
}
