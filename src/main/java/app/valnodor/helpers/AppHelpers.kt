/*
 * Gathers unrelated helpers: measuring lazy-layout items, keeping several values under one
 * ScatterMap key, disposing compositions held on view tags, sending translated text to semantics
 * setText actions, argument checks that throw ValidationException, packing text-unit values into a
 * Long, and joining config futures into one task. The three ScatterMap functions share one layout.
 * A key holds a single value, or a MapEntry that gathers all values once a second distinct one
 * arrives, so putIntoScatterMap, removeIfMatch and removeAllValues must stay in step.
 * getPoolingContainerHolder is the only place here that creates the per-view holder, and
 * disposeComposeViews reads through it.
 */
package app.valnodor.helpers

import android.content.Context
import android.os.Bundle
import android.util.LongSparseArray
import android.view.View
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.w_2
import auth2.RegisterResponse
import auth2.VerificationCodeResponse
import buttons.ButtonRestartBlock
import buttons.ModifierRestartBlock
import app.checkout.api.CheckoutShippingMethodsRootResponse
import collection.MapEntry
import collection.ScatterMap
import collection.ScatterMapDefaults
import concurrent.FutureWrappers
import concurrent.ListFuture
import content.ProvidedContent
import contract.AnalyticsEvent
import app.util3.MultiDelegate
import app.model.Dimens
import errors.TypedException
import errortypes.ErrorType
import factories.FactoryLambda
import foundation.Border
import futures.ListenableTask
import graphics.Shape
import graphics.Shapes
import initializers.InitializerLambda
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import latam.valnodor.R
import layout.Arrangements
import layout.ColumnLayout
import layout.ColumnMeasurePolicy
import lazylayout.LazyMeasureResult
import lazylayout.LazyMeasuredItem
import lifecycleeffects.LifecycleEffects
import lifecycleowner.LifecycleProvider
import app.loyalty.LoyaltyKt
import material.Buttons
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore
import shop.model.ClickAndCollectStoreOpeningHours
import shop.model.DeepLinkParam
import model.Gender
import shop.model.ProductSort
import model.Redirect
import shop.model.RedirectParams
import model.RedirectType
import shop.model.User
import shop.model.VerificationCode
import shop.model.VerificationStatus
import app.ui.navigation.NavBackStackEntry
import node.NodeConstructor
import node.NodeFactories
import app.ui.actions.NodeSetter
import observers.StateObserverLambda
import platform.CompositionDisposer
import pooling.PoolingContainerHolder
import resolvers.CompletionResolver
import restart.ContentRestartBlock
import restart.TextRestartBlock
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerEmpty
import runtime.ComposerImpl
import runtime.CompositionLocalMap
import app.compose.EffectHelper
import app.compose.EmptyMarker
import app.compose.MutableState
import runtime.ProvidedValue
import savedstate.SavedStateProvider
import screens.ScreenRestartBlock
import semantics.SemanticsAction
import semantics.SemanticsActions
import semantics.SemanticsKey
import semantics.SemanticsNodeHolder
import sequences.SequenceBuilders
import sequences.SequenceIterator
import app.navigation3.SaveableStateViewModel
import store.PreferenceStore
import storeupdate.UpdateLambda
import tasks.ConfigRunnable
import tasks.TaskScheduler
import text.AnnotatedText
import app.actions.TextComponents
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import units.TextUnitTypes
import unnamed.ComposeNodeHelpers
import app.dispatch2.ContentLambda
import app.util2.AppUtils
import validation.ValidationException
import viewmodel.ViewModelStoreOwnerProvider
import viewmodelcompose.ViewModels
import viewmodelfactory.EmptyExtras
import viewmodelfactory.FactoryBuilder
import app.viewtree.ViewDescendantsSequence
import java.lang.ref.WeakReference
import java.lang.reflect.Field

@JvmField
var cachedField: Field? = null

@JvmField
var cachedFieldLoaded: Boolean = false

@JvmField
var cachedClass: Class<*>? = null

@JvmField
var cachedClassLoaded: Boolean = false

@JvmField
var cachedSecondField: Field? = null

@JvmField
var cachedSecondFieldLoaded: Boolean = false

@JvmField
var cachedThirdField: Field? = null

@JvmField
var cachedThirdFieldLoaded: Boolean = false

const val NONE = 0

const val UNSET = 0

/**
 * Returns mainSize when isMainAxis is true and crossSize otherwise. The cast throws
 * ClassCastException if the item is not a LazyMeasuredItem, and index must lie within
 * result.items.
 */
fun itemSize(isMainAxis: Boolean, result: LazyMeasureResult, index: Int): Int {
    if (isMainAxis) {
        return (result.items[index] as LazyMeasuredItem).mainSize
    }
    return (result.items[index] as LazyMeasuredItem).crossSize
}

