package actions

/** A click that hands [value] to [callback] (the product footer's "see similar", kind 7; written from its call). */
@Suppress("UNCHECKED_CAST")
class CallbackLambda(private val kind: Int, private val value: Any?, private val callback: Function1<*, *>) : Function0<Unit> {
    override fun invoke() {
        (callback as (Any?) -> Any?)(value)
    }
}
