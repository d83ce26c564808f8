/*
 * Presents either an array or a MapBuilder through one mutable iterator. The constructor chooses
 * the delegate once and records the choice in kind. Every call casts delegate back according to
 * kind. Removal works only for the builder; the array form always throws.
 */
package app.support2

import v2.BuilderIterator
import v2.EntryNodeIterator
import v2.MapBuilder
import v2.NodeIterator

class ArrayOrEntryIterator : MutableIterator<Any?> {

    private val delegate: Any

    // 0 -> array iterator, 1 -> entry iterator over a map builder
    private val kind: Int

    constructor(array: Array<Any?>) {
        kind = 0
        delegate = array.iterator()
    }

    constructor(builder: MapBuilder) {
        kind = 1
        delegate = BuilderIterator(builder, Array<NodeIterator>(8) { EntryNodeIterator(this) })
    }

    override fun next(): Any? =
        if (kind == 1) (delegate as BuilderIterator).next() else (delegate as Iterator<*>).next()

    override fun hasNext(): Boolean =
        if (kind == 1) (delegate as BuilderIterator).hasNext() else (delegate as Iterator<*>).hasNext()

    override fun remove() =
        if (kind == 1) (delegate as BuilderIterator).remove() else throw UnsupportedOperationException()
}