/**
 * Builds a new TypedException from type and message only, returned with the static type Exception.
 */
fun createException(type: ErrorType, message: String, previous: TypedException): Exception =
    TypedException(type, message)

/**
 * A new key, or a key whose stored value is null, gets value as is. A second value that is not the
 * same instance turns the slot into a MapEntry holding both, and later values are appended to that
 * MapEntry. Putting the identical instance again leaves a single-value slot unchanged. Example:
 * put(k, a), put(k, b), put(k, c) leaves k mapped to a MapEntry of a, b and c.
 */
fun putIntoScatterMap(map: ScatterMap, key: Any?, value: Any?) {
    val index = map.findKeyIndex(key)
    val isNew = index < 0
    val existing = if (isNew) null else map.values[index]
    var stored = value

    if (existing != null) {
        if (existing is MapEntry) {
            existing.add(value)
            stored = existing
        } else if (existing !== value) {
            val entry = MapEntry()
            entry.add(existing)
            entry.add(value)
            stored = entry
        } else {
            stored = existing
        }
    }

    if (isNew) {
        // A negative index holds the free slot as its bitwise complement.
        val slot = index.inv()
        map.keys[slot] = key
        map.values[slot] = stored
        return
    }
    map.values[index] = stored
}

/**
 * Fetching each holder through getPoolingContainerHolder attaches an empty holder to any view that
 * lacks one. Every listener is cast to CompositionDisposer, so a listener of another type throws
 * ClassCastException.
 */
fun View.disposeComposeViews() {
    val descendantsIterator: SequenceIterator =
        SequenceBuilders.iterator(SequenceBuilders.sequence(ViewDescendantsSequence(this, null)).block)
    while (descendantsIterator.hasNext()) {
        val listeners = getPoolingContainerHolder(descendantsIterator.next() as View).listeners
        // Runs from the last listener to the first, so the most recently added composition is
        // disposed first.
        for (index in listeners.lastIndex downTo 0) {
            (listeners[index] as CompositionDisposer).composition.dispose()
        }
    }
}

fun newScatterMap(): ScatterMap {
    val emptyGroup = ScatterMapDefaults.emptyGroup
    return ScatterMap()
}

/**
 * For each response, the text from the value returned by androidx.core.app.v_2.n goes as
 * AnnotatedText to the setText action of the semantics node whose id is the response's key. A null
 * at any step skips that entry without error.
 */
