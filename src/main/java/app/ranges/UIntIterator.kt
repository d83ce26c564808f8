/*
 * Counts an unsigned Int from `first` toward `last` by a signed step, yielding `last` as the final
 * element. A start already past `last` for the step's sign yields nothing.
 */
package app.ranges

class UIntIterator(first: UInt, private val last: UInt, private val step: Int) : Iterator<UInt> {
        private var hasNext: Boolean = if (step > 0) first <= last else first >= last
        private var next = if (hasNext) first else last
        override fun hasNext(): Boolean {
            return hasNext
        }

        override fun next(): UInt {
            val value = next
            if (value == last) {
                if (!hasNext) throw kotlin.NoSuchElementException()
                hasNext = false
            } else {
                // A negative step converts to a large UInt, and the addition wraps around. For
                // example, step -2 becomes 2^32-2, which takes 10u to 8u.
                next += step.toUInt()
            }
            return value
        }
    }
