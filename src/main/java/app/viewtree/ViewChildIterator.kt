/*
 * Walks a ViewGroup's direct children by index against the live child count; remove deletes the
 * child last returned by next.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(
    private val group: ViewGroup
) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