fun applyTranslations(manager: AnalyticsEvent, translations: LongSparseArray<ViewTranslationResponse>) {
    val size = translations.size()
    for (index in 0 until size) {
        val translationAdapterId = translations.keyAt(index)
        val translationResponse = translations.get(translationAdapterId)

        if (translationResponse != null) {
            val translationValue: TranslationResponseValue? = androidx.core.app.v_2.n(translationResponse)

            if (translationValue != null) {
                val translatedText = translationValue.text
                if (translatedText != null) {
                    // toInt narrows the long key, so only its low 32 bits select the node.
                    val holder = manager.semanticsNodes().get(translationAdapterId.toInt()) as SemanticsNodeHolder?

                    if (holder != null) {
                        val semanticsNode = holder.node
                        if (semanticsNode != null) {
                            val config = semanticsNode.config
                            val setTextKey: SemanticsKey = SemanticsActions.setText
                            val action = config.props.get(setTextKey) as SemanticsAction?

                            if (action != null) {
                                val func = action.action as Function1<AnnotatedText, *>?
                                if (func != null) {
                                    func.invoke(AnnotatedText(translatedText.toString()))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps transform in UpdateLambda and suspends on store.update, returning whatever update returns.
 */
suspend fun executeAction(store: PreferenceStore, transform: Function2<*, *, *>): Any? =
    store.update(UpdateLambda(transform, null, 1))

/**
 * The holder is created on first use and kept under the pooling_container_listener_holder_tag tag,
 * so later calls for the same view return the same instance.
 */
fun getPoolingContainerHolder(view: View): PoolingContainerHolder {
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerHolder?
    if (holder == null) {
        holder = PoolingContainerHolder()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

/**
 * Both conversions go through Float. Ints above 2^24 lose exactness, so 16777217 becomes
 * 16777216.0f. 4294967296L is 1 shl 32, which puts 1 in the upper half.
 */
fun doubleToTextUnit(value: Double): Long = packTextUnit(4294967296L, value.toFloat())

fun intToTextUnit(value: Int): Long = packTextUnit(4294967296L, value.toFloat())

fun checkArgument(condition: Boolean) {
    if (!condition) {
        throw ValidationException("Must be true")
    }
}

/**
 * Null and "" both fail, but a string of only spaces passes.
 */
fun checkNotEmpty(s: String?) {
    if (s == null || s.length == 0) {
        throw ValidationException("String must not be empty")
    }
}

/**
 * Same test as checkNotEmpty, but the exception carries the caller's message, which may itself be
 * null.
 */
fun checkNotEmptyWithMessage(s: String?, message: String?) {
    if (s == null || s.length == 0) {
        throw ValidationException(message)
    }
}

fun checkNotNull(value: Any?) {
    if (value == null) {
        throw ValidationException("Object must not be null")
    }
}

// The upper 32 bits carry the unit type, the lower 32 bits the raw float bits.
fun packTextUnit(type: Long, value: Float): Long {
    // The mask stops sign extension: -1.0f has raw bits 0xBF800000, a negative Int whose toLong
    // would set every upper bit and overwrite type. Example: type 1 shl 32 with 1.0f (bits
    // 0x3F800000) gives 0x13F800000.
    val packed = type or (value.toRawBits().toLong() and 0xffffffffL)
    val types = TextUnitTypes.all
    return packed
}

/**
 * Computes first code times 128 plus second code, so "AB" at index 0 gives 65*128 + 66 = 8386.
 * index + 1 must lie inside s, or StringIndexOutOfBoundsException is thrown. Pairs give distinct
 * results only while the second code is below 128.
 */
fun readTwoCharValue(index: Int, s: String): Int = (s[index].code shl 7) + s[index + 1].code

/**
 * A MapEntry loses value, and the key is dropped once the entry is empty. A single value is
 * matched with ==, so equals decides, not identity. A missing key or a stored null returns false.
 */
fun removeIfMatch(map: ScatterMap, key: Any?, value: Any?): Boolean {
    val existing = map.get(key) ?: return false

    if (existing is MapEntry) {
        val itemRemoved = existing.remove(value)
        if (itemRemoved && existing.isEmpty()) {
            map.remove(key)
        }
        return itemRemoved
    }

    if (existing == value) {
        map.remove(key)
        return true
    }
    return false
}

// Walks the map's metadata groups (8 slots per long) and removes the value from every full slot.
fun removeAllValues(map: ScatterMap, value: Any?) {
    val metadata = map.metadata
    // The final long of metadata is never scanned, and with fewer than two longs nothing is done.
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var group = 0
        while (true) {
            var slots = metadata[group]
            // -9187201950435737472L is 0x8080808080808080, the top bit of every byte. The test
            // matches it only when every byte has its top bit set and its lowest bit clear, and
            // such groups are skipped.
            if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                // Gives 8 for groups before lastIndex. At lastIndex, group - lastIndex is 0, its
                // inv is -1, and ushr 31 gives 1, so the count is 7.
                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    // A byte below 128 (top bit clear) is treated as occupied, and its slot index
                    // is group times 8 plus the position. Shifting slots right by 8 brings the
                    // next byte down.
                    if ((0xffL and slots) < 128L) {
                        val index = (group shl 3) + slot
                        val key = map.keys[index]
                        val current = map.values[index]
                        // A single value is removed only when it is the same instance. A MapEntry
                        // is cleared from the map only once removing value leaves it empty.
                        val shouldRemove = if (current is MapEntry) {
                            current.remove(value)
                            current.isEmpty()
                        } else {
                            current === value
                        }
                        if (shouldRemove) {
                            map.removeValueAt(index)
                        }
                    }
                    slots = slots shr 8
                }
                // Only the last group yields fewer than 8 slots, so finishing it ends the scan.
                if (slotCount != 8) {
                    return
                }
            }
            if (group == lastIndex) {
                return
            }
            group++
        }
    }
}

/**
 * The futures are wrapped and joined in list order into one ListFuture, with false and
 * com.bumptech.glide.c_2.w() as further arguments. e_2 receives that ListFuture, 5000L and
 * scheduler. CompletionResolver receives the resulting task, runnable, the original list and 17.
 * The returned task comes from that last step.
 */
fun buildConfigTask(list: List<AppUtils>, runnable: ConfigRunnable, scheduler: TaskScheduler): ListenableTask {
    val wrappedFutures = ArrayList<Any?>()
    for (item in list) {
        wrappedFutures.add(FutureWrappers.wrap(item.future()))
    }
    val listFuture = ListFuture(ArrayList(wrappedFutures), false, com.bumptech.glide.c_2.w())
    val timeoutTask = LoyaltyKt.getFuture(com.google.firebase.remoteconfig.internal.e_2(listFuture, 5000L, scheduler))
    return LoyaltyKt.getFuture(CompletionResolver(timeoutTask, runnable, list, 17))
}
