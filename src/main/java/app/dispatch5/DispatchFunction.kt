/*
 * Runs one of several actions, chosen by the integer `kind` fixed at construction, on `receiver`,
 * and returns that action's result. Each branch first casts `receiver` to the type it needs, so a
 * receiver of the wrong type for its kind throws ClassCastException on invoke. The instance keeps
 * no state besides its two final fields, and every kind not matched by an earlier branch falls
 * into the final branch.
 */
package app.dispatch5

import app.di.AppComponent
import app.di.LaunchViewModel
import app.format.PhoneFormatter
import app.logging.AppLogger
import app.navigation4.NavigatorEntryPoint
import app.navigation4.ShoppingNavigator
import app.scroll.UiState
import app.ui.navigation.NavigationAction
import app.cards.s9_2
import app.cards.zh_2
import com.braze.configuration.BrazeConfig
import com.braze.configuration.RuntimeAppConfigurationProvider
import com.braze.images.DefaultBrazeImageLoader
import com.braze.images.ImageDownloadRetryPolicy
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.security.cert.X509Certificate
import loyalty.PaymentViewModel
import app.compose.d2_2
import app.compose.f2_2
import sale.clear.behavior.android.Behavior
import sale.clear.behavior.android.exceptions.CaptureWasStartedException
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException

class DispatchFunction(@JvmField val receiver: Any, @JvmField val kind: Int) : Function0<Any?> {
    /**
     * The `when` is an expression, so invoke returns the last value of the chosen branch, and
     * branches ending in `Unit` return `Unit`.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            zh_2.a(receiver as zh_2)
        }

        1 -> {
            val context = (receiver as PhoneFormatter).context
            val logger = ik.h_2.h
            // The asset loader feeds both the pair and the pipeline, and the pair's parts go into
            // the pipeline as `b` then `a`; the new `ik.h_2` is the result.
            val assetLoader = mk.a_2(context.assets)
            val pair = kk.a_2(assetLoader)
            val pipeline = lr.p_2(pair.b, assetLoader, pair.a)
            val dispatchers = ua.f_2.w()
            ik.h_2(pipeline, dispatchers)
        }

        // kind 2 moved to DispatchFunctionApp.kt
        3 -> {
            val layoutConfig = receiver as f2_2
            // The awaiter is read and the state is checked under the lock on `layoutConfig.b`, but
            // resuming happens after the block returns, outside the lock.
            synchronized(layoutConfig.b) {
                val frameAwaiter = layoutConfig.w()
                // A state ordered at or before ShuttingDown throws here, so no awaiter is resumed
                // in that case.
                if ((layoutConfig.t.value as d2_2).compareTo(d2_2.ShuttingDown) <= 0) {
                    throw wn.h0_2.a(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        layoutConfig.d
                    )
                }
                // The awaiter may be null, and then nothing is resumed.
                frameAwaiter
            }?.let { awaiter ->
                @Suppress("UNCHECKED_CAST")
                (awaiter as wn.k_2<Unit>).resumeWith(Result.success(Unit))
            }
            Unit
        }

        // kind 4 moved to DispatchFunctionApp.kt
        5 -> {
            val latLng = receiver as LatLng
            th.z0_2(latLng)
        }

        // kind 6 moved to DispatchFunctionApp.kt
        7 -> {
            RuntimeAppConfigurationProvider.a(receiver as BrazeConfig)
        }

        // kind 8 moved to DispatchFunctionApp.kt
        9 -> {
            val receiverCerts = receiver as sv.p_2
            val certs = receiverCerts.a()
            // The list is presized to the collection's size, or to 10 when the source is only
            // iterable.
            val destination = java.util.ArrayList<X509Certificate>(if (certs is Collection<*>) certs.size else 10)
            val iter = certs.iterator()
            while (iter.hasNext()) {
                // An element that is not an X509Certificate throws ClassCastException.
                destination.add(iter.next() as X509Certificate)
            }
            destination
        }

        10 -> {
            // The cast only checks the type, and the same object is returned.
            receiver as j3.c_2
        }

        11 -> {
            val brushSpan = receiver as x4.b_2
            val state = brushSpan.c
            // No result while the size is unspecified or empty
            val flag = if ((state.value as j3.e_2).a == 9205357640488583168L || j3.e_2.e((state.value as j3.e_2).a)) {
                null
            } else {
                // Otherwise the packed size is passed to `brushSpan.a.b`, and its result is
                // returned.
                brushSpan.a.b((state.value as j3.e_2).a)
            }
            flag
        }

        12 -> {
            val holder = receiver as y1.b_2
            // The callback gets the negation of `L`, for example false when `L` is true.
            holder.M.invoke(!holder.L)
            Unit
        }

        13 -> {
            val owner = receiver as y7.f_2
            val listener = y7.a_2(owner)
            // A new listener built from the owner is registered on that owner's own lifecycle.
            owner.lifecycle.a(listener)
            Unit
        }

        14 -> {
            DefaultBrazeImageLoader.d(receiver as DefaultBrazeImageLoader)
        }

        15 -> {
            ImageDownloadRetryPolicy.c(receiver as s9_2)
        }

        16 -> {
            ImageDownloadRetryPolicy.b(receiver as ImageDownloadRetryPolicy)
        }

        else -> {
            val obj = receiver as zv.o_2
            try {
                obj.w.k(2, 0, false)
            } catch (e: IOException) {
                // A failed write closes the connection with a protocol error
                val errorCode = zv.c_2.PROTOCOL_ERROR
                // The same protocol-error code is passed as both of the first two arguments, along
                // with the cause.
                obj.a(errorCode, errorCode, e)
            }
            Unit
        }
    }
}
