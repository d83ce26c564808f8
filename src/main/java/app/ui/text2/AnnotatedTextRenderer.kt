/*
 * Renders content slots as column layouts and turns lists of styled text spans into one annotated
 * string. renderItem picks a branch by the slot's type and emits a column node for it. Paragraph
 * slots go to renderPlainItem and Body slots go to renderColoredItem, and both of those build
 * their text through buildAnnotatedText. buildAnnotatedText keeps the built string in the
 * composer's remembered slot and hands it to a content lambda: the shared content field for
 * paragraphs, or a remembered ContentLambda carrying the text color for bodies. Each method packs
 * per-argument change state into an Int, three bits per argument starting at bit 1, and shifts
 * those bits into the matching slots of each callee.
 */
package app.ui.text2

import app.ui.PairArgRecompose
import app.ui.TripleArgRecompose
import app.dispatch.ImageScaling
import app.payment.ItemRecompose
import app.ui.actions.ComposeUiNode
import d3.Alignment
import d3.Modifier
import d3.Modifier3
import d3.ModifierMaterializer
import app.flow.ContentLambda
import app.util4.MiscUtils
import mp.ItemSpacing
import n4.AnnotatedBuilder
import n4.AnnotatedText
import n4.LinkUrl
import n4.SpanStyleParams
import n4.StyleRange
import shop.model.Body
import shop.model.Bold
import shop.model.DefinitionList
import shop.model.ExternalLink
import shop.model.Image2
import shop.model.InternalLink
import shop.model.Italic
import shop.model.Normal
import shop.model.Paragraph
import shop.model.Slot
import shop.model.TextSpan
import shop.model.Title
import app.compose.Composer
import app.compose.ComposerCompanion
import app.compose.ComposerImpl
import app.compose.Updater
import r1.Arrangement
import r1.ColumnLayout
import r4.FontStyle
import r4.FontWeight
import app.actions.TextColors
import app.actions.TextComponents
import unnamed.LayoutHelpers
import y2.ComposableLambda
import y2.ComposableLambdaKt
import y4.TextDecoration

object AnnotatedTextRenderer {
    /**
     * Shared content lambda built on LambdaAdapter kind 0, which draws the annotated text with the
     * modifier it receives. renderPlainItem passes this one fixed instance, which is why it can
     * mark the content slot as unchanged.
     */
    @JvmField
    val content = ComposableLambda(false, -1589448598, LambdaAdapter(0))

