/*
 * Bundles unrelated one-argument lambdas behind a single kind code. They cover route argument
 * setup, semantics settings, item id selectors, a Remote Config setting and a value formatter. The
 * result type depends on the branch, Unit for setters and an id or String for the others, so
 * callers must cast it. The input must match the type each branch casts to.
 */
package app.navigation5

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import k4.SemanticsPropertyReceiver
import app.ui.navigation.NavArgumentBuilder
import app.ui.navigation.p0_2
import shop.model.BasketInstallment
import shop.model.Brand
import shop.model.CouponItem
import shop.model.CreditCardIssuer
import shop.model.Filter
import shop.model.Order

class NavGraphLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        // Kind 0 sets the default value to null explicitly, which the other nullable kinds leave
        // unset.
        0 -> (p as NavArgumentBuilder).run {
            type = p0_2.j
            nullable = true
            defaultValue = null
        }
        1 -> (p as NavArgumentBuilder).run { type = p0_2.j }
        2 -> (p as NavArgumentBuilder).run { type = p0_2.j; nullable = true }
        3 -> (p as NavArgumentBuilder).run { type = p0_2.j; nullable = true }
        4 -> (p as NavArgumentBuilder).run { type = p0_2.j; nullable = true }
        // This is the only argument here with a non-null default, false, so a route may omit this
        // value.
        5 -> (p as NavArgumentBuilder).run { type = p0_2.h; defaultValue = false }
        6 -> (p as NavArgumentBuilder).run { type = p0_2.j }
        7 -> (p as NavArgumentBuilder).run { type = p0_2.j; nullable = true }
        8 -> (p as NavArgumentBuilder).run { type = p0_2.j; nullable = true }
        9 -> (p as NavArgumentBuilder).run { type = p0_2.j }
        10 -> (p as NavArgumentBuilder).run { type = p0_2.j }
        11 -> (p as NavArgumentBuilder).run { type = p0_2.j }
        12 -> (p as NavArgumentBuilder).run { type = p0_2.j; nullable = true }
        13 -> (p as NavArgumentBuilder).run { type = p0_2.j; nullable = true }
        14 -> {
            val semanticsReceiver = p as SemanticsPropertyReceiver
            k4.v_2.a.a(semanticsReceiver, true)
            Unit
        }
        // Kinds 15, 17, 18, 19, 21 and 23 return only an identifying field of the item, not the
        // item itself.
        15 -> (p as Filter).id
        16 -> {
            val semanticsReceiver = p as SemanticsPropertyReceiver
            (semanticsReceiver as k4.k_2).h(k4.u_2.e, Unit)
            Unit
        }
        17 -> (p as Brand).id
        18 -> (p as CouponItem).id
        19 -> (p as CouponItem).id
        20 -> {
            p as String
            Unit
        }
        21 -> (p as Order).orderId
        22 -> {
            val builder = p as FirebaseRemoteConfigSettings.Builder
            // At 3600 seconds, cached config is fetched again at most once an hour.
            builder.setMinimumFetchIntervalInSeconds(3600L)
            Unit
        }
        23 -> (p as CreditCardIssuer).id
        else -> (p as BasketInstallment).maxInstallmentValue.toString()
    }
}
