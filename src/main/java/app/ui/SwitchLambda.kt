/*
 * Packs many unrelated no-argument callbacks into one class. caseId picks the branch, and target
 * and extra are cast to whatever that branch expects, so a mismatched pair fails with a
 * ClassCastException on invoke. Branches forward the pair to a callback or helper, update
 * view-model or form state, build a trace from a composer's slot table, open a text link's URL, or
 * refresh a ContentComposer's document through its transforms. Branches return Unit except those
 * returning a helper result, a size, a trace list or text; ids outside 0 to 28 reach the
 * session-closing fallback.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.account.PasswordChangeForm
import app.account.ProfileFormFields
import app.bridge.SessionResource
import app.compose.ObservableState
import app.compose.SlotIndexes
import app.compose.ValueHolder
import app.compose.trace.SlotLocation
import app.compose.trace.TraceContext
import app.compose.trace.TraceSupport
import app.dispatch.MeasureBounds
import app.draw.Measurer
import app.ui3.SessionCloser
import app.flow.internal.AnnotatedRange
import app.flow.internal.AnnotatedText
import app.flow.internal.PackedRangeUtil
import app.flow.internal.TextLink
import app.flow.internal.UrlLink
import app.input.ScreenState
import app.math.Rounding
import app.payment.CardInputState
import app.platform.LinkOpener
import app.reviews.ui.ReviewCategory
import app.reviews.ui.ReviewChipItem
import app.reviews.ui.ReviewFormFields
import app.ui.list.ListScrollState
import app.unit.IntSizeHolder
import com.zentatix.lib.consent.TCPrivacyCenter
import search.SearchViewModel
import shop.model.Category
import shop.model.ProductItem

/**
 * Runs one of several actions, selected by [caseId], on [target] and [extra].
 */
class SwitchLambda(val caseId: Int, val target: Any?, val extra: Any?) : () -> Any? {

    /**
     * The owner argument is not stored; only range and opener are kept, as target and extra of
     * case 2.
     */
    constructor(owner: ContentComposer, range: AnnotatedRange, opener: LinkOpener) : this(2, range, opener)

