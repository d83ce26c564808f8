/*
 * Lazily yields the view itself first, then every descendant in depth-first pre-order when it is a
 * ViewGroup.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

val View.viewTreeDescendantsSequence: Sequence<View>
    get() = sequence {
        yield(this@viewTreeDescendantsSequence)
        (this@viewTreeDescendantsSequence as? ViewGroup)?.let { group ->
            yieldAll(ViewDescendantsIterator(ViewChildIterator(group)))
        }
    }
