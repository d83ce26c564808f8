/*
 * Provides three-argument callbacks, chosen by kind, for node updates and measurement. Kind 0 sets
 * a materialized modifier and the key hash on an updater composer inside a replaceable group. The
 * other kinds take a scope, a measurable and constraints, measure once and lay out at the measured
 * size. Kind 1 uses LayerPlaceLambda and the last kind PlaceLambda for placement.
 */
package app.dispatch

import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerImpl
import app.compose.SkippableUpdater
import app.layout.LayerPlacement
import app.measure.SizeHolder
import app.modifier.ComposedModifiers
import app.modifier.Modifier
import app.size.IntSize
import app.ui.actions.ComposeNodeSetters
import app.unit.Constraints
import app.util.SizeUtils
import unnamed.ComposeSupport

class MeasureLambda(
    val captured: Any?, val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> { // sets the materialized modifier and the composite key hash on the node being updated
            val updaterComposer = (p1 as SkippableUpdater).composer
            val composer = p2 as Composer
            (p3 as Number).toInt()
            val hashCode = (composer as ComposerImpl).compositeKeyHash.hashCode()
            val modifier = ComposedModifiers.materialize(captured as Modifier, composer)
            val updater = updaterComposer as ComposerImpl
            // The group opened here with a fixed key is closed by end(false) after both setters,
            // so the writes sit inside it.
            updater.startReplaceableGroup(509942095)
            ComposeUtils.set(modifier, ComposeNodeSetters.setModifier, updater)
            val setHash = ComposeNodeSetters.setCompositeKeyHash
            // The hash is written on insert or when it differs from the remembered value, so an
            // unchanged hash on recomposition skips the write.
            if (updater.inserting || updater.rememberedValue() != hashCode) { ComposeSupport.applyKeyHash(hashCode, updater, hashCode, setHash) }
            updater.end(false)
            Unit
        }
        1 -> {
            val scope = p1 as BonusDiscountLineItem; val pmpvList = (p2 as BasketResponse).measure((p3 as Constraints).value)
            BonusDiscountLineItem.layout(scope, pmpvList.width, pmpvList.height, LayerPlaceLambda(12, pmpvList, captured as LayerPlacement))
        }
        else -> { // reports the bounded size of the constraints, then measures and places the child
            val scope = p1 as BonusDiscountLineItem; val measurable = p2 as BasketResponse; val root = (p3 as Constraints).value
            // An unbounded axis yields Int.MIN_VALUE instead of a maximum, e.g. bounded width 300
            // with unbounded height gives (300, Int.MIN_VALUE).
            val minWidth2 = if (Constraints.hasBoundedWidth(root)) Constraints.maxWidth(root) else Int.MIN_VALUE
            val minHeight2 = if (Constraints.hasBoundedHeight(root)) Constraints.maxHeight(root) else Int.MIN_VALUE
            val size = if (SizeUtils.isSpecified(minWidth2) && SizeUtils.isSpecified(minHeight2)) IntSize(minWidth2, minHeight2) else null
            // The target is updated only when both values pass isSpecified; otherwise it keeps its
            // previous size.
            if (size != null) { (captured as SizeHolder).target.update(size) }
            val pmpvList = measurable.measure(root)
            // Kind 7 falls into PlaceLambda's last branch, which places the child with place at 0,
            // 0.
            BonusDiscountLineItem.layout(scope, pmpvList.width, pmpvList.height, PlaceLambda(pmpvList, 7))
        }
    }
}