    override fun invoke(): Any? {
        val theRange = this.extra
        val caller = this.target
        when (caseId) {
            28 -> {
                val measurer = caller as Measurer
                val bounds = theRange as () -> MeasureBounds
                // The bounds come from calling extra at invoke time, so each call measures the
                // current bounds; the rounded packed value is wrapped in IntSizeHolder.
                val packed = Rounding.round(measurer.measure(bounds()))
                return IntSizeHolder(packed)
            }
            27 -> {
                val ref = caller as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val producer = theRange as () -> Any?
                ref.element = producer()
                return Unit
            }
            26 -> {
                val viewModel = caller as SearchViewModel
                val listState = theRange as ListScrollState
                val filter = viewModel.pickupFilter
                // The selection is cleared both through select(null) and by setting selected, and
                // then the results are emptied with the given list state.
                filter.select(null)
                filter.selected = null
                viewModel.updateResults(emptyList(), listState)
                return Unit
            }
            25 -> {
                val r = caller as android.net.Uri
                val c = theRange as android.os.Bundle
                // Cases 25 and 21 to 10 cast target and extra to the types shown and return the
                // helper's result unchanged; a type mismatch throws before the helper runs.
                return com.braze.ui.actions.UriAction.g(r, c)
            }
            24 -> {
                val form = caller as ReviewFormFields
                val onValid = theRange as (ReviewFormFields) -> Unit

                // Errors are shown on every field before validity is checked, so all invalid
                // fields are flagged at once. An empty field list counts as valid and calls
                // onValid.
                for (field in form.fields) {
                    field.showErrors(true)
                }

                if (form.fields.all { it.errors().isEmpty() }) {
                    onValid(form)
                }
                return Unit
            }
            23 -> {
                val callback = caller as (ReviewChipItem) -> Unit
                val item = theRange as ReviewChipItem

                callback(item)
                return Unit
            }
            22 -> {
                val callback = caller as (ReviewCategory) -> Unit
                val category = theRange as ReviewCategory

                callback(category)
                return Unit
            }
            21 -> {
                val r = caller as com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
                val c = theRange as String
                return com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer.f(r, c)
            }
            20 -> {
                val r = caller as kotlin.ranges.IntRange
                val c = theRange as com.braze.ui.actions.brazeactions.steps.StepData
                return com.braze.ui.actions.brazeactions.steps.StepData.b(r, c)
            }
            19 -> {
                val r = caller as java.io.File
                val c = theRange as String
                return com.braze.support.WebContentUtils.h(r, c)
            }
            18 -> {
                val r = caller as android.content.ComponentName
                val c = theRange as android.content.Intent
                return com.braze.support.IntentUtils.b(r, c)
            }
            17 -> {
                val r = caller as android.net.Uri
                val c = theRange as android.graphics.BitmapFactory.Options
                return com.braze.support.BrazeImageUtils.i(r, c)
            }
            16 -> {
                val r = caller as String
                val c = theRange as Exception
                return com.braze.support.BrazeImageUtils.s(r, c)
            }
            15 -> {
                val r = caller as java.net.URL
                val c = theRange as android.graphics.BitmapFactory.Options
                return com.braze.support.BrazeImageUtils.v(r, c)
            }
            14 -> {
                val r = caller as String
                val c = theRange as android.content.Intent
                return com.braze.push.BrazePushReceiver.Companion.y(r, c)
            }
            13 -> {
                val r = caller as String
                val c = theRange as com.braze.models.IPropertiesObject
                return com.braze.models.IPropertiesObject.b(r, c)
            }
            12 -> {
                val r = caller as String
                val c = theRange as org.json.JSONArray
                return com.braze.BrazeUser.p(r, c)
            }
            11 -> {
                val r = caller as com.braze.Braze
                val c = theRange as android.content.Context
                return com.braze.Braze.s(r, c)
            }
            10 -> {
                val r = caller as com.braze.models.recommended.ecommerce.EcommerceEvent
                val c = theRange as com.braze.Braze
                return com.braze.Braze.D2(r, c)
            }
            9 -> {
                // Finds the group or slot that holds the value and builds the trace leading to it.
                val composer = (caller as TraceContext).composer
                val table = composer.slotTable
                var location: SlotLocation? = null
                val trace: List<Any?>
                // With tracing off, no search is made and the result is an empty list.
                if (!composer.traceEnabled) {
                    trace = emptyList()
                } else {
                    val reader = table.openReader()
                    try {
                        var group = 0
                        // Groups are scanned in index order and the first match wins. A group's
                        // own data is checked before its slots, and a match is the object itself
                        // or a ValueHolder holding it, both compared by identity.
                        search@ while (group < table.groupsSize) {
                            if (reader.hasGroupData(group)) {
                                val data = reader.groupData(group)
                                if (data === theRange || (data as? ValueHolder)?.value === theRange) {
                                    // A null slot records that the match was the group's data
                                    // rather than one of its slots.
                                    location = SlotLocation(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.groups
                            val slotStart = SlotIndexes.slotStart(groups, group)
                            val next = group + 1
                            // Each group takes five ints in groups, and the next group's fifth
                            // int, minus this group's slot start, is the slot count; for example
                            // starts 10 and 14 give 4 slots. The last group ends at slotsSize.
                            val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) -
                                slotStart
                            for (slot in 0 until slotCount) {
                                val value = reader.slotAt(group, slot)
                                if (value === theRange || (value as? ValueHolder)?.value === theRange) {
                                    location = SlotLocation(group, slot)
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        // Closing in finally releases the reader even if the scan throws.
                        reader.close()
                    }
                    val found = location
                    if (found != null) {
                        val group = found.group
                        val slot = found.slot
                        val frames: Collection<Any?>
                        if (!composer.traceEnabled) {
                            frames = emptyList()
                        } else {
                            val frameReader = table.openReader()
                            try {
                                frames = TraceSupport.collect(frameReader, group, slot)
                            } finally {
                                frameReader.close()
                            }
                        }
                        // The trace is the composer's current trace followed by the frames
                        // collected from the found group and slot.
                        trace = composer.currentTrace() + frames
                    } else {
                        trace = emptyList()
                    }
                }
                return trace
            }
            8 -> {
                val callback = caller as (Any?) -> Unit
                val item = theRange as ProductItem
                // Only the item's variantId is passed on.
                callback(item.variantId)
                return Unit
            }
            7 -> {
                val category = caller as Category?
                val callback = theRange as (String) -> Unit
                // Nothing is called when the category or its id is null.
                if (category != null) {
                    val id = category.id
                    if (id != null) {
                        callback(id)
                    }
                }
                return Unit
            }
            6 -> {
                val callback = caller as (CardInputState) -> Unit
                val state = theRange as CardInputState

                callback(state)
                return Unit
            }
            5 -> {
                val callback = caller as (ProfileFormFields) -> Unit
                val fields = theRange as ProfileFormFields

                callback(fields)
                return Unit
            }
            4 -> {
                // target is ignored; the given context starts an explicit intent for the imported
                // activity class.
                val context = theRange as Context
                val intent = Intent(context, TCPrivacyCenter::class.java)
                context.startActivity(intent)
                return Unit
            }
            3 -> {
                val callback = caller as (PasswordChangeForm) -> Unit
                val form = theRange as PasswordChangeForm

                callback(form)
                return Unit
            }
            2 -> {
                val range = caller as AnnotatedRange
                val opener = theRange as LinkOpener
                // Links of other TextLink types fall through without action; an item that isn't a
                // TextLink fails this cast.
                val link = range.item as TextLink
                // If this is a URL link, open it when tapped.
                if (link is UrlLink) {
                    // The outer catch takes any IllegalArgumentException from this block,
                    // including the wrapped one below, so a failed open never escapes the click.
                    try {
                        val url = link.url
                        try {
                            opener.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                        // A link that can't be opened is ignored.
                    }
                }
                return Unit
            }
            1 -> {
                // With a composer, its transforms run in list order on a holder seeded with the
                // current document, each seeing earlier changes. The result replaces
                // composer.document and is returned; without a composer, the passed text is
                // returned as is.
                val composer = caller as ContentComposer?
                var text = theRange as AnnotatedText?
                if (composer != null) {
                    val transforms = composer.transforms
                    val result: AnnotatedText
                    if (transforms.isEmpty()) {
                        result = composer.document
                    } else {
                        val holder = AnnotatedTextHolder(composer.document)
                        for (i in 0 until transforms.size) {
                            transforms[i](holder)
                        }
                        result = holder.document
                    }
                    composer.document = result
                    text = result
                }

                return text
            }
            0 -> {
                val newValue = caller as ScreenState
                val state = theRange as ObservableState

                // The state is written only when the selection or composition differs, so a value
                // with new text but the same selection and composition leaves the state untouched.
                if (!PackedRangeUtil.rangeEquals(newValue.selection, (state.value as ScreenState).selection) ||
                    newValue.composition != (state.value as ScreenState).composition
                ) {
                    state.value = newValue
                }

                return Unit
            }
            else -> {
                (caller as SessionResource).onClose.invoke(theRange as SessionCloser)
                return Unit
            }
        }
    }
}
