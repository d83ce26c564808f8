/*
 * Packs the arguments of one of four composable calls into a single (Composer, Int) -> Unit value,
 * so a composable body can be handed around and run later. Each secondary constructor fixes kind
 * and maps its parameters onto the shared untyped slots. When invoked, the object switches on kind
 * and casts each slot back to the type that constructor stored. A slot means something different
 * for each kind, so a constructor and its branch must always agree on which slot holds what.
 */
package app.filter2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.livedata.ShowProductList
import app.scroll.UiState
import app.ui.components.SectionDivider
import app.ui.greeting.greetingHeader
import app.ui.header.FilterPanelHeader
import app.ui.layout.paddedModifier
import app.ui.theme.ColorTokens
import app.coroutines2.i1_2
import app.flow.internal.q0_2
import r1.g_2
import r1.i_2
import r1.p0_2
import shop.model.FilterPanelConfig
import shop.model.ItemCollection
import u1.a_2
import u1.x_2

/**
 * Composable content that captures its arguments up front.
 *
 * `kind` selects which of the four bodies runs when the content is invoked.
 */
class ComposeContentLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val config: Any?,
    val callback: Function<*>,
    val primaryAction: Any?,
    val secondaryAction: Any?,
    val enabled: Boolean,
    val modifier: Any?,
    val label: Any?,
    val extra: Any?,
    val option: Any?
) : (Composer, Int) -> Unit {

    /**
     * For kind 0, the slots feed FilterSection as follows: title goes into label, titleResId into
     * extra, onFilterChange2 into option and onValueChange into callback. The changed argument is
     * not kept.
     */
    constructor(
        items: List<*>,
        config: ItemCollection,
        title: String,
        enabled: Boolean,
        onSelect: () -> Unit,
        onClear: () -> Unit,
        onValueChange: (Any?) -> Unit,
        modifier: Modifier,
        titleResId: Int?,
        onFilterChange2: Boolean?,
        changed: Int
    ) : this(0, items, config, onValueChange, onSelect, onClear, enabled, modifier, title, titleResId, onFilterChange2)

    /**
     * For kind 1, the slots feed FilterChipBar as follows: tabTitles goes into enabled, subtitle
     * into label, onFilterChange into extra and the ValueRange into option. The changed argument
     * is not kept.
     */
    constructor(
        items: List<*>,
        config: ItemCollection,
        onValueChange: (Any?) -> Unit,
        onSelect: () -> Unit,
        onClear: () -> Unit,
        tabTitles: Boolean,
        subtitle: () -> Unit,
        onFilterChange: () -> Unit,
        modifier: Modifier,
        onSubmit: ValueRange,
        changed: Int
    ) : this(1, items, config, onValueChange, onSelect, onClear, tabTitles, modifier, subtitle, onFilterChange, onSubmit)

    /**
     * For kind 2, the UiState arrives as modifier and is stored in subject. onFilterChange lands
     * in config, onQueryChange in callback, tabTitles in enabled and onQueryChange2 in option, and
     * branch 2 reads each of them.
     */
    constructor(
        onSelect: () -> Unit,
        onClear: () -> Unit,
        title: String,
        onQueryChange2: Boolean?,
        modifier: UiState,
        onFilterChange: () -> Unit,
        onQueryChange: () -> Unit,
        tabTitles: Boolean,
        isSearching: Boolean,
        panelConfig: FilterPanelConfig?,
        leadingIcon2: () -> Unit,
        trailingIcon: () -> Unit
    ) : this(2, modifier, onFilterChange, onQueryChange, onSelect, onClear, tabTitles, leadingIcon2, title, trailingIcon, onQueryChange2)

    /**
     * For kind 3, state goes into config, padding into label, the two arrangements into
     * primaryAction and secondaryAction, flingBehavior into extra, overscroll into option and
     * content into callback.
     */
    constructor(
        items: a_2,
        modifier: Modifier,
        state: x_2,
        padding: p0_2,
        verticalArrangement: i_2,
        horizontalArrangement: g_2,
        flingBehavior: q0_2,
        enabled: Boolean,
        overscroll: i1_2,
        content: (Any?) -> Unit,
        changed: Int
    ) : this(3, items, state, content, verticalArrangement, horizontalArrangement, enabled, modifier, padding, flingBehavior, overscroll)

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0, 1 or 2 reaches the product-list branch, so kind 3 is handled by
        // else. A slot holding the wrong type fails only at its cast when invoke runs, not at
        // construction.
        when (kind) {
            0 -> {
                FilterSection(
                    subject as List<*>,
                    config as ItemCollection,
                    label as String,
                    enabled,
                    primaryAction as () -> Unit,
                    secondaryAction as () -> Unit,
                    callback as (Any?) -> Unit,
                    modifier as Modifier,
                    extra as Int?,
                    option as Boolean?
                )
            }
            1 -> {
                FilterChipBar(
                    subject as List<*>,
                    config as ItemCollection,
                    callback as (Any?) -> Unit,
                    primaryAction as () -> Unit,
                    secondaryAction as () -> Unit,
                    enabled,
                    label as () -> Unit,
                    extra as () -> Unit,
                    modifier as Modifier,
                    option as ValueRange
                )
            }
            2 -> {
                // The header panel sits on the theme background with the padding from
                // paddedModifier. Its pieces stack top to bottom: a divider, the panel header with
                // the select and clear actions, an emphasized divider, the greeting header and a
                // final emphasized divider.
                Column(
                    modifier = paddedModifier(Modifier.background(ColorTokens.background, RectangleShape), false),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SectionDivider()
                    FilterPanelHeader(primaryAction as () -> Unit, secondaryAction as () -> Unit)
                    SectionDivider(emphasized = true)
                    // The greeting header receives the title, onQueryChange2, the UiState,
                    // onFilterChange, onQueryChange and tabTitles, in that order.
                    greetingHeader(
                        label as String,
                        option as Boolean?,
                        subject as UiState,
                        config as () -> Unit,
                        callback as () -> Unit,
                        enabled
                    )
                    SectionDivider(emphasized = true)
                }
            }
            else -> {
                ShowProductList(
                    subject as a_2,
                    modifier as Modifier,
                    config as x_2,
                    label as p0_2,
                    primaryAction as i_2,
                    secondaryAction as g_2,
                    extra as q0_2,
                    enabled,
                    option as i1_2,
                    callback as (Any?) -> Unit
                )
            }
        }
    }
}
