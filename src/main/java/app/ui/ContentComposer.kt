/*
 * Turns the link ranges of an annotated text into clickable, hoverable spacer regions and restyles
 * each link as its interaction state changes. The init block rewrites the document's ranges once
 * through SwitchFunction(13). On each pass, renderItems walks the resulting ranges. For each
 * non-empty one it remembers an InteractionTracker and wires a click handler that opens URL links.
 * For links with styles it also adds an observer whose bit flags feed renderKeyed. renderKeyed
 * runs a style callback as a disposable effect that restarts whenever the callback or any passed
 * key changes, and clipRange trims a range to the laid-out text.
 */
package app.ui

import app.compose.ComposerMarkers
import app.compose.EffectHelper
import app.compose.RenderComposer
import app.compose.RenderComposerImpl
import app.compose.StateFactory
import app.flow.internal.AnnotatedBuilder
import app.flow.internal.AnnotatedRange
import app.flow.internal.AnnotatedText
import app.flow.internal.LayoutSnapshot
import app.flow.internal.MutableAnnotatedRange
import app.flow.internal.TextLink
import app.interaction.InteractionTracker
import app.layout.SpacerBox
import app.modifier.EmptyModifier
import app.platform.LinkOpener
import app.platform.PlatformLocals
import app.pointer.PointerIcons
import app.semantics.SemanticsSupport
import app.shared.SwitchFunction
import app.ui.state.ExcludedItems

/**
 * Renders a clickable region for every link range of [document] and applies the link styles
 * while the region is interacted with.
 */
class ContentComposer(document: AnnotatedText) {
    val layoutState = StateFactory.mutableStateOf(null)

    /**
     * Replaced by SwitchLambda case 1, which runs every entry of transforms over it and stores the
     * result back here.
     */
    var document: AnnotatedText

    init {
        // The function's result is cast to a list, so each original range can yield zero, one or
        // several ranges, kept in the original order.
        val transform = SwitchFunction(13)
        val builder = AnnotatedBuilder(document)
        val ranges = builder.transformed

        val result = ArrayList<MutableAnnotatedRange>(ranges.size)
        for (i in 0 until ranges.size) {
            val mapped = transform(ranges[i].toRange(Int.MIN_VALUE)) as List<AnnotatedRange>
            val converted = ArrayList<MutableAnnotatedRange>(mapped.size)
            for (j in 0 until mapped.size) {
                val range = mapped[j]
                // Each mapped range is copied into a MutableAnnotatedRange with the same item,
                // bounds and tag, the type the builder's list holds.
                converted.add(MutableAnnotatedRange(range.item, range.start, range.end, range.tag))
            }
            result.addAll(converted)
        }
        // The results are collected first and only then swapped into the builder's list, so the
        // loop never reads a list it is changing and build() sees only the rewritten ranges.
        ranges.clear()
        ranges.addAll(result)
        this.document = builder.build()
    }

    /**
     * Run in insertion order by SwitchLambda case 1; when empty, the document is kept as is.
     */
    val transforms = ExcludedItems<(AnnotatedTextHolder) -> Unit>()

