package app.ranges

/**
 * An iterator over a progression of values of type `ULong`.
 * @property step the number by which the value is incremented on each step.
 */
class ULongIterator(first: ULong, private val last: ULong, private val step: Long) : Iterator<ULong> {
        /**
         * For an empty progression, hasNext starts false and next is last, so the first next()
         * call throws NoSuchElementException.
         */
        private var hasNext: Boolean = if (step > 0) first <= last else first >= last
        private var next = if (hasNext) first else last
        override fun hasNext(): Boolean {
            return hasNext
        }

        override fun next(): ULong {
            val value = next
            if (value == last) {
                if (!hasNext) throw kotlin.NoSuchElementException()
                hasNext = false
            } else {
                // A negative step wraps in toULong, so adding it subtracts modulo 2^64.
                next += step.toULong()
            }
            return value
        }
    }
