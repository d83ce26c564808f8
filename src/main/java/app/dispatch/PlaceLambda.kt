/*
 * Selects among three placement calls by kind: 0 uses placeWithLayer, 2 and 3 use placeRelative,
 * and 1 and every kind from 4 up use place.
 */
package app.dispatch

// Places a single measured child at the origin
class PlaceLambda(val place: BannerReference, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { AttestationStatement.placeWithLayer(p1 as AttestationStatement, place, 0, 0) }
            1 -> { AttestationStatement.place(p1 as AttestationStatement, place, 0, 0) }
            2 -> { AttestationStatement.placeRelative(p1 as AttestationStatement, place, 0, 0) }
            3 -> { AttestationStatement.placeRelative(p1 as AttestationStatement, place, 0, 0) }
            4 -> { AttestationStatement.place(p1 as AttestationStatement, place, 0, 0) }
            5 -> { AttestationStatement.place(p1 as AttestationStatement, place, 0, 0) }
            6 -> { AttestationStatement.place(p1 as AttestationStatement, place, 0, 0) }
            else -> { AttestationStatement.place(p1 as AttestationStatement, place, 0, 0) }
        }
        // Unit is returned whichever branch ran, so callers receive no placement result.
        return Unit
    }
}
