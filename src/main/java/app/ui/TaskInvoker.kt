/*
 * Wraps one deferred action as a no-argument function. kind picks the branch, and target is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException when invoked.
 * Each branch either returns a value computed from target, such as a UI state, validation messages
 * or an analytics event, or performs a side effect and returns Unit. Any kind outside 0 through 28
 * falls to the last branch, which treats target as a PageState. The validation branches return
 * failures as message strings, or an empty list when every validator accepts the value.
 */
package app.ui

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Log
import app.account.LoyaltyViewModel
import app.analytics.AuthRepository
import app.analytics.SettingsProvider
import app.analytics2.CartUpdatedEventParams
import app.compose.MutableState2
import app.scroll.UiState
import app.fields.ValidationBundle
import app.flow.internal.Orientation
import app.formfield.FormFieldState
import app.forms.AnalyticsService
import app.nodes.NodeResolver
import app.reviews.ui.ReviewListViewModel
import search.SearchViewModel
import app.task.SetEntry
import app.task.SynchronizedSet
import app.ui.components.EmptyState
import app.ui.components.PageState
import app.ui.layout.AnnotatedText
import app.ui3.Session
import app.ui3.SessionCloser
import app.util2.AppUtils
import validation.AddressItem
import validation.CurrentDateValidator
import validation.LengthValidator
import app.viewtree.ActivityOptionsCompat
import com.braze.IBrazeDeeplinkHandler
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.outgoing.AttributionData
import com.braze.models.recommended.ecommerce.CartUpdatedEvent
import com.braze.models.recommended.ecommerce.EcommerceProduct
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.actions.UriAction
import com.braze.ui.banners.jsinterface.BannerJavascriptInterface
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import java.math.BigDecimal
import org.json.JSONException
import validation.Constraints2
import validation.SessionResource

