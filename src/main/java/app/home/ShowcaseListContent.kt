package app.home

import app.coroutines2.s1_2
import shop.model.AppResult
import shop.model.ComponentItem
import app.compose.f1_2

/**
 * Scroll content that renders every landing page component in order.
 */
class ShowcaseListContent(
    val components: ArrayList<ComponentItem>,
    val onComponentClick: Function1<*, *>,
    val appResult: AppResult?,
    val onShowcaseOpen: Function1<*, *>,
    val showcaseData: Map<*, *>,
    val componentData: Map<*, *>,
    val onRetry: Function1<*, *>,
    val onSearchQueryChange: Function1<*, *>,
    val onBack: Function0<*>,
    val onRetrySearch: Function1<*, *>,
    val onClearSearch: Function1<*, *>,
    val onPlacement: Function1<*, *>,
    val itemContent: Function3<*, *, *, *>,
    val footerContent: Function3<*, *, *, *>,
    val layoutState: s1_2?,
    val isShuffleFilter: Boolean,
) : (r1.v_2, Any?, Any?) -> Any? {

    override fun invoke(scope: r1.v_2, composerParam: Any?, changedParam: Any?): Any? {
        val composer = composerParam as q2.u_2
        val changed = changedParam as Int
        // Bits 0 and 4 of changed are read. Only bit 4 set with bit 0 clear counts as unchanged.
        val hasChanges = (changed and 0x11) != 16
        if (composer.R(changed and 1, hasChanges)) {
            // Items render in list order; an empty list renders nothing.
            for (item in components) {
                // A fresh value is made for each item rather than shared across items.
                val emptyEntries = kotlin.collections.w_2.c()
                // Remembered default callbacks, created once per composition slot
                var cachedFirst = composer.O()
                // A slot equal to q2.p_2.a gets a new n4.y_2 handler stored through l0. Any other
                // value is reused as is.
                val empty: f1_2 = q2.p_2.a
                if (cachedFirst == empty) {
                    cachedFirst = n4.y_2(15)
                    composer.l0(cachedFirst)
                }
                val defaultHandler = cachedFirst as Function1<*, *>
                // Keep the three blocks in this order. Each pairs one O() call with its own n4.y_2
                // argument: 15, 16, then 17.
                var cachedSecond = composer.O()
                if (cachedSecond == empty) {
                    cachedSecond = n4.y_2(16)
                    composer.l0(cachedSecond)
                }
                val defaultSecondaryHandler = cachedSecond as Function1<*, *>
                var cachedThird = composer.O()
                if (cachedThird == empty) {
                    cachedThird = n4.y_2(17)
                    composer.l0(cachedThird)
                }
                val defaultTertiaryHandler = cachedThird as Function1<*, *>
                // onRetry is passed in two argument positions. The three handlers above fill the
                // slots that follow footerContent and onRetry.
                LandingPageScreenKt.ComponentItemContent(
                    item, onComponentClick, appResult, onShowcaseOpen, showcaseData, componentData, emptyEntries,
                    onRetry, onSearchQueryChange, onBack, onRetrySearch, onClearSearch, onPlacement,
                    itemContent, footerContent, onRetry,
                    defaultHandler, defaultSecondaryHandler, defaultTertiaryHandler, null,
                    layoutState, false, isShuffleFilter, null, null, null,
                    composer, 1572864, 114819072, 0, 61341696,
                )
                mp.b_2.b(0, 3, null, composer, false)
            }
        } else {
            composer.U()
        }
        return Unit
    }
}
