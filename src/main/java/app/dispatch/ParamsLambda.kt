/*
 * Forwards a placement scope, the captured children and a float to placeChildren; kind 0 passes
 * true, any other kind false.
 */
package app.dispatch

class ParamsLambda(
    val children: Array<NavigatorCallback>, val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val d1 = p1 as AttestationStatement
        // Any Number works; an integer 2 becomes 2.0f.
        val floatVal = (p2 as Number).toFloat()
        return when (kind) {
            0 -> ModifierSupport.placeChildren(d1, true, children, floatVal)
            else -> ModifierSupport.placeChildren(d1, false, children, floatVal)
        }
    }
}
