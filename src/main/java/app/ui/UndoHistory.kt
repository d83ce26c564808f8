/*
 * Keeps an undo history of editor snapshots as a chain of CallbackQueue nodes, with the newest in
 * current. pushState adds a node only when the text changes, replaces the snapshot when only other
 * state differs, and clears pending. Once totalLength passes 100000, it drops the oldest node.
 */
package app.ui

import textvalue.DrawScopeHolder
import util.CallbackQueue

class UndoHistory {
    var current: CallbackQueue? = null
    var pending: CallbackQueue? = null
    var totalLength = 0

    var lastEditTime: Long? = null

    var isMerging = false

    fun pushState(snapshot: DrawScopeHolder) {
        val annotatedText = snapshot.annotatedText
        isMerging = false

        if (snapshot == current?.snapshot) return

        // Same text with a different snapshot (for example, a moved selection) overwrites the
        // newest entry instead of adding one.
        if (annotatedText.text == (current?.snapshot as DrawScopeHolder?)?.annotatedText?.text) {
            current?.snapshot = snapshot
        } else {
            current = CallbackQueue(2, current, snapshot)
            pending = null
            totalLength += annotatedText.text.length

            // Drop the oldest entry once too much text is stored.
            if (totalLength > 100000) {
                // Walks to the second-to-last node and cuts off the last, which is the oldest
                // entry; a chain of one node is left unchanged.
                var f = current
                if (f?.next == null)
                    return
                while ((f?.next as CallbackQueue?)?.next != null)
                    f = f?.next as CallbackQueue?
                f?.next = null
            }
        }
    }
}
