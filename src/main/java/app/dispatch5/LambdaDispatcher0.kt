/*
 * Bundles a case number and two captured values into a parameterless function. When invoked, it
 * casts both values to the types that case expects and forwards them to a static helper, returning
 * that helper's result. The constructor fixes caseIndex, so the same two fields serve 29 numbered
 * cases plus a fallback branch. If first or second has the wrong type for the chosen case, nothing
 * fails until invoke runs. It then throws a ClassCastException, or a NullPointerException when
 * null is cast to a non-null type.
 */
package app.dispatch5

import app.cards.d5_2
import app.cards.f7_2
import app.cards.h0_2
import app.cards.hd_2
import app.cards.i7_2
import app.cards.k8_2
import app.cards.ke_2
import app.cards.l0_2
import app.cards.l2_2
import app.cards.me_2
import app.cards.mh_2
import app.cards.n
import app.cards.na_2
import app.cards.ng_2
import app.cards.o8_2
import app.cards.p4_2
import app.cards.pa_2
import app.cards.pb_2
import app.cards.r2_2
import app.cards.rh_2
import app.cards.sa_2
import app.cards.t9_2
import app.cards.tf_2
import app.cards.ue_2
import app.cards.v1_2
import app.cards.wh
import app.cards.x4_2
import app.cards.y2_2
import app.cards.y6_2
import app.cards.ye_2
import app.cards.yg_2
import app.cards.ze
import app.cards.zg_2
import events.EventPayload
import zenlerix.ZenlerixScreenViewModel
import loyalty.removeAvailableStores
import shop.model.FilterGrouping
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty
import org.json.JSONArray

class LambdaDispatcher0(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?): Function0<Any?> {
    override fun invoke(): Any? {
        return when(caseIndex){
                0 -> {f7_2.a(first as Ref.ObjectRef<*>,second as Ref.ObjectRef<*> )}
                1 -> {f7_2.a(first as Function1<Any?,Unit>,second as i7_2 )}
                2 -> {h0_2.a(first as h0_2,second as List<*> )}
                3 -> {hd_2.a(first as String,second as Long )}
                4 -> {k8_2.a(first as Class<*>,second as Set<*> )}
                5 -> {l0_2.a(first as l0_2,second as na_2 )}
                6 -> {l2_2.a(first as l2_2,second as String )}
                7 -> {me_2.a(first as String,second as Set<*> )}
                8 -> {mh_2.a(first as wh,second as LinkedHashMap<*, *> )}
                // Unlike its neighbours, case 9 passes second before first, which matches the
                // secondary constructor that accepts them in that order.
                9 -> {mh_2.a(second as pa_2,first as Ref.ObjectRef<*> )}
                10 -> {n.a(first as Set<*>,second as List<*> )}
                11 -> {o8_2.a(first as o8_2,second as Set<*> )}
                12 -> {o8_2.a(first as o8_2,second as t9_2 )}
                13 -> {p4_2.a(first as Ref.ObjectRef<*>,second as p4_2 )}
                14 -> {p4_2.a(first as Set<*>,second as Set<*> )}
                // first is forwarded uncast, so case 15 accepts any value, null included; only
                // second must be a KProperty.
                15 -> {pb_2.a(first,second as KProperty<*> )}
                16 -> {r2_2.a(first as r2_2,second as t9_2 )}
                17 -> {rh_2.a(first as rh_2,second as pa_2 )}
                18 -> {v1_2.b(first as String,second as Array<String> )}
                19 -> {v1_2.b(first as String,second as ng_2 )}
                20 -> {x4_2.a(first as d5_2,second as ke_2 )}
                21 -> {y2_2.a(first as y2_2,second as JSONArray )}
                22 -> {y2_2.a(first as y2_2,second as tf_2 )}
                23 -> {y6_2.a(first as y6_2,second as Int )}
                24 -> {ye_2.a(first as ze,second as ue_2 )}
                25 -> {yg_2.a(first as sa_2,second as String )}
                26 -> {yg_2.a(first as String,second as EventPayload )}
                27 -> {zg_2.a(first as String,second as Map<*, *> )}
                28 -> {
                    val navController = first as p7.m
                    // The call's own result is ignored, so this case always yields Unit.
                    navController.e(second as o7.l_2, false)

                    Unit
        }
                else -> {
                    val viewModel = first as ZenlerixScreenViewModel
                    val listState = second as t1.b0_2
                    viewModel.sessionTracker.stop(null)
                    viewModel.sessionTracker.session = null
                    viewModel.filters.value = emptyList()
                    viewModel.applyFilters(FilterGrouping.groupFilters(emptyList()),removeAvailableStores(emptyList()),listState)
                    viewModel.isFilterApplied.value = false
                    Unit
                }
            }
    }

        /**
         * Builds case 9 from arguments given in the order that branch hands them to its helper.
         */
        constructor(second: pa_2,first: Ref.ObjectRef<*>): this(9,first,second)

}
