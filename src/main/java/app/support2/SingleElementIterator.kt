/*
 * Yields its single value, even null, exactly once; a second next throws NoSuchElementException,
 * and remove always throws.
 */
package app.support2

class SingleElementIterator(private val value: Any?) : MutableIterator<Any?> {

    private var pending = true

    override fun hasNext(): Boolean = pending

    override fun next(): Any? {
        if (!pending) throw NoSuchElementException()
        pending = false
        return value
    }

    override fun remove() = throw UnsupportedOperationException()
}
