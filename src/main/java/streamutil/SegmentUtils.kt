package streamutil

import streams.SegmentedByteString

/**
 * Returns the index of the segment that contains the byte at [pos],
 * using the internal directory array for binary search.
 *
 * This is a reverse lookup: given a byte position, find n where
 * directory[n-1] < pos+1 <= directory[n].
 */
fun SegmentedByteString.segmentIndexOf(pos: Int): Int {
    val target = pos + 1  // convert to the "1-based byte position" the directory uses
    var lo = 0
    var hi = segments.size - 1

    while (lo <= hi) {
        val mid = (lo + hi) ushr 1   // unsigned shift to avoid overflow
        when {
            directory[mid] < target -> lo = mid + 1
            directory[mid] > target -> hi = mid - 1
            else -> return mid
        }
    }

    return lo  // no exact match: the first entry above target
}