    fun renderItems(composer: RenderComposer, changed: Int) {
        val composerImpl = composer as RenderComposerImpl
        composerImpl.startRestartGroup(1154651354)
        // Bit 4 marks the owner as changed and bit 2 as unchanged, merged with the caller's bits.
        // Example: changed = 0 with the same owner gives dirty = 2, so (dirty and 3) != 2 is
        // false; a new owner gives 4 and makes it true.
        val dirty = (if (composerImpl.changedInstance(this)) 4 else 2) or changed
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val opener = composerImpl.consume(PlatformLocals.linkOpener) as LinkOpener

            val stage = document

            // Read from the current document on every pass, so a document replaced by SwitchLambda
            // case 1 shows up on the next pass.
            val ranges = stage.ranges(stage.text.length)

            for (i in 0 until ranges.size) {
                val range = ranges[i]
                val start = range.start
                val item = range.item
                // An empty range (start == end) gets no region, only an empty group under its own
                // key, so the group sequence stays aligned between passes.
                if (start != range.end) {
                    composerImpl.startReplaceGroup(725478935)
                    // Created once per range position and kept across passes; the same tracker
                    // drives hover, click and the style observer below, so all react to the same
                    // interactions.
                    var rememberedTracker = composerImpl.rememberedValue()
                    val empty = ComposerMarkers.empty
                    if (rememberedTracker === empty) {
                        rememberedTracker = InteractionTracker()
                        composerImpl.updateRememberedValue(rememberedTracker)
                    }
                    val tracker = rememberedTracker as InteractionTracker
                    val clip = RangeCallback(3, this, range)
                    val graphics = androidx.compose.ui.graphics.a_2.a(EmptyModifier, clip)
                    // The semantics block does not depend on the range, so it is remembered once
                    // with no key.
                    var semanticsBlock = composerImpl.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = SwitchFunction(14)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    val hoverable = androidx.compose.foundation.a_2.d(
                        SemanticsSupport.semantics(graphics, false, semanticsBlock as (Any?) -> Any?)
                            .then(MeasureElement(MeasureLambda(0, this, range))),
                        tracker
                    )
                    val modifier = PointerIcons.pointerIcon(hoverable, PointerIcons.hand)
                    // The non-short-circuit or makes every changed check run and record its value
                    // on each pass. The click handler is rebuilt when the owner, range or opener
                    // changes, so it never keeps a stale range or opener.
                    val clickChanged = composerImpl.changedInstance(this) or composerImpl.changed(range) or
                        composerImpl.changedInstance(opener)
                    var onClick = composerImpl.rememberedValue()
                    if (clickChanged || onClick === empty) {
                        // A case-2 SwitchLambda, which opens the link's URL when the item is a
                        // UrlLink.
                        onClick = SwitchLambda(this, range, opener)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    SpacerBox.content(
                        androidx.compose.foundation.c_2.e(modifier, tracker, onClick as () -> Any?),
                        composerImpl,
                        0
                    )
                    val link = item as TextLink
                    val styles = link.styles()
                    // Style tracking is set up only when the link has at least one of the four
                    // styles; otherwise an empty group under a different key keeps the two
                    // branches from sharing slots.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null ||
                            styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        composerImpl.startReplaceGroup(726303039)
                        var rememberedObserver = composerImpl.rememberedValue()
                        if (rememberedObserver === empty) {
                            // The observer and its coroutine are remembered without keys, so they
                            // are built once and keep watching the same tracker.
                            rememberedObserver = InteractionStateObserver(tracker)
                            composerImpl.updateRememberedValue(rememberedObserver)
                        }
                        val observer = rememberedObserver as InteractionStateObserver
                        var launch = composerImpl.rememberedValue()
                        if (launch === empty) {
                            launch = ObserverCoroutine(observer, null, 1)
                            composerImpl.updateRememberedValue(launch)
                        }
                        // Keyed on Unit, so the effect starts once and is not restarted on later
                        // passes.
                        EffectHelper.launchedEffect(Unit, launch as Function2<Any?, Any?, Any?>, composerImpl)
                        val flags = observer.stateFlags
                        // Interaction state is packed as bit flags.
                        val isHovered = (flags.currentValue() and 2) != 0
                        // Bit 1 is focus, bit 2 hover and bit 4 press; for example flags 6 mean
                        // hovered and pressed but not focused.
                        val isFocused = (flags.currentValue() and 1) != 0
                        val isPressed = (flags.currentValue() and 4) != 0
                        val style = link.styles()?.style
                        val focusedStyle = link.styles()?.focusedStyle
                        val hoveredStyle = link.styles()?.hoveredStyle
                        val pressedStyle = link.styles()?.pressedStyle
                        val blockChanged = composerImpl.changedInstance(this) or composerImpl.changed(range)
                        var styleBlock = composerImpl.rememberedValue()
                        if (blockChanged || styleBlock === empty) {
                            styleBlock = RangeCallback(this, range, observer)
                            composerImpl.updateRememberedValue(styleBlock)
                        }
                        // The three states and four styles are passed as keys, so the effect in
                        // renderKeyed re-runs when any of them changes. (dirty shl 6) and 0x380
                        // moves the owner bits into renderKeyed's 0x180 field: dirty 4 gives 256
                        // (owner changed), dirty 2 gives 128 (unchanged).
                        renderKeyed(
                            isHovered, isFocused, isPressed, style, focusedStyle, hoveredStyle, pressedStyle,
                            render = styleBlock as (Any?) -> Any?,
                            composer = composerImpl,
                            changed = (dirty shl 6) and 0x380
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(728331710)
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(728345598)
                    composerImpl.end(false)
                }
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        // When a scope is returned, it keeps a RestartLambda holding this owner and the caller's
        // original changed bits.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RestartLambda(this, changed, 2)
        }
    }

    /**
     * Runs [render] as a disposable effect keyed on [keys] and [render].
     */
    fun renderKeyed(
        vararg keys: Any?,
        render: (Any?) -> Any?,
        composer: RenderComposer,
        changed: Int
    ) {
        val composerImpl = composer as RenderComposerImpl
        composerImpl.startRestartGroup(-2083052099)
        // Bits 0x30 carry the render state. If the caller left them zero, render is checked here,
        // with 32 meaning changed and 16 unchanged.
        val dirtyRender = if ((changed and 0x30) == 0) {
            (if (composerImpl.changedInstance(render)) 32 else 16) or changed
        } else {
            changed
        }
        // The owner works the same way in bits 0x180, with 256 meaning changed and 128 unchanged.
        // renderItems always fills these bits, so this check is skipped for its calls.
        val dirtyOwner = if ((changed and 0x180) == 0) {
            dirtyRender or (if (composerImpl.changedInstance(this)) 256 else 128)
        } else {
            dirtyRender
        }
        // Key checks run inside a movable group keyed by the key count; bit 4 is set when that
        // count or any key instance changed.
        composerImpl.startMovableGroup(-358305778, keys.size)
        val sizeChanged = composerImpl.changed(keys.size)
        var dirty = dirtyOwner or (if (sizeChanged) 4 else 0)
        for (key in keys) {
            dirty = dirty or (if (composerImpl.changedInstance(key)) 4 else 0)
        }
        composerImpl.end(false)
        // With no key bit set, bit 2 marks the keys as unchanged.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or 2
        }
        // 0x93 masks bit 1 and the key, render and owner bits. 146 (2 + 16 + 128) means all three
        // are unchanged with bit 1 clear, so the second argument is false only then.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val effectKeys = arrayOf<Any?>(render, *keys)
            // The effect lambda is rebuilt when the owner changed or the render bits read 32,
            // meaning render changed.
            val effectChanged = composerImpl.changedInstance(this) or ((dirty and 0x70) == 32)
            var effect = composerImpl.rememberedValue()
            if (effectChanged || effect === ComposerMarkers.empty) {
                effect = EffectLambda(this, render, 1)
                composerImpl.updateRememberedValue(effect)
            }
            // render comes first in the effect keys, followed by the caller's keys in their order.
            EffectHelper.disposableEffect(effectKeys, effect as (Any?) -> Any?, composerImpl)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = KeyedRestartLambda(this, keys, render, changed, 0)
        }
    }

    companion object {
        /**
         * Clips [range] to the end of the last laid-out line, or returns null when it starts after that line.
         */
        @JvmStatic
        fun clipRange(range: AnnotatedRange, layout: LayoutSnapshot): AnnotatedRange? {
            // Example: if the last line ends at 40, range 30..50 becomes 30..40, range 10..20
            // stays as is, and ranges starting at 40 or later yield null.
            val paragraphs = layout.paragraphs
            val lastLineEnd = paragraphs.lineEnd(paragraphs.lineCount - 1, false)
            if (range.start < lastLineEnd) {
                return range.copy(end = minOf(range.end, lastLineEnd))
            }
            return null
        }
    }
}
