/*
 * Visits every descendant depth-first in pre-order. When a returned child is a non-empty
 * ViewGroup, the current iterator is pushed and the child's iterator is used; exhausted levels are
 * popped right away, so hasNext only needs to check the current level.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

class ViewDescendantsIterator(
    private val iterator: ViewChildIterator
) : Iterator<View> {

    private var current: Iterator<View> = iterator
    // Iterators of the enclosing levels, resumed once the current one runs out
    private val stack = ArrayList<Iterator<View>>()

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): View {
        val result = current.next()

        val group = result as? ViewGroup
        val iterator = group?.let { ViewChildIterator(it) }
        if (iterator?.hasNext() == true) {
            stack.add(current)
            current = iterator
        } else {
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.removeLast()
            }
        }

        return result
    }
}
