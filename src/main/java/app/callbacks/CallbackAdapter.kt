package app.callbacks

import app.reviews.ui.ReviewChipItem
import b3.g_2
import b3.m
import b3.o_2
import i3.t_2
import items.ListItem
import shop.model.Category

/** Adapts a single callback to the argument shape selected by [kind]. */
class CallbackAdapter(val callback: Function1<Any?, Any?>?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every branch but 0 calls through callback!! and so throws when callback is null; an input of
     * the wrong type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        // Only kinds 1 and 6 return the callback's result; all other kinds return Unit.
        when (kind) {
            0 -> {
                val value = input as Boolean
                callback?.invoke(value)
                return Unit
            }
            1 -> {
                // A callback result that is not a g_2 fails this cast before o_2.d changes.
                val res = callback!!.invoke(input as m) as g_2
                // Holding the lock on o_2.c keeps the read and replacement of o_2.d from
                // interleaving across calls through this branch.
                synchronized(o_2.c) {
                    o_2.d = o_2.d.k(res.g())
                }
                return res
            }
            2 -> {
                callback!!.invoke(input as String)
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val item = (input as List<ReviewChipItem>)
                // An empty list makes first() throw NoSuchElementException, and only the first
                // chip's value is passed on.
                callback!!.invoke(item.first().value)
                return Unit
            }
            4 -> {
                callback!!.invoke(input as Category)
                return Unit
            }
            5 -> {
                val focus = input as t_2
                // Only the hasFocus flag is forwarded, not the t_2 itself.
                callback!!.invoke(focus.hasFocus)
                return Unit
            }
            6 -> {
                return callback!!.invoke(input as Long)
            }
            7 -> {
                callback!!.invoke(input as t_2)
                return Unit
            }
            8 -> {
                callback!!.invoke(input as String)
                return Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val list = input as List<ListItem>
                // Unlike kind 3, an empty list returns early, so list[0] below cannot throw.
                if (list.isEmpty()) return Unit
                val text = list[0].title.asString()
                // Only non-blank text is forwarded.
                if (text != null && !text.isBlank()) {
                    callback!!.invoke(text)
                }
                return Unit
            }
            10 -> {
                callback!!.invoke(input as String)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 10 lands here and expects a String.
                callback!!.invoke(input as String)
                return Unit
            }
        }
    }
}
