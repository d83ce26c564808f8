/*
 * Uses kind to pick one of five actions over a shared item list: placing every stored panel
 * absolutely or relatively, appending a string, returning the key of the review at an index, or
 * placing each text run's placeables at their recorded offsets. Items are read by index and cast,
 * so the list must hold the type the chosen kind expects.
 */
package app.ui

class ListActionLambda(
    @JvmField val kind: Int,
    @JvmField val items: ArrayList<Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as app.dispatch.ActionHolder
                val size = items.size
                for (i in 0 until size) {
                    app.dispatch.ActionHolder.place(scope, (items[i] as app.dispatch.PanelState), 0, 0)
                }
                return Unit
            }
            1 -> {
                val s = p1 as String
                // Appends to the list this instance shares, so the caller sees the change.
                items.add(s)
                return Unit
            }
            2 -> {
                val intValue = p1 as Int
                // An index outside the list throws IndexOutOfBoundsException.
                return (items[intValue] as shop.model.Review).key
            }
            3 -> {
                val scope = p1 as app.dispatch.ActionHolder
                val size = items.size
                for (i in 0 until size) {
                    app.dispatch.ActionHolder.placeRelative(scope, (items[i] as app.dispatch.PanelState), 0, 0)
                }
                return Unit
            }
            else -> {
                val scope = p1 as app.dispatch.ActionHolder
                val size = items.size
                for (i in 0 until size) {
                    val run = items[i] as app.measure.TextRun

                    val placeables = run.placeables
                    val relative = run.relative
                    // A position of Int.MIN_VALUE means it was never set; the error is reported
                    // but the loop still places the run.
                    if (run.position == Int.MIN_VALUE) {
                        app.checks.ErrorReporter2.report("position() should be called first")
                    }
                    val count = placeables.size
                    var index = 0
                    while (index < count) {
                        val placeable = placeables[index] as app.dispatch.PanelState
                        val offsets = run.offsets
                        // Offsets store x and y pairs in order, so placeable 1 reads slots 2 and
                        // 3.
                        val slot = index * 2
                        val x = offsets[slot]
                        // x in the high and y in the low 32 bits
                        val offset = (((offsets[slot + 1].toLong() and 0xffffffffL) or (x.toLong() shl 32))).let { app.unit.IntSizeHolder.add(it, run.baseOffset) }
                        if (relative) {
                            app.dispatch.ActionHolder.placeRelativeAtOffset(scope, placeable, offset)
                        } else {
                            app.dispatch.ActionHolder.placeAtOffset(scope, placeable, offset)
                        }
                        index++
                    }
                }
                return Unit
            }
        }
    }
}