class TaskInvoker(
    val target: Any,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Returns the target itself, typed as AnnotatedText.
            0 -> return target as AnnotatedText
            1 -> {
                val orientation = target as Orientation
                return BrowseContent(orientation, 0.0f)
            }
            2 -> return (target as FocusState).layoutResult()
            3 -> return Constraints2((target as SessionResource).packed())
            4 -> {
                val holder = target as AuthRepository
                val saver = holder.saver
                // A null value fails with IllegalArgumentException before the saver runs.
                val value = holder.value
                    ?: throw IllegalArgumentException("Value should be initialized")
                return saver.save(holder, value)
            }
            5 -> {
                val provider = target as SettingsProvider
                val bundle = AppUtils.bundleOf()
                provider.store.saveTo(bundle)
                // An empty bundle is reported as null rather than returned.
                return if (bundle.isEmpty) null else bundle
            }
            6 -> return androidx.lifecycle.z0_2.i(target as androidx.lifecycle.k1_2)
            7 -> {
                // Copies data, error and loading from the current app result into a new UiState.
                val appResult = (target as LoyaltyViewModel).results.appResult()
                return UiState(appResult.data, appResult.error, appResult.loading)
            }
            8 -> {
                val service = target as AnalyticsService
                // True when the text held in the input state differs from the field's current
                // text.
                return (service.input as MutableState2).value as String != (service.fieldState as FormFieldState).text()
            }
            9 -> {
                val bundle = target as ValidationBundle
                val value = (bundle.fifth as MutableState2).value as String
                val text = (bundle.second as FormFieldState).text()
                // Messages from the listed validators come first, in list order, and the date
                // message comes last.
                val now = ArrayList<String>()
                val dateValidator = CurrentDateValidator(bundle.fourth as String, text)
                for (validator in (bundle.third as List<AddressItem>)) {
                    if (!validator.isValid(value)) {
                        now.add(validator.errorMessage())
                    }
                }
                // On failure, the added message is bundle.fourth itself, the same string the
                // CurrentDateValidator was built with.
                if (!dateValidator.isValid(value)) {
                    now.add(bundle.fourth as String)
                }
                return now.toList()
            }
            10 -> {
                val bundle = target as ValidationBundle
                val value = (bundle.fourth as MutableState2).value as String
                val intValue = ((bundle.fifth as MutableState2).value as Number).toInt()
                // The length validator is appended last, so its message, if any, follows the
                // others; its limit comes from the fifth entry's numeric state.
                val iterable = (bundle.second as List<AddressItem>) + LengthValidator(bundle.third as String, intValue, 0)
                val shippingAddress = ArrayList<String>()
                for (validator in iterable) {
                    val s: String? = if (!validator.isValid(value)) {
                        validator.errorMessage()
                    } else {
                        null
                    }
                    if (s != null) {
                        shippingAddress.add(s)
                    }
                }
                return shippingAddress
            }
            11 -> {
                val observer = target as SynchronizedSet
                // The pass repeats while drainPending returns true. If another pass is marked
                // busy, this call skips the walk and goes straight to that check.
                do {
                    synchronized(observer.lock) {
                        if (observer.busy) {
                            return@synchronized
                        }
                        // busy is set inside the lock and cleared in finally, so a throwing
                        // callback does not leave later passes blocked.
                        observer.busy = true
                        try {
                            val entries = observer.entries
                            val items = entries.content
                            val count = entries.size
                            for (index in 0..<count) {
                                val entry = items[index] as SetEntry
                                val set = entry.valueSet
                                val callback = entry.callback
                                val elements = set.elements
                                val metadata = set.metadata
                                // lastGroup is the index of the final metadata word scanned; with
                                // fewer than two words nothing is scanned, though the set is still
                                // cleared.
                                val lastGroup = metadata.size - 2
                                // Walk the set's metadata words and call back for every occupied slot.
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        // A byte passes this test only when its high bit is set
                                        // and its low bit is clear. A word whose eight bytes all
                                        // pass has no occupied slots and is skipped.
                                        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // Evaluates to 8 for groups before lastGroup and 7 for
                                            // lastGroup itself. With lastGroup 1, group 0 scans 8
                                            // slots and group 1 scans 7, then the loop ends.
                                            val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0..<slots) {
                                                if ((word and 0xffL) < 128L) {
                                                    // The element index is group times 8 plus slot, so
                                                    // group 1, slot 2 reads element 10.
                                                    callback(elements[(group shl 3) + slot])
                                                }
                                                // Moves the next slot's byte into the low position
                                                // for the test above.
                                                word = word shr 8
                                            }
                                            if (slots != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Each set is emptied after its callback has seen every occupied
                                // slot.
                                set.clear()
                            }
                        } finally {
                            observer.busy = false
                        }
                    }
                } while (observer.drainPending())
                return Unit
            }
            // Branches 12 through 18, 20 and 23 only pass target to a static member and return its
            // result.
            12 -> return AttributionData.a((target as JSONException))
            13 -> return BrazeDeeplinkHandler.Companion.a(target as IBrazeDeeplinkHandler)
            14 -> return BrazeWebViewClient.e(target as BrazeWebViewClient)
            15 -> return BannerJavascriptInterface.f(target as BannerJavascriptInterface)
            16 -> return ContentCardsFragment.j(target as ContentCardsUpdatedEvent)
            17 -> return BrazeInAppMessageManager.q(target as BrazeInAppMessageManager)
            18 -> return DefaultInAppMessageViewWrapper.f(target as DefaultInAppMessageViewWrapper)
            19 -> {
                (target as ConfigUpdateListenerRegistration).remove()
                return Unit
            }
            20 -> return ProcessDataManagerImpl.c(target as UuidGenerator)
            21 -> {
                val fieldState = target as FormFieldState
                val text = fieldState.text()
                val iterable = fieldState.validators
                val destination = ArrayList<Any>()
                for (item in iterable) {
                    if (!(item as AddressItem).isValid(text)) {
                        destination.add(item)
                    }
                }
                // Failing validators are collected first, then mapped to their messages in the
                // same order; the list is sized to the number of failures.
                val city = ArrayList<String>(destination.size)
                for (validator in destination) {
                    city.add((validator as AddressItem).errorMessage())
                }
                return city
            }
            22 -> {
                val viewModel = target as ReviewListViewModel
                // The term and page are reset before reload is called.
                viewModel.searchTerm.value = ""
                viewModel.page = 1
                viewModel.reload()
                return Unit
            }
            23 -> return UriAction.b(target as ResolveInfo)
            24 -> {
                (target as SearchViewModel).updateQuery("")
                return Unit
            }
            25 -> return (target as Session).obtain()
            26 -> {
                (target as SessionCloser).close()
                return Unit
            }
            27 -> {
                val actionIntent = (target as RemoteAction).actionIntent
                // On SDK 34 and above, the intent is sent with options from
                // ActivityOptionsCompat.configure and a cancelled intent is only logged. Below 34
                // it is sent without options, and a CanceledException propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsCompat.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                    }
                } else {
                    actionIntent.send()
                }
                return Unit
            }
            28 -> {
                val basket = (target as CartUpdatedEventParams).basket
                val basketId = basket.id
                val total = basket.total
                // The total is turned into a string, parsed by BigDecimal and then converted to a
                // Double.
                val amount = BigDecimal(total.toString()).toDouble()
                val items = basket.items
                val destination = ArrayList<EcommerceProduct>()
                for (item in items) {
                    // An item whose conversion throws or yields null is left out, so the event can
                    // carry fewer products than the basket holds.
                    val converted = try {
                        com.bumptech.glide.c_2.T(item)
                    } catch (e: Throwable) {
                        null
                    }
                    val row = converted as EcommerceProduct?
                    if (row != null) {
                        destination.add(row)
                    }
                }
                // The two string arguments are fixed literals; id, amount and products come from
                // the basket.
                return CartUpdatedEvent(
                    basketId,
                    "MXN",
                    "android",
                    amount,
                    destination,
                )
            }
            else -> {
                val pageState = target as PageState
                // An inactive page yields EmptyState.none without calling the resolver.
                return if (pageState.active) NodeResolver.resolve(pageState) else EmptyState.none
            }
        }
    }
}
