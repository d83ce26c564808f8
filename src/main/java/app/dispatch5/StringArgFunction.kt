/*
 * Passes the fixed string `value` to one static function, factory or constructor, chosen by
 * `kind`, and returns its result. Kinds 0 to 3 call `zg_2` and `zh_2`, kind 4 builds a
 * DeepLinkPattern, kinds 5 to 7 go to Braze configuration and enum companion lookups, and kinds
 * from 8 up call DefaultBrazeImageLoader. No branch casts, so any failure comes from the called
 * function itself.
 */
package app.dispatch5

import app.ui.navigation.DeepLinkPattern
import app.cards.zg_2
import app.cards.zh_2
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.enums.DelayedInitializationAnalyticsBehavior
import com.braze.enums.Gender
import com.braze.images.DefaultBrazeImageLoader

class StringArgFunction(@JvmField val value: String, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            zg_2.f(value)
        }

        1 -> {
            zg_2.d(value)
        }

        2 -> {
            zg_2.c(value)
        }

        3 -> {
            zh_2.a(value)
        }

        4 -> {
            // Each invocation builds a new pattern object from the same string.
            DeepLinkPattern(value)
        }

        5 -> {
            BrazeConfigurationProvider.l(value)
        }

        6 -> {
            // Companion lookups map the string to an enum value, and how an unknown string is
            // handled is up to the companion.
            DelayedInitializationAnalyticsBehavior.Companion.a(value)
        }

        7 -> {
            Gender.Companion.a(value)
        }

        8 -> {
            DefaultBrazeImageLoader.l(value)
        }

        9 -> {
            DefaultBrazeImageLoader.m(value)
        }

        10 -> {
            DefaultBrazeImageLoader.w(value)
        }

        11 -> {
            DefaultBrazeImageLoader.o(value)
        }

        12 -> {
            DefaultBrazeImageLoader.F(value)
        }

        13 -> {
            DefaultBrazeImageLoader.q(value)
        }

        14 -> {
            DefaultBrazeImageLoader.e(value)
        }

        15 -> {
            DefaultBrazeImageLoader.b(value)
        }

        16 -> {
            DefaultBrazeImageLoader.u(value)
        }

        17 -> {
            DefaultBrazeImageLoader.f(value)
        }

        18 -> {
            DefaultBrazeImageLoader.a(value)
        }

        19 -> {
            DefaultBrazeImageLoader.k(value)
        }

        20 -> {
            DefaultBrazeImageLoader.g(value)
        }

        21 -> {
            DefaultBrazeImageLoader.i(value)
        }

        else -> {
            // Every kind above 21, and every negative kind, ends up here.
            DefaultBrazeImageLoader.E(value)
        }
    }
}
