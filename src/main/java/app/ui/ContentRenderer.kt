/*
 * Emits one layout node for the text content, then its selection handles and, when it applies, a
 * cursor handle. It runs as a composable body that takes a composer and a change mask. A new
 * LazyMeasurePolicy is built from the constructor values on each run and set on the node. When the
 * composer reports nothing to run, the whole group is skipped.
 */
package app.ui

import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerImpl
import app.ui.actions.ComposeNodeSetters
import app.ui.actions.ComposedModifier
import app.ui.actions.Modifier2
import unnamed.ComposeSupport
import app.ui.layout.AnnotationHolder
import app.ui.layout.DrawScopeHolder
import app.ui.layout.LayoutPlacement
import app.viewtree.NavigationHost
import validation.Density

class ContentRenderer(
    val navigator: NavigationHost,
    val state: FocusState,
    val enabled: Boolean,
    val onSelect: (AnnotationHolder) -> Unit,
    val scope: DrawScopeHolder,
    val placement: LayoutPlacement,
    val density: Density,
    val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, intValue: Int) {
        // Kotlin's infix and binds tighter than !=, so this tests the low two bits: a mask of 2 or
        // 6 gives false, while 0, 1 or 3 give true.
        val changed = intValue and 3 != 2
        val changedBit = intValue and 1
        composer as ComposerImpl
        if (composer.shouldExecute(changedBit, changed)) {
            val measurePolicy = LazyMeasurePolicy(state, onSelect, scope, placement, density, flags)
            val keyHash = composer.compoundKey.hashCode()
            val locals = composer.currentLocals()
            val modifier = ComposedModifier.materialize(Modifier2.base, composer)
            val factory = ComposeNodeSetters.create
            composer.startReusableNode()
            // A node is created only while inserting; on recomposition the existing node is reused
            // and only the setters below act on it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeUtils.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
            ComposeUtils.set(locals, ComposeNodeSetters.setLocals, composer)
            val setKey = ComposeNodeSetters.setCompositeKey
            // The composite key is written on insertion or when the remembered value differs from
            // the current hash, so an unchanged key causes no update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSupport.updateKey(keyHash, composer, keyHash, setKey)
            }
            ComposeUtils.set(modifier, ComposeNodeSetters.setModifier, composer)
            composer.end(true)
            val handleState = state.handleState()
            // Selection handles are shown only when the handle state is not None, the coordinates
            // exist and are attached, and the renderer is enabled.
            val showCursor = handleState != HandleState.None && state.coordinates() != null && state.coordinates()!!.isAttached() && enabled
            val host = navigator
            FormComposables.selectionHandles(host, showCursor, composer, 0)
            // Both branches open a group with its own key, so the cursor-handle case and the empty
            // case stay distinct groups across recompositions.
            if (state.handleState() == HandleState.Cursor && enabled) {
                composer.startGroup(-714666198)
                FormComposables.cursorHandle(host, composer, 0)
                composer.end(false)
            } else {
                composer.startGroup(-714589318)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
