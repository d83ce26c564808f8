package adapters

/** A remembered two-argument callback handed on to [target] (kind 1, the only one called; missing altogether, written from its call). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class FunctionAdapter(private val kind: Int, private val target: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = (target as Function2<Any?, Any?, Any?>)(first, second)
}
