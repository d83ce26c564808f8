/*
 * Hosts seven composable bodies in one Function2 class. Each constructor stores its arguments in
 * the same nine generic fields and sets $kind. invoke then switches on $kind, casts the fields
 * back and calls the matching screen function: bundle preview, stamps, brand products, a product
 * collection list, kit item or kit summary. A field's meaning depends on the kind, for example
 * $onSelect holds stamps state, an item list, a kit summary or a callback. A constructor and its
 * branch must therefore agree, or the cast in invoke throws ClassCastException. The collection
 * kind also emits its own column layout node.
 */
package app.product.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import brand.BrandProductsScreen
import brand.BrandProductsState
import kit.KitItemContent
import kit.KitSummaryContent
import kitstate.KitItemState
import kitstate.KitSummary
import model.LoadableState
import model.ProductCollection
import stamps.StampsSection
import app.model.Dimens
import app.scroll.UiState

class ProductSectionLambda : Function2<Composer, Int, Unit> {
  /**
   * This selects the branch in invoke: 0 bundle preview, 1 stamps from UiState, 2 stamps from a
   * list, 3 brand products, 4 product collection, 5 kit item. The KitSummary constructor sets 6,
   * which falls to else, as would any other value.
   */
  val `$kind`: Int
  /**
   * Typed Any? because it holds a Modifier for most kinds but the list of modifiers for kind 4.
   */
  val `$modifier`: Any?
  val `$onAction`: Function1<Any?, Unit>
  /**
   * A Function0 for most kinds, but the collection UiState for kind 4.
   */
  val `$onClick`: Any?
  val `$onSelect`: Any?
  val `$onChange`: Function1<Any?, Unit>
  /**
   * These four fields carry strings, callbacks or state depending on kind. For example, $extra is
   * a Boolean? for kind 0, a BrandProductsState for kind 3, a Set for kind 4 and a KitItemState
   * for kind 5.
   */
  val `$title`: Any?
  val `$payload`: Any?
  val `$subtitle`: Any?
  val `$extra`: Any?

  constructor(modifier: Modifier, onAction: Function1<Any?, Unit>, onClick: Function0<Unit>, onSelect: Function0<Unit>,
      onChange: Function1<Any?, Unit>, title: Function1<Any?, Unit>, payload: Function0<Unit>,
      subtitle: Function1<Any?, Unit>, extra: KitItemState, flags: Int) {
    // This is the kit item constructor; invoke's kind 5 reads $extra back as KitItemState.
    `$kind` = 5
    `$modifier` = modifier
    `$onAction` = onAction
    `$onClick` = onClick
    `$onSelect` = onSelect
    `$onChange` = onChange
    `$title` = title
    `$payload` = payload
    `$subtitle` = subtitle
    `$extra` = extra
  }

