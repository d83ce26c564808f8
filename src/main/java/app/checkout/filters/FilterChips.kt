package app.checkout.filters

import app.ui.actions.k_2
import catalog.CatalogContent
import catalog.CatalogItem
import d3.s_2
import dimens.Spacing
import lambdas.RecomposeLambda
import app.compose.c_2
import app.compose.d1_2
import app.compose.p_2
import app.compose.q_2
import app.compose.u_2
import r1.t_2
import app.util6.n
import sorting.SortOrder
import t1.h_2

object FilterChips {

    /**
     * Shows a chip per category of [list] (plus [othersLabel] for items without one) above the
     * items of the selected category; all items are shown when nothing matches the selection.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun filterChips(
        list: ArrayList<CatalogItem>,
        othersLabel: String,
        modifier: s_2,
        composer: q_2,
        changed: Int,
    ) {

        val content = CatalogContent.content
        val impl = composer as u_2
        impl.c0(-712568466)
        // 4 or 2 is added depending on h(list), and 32 or 16 depending on f(othersLabel). The bits
        // in 0x180 are always set.
        val flags = changed or (if (impl.h(list)) 4 else 2) or (if (impl.f(othersLabel)) 32 else 16) or 0x180
        val usedModifier: s_2
        // Drawing is skipped only when the bits selected by 0x493 equal exactly 1170.
        if (impl.R(flags and 1, (flags and 0x493) != 1170)) {
            var remembered = impl.O()
            val empty = p_2.a

            var shown: ArrayList<CatalogItem>? = null

            // The selection state is created only when the slot still equals p_2.a, and it starts
            // as null so nothing is selected.
            if (remembered === empty) {
                remembered = c_2.l(null)
                impl.l0(remembered)
            }
            val state = remembered as d1_2<String?>

            // Lowest position per category, in insertion order.
            val map = LinkedHashMap<String, Int>()
            var hasOthers = false
            for (item in list) {
                val label = item.category
                val position = item.position
                if (label == null) {
                    hasOthers = true
                } else {
                    val integer = map.get(label)
                    // Each category keeps its smallest position. For example, positions 5 then 2
                    // for the same category store 2.
                    map.put(label, Math.min(integer ?: position, position))
                }

            }

            val entries = map.entries
            val sorted = entries.sortedWith(SortOrder(1))
            val labels = ArrayList<String>(sorted.map { it.key })

            if (hasOthers) {
                // The others label is always appended after the sorted categories, so it comes
                // last.
                labels.add(othersLabel)
            }

            val value = state.value
            if (value != null) {
                val filtered = ArrayList<CatalogItem>()
                for (item in list) {
                    // Items without a category match only when othersLabel is selected.
                    val label = item.category ?: othersLabel
                    if (label == value) {
                        filtered.add(item)
                    }
                }
                // A selection that matches no item falls back to the full list. An empty input
                // list stays empty.
                shown = if (filtered.isNotEmpty()) filtered else list
            } else {
                shown = list
            }

            val columnPolicy = t_2.a(r1.j_2.c, d3.c_2.m, impl, 0)
            val keyHash = impl.T.hashCode()
            val locals = impl.l()
            val root = d3.p_2.a
            val materialized = d3.a_2.c(root, impl)
            val factory = k_2.b
            impl.e0()
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.o0()
            }
            c_2.p(columnPolicy, k_2.f, impl)
            c_2.p(locals, k_2.e, impl)
            val keyHashSetter = k_2.g
            if (impl.S || impl.O() != keyHash) {
                unnamed.c_2.y(keyHash, impl, keyHash, keyHashSetter)
            }
            c_2.p(materialized, k_2.d, impl)
            // The chip row appears only with two or more labels, so a single category with no
            // uncategorised items shows no chips.
            if (labels.size > 1) {
                impl.a0(457460381)
                val spacing = Spacing.itemSpacing
                val rowModifier = androidx.compose.foundation.layout.a_2.n(root, 0.0f, 0.0f, 0.0f, spacing, 7)
                val arrangement = r1.j_2.g(spacing)
                val labelsChanged = impl.h(labels)
                var rowContent = impl.O()
                // The row content is rebuilt only when the labels change or the slot is still
                // unset.
                if (labelsChanged || rowContent === empty) {
                    rowContent = ChipRowContent(labels, state)
                    impl.l0(rowContent)
                }
                n.d(rowModifier, null, null, arrangement, null, null, false, null, rowContent as (h_2) -> Unit, impl, 24582, 494)
            } else {
                impl.a0(455639038)
            }
            impl.p(false)
            impl.Y(-1509245596, state.value)
            content.invoke(shown, impl, 48)
            impl.p(false)
            impl.p(true)
            usedModifier = root
        } else {
            impl.U()
            usedModifier = modifier
        }
        val scope = impl.t()
        if (scope != null) {
            scope.d = RecomposeLambda(list, othersLabel, usedModifier, changed, 3)
        }

    }

}
