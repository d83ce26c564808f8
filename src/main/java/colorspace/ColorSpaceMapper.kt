/*
 * Wraps a ColorRange as a one-argument function whose direction depends on kind. A nonzero kind
 * applies fromSource and then clamps the result. Zero clamps the input first: with min 0 and max
 * 1, an input of 1.5 becomes 1.0 before toTarget runs.
 */
package colorspace

import kotlin.jvm.internal.Lambda

class ColorSpaceMapper(val range: ColorRange, val kind: Int) : Lambda<Any?>(
    1
), Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        return when {
            kind != 0 -> {
                range.fromSource.invoke((value as Number).toDouble()).coerceIn(
                    range.min,
                    range.max
                )
            }
            else -> {
                range.toTarget.invoke(
                    (value as Number).toDouble().coerceIn(
                        range.min,
                        range.max
                    )
                )
            }
        }
    }
}
