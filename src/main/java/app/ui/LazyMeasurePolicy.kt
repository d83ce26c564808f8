/*
 * Measures the text content for a layout node. It reuses the previous paragraph when every layout
 * input and the relevant constraints still match; otherwise it builds a new IntrinsicResult from
 * the layout's intrinsics. A changed result is written back to FocusState, reported through
 * onPlaced and passed to FormComposables.updateInput. Sizes travel as one Long, with width in the
 * high 32 bits and height in the low 32 bits.
 */
package app.ui

import app.bridge.DispatchingFunction
import app.dispatch.AlignmentLine
import app.dispatch.IntrinsicScope
import app.dispatch.MeasureLayout
import app.dispatch.MeasurePolicy2
import app.dispatch.MeasureScope
import app.flow4.ConfigHolder
import app.ui.layout.AnnotationHolder
import app.ui.layout.DrawScopeHolder
import app.ui.layout.IntrinsicResult
import app.ui.layout.LayoutCacheEntry
import app.ui.layout.LayoutPlacement
import app.util2.AppUtils
import validation.Constraints
import validation.ConstraintsUtil
import validation.Density
import validation.Dimension

class LazyMeasurePolicy(
    val state: FocusState,
    val onPlaced: (AnnotationHolder) -> Unit,
    val scope: DrawScopeHolder,
    val placement: LayoutPlacement,
    val density: Density,
    val flags: Int,
) : MeasurePolicy2 {

    /**
     * Runs layoutIntrinsics for the current direction before reading intrinsics, so the error is
     * raised only if that call leaves them null. The height and child list are ignored; the result
     * is the max intrinsic width converted by FormComposables.toIntPx.
     */
    override fun intrinsicSize(scope: IntrinsicScope, list: List<Any>, height: Int): Int {
        state.layout.layoutIntrinsics(scope.layoutDirection)
        return FormComposables.toIntPx((state.layout.intrinsics ?: error("layoutIntrinsics must be called first")).maxWidth())
    }

    override fun measure(scope: MeasureScope, list: List<Any>, constraints: Long): MeasureLayout {
        val textState = state
        // Read the current layout result without recording the read.
        val holder = ConfigHolder.current()
        val function = holder?.readObserver()
        val previous = ConfigHolder.enterUnobserved(holder)
        val cached = try {
            textState.layoutResult()
        } finally {
            ConfigHolder.exitUnobserved(holder, previous, function)
        }
        // Null on the first measure, which forces the full layout path below.
        val lastResult = cached?.result
        val layout = textState.layout
        val layoutDirection = scope.layoutDirection
        val overflow = layout.overflow
        val softWrap = layout.softWrap
        val maxLines = layout.maxLines
        val result: AnnotationHolder = run {
            // Reuse the previous paragraph when none of its inputs changed.
            if (lastResult != null) {
                val paragraph = lastResult.paragraph
                val input = lastResult.input
                val text = layout.text
                val style = layout.style
                val placeholders = layout.placeholders
                val layoutDensity = layout.density
                val resolver = layout.resolver
                // Stale intrinsics rule out reuse even when every input matches.
                if (!paragraph.intrinsics.isStale()) {
                    val inputText = input.text
                    val inputConstraints = input.constraints
                    // Max width and height matter only when text wraps or overflow equals 2. With
                    // soft wrap off and any other overflow the paragraph is unbounded in width, so
                    // only min width must match. Style is compared with sameLayoutAs, not
                    // equality.
                    if (inputText == text && input.style.sameLayoutAs(style) && input.placeholders == placeholders && input.maxLines == maxLines && input.softWrap == softWrap && input.overflow == overflow && input.density == layoutDensity && input.layoutDirection == layoutDirection && input.resolver == resolver && Constraints.minWidth(constraints) == Constraints.minWidth(inputConstraints) && (((!softWrap && overflow != 2) || (Constraints.maxWidth(constraints) == Constraints.maxWidth(inputConstraints) && Constraints.maxHeight(constraints) == Constraints.maxHeight(inputConstraints))))) {
                        // The entry keeps the previous inputs but takes the current style and the
                        // new constraints, so it records what this pass measured against.
                        val entry = LayoutCacheEntry(input.text, layout.style, input.placeholders, input.maxLines, input.softWrap, input.overflow, input.density, input.layoutDirection, input.resolver, constraints)
                        val width = FormComposables.toIntPx(paragraph.width)
                        // Packs the size: a 120 by 40 paragraph becomes (120 shl 32) or 40, which
                        // is then constrained to the incoming constraints.
                        val size = ConstraintsUtil.constrain(constraints, (FormComposables.toIntPx(paragraph.height).toLong() and 0xffffffffL) or (width.toLong() shl 32))
                        return@run AnnotationHolder(entry, paragraph, size)
                    }
                }
            }
            layout.layoutIntrinsics(layoutDirection)
            val minWidth = Constraints.minWidth(constraints)
            // Width is unbounded both when wrapping is off with overflow other than 2 and when the
            // constraints have no bounded max width.
            val maxWidth = if (((!softWrap && overflow != 2) || !Constraints.hasBoundedWidth(constraints))) {
                Int.MAX_VALUE
            } else {
                Constraints.maxWidth(constraints)
            }
            // Wrapping off with overflow 2 forces a single line; otherwise maxLines applies.
            val lines = if (!softWrap && overflow == 2) 1 else maxLines
            val intervals = layout.intrinsics ?: error("layoutIntrinsics must be called first")
            // With min 0, max 300 and a max intrinsic width of 413 px, the paragraph gets width
            // 300. Equal min and max use that width without reading the intrinsics.
            val width = if (minWidth != maxWidth) FormComposables.toIntPx(intervals.maxWidth()).coerceIn(minWidth, maxWidth) else maxWidth
            val intervals2 = layout.intrinsics ?: error("layoutIntrinsics must be called first")
            val paragraphConstraints = AppUtils.constraints(0, width, 0, Constraints.maxHeight(constraints))
            val overflowMode = layout.overflow
            val measured = IntrinsicResult(intervals2, paragraphConstraints, lines, overflowMode)
            val size = ConstraintsUtil.constrain(constraints, FormComposables.toIntPx(measured.width).toLong() shl 32 or (FormComposables.toIntPx(measured.height).toLong() and 0xffffffffL))
            val entry = LayoutCacheEntry(
                layout.text,
                layout.style,
                layout.placeholders,
                layout.maxLines,
                layout.softWrap,
                layout.overflow,
                layout.density,
                layoutDirection,
                layout.resolver,
                constraints,
            )
            AnnotationHolder(entry, measured, size)
        }
        return finish(result, lastResult, cached, textState, scope)
    }

    /**
     * Shared by the reuse and the new-layout paths. It publishes a changed result and builds the
     * node's layout with baseline alignment lines.
     */
    private fun finish(result: AnnotationHolder, lastResult: AnnotationHolder?, cached: MeasureResult?, textState: FocusState, measureScope: MeasureScope): MeasureLayout {
        val packedSize = result.size

        val width = (packedSize shr 32).toInt()
        val height = (packedSize and 0xffffffffL).toInt()
        // When result equals the previous result, none of the state writes or callbacks below run.
        if (lastResult != result) {
            val coordinates = cached?.coordinates
            // Carries over the coordinates from the previous measure result, which are null on the
            // first measure.
            val newResult = MeasureResult(result, coordinates)
            textState.layoutResultState.value = newResult
            textState.stale = false
            onPlaced(result)
            // scope here is the class's DrawScopeHolder, not the measureScope parameter.
            FormComposables.updateInput(textState, scope, placement)
        }
        // Only flags equal to 1 read the first line's height; any other value stores a zero-pixel
        // line height.
        val lineHeightPx = if (flags == 1) FormComposables.toIntPx(result.paragraph.lineHeight(0)) else 0
        val lineHeightValue = density.pxToDimension(lineHeightPx)
        // Written on every measure, including when the previous result was reused.
        textState.lineHeightState.value = Dimension(lineHeightValue)
        return measureScope.layout(
            width,
            height,
            mapOf(
                AlignmentLine.firstBaseline to Math.round(result.firstBaseline),
                AlignmentLine.lastBaseline to Math.round(result.lastBaseline),
            ),
            DispatchingFunction(3),
        )
    }
}