    /**
     * Composes one slot as a column. Bit 1 of defaults makes modifier fall back to Modifier, and
     * bit 2 makes textColor fall back to TextColors.defaultColor. The fallbacks are applied only
     * when the body actually runs.
     */
    @JvmStatic
    fun renderItem(
        item: Slot,
        modifier: Modifier3?,
        textColor: MiscUtils?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(985226730)
        // Bits 1-3 hold the item's state. If the caller left them zero, the composer is asked,
        // giving 4 for changed and 2 for unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (impl.changed(item)) 4 else 2) or changed
        } else {
            changed
        }
        val modifierDefault = defaults and 2
        var itemModifier = modifier
        if (modifierDefault != 0) {
            // A defaulted modifier is marked 0x30, which after the 0x93 mask below reads as 16,
            // the unchanged value.
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or if (impl.changed(modifier)) 32 else 16
        }
        val colorDefault = defaults and 4
        var itemColor = textColor
        if (colorDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or if (impl.changed(textColor)) 256 else 128
        }
        // The 0x93 mask keeps bit 0 plus one bit of each slot, and 146 is 2|16|128. The second
        // argument is therefore false only when item, modifier and color all report unchanged and
        // bit 0 is clear. Example: an unchanged item (2), defaulted modifier (0x30) and defaulted
        // color (0x180) give 0x1B2, which masks to 146, so composition may be skipped.
        if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            if (modifierDefault != 0) {
                itemModifier = Modifier
            }
            if (colorDefault != 0) {
                itemColor = TextColors.defaultColor
            }
            val start = Alignment.Start
            if (item is Title) {
                impl.startReplaceGroup(1910088986)
                // Each item is laid out as a column node
                val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(itemModifier, impl)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                // A node is created only while inserting. On recomposition the node already at
                // this position is reused, and the setters below update it.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, impl)
                Updater.set(localMap, ComposeUiNode.SetCompositionLocalMap, impl)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only when the node is new or the remembered
                // hash differs, so an unchanged hash adds no update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(materialized, ComposeUiNode.SetModifier, impl)
                // Title is the only branch with a leading spacer; its title string is drawn with
                // BodyText between the two spacers.
                ItemSpacing.spacer(0, 3, null, impl, false)
                TextComponents.BodyText(0, 0, 14, null, item.title, null, impl)
                ItemSpacing.spacer(48, 1, null, impl, true)
                // end(true) closes the node opened by startReusableNode, and end(false) closes the
                // replace group. Every branch closes both, in this order.
                impl.end(true)
                impl.end(false)
            } else if (item is Paragraph) {
                impl.startReplaceGroup(1910095136)
                val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(itemModifier, impl)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, impl)
                Updater.set(localMap, ComposeUiNode.SetCompositionLocalMap, impl)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(materialized, ComposeUiNode.SetModifier, impl)
                // Only the item bits (0xe) are forwarded, because renderPlainItem fills its own
                // modifier slot.
                renderPlainItem(item, null, impl, dirty and 0xe)
                ItemSpacing.spacer(48, 1, null, impl, true)
                impl.end(true)
                impl.end(false)
            } else if (item is Body) {
                impl.startReplaceGroup(1910100330)
                // Shifting by 3 moves the color bits (7-9) into renderColoredItem's second slot
                // (bits 4-6). For example, a changed color, 256, becomes 32.
                val shifted = dirty shr 3
                val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(itemModifier, impl)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, impl)
                Updater.set(localMap, ComposeUiNode.SetCompositionLocalMap, impl)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(materialized, ComposeUiNode.SetModifier, impl)
                // itemColor must be non-null here. A null textColor passed without the default bit
                // throws at the !! for Body slots.
                renderColoredItem(item, itemColor!!, null, impl, (dirty and 0xe) or (shifted and 0x70))
                ItemSpacing.spacer(48, 1, null, impl, true)
                impl.end(true)
                impl.end(false)
            } else if (item is Image2) {
                impl.startReplaceGroup(1910106013)
                val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(itemModifier, impl)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, impl)
                Updater.set(localMap, ComposeUiNode.SetCompositionLocalMap, impl)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(materialized, ComposeUiNode.SetModifier, impl)
                MiscUtils.ProductCard(item.src, item.alt, null, null, ImageScaling.crop, null, null, impl, 24576, 236)
                ItemSpacing.spacer(48, 1, null, impl, true)
                impl.end(true)
                impl.end(false)
            } else {
                // A slot type other than the five handled here opens and closes an empty group, so
                // group nesting stays balanced, and then throws NoWhenBranchMatchedException.
                if (item !is DefinitionList) {
                    impl.startReplaceGroup(1910088126)
                    impl.end(false)
                    throw NoWhenBranchMatchedException()
                }
                impl.startReplaceGroup(1910116454)
                val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(itemModifier, impl)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, impl)
                Updater.set(localMap, ComposeUiNode.SetCompositionLocalMap, impl)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(materialized, ComposeUiNode.SetModifier, impl)
                val title = item.title
                // Null and non-null title use different group keys, so the two cases occupy
                // distinct groups; the description below does the same.
                if (title == null) {
                    impl.startReplaceGroup(1457990574)
                } else {
                    impl.startReplaceGroup(1457990575)
                    TextComponents.CaptionText(0, 2, null, title, impl)
                }
                impl.end(false)
                val description = item.description
                if (description == null) {
                    impl.startReplaceGroup(1458046188)
                } else {
                    impl.startReplaceGroup(1458046189)
                    TextComponents.LabelText(description, null, 0, false, null, null, impl, 0, 126)
                }
                impl.end(false)
                ItemSpacing.spacer(48, 1, null, impl, true)
                impl.end(true)
                impl.end(false)
            }
        } else {
            impl.skipToGroupEnd()
        }
        // When a restart scope is returned, its block is set to call back with the item, modifier
        // and color, plus the original changed and defaults. After the body runs, the modifier and
        // color are the resolved fallbacks.
        impl.endRestartGroup()?.block = ItemRecompose(item, itemModifier, itemColor, changed, defaults, 3)
    }

    /**
     * Composes a Body slot by building its spans into annotated text and drawing it through a
     * remembered ContentLambda that carries textColor.
     */
    @JvmStatic
    fun renderColoredItem(
        item: Body,
        textColor: MiscUtils,
        modifier: Modifier3?,
        composer: Composer,
        changed: Int,
    ) {
        var itemModifier = modifier
        val impl = composer as ComposerImpl
        impl.startRestartGroup(-2047674842)
        // The item is compared with changedInstance here, whereas renderItem uses changed.
        val itemDirty = if ((changed and 6) == 0) {
            (if (impl.changedInstance(item)) 4 else 2) or changed
        } else {
            changed
        }
        // The modifier slot is always forced to 0x180, so only the item and textColor bits can
        // make the mask below differ from 146.
        val dirty = (if ((changed and 0x30) == 0) {
            itemDirty or if (impl.changed(textColor)) 32 else 16
        } else {
            itemDirty
        }) or 0x180
        if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // (dirty shr 3) and 0x70 moves the forced 0x180 down to 0x30 for buildAnnotatedText's
            // modifier slot. The spans slot is left zero, so buildAnnotatedText checks spans
            // itself, and 0x180 marks the content slot as unchanged.
            buildAnnotatedText(
                item.spans,
                ComposableLambdaKt.rememberComposableLambda(1895779249, ContentLambda(textColor, 1), impl),
                impl,
                ((dirty shr 3) and 0x70) or 0x180
            )
            // Once the body has run, the restart block receives Modifier in place of the argument
            // that was passed.
            itemModifier = Modifier
        } else {
            impl.skipToGroupEnd()
        }
        impl.endRestartGroup()?.block = TripleArgRecompose(item, textColor, itemModifier, changed, 11)
    }

    /**
     * Composes a Paragraph slot through buildAnnotatedText, using the shared content lambda and no
     * text color argument.
     */
    @JvmStatic
    fun renderPlainItem(
        item: Paragraph,
        modifier: Modifier3?,
        composer: Composer,
        changed: Int,
    ) {
        var itemModifier = modifier
        val impl = composer as ComposerImpl
        impl.startRestartGroup(431288213)
        // 0x30 forces the modifier slot to unchanged. The check then masks only bit 0, item bit 1
        // and modifier bit 4, so 18 (2|16) means nothing changed.
        val dirty = (if ((changed and 6) == 0) {
            (if (impl.changedInstance(item)) 4 else 2) or changed
        } else {
            changed
        }) or 0x30
        if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // dirty and 0x70 forwards the forced 0x30 as the modifier state. The content slot is
            // given 0x180 because the shared lambda is a fixed instance.
            buildAnnotatedText(item.spans, content, impl, (dirty and 0x70) or 0x180)
            itemModifier = Modifier
        } else {
            impl.skipToGroupEnd()
        }
        impl.endRestartGroup()?.block = PairArgRecompose(item, itemModifier, changed, 9)
    }

    /**
     * Converts spans into one annotated string and passes it, with Modifier, to content. Only the
     * modifier and content slot bits reach the lambda.
     */
    @JvmStatic
    fun buildAnnotatedText(spans: List<TextSpan>, content: ComposableLambda, composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(-164025116)
        var dirty = if ((changed and 6) == 0) {
            (if (impl.changedInstance(spans)) 4 else 2) or changed
        } else {
            changed
        }
        // The modifier is always Modifier. The caller's bits for this slot only decide whether it
        // gets compared.
        val modifier = Modifier
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (impl.changed(modifier)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (impl.changedInstance(content)) 256 else 128
        }
        if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // The styled text is rebuilt only when the spans change
            val spansChanged = impl.changed(spans)
            var text = impl.rememberedValue()
            // ComposerCompanion.Empty marks a slot with nothing remembered, as on first
            // composition. In that case the string is built even when spans report unchanged.
            if (spansChanged || text === ComposerCompanion.Empty) {
                val builder = AnnotatedBuilder()
                // Spans append their text in list order; an empty list yields an empty annotated
                // string.
                for (span in spans) {
                    if (span is Normal) {
                        builder.append(span.text)
                        continue
                    }
                    if (span is Bold) {
                        // pushStyle returns a stack index. Popping it in finally keeps the style
                        // stack balanced even if append throws, so later spans do not inherit this
                        // style.
                        val index = builder.pushStyle(
                            SpanStyleParams(0L, 0L, FontWeight.Bold, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65531)
                        )
                        try {
                            builder.append(span.text)
                        } finally {
                            builder.pop(index)
                        }
                        continue
                    }
                    if (span is Italic) {
                        val index = builder.pushStyle(
                            SpanStyleParams(0L, 0L, null, FontStyle(1), null, null, null, 0L, null, null, null, 0L,
                                null, null, 65527)
                        )
                        try {
                            builder.append(span.text)
                        } finally {
                            builder.pop(index)
                        }
                        continue
                    }
                    // Internal links are only underlined and carry no link annotation; external
                    // links also get a LinkUrl range.
                    val underline = TextDecoration.Underline
                    if (span is InternalLink) {
                        val index = builder.pushStyle(
                            SpanStyleParams(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                underline, null, 61439)
                        )
                        try {
                            builder.append(span.text)
                        } finally {
                            builder.pop(index)
                        }
                        continue
                    }
                    // Any span type besides Normal, Bold, Italic, InternalLink and ExternalLink
                    // throws NoWhenBranchMatchedException before the remembered text is updated.
                    if (span !is ExternalLink) {
                        throw NoWhenBranchMatchedException()
                    }
                    val index = builder.pushStyle(
                        SpanStyleParams(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                            underline, null, 61439)
                    )
                    try {
                        // Attach the link target to the range covering the link text
                        val link = LinkUrl(span.url, null, 6)
                        // The range starts at the current text length; for example, after earlier
                        // spans wrote "Go to " it starts at 6. It is pushed straight onto both the
                        // style stack and the annotation list, and linkIndex points at its stack
                        // position.
                        val range = StyleRange(link, builder.text.length, 0, 12)
                        val stack = builder.styleStack
                        stack.add(range)
                        builder.annotations.add(range)
                        val linkIndex = stack.size - 1
                        try {
                            builder.append(span.text)
                        } finally {
                            // The link range is popped before the underline style, in reverse
                            // order of pushing.
                            builder.pop(linkIndex)
                        }
                    } finally {
                        builder.pop(index)
                    }
                }
                text = builder.toAnnotatedString()
                // Storing the built string lets later compositions with unchanged spans reuse it.
                impl.updateRememberedValue(text)
            }
            // dirty and 0x3f0 passes only the modifier and content slots. The content lambda
            // therefore sees zero for the text slot and compares the text itself.
            content.invoke(text as AnnotatedText, modifier, impl, dirty and 0x3f0)
        } else {
            impl.skipToGroupEnd()
        }
        // The restart block re-runs with the same spans, content and original changed value.
        impl.endRestartGroup()?.block = PairArgRecompose(spans, content, changed)
    }
}
