/*
 * Places every item in the list at offset 0, 0 on the given AttestationStatement, with kind
 * choosing placeWithLayer, placeRelative or place.
 */
package app.dispatch

import java.util.ArrayList

class ListPlaceLambda(val kind: Int, val items: ArrayList<BannerReference>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { p1 as AttestationStatement; for (i in 0 until items.size) { AttestationStatement.placeWithLayer(p1, items[i], 0, 0) } }
            1 -> { p1 as AttestationStatement; for (i in 0 until items.size) { AttestationStatement.placeRelative(p1, items[i], 0, 0) } }
            2 -> { p1 as AttestationStatement
                var i = 0
                val last = items.lastIndex
                if (last >= 0) {
                    // The post-increment compares before stepping: with three items last is 2, so
                    // items 0, 1 and 2 are placed and the loop stops after index 2; an empty list
                    // places nothing.
                    do { AttestationStatement.placeRelative(p1, items[i], 0, 0) } while (i++ != last)
                }
            }
            else -> { p1 as AttestationStatement; for (i in 0 until items.size) { AttestationStatement.place(p1, items[i], 0, 0) } }
        }
        return Unit
    }
}