  /**
   * Only kinds 1 and 4 use $changed for a skip check. The other kinds call their screen function
   * directly with a fixed mask from updateChangedFlags.
   */
  override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    when (`$kind`) {
      0 -> {
        val onClick = `$onClick` as Function0<Unit>
        val modifier = `$modifier` as Modifier
        val onSelect = `$onSelect` as Function2<Any?, Any?, Unit>
        val bundle = `$payload` as LoadableState<*>
        // The cast is nullable, so a null recent-purchase flag passes through to
        // ProductBundlePreview unchanged.
        val recentPurchase = `$extra` as Boolean?
        val title = `$title` as Function1<Any?, Unit>
        val showLooks = `$subtitle` as Function1<Any?, Unit>
        ProductBundlePreview(onClick, modifier, onSelect, bundle, `$onAction`, recentPurchase, `$onChange`, title, showLooks, `$composer`, updateChangedFlags(1))
        return
      }
      1 -> {
        val stamps = `$onSelect` as UiState<*>
        val header = `$payload` as String
        val onClick = `$onClick` as Function0<Unit>
        val modifier = `$modifier` as Modifier
        val modifier2 = `$subtitle` as String
        val title = `$title` as Function1<Any?, Unit>
        val nav = `$extra` as Function3<Any?, Any?, Any?, Unit>
        if (`$composer`.shouldExecute(`$changed` and 0b0011 != 0b0010, `$changed` and 1)) {
          // Null data opens an empty group. Non-null data renders StampsSection with the data cast
          // to List. Both outcomes share the endReplaceableGroup below, and their distinct keys
          // keep them from sharing slots.
          if (stamps.data == null) {
            `$composer`.startReplaceableGroup(-76545744)
          } else {
            `$composer`.startReplaceableGroup(-76545743)
            StampsSection(stamps.data as List<*>, header, onClick, `$onAction`, `$onChange`, modifier, modifier2, title, nav, `$composer`, 0)
          }
          `$composer`.endReplaceableGroup()
        } else {
          `$composer`.skipToGroupEnd()
        }
        return
      }
      2 -> {
        // This renders the same section as kind 1, but the list arrives directly, so there is no
        // null check or skip check.
        val items = `$onSelect` as List<*>
        val header = `$payload` as String
        val onClick = `$onClick` as Function0<Unit>
        val modifier = `$modifier` as Modifier
        val subtitle = `$subtitle` as String
        val title = `$title` as Function1<Any?, Unit>
        val extra = `$extra` as Function3<Any?, Any?, Any?, Unit>
        return StampsSection(items, header, onClick, `$onAction`, `$onChange`, modifier, subtitle, title, extra, `$composer`, updateChangedFlags(1))
      }
      3 -> {
        val payload = `$payload` as String
        val title = `$title` as String
        val subtitle = `$subtitle` as String
        val onSelect = `$onSelect` as Function2<Any?, Any?, Unit>
        val onClick = `$onClick` as Function0<Unit>
        val modifier = `$modifier` as Modifier
        val extra = `$extra` as BrandProductsState
        return BrandProductsScreen(payload, title, subtitle, `$onAction`, onSelect, `$onChange`, onClick, modifier, extra, `$composer`, updateChangedFlags(1))
      }
      4 -> {
        // Kind 4 reads its collection state from $onClick and its list of modifiers from
        // $modifier, unlike the other kinds.
        val collectionState = `$onClick` as UiState<*>
        val modifiers = `$modifier` as List<*>
        val onSelect = `$onSelect` as Function2<Any?, Any?, Unit>
        val title = `$title` as Function1<Any?, Unit>
        val subtitle = `$subtitle` as Function1<Any?, Unit>
        val payload = `$payload` as Function1<Any?, Unit>
        val extra = `$extra` as Set<*>
        if (`$composer`.shouldExecute(`$changed` and 0b0011 != 0b0010, `$changed` and 1)) {
          // The nullable cast means null data, or a collection with null items, takes the empty
          // branch.
          val collection = collectionState.data as ProductCollection?
          val items = collection?.items
          if (items == null) {
            `$composer`.startReplaceableGroup(-176217814)
            `$composer`.endReplaceableGroup()
          } else {
            `$composer`.startReplaceableGroup(-176217813)
            // Full-size column node that hosts the list.
            val fillModifier = Modifier.fillMaxSize()
            // This is a column policy: children stack from the top and align to the start edge.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, `$composer`, 0)
            val compositeKeyHash = `$composer`.compositeKeyHashCode.hashCode()
            val localMap = `$composer`.currentCompositionLocalMap
            val materialized = `$composer`.materialize(fillModifier)
            val factory = ComposeUiNode.Constructor
            // When inserting, which is the first composition at this position, a new ComposeUiNode
            // is created. Otherwise the existing node is reused in place.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
              `$composer`.createNode(factory)
            } else {
              `$composer`.useNode()
            }
            // Updater.set runs its setter only when inserting or when the value differs from the
            // last one set. An unchanged policy, locals set or modifier therefore leaves the node
            // alone.
            Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is kept in a slot and applied to the node only on insertion or when it
            // differs from the remembered value.
            if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
              `$composer`.updateRememberedValue(compositeKeyHash)
              `$composer`.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(`$composer`).set(materialized, ComposeUiNode.SetModifier)
            // One spacing value serves both the gap between items and all four content edges. A
            // spacing of 8 dp gives 8 dp padding on each side and 8 dp between items.
            val spacing = Dimens.spacing
            val arrangement = Arrangement.spacedBy(spacing)
            val contentPadding = PaddingValues(spacing, spacing, spacing, spacing)
            val flingBehavior = com.bumptech.glide.d_2.j(`$composer`)
            val modifiersChanged = `$composer`.changedInstance(modifiers)
            val onAction = `$onAction`
            val keysChanged = modifiersChanged or `$composer`.changed(onAction) or `$composer`.changed(onSelect) or `$composer`.changedInstance(items)
            val onChange = `$onChange`
            // The list-content lambda captures nine values. Keying on all of them means a change
            // to any handler, the items or the extra set builds a new lambda rather than leaving
            // the list calling old handlers.
            val allKeysChanged = keysChanged or `$composer`.changed(onChange) or `$composer`.changed(title) or `$composer`.changed(subtitle) or `$composer`.changed(payload) or `$composer`.changedInstance(extra)
            var content = `$composer`.rememberedValue()
            if (allKeysChanged || content === Composer.Empty) {
              content = { scope: LazyListScope ->
                scope.productCollectionItems(modifiers, items, onAction, onSelect, onChange, title, subtitle, payload, extra)
              }
              `$composer`.updateRememberedValue(content)
            }
            sa.n.c(null, null, contentPadding, arrangement, null, flingBehavior, false, null, content as Function1<*, *>, `$composer`, 24960, 427)
            // The node and then the group are closed in the reverse of their opening order.
            `$composer`.endNode()
            `$composer`.endReplaceableGroup()
          }
        } else {
          `$composer`.skipToGroupEnd()
        }
        return
      }
      5 -> {
        // Kit item: every field is cast back in the order the kit item constructor stored them.
        val modifier = `$modifier` as Modifier
        val onClick = `$onClick` as Function0<Unit>
        val onSelect = `$onSelect` as Function0<Unit>
        val title = `$title` as Function1<Any?, Unit>
        val payload = `$payload` as Function0<Unit>
        val subtitle = `$subtitle` as Function1<Any?, Unit>
        val extra = `$extra` as KitItemState
        return KitItemContent(modifier, `$onAction`, onClick, onSelect, `$onChange`, title, payload, subtitle, extra, `$composer`, updateChangedFlags(7))
      }
      else -> {
        // Kind 6, the kit summary, takes its summary from $onSelect.
        val summary = `$onSelect` as KitSummary
        val onClick = `$onClick` as Function0<Unit>
        val payload = `$payload` as Function0<Unit>
        val subtitle = `$subtitle` as Function0<Unit>
        val title = `$title` as Function1<Any?, Unit>
        val extra = `$extra` as Function0<Unit>
        val modifier = `$modifier` as Modifier
        return KitSummaryContent(summary, `$onAction`, onClick, payload, subtitle, `$onChange`, title, extra, modifier, `$composer`, updateChangedFlags(1))
      }
    }
  }

  constructor(payload: String, title: String, subtitle: String, onAction: Function1<Any?, Unit>,
      onSelect: Function2<Any?, Any?, Unit>, onChange: Function1<Any?, Unit>, onClick: Function0<Unit>,
      modifier: Modifier, extra: BrandProductsState, flags: Int) {
    // Brand strings go into $payload, $title and $subtitle, and the screen state into $extra,
    // matching the casts in kind 3.
    `$kind` = 3
    `$payload` = payload
    `$title` = title
    `$subtitle` = subtitle
    `$onAction` = onAction
    `$onSelect` = onSelect
    `$onChange` = onChange
    `$onClick` = onClick
    `$modifier` = modifier
    `$extra` = extra
  }

  constructor(items: List<*>, header: String, onClick: Function0<Unit>, onAction: Function1<Any?, Unit>,
      onChange: Function1<Any?, Unit>, modifier: Modifier, subtitle: String, title: Function1<Any?, Unit>,
      extra: Function3<Any?, Any?, Any?, Unit>, flags: Int) {
    // The item list goes into $onSelect and the header into $payload, which is where kind 2 reads
    // them.
    `$kind` = 2
    `$onSelect` = items
    `$payload` = header
    `$onClick` = onClick
    `$onAction` = onAction
    `$onChange` = onChange
    `$modifier` = modifier
    `$subtitle` = subtitle
    `$title` = title
    `$extra` = extra
  }

  constructor(onClick: Function0<Unit>, modifier: Modifier, onSelect: Function2<Any?, Any?, Unit>,
      bundle: LoadableState<*>, onAction: Function1<Any?, Unit>, recentPurchase: Boolean?,
      onChange: Function1<Any?, Unit>, title: Function1<Any?, Unit>, showLooks: Function1<Any?, Unit>, flags: Int) {
    // Kind 0 reads the bundle state from $payload, recentPurchase from $extra and showLooks from
    // $subtitle.
    `$kind` = 0
    `$onClick` = onClick
    `$modifier` = modifier
    `$onSelect` = onSelect
    `$payload` = bundle
    `$onAction` = onAction
    `$extra` = recentPurchase
    `$onChange` = onChange
    `$title` = title
    `$subtitle` = showLooks
  }

  constructor(summary: KitSummary, onAction: Function1<Any?, Unit>, onClick: Function0<Unit>, payload: Function0<Unit>,
      subtitle: Function0<Unit>, onChange: Function1<Any?, Unit>, title: Function1<Any?, Unit>, extra: Function0<Unit>,
      modifier: Modifier, flags: Int) {
    // Kind 6 has no case of its own, so invoke reaches it through else.
    `$kind` = 6
    `$onSelect` = summary
    `$onAction` = onAction
    `$onClick` = onClick
    `$payload` = payload
    `$subtitle` = subtitle
    `$onChange` = onChange
    `$title` = title
    `$extra` = extra
    `$modifier` = modifier
  }

  constructor(stamps: UiState<*>, header: String, onClick: Function0<Unit>, onAction: Function1<Any?, Unit>,
      onChange: Function1<Any?, Unit>, modifier: Modifier, subtitle: String, title: Function1<Any?, Unit>,
      nav: Function3<Any?, Any?, Any?, Unit>) {
    // Stamps state goes into $onSelect so that kind 1 can check its data for null before
    // rendering.
    `$kind` = 1
    `$onSelect` = stamps
    `$payload` = header
    `$onClick` = onClick
    `$onAction` = onAction
    `$onChange` = onChange
    `$modifier` = modifier
    `$subtitle` = subtitle
    `$title` = title
    `$extra` = nav
  }

  constructor(collectionState: UiState<*>, modifiers: List<*>, onAction: Function1<Any?, Unit>,
      onSelect: Function2<Any?, Any?, Unit>, onChange: Function1<Any?, Unit>, title: Function1<Any?, Unit>,
      subtitle: Function1<Any?, Unit>, payload: Function1<Any?, Unit>, extra: Set<*>) {
    // Collection state goes into $onClick and the modifiers list into $modifier, which are the
    // slots kind 4 reads.
    `$kind` = 4
    `$onClick` = collectionState
    `$modifier` = modifiers
    `$onAction` = onAction
    `$onSelect` = onSelect
    `$onChange` = onChange
    `$title` = title
    `$subtitle` = subtitle
    `$payload` = payload
    `$extra` = extra
  }
}
