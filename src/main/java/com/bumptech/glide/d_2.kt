/*
 * Gathers unrelated static helpers in the companion of an abstract class whose four abstract
 * callbacks take a payment-button controller, an error, a typeface with a first-request flag, and
 * an integer reason. The Compose helpers draw a loyalty-level accordion list, a map marker, a
 * pager layout and a host layout whose state is disposed with the composition. The file helpers
 * copy, gzip or memory-map data: o creates a fresh cache file, h opens a raw resource and passes
 * it to i, and g closes streams quietly in finally blocks. The trie path runs s, which sorts and
 * prunes byte strings, into the recursive f, which writes select and scan nodes as ints into a
 * Buffer that s reads back into an IntArray.
 */
package com.bumptech.glide

import app.accordion.AccordionComponents
import app.analytics2.ItemEventParams
import app.analytics2.LocationSearchMode
import app.analytics2.LoginMethod
import app.analytics2.ProductSource
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import camera.CameraAccess
import camera.CameraAccessCompatException
import cameracore.CameraAccessWrapper
import cameracore.CameraUnavailableError
import app.checkout.api.PayPalController
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.firebase.crashlytics.internal.common.CommonUtils
import credentialparsing.UnmatchedTypeException
import app.errors.CredentialException2
import app.errors.GetCredentialException2
import credentials.MissingCredentialException
import credentials.UnknownCredentialException
import credentials.UnsupportedCredentialException
import dividers.Dividers
import host.HostLayout
import host.HostState
import hostdefaults.HostContentDefaults
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlin.math.min
import kotlin.text.Regex
import latam.valnodor.R
import lazylayout.LazyPageLayout
import levelitems.LevelDetails
import levelitems.LevelHeader
import app.widget.FolderState
import liststate.ListStates
import shop.model.LoyaltyLevel
import shop.model.LoyaltyScore
import mapview.MapHostView
import maps.MarkerPositionState
import maps.NoDrawContainerView
import app.navigation4.Screen
import nestedscrolling.NestedConnection
import okio.Buffer
import okio.ByteString
import okio.Options
import org.json.JSONException
import org.json.JSONObject
import overscroll.OverscrollHandler
import pagecontent.PageIntervalContent
import pager.PageBeyondBoundsState
import pager.PageFlingHandler
import pager.PageItemProvider
import pager.PageMeasurePolicy
import pager.PageSizing
import pager.PageViewSpec
import pager.PagerScrollState
import pagerlayout.PageLayoutInfo
import pagersemantics.ScrollSemanticState
import platform.ComposeHostView
import pointer.PointerInputModifiers
import presenter.FlowPresenter
import scrolling.ScrollOrientation
import scrolling.ViewSpecLocals
import semanticsmodifiers.SemanticsModifiers
import semanticsmodifiers.pageScrollActions
import shapes.BasicShapes
import snapping.SnapAnchor
import snapping.SnapFlingBehavior
import app.ui.theme.ColorTokens

/**
 * No instance behavior is defined here; subclasses must implement the four callbacks, and every
 * shown helper is reached statically through the companion.
 */
abstract class d_2 {
    abstract fun x(paypalButtonController: PayPalController)

    abstract fun u(error: Throwable)

    abstract fun w(
        typeface: Typeface,
        isInitialRequest: Boolean
    )

    abstract fun v(reason: Int)

    companion object {

      @JvmStatic
      fun A(value: String?) : Boolean{
          // True for null or zero length only; a whitespace-only string such as a single space
          // returns false.
          return value == null || value.isEmpty()
      }

        /**
         * Given a credential error type and an error message,
         * returns the matching [GetCredentialException2].
         */
        @JvmStatic
        fun G(
                message: CharSequence?,
                errorType: String
        ): GetCredentialException2 {
            // Exact type strings are matched first, and each of the six listed types returns its
            // own exception; the integer given to CredentialException2 differs among the
            // interrupted, user-cancelled and provider-configuration cases.
            when (errorType) {
                "android.credentials.GetCredentialException.TYPE_UNKNOWN" ->
                    return UnknownCredentialException(message)
                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
                    return UnsupportedCredentialException(message)
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" ->
                    return CredentialException2(message, 2)
                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" ->
                    return CredentialException2(message, 0)
                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" ->
                    return MissingCredentialException(message)
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
                    return CredentialException2(message, 3)
            }
            // Public-key DOM error types are matched by prefix, so any type string that starts
            // with this text reaches PublicKeyCredentialErrors.fromType with the message converted
            // to a String.
            if (errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                val messageText = message?.toString()
                return try {
                    if (!errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                        throw UnmatchedTypeException()
                    }
                    publickey.PublicKeyCredentialErrors.fromType(errorType, messageText)
                } catch (e: UnmatchedTypeException) {
                    CredentialException2(messageText, errorType)
                }
            }
            // Any other type string becomes a generic CredentialException2 carrying the raw type
            // unchanged.
            return CredentialException2(message, errorType)
        }

        @JvmStatic
        @Composable
        fun a(
                scoreInfo: LoyaltyScore?,
                levels: ArrayList<LoyaltyLevel>,
                modifier: Modifier = Modifier
        ) {
            // Draws one accordion row per level in list order; an empty list draws an empty
            // column.
            Column(modifier = modifier) {
                levels.forEachIndexed { index, level ->
                    val selected = if (scoreInfo?.level == null) index == 0 else level.type == scoreInfo.level
                    val status = if (scoreInfo != null) {
                        // indexOfFirst returns -1 when no level matches, so every row then has
                        // index > -1 and is LOCKED. Example: levels A, B, C with score level B
                        // give A PREVIOUS, B CURRENT, C LOCKED.
                        val scoreIndex =
                                levels.indexOfFirst {
                                    it.type == scoreInfo.level
                                }
                        when {
                            index == scoreIndex -> FolderState.CURRENT
                            index > scoreIndex -> FolderState.LOCKED
                            else -> FolderState.PREVIOUS
                        }
                    } else if (index == 0) {
                        // Without score data the first level gets a null status and every later
                        // level is LOCKED.
                        null
                    } else {
                        FolderState.LOCKED
                    }

                    // Rows never expand; selection only switches between the selected and
                    // unselected background tokens, which are passed with a rectangle shape into
                    // the row modifier.
                    AccordionComponents.Accordion(
                            header = { LevelHeader(level, status, scoreInfo) },
                            modifier = androidx.compose.foundation.a_2.b(
                                    Modifier,
                                    if (selected) ColorTokens.selectedBackground else ColorTokens.unselectedBackground,
                                    BasicShapes.Rectangle
                            ),
                            expandable = false,
                            selected = selected,
                            content = { LevelDetails(level, status) }
                    )

                    // Skipping the last index places thin dividers only between rows, never after
                    // the final one.
                    if (index != levels.lastIndex) {
                        Dividers.Line(thin = true)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun b(
                modifier: Modifier = Modifier,
                state: MarkerPositionState,
                selected: Boolean,
                onClick: (Any?) -> Any?
        ) {
            val context = LocalContext.current
            // The selected flag picks between the selected and plain marker drawables; getDrawable
            // may return null, which leaves icon null.
            val drawable = ContextCompat.getDrawable(
                    context,
                    if (selected) R.drawable.ic_map_marker_selected else R.drawable.ic_map_marker
            )

            val icon = drawable?.run {
                // A drawable's bounds start empty, so setBounds to its intrinsic size must come
                // before draw or nothing would be painted into the bitmap.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val bitmap =
                        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                draw(canvas)
                // The drawable is rasterized once per composition into an ARGB_8888 bitmap and
                // wrapped as a map icon descriptor.
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }

            e_2.d(state, null, 0f, 0L, icon, 0L, false, onClick, null, null, null)
        }

        @JvmStatic
        @Composable
        fun c(
                modifier: Modifier,
                state: PagerScrollState,
                contentPadding: PaddingValues,
                orientation: ScrollOrientation,
                flingBehavior: SnapFlingBehavior,
                userScrollEnabled: Boolean,
                overscrollEffect: OverscrollHandler?,
                pageSpacing: Float,
                pageSize: PageSizing,
                pageNestedScrollConnection: NestedConnection,
                verticalAlignment: Alignment.Vertical,
                snapPosition: SnapAnchor,
                pageContent: ComposableLambda
        ) {
            // Page count is read through a lambda, so each call sees the state's current count
            // instead of one captured during composition.
            val pageCount = { state.pageCount }
            // rememberUpdatedState lets the remembered derived states read the newest pageContent
            // without re-running the remember block when only the lambda changes.
            val latestContent = rememberUpdatedState(pageContent)
            // No key function is supplied, so this state always holds null and every
            // PageIntervalContent gets a null key.
            val latestKey = rememberUpdatedState<Any?>(null)
            // Both derived states use referential equality, so a new PageItemProvider is built
            // only when a new PageIntervalContent object appears; the block returns a property
            // reference, so readers fetch the current provider on each call.
            val itemProviderLambda = remember(state, latestContent, latestKey, pageCount) {
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    PageIntervalContent(latestContent.value, latestKey.value, pageCount())
                }
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    PageItemProvider(state, intervalContentState.value)
                }
                itemProviderState::value
            }

            val coroutineScope = rememberCoroutineScope()

            val measurePageCount = { state.pageCount }
            // Besides the real parameters, the keys hold constants (false, the center alignment,
            // 0), so only changes to the parameters, the page-count lambda or the scope rebuild
            // the policy.
            val measurePolicy = remember(
                    state,
                    contentPadding,
                    false,
                    orientation,
                    Alignment.CenterHorizontally,
                    verticalAlignment,
                    pageSpacing,
                    pageSize,
                    snapPosition,
                    measurePageCount,
                    0,
                    coroutineScope
            ) {
                PageMeasurePolicy(
                        state,
                        orientation,
                        contentPadding,
                        pageSpacing,
                        pageSize,
                        itemProviderLambda,
                        measurePageCount,
                        verticalAlignment,
                        snapPosition,
                        coroutineScope
                )
            }

            // The semantics state is rebuilt when the state or the orientation changes, and the
            // fling handler when the fling behavior or the state changes.
            val isVertical = orientation == ScrollOrientation.Vertical
            val semanticState = remember(state, isVertical) { ScrollSemanticState(state, isVertical) }
            val pagerFlingBehavior = remember(flingBehavior, state) { PageFlingHandler(flingBehavior, state) }
            val viewSpec = ViewSpecLocals.LocalViewSpec.current
            // The view spec comes from the composition local, so a different provided spec
            // rebuilds the pager view spec.
            val pagerViewSpec = remember(state, viewSpec) { PageViewSpec(state, viewSpec) }

            // The beyond-bounds state is created and wired in only while the user may scroll;
            // otherwise the empty Modifier is used.
            val beyondBoundsModifier = if (userScrollEnabled) {
                val beyondBoundsState = remember(state, 0) { PageBeyondBoundsState(state) }
                androidx.compose.foundation.lazy.layout.a_2.a(beyondBoundsState, state.beyondBoundsInfo, orientation)
            } else {
                Modifier
            }

            // The caller's modifier comes first, then the state's remeasurement and await-layout
            // modifiers; this chain is the base every later modifier is appended to.
            val semanticsModifier = androidx.compose.foundation.lazy.layout.a_2.b(
                    modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                    itemProviderLambda,
                    semanticState,
                    orientation,
                    userScrollEnabled
            )

            // Page scroll actions are only exposed while the user may scroll.
            val actionsModifier = if (userScrollEnabled) {
                // The semantics block receives the vertical flag, the state and the coroutine
                // scope, so scroll actions can launch page moves in the composable's scope.
                semanticsModifier.then(
                        SemanticsModifiers.semantics(Modifier, false) {
                            pageScrollActions(it, orientation == ScrollOrientation.Vertical, state, coroutineScope)
                        }
                )
            } else {
                semanticsModifier.then(Modifier)
            }

            // The final chain appends the beyond-bounds modifier, passes the result to a_2.e with
            // the fling handler, overscroll effect and pager view spec, adds a pointer-input block
            // that feeds drag direction to the state, and ends with the nested-scroll connection.
            val layoutModifier = androidx.compose.ui.input.nestedscroll.a_2.a(
                    androidx.compose.foundation.a_2.e(
                            actionsModifier.then(beyondBoundsModifier),
                            state,
                            orientation,
                            userScrollEnabled,
                            pagerFlingBehavior,
                            state.interactionSource,
                            false,
                            overscrollEffect,
                            pagerViewSpec
                    ).then(PointerInputModifiers.pointerInput(Modifier, state) { state.trackDragDirection(it) }),
                    pageNestedScrollConnection,
                    null
            )

            // The layout receives the item-provider getter, the assembled modifier, the state's
            // prefetch state and the measure policy built above.
            LazyPageLayout.Layout(itemProviderLambda, layoutModifier, state.prefetchState, measurePolicy)
        }

        @JvmStatic
        @Composable
        fun d(
                modifier: Modifier,
                local: ProvidableCompositionLocal<HostState>,
                content: ComposableLambda
        ) {
            // The holder comes from e with the default host content rather than the content
            // parameter, which is passed to HostLayout on its own.
            val defaultContent = HostContentDefaults.content
            val hostState = remember { mutableStateOf<Any?>(null) }
            val holder = e(defaultContent)
            // Providing the holder through the given local lets anything inside HostLayout read
            // the same HostState instance.
            CompositionLocalProvider(local provides holder) {
                HostLayout(modifier, hostState, content, holder)
            }
        }

        @JvmStatic
        @Composable
        fun e(content: ComposableLambda): HostState {
            // Keyed on content: a new content lambda builds a new HostState, and DisposableEffect
            // disposes the old holder when its key changes or the composable leaves the
            // composition.
            val holder = remember(content) { HostState(content) }
            DisposableEffect(holder) {
                onDispose { holder.dispose() }
            }
            return holder
        }

        @JvmStatic
        fun f(
                nodeOffset: Long,
                node: Buffer,
                byteStringOffset: Int,
                byteStrings: ArrayList<ByteString>,
                fromIndex: Int,
                toIndex: Int,
                indexes: ArrayList<Int>
        ) {
            // Preconditions: a non-empty range, every string in it at least byteStringOffset long,
            // and a sorted range so that equal bytes at this offset sit next to each other.
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(byteStrings[i].size >= byteStringOffset)
            }

            // Because the range is sorted, comparing only its first and last strings tells whether
            // all strings agree at this offset.
            var start = fromIndex
            var from = byteStrings[start]
            val to = byteStrings[toIndex - 1]

            // Stays -1 when no string ends exactly here; it is written into the node header either
            // way.
            var prefixIndex = -1
            // A string that ends at this offset is the prefix of all the others.
            if (byteStringOffset == from.size) {
                // Sorted order puts the ending string first; its caller index is recorded and it
                // is dropped from the range before branching.
                prefixIndex = indexes[start]
                start++
                from = byteStrings[start]
            }

            if (from[byteStringOffset] != to[byteStringOffset]) {
                // The strings diverge here: write a select node.
                var selectChoiceCount = 1
                for (i in start + 1 until toIndex) {
                    if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
                        selectChoiceCount++
                    }
                }

                // Offsets count 4-byte ints: this node has 2 header ints plus one byte and one
                // target per choice, so children start right after it. Example: empty node,
                // nodeOffset 0 and 3 choices give 0 + 0 + 2 + 6 = 8.
                val childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2
                // Select node layout: the choice count, the prefix index, the sorted distinct
                // bytes, then one target per byte in the same order.
                node.writeInt(selectChoiceCount)
                node.writeInt(prefixIndex)
                for (i in start until toIndex) {
                    val rangeByte = byteStrings[i][byteStringOffset]
                    if (i == start || rangeByte != byteStrings[i - 1][byteStringOffset]) {
                        // Bytes are stored unsigned, from 0 to 255.
                        node.writeInt(rangeByte.toInt() and 0xff)
                    }
                }

                val childNodes = Buffer()
                var rangeStart = start
                // Each run of strings sharing this byte gets exactly one target int.
                while (rangeStart < toIndex) {
                    val rangeByte = byteStrings[rangeStart][byteStringOffset]
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != byteStrings[i][byteStringOffset]) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A run of one string that ends right after this byte resolves directly to its
                    // caller index, a non-negative value.
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                        node.writeInt(indexes[rangeStart])
                    } else {
                        // Otherwise the target is the negated int offset of the child node, built
                        // recursively into childNodes one byte further in; e.g. childNodesOffset 8
                        // with empty childNodes writes -8, and later siblings get larger offsets.
                        node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                        f(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                    }

                    rangeStart = rangeEnd
                }

                // Children are appended only after every target is written, matching the placement
                // the offsets above assume.
                node.writeAll(childNodes)
                return
            }

            // All strings share a common prefix: write a scan node.
            var prefixLength = 0
            // Comparing only the first and last strings suffices: in sorted order any prefix they
            // share is shared by every string between them. The loop stops at the shorter length.
            for (i in byteStringOffset until min(from.size, to.size)) {
                if (from[i] != to[i]) break
                prefixLength++
            }

            // A scan node takes 2 header ints, one int per prefix byte and one target int, hence
            // the +1. Example: nodeOffset 0, empty node and a prefix of 3 give 6.
            val childNodesOffset = node.size / 4 + nodeOffset + 2 + prefixLength + 1L
            // The prefix length is at least 1 here, since the strings agree at this offset, so the
            // negative first int tells a scan node from a select node, whose first int is a
            // positive count.
            node.writeInt(-prefixLength)
            node.writeInt(prefixIndex)

            val prefixEnd = byteStringOffset + prefixLength
            for (i in byteStringOffset until prefixEnd) {
                node.writeInt(from[i].toInt() and 0xff)
            }

            // A single remaining string must end exactly at the prefix end, and its caller index
            // is the target; check throws IllegalStateException otherwise.
            if (start + 1 == toIndex) {
                check(prefixEnd == byteStrings[start].size)
                node.writeInt(indexes[start])
                return
            }

            val childNodes = Buffer()
            // childNodes is still empty here, so the target is simply -childNodesOffset.
            node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
            // Recursion resumes at prefixEnd, where the strings either branch or one of them ends.
            f(childNodesOffset, childNodes, prefixEnd, byteStrings, start, toIndex, indexes)
            node.writeAll(childNodes)
        }

        @JvmStatic
        fun g(ostream: Closeable?) {
            // Accepts null and discards IOException, so a failing close inside a finally block
            // never replaces the caller's result or exception.
            if (ostream != null) {
                try {
                    ostream.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Copy the raw resource into a given file.
         */
        @JvmStatic
        fun h(file: File, res: Resources, id: Int): Boolean {
            var istream: InputStream? = null
            return try {
                // If openRawResource throws, the exception propagates and g receives the
                // still-null stream; i leaves closing to the caller, so the stream is closed here.
                istream = res.openRawResource(id)
                i(file, istream)
            } finally {
                g(istream)
            }
        }

        /**
         * Copy the contents of a stream into a given file. This does not close the stream.
         */
        @JvmStatic
        fun i(file: File, istream: InputStream): Boolean {
            // Disk writes are allowed on this thread for the copy, and the previous policy is
            // restored in finally, even on failure.
            val policy = StrictMode.allowThreadDiskWrites()
            var out: FileOutputStream? = null
            try {
                // Passing false truncates, so any existing content of the file is replaced.
                out = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val bytesRead = istream.read(buffer)
                    // read returns -1 only at end of stream; a zero-byte read writes nothing and
                    // loops again.
                    if (bytesRead == -1) {
                        break
                    }
                    out.write(buffer, 0, bytesRead)
                }
                return true
            } catch (e: IOException) {
                // An IOException is logged and turned into false; the file may be left partly
                // written.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                g(out)
                StrictMode.setThreadPolicy(policy)
            }
        }

        @JvmStatic
        @Composable
        fun j(): FlowPresenter {
            val listState = ListStates.rememberListState()

            // Remembered per list state, so the presenter survives recomposition and is rebuilt
            // only when rememberListState returns a different object.
            val presenter = remember(listState) {
                FlowPresenter(listState)
            }

            return presenter
        }

        @JvmStatic
        fun Date.k(format: String): String {
            // A new SimpleDateFormat per call avoids sharing that non-thread-safe class; output
            // follows the default locale, and an invalid pattern throws IllegalArgumentException.
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            return dateFormat.format(this)
        }

        @JvmStatic
        fun Date.l(): String {
            // Gives a two-digit day, a two-digit month and a four-digit year separated by slashes.
            return this.k("dd/MM/yyyy")
        }

        @JvmStatic
        fun m(viewGroup: ViewGroup): ArrayList<View> {
            val result = ArrayList<View>()
            // Breadth-first: the given group comes first, then its children in child order, then
            // grandchildren, so the result always includes the root.
            val queue = LinkedList<View>()
            queue.add(viewGroup)
            while (queue.isNotEmpty()) {
                val currentView = queue.remove()
                result.add(currentView)
                if (currentView is ViewGroup) {
                    for (i in 0 until currentView.childCount) {
                        queue.add(currentView.getChildAt(i))
                    }
                }
            }
            return result
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun n(name: String, jsonObject: JSONObject): String? {
            // Returns null only when the key is absent; a present key is read with getString,
            // which may throw JSONException.
            return if (jsonObject.has(name)) {
                jsonObject.getString(name)
            } else {
                null
            }
        }

        @JvmStatic
        fun o(context: Context): File? {
            val cacheDir = context.cacheDir

            if (cacheDir == null) {
                return null
            }

            // Process and thread ids separate concurrent callers, and the counter adds up to 100
            // suffixes per caller.
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile returns false when the file exists, so an existing file is
                    // never reused; null results when the cache dir is missing or all 100 names
                    // fail.
                    val isNewFileCreated = file.createNewFile()
                    if (isNewFileCreated) {
                        return file
                    }
                } catch (e: IOException) {
                    // failed to create file, try next
                }
            }
            return null
        }

        /**
         * Compress data from an [InputStream] to a [File].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun p(file: File, stream: InputStream) {
            // The input stream stays owned and open by the caller; only the gzip output is closed
            // here.
            val buffer = ByteArray(8192)
            var bufferedOutputStream: GZIPOutputStream? = null
            try {
                // If opening the file throws, the exception propagates and closeQuietly receives a
                // null stream.
                bufferedOutputStream = GZIPOutputStream(FileOutputStream(file))
                while (true) {
                    val read = stream.read(buffer)
                    // Stops at -1 at end of stream and also on a zero-byte read.
                    if (read <= 0) {
                        break
                    }
                    bufferedOutputStream.write(buffer, 0, read)
                }
                // finish writes the gzip trailer before closeQuietly closes the underlying file
                // stream.
                bufferedOutputStream.finish()
            } finally {
                CommonUtils.closeQuietly(bufferedOutputStream)
            }
        }

        @JvmStatic
        @Throws(CameraUnavailableError::class)
        fun q(cameraManager: CameraAccess, id: String): Boolean {
            // Under a Robolectric build fingerprint every camera reports as compatible without any
            // query.
            if ("robolectric" == Build.FINGERPRINT) {
                return true
            }
            val capabilities: IntArray?
            try {
                // A CameraAccessCompatException from this lookup is rethrown as
                // CameraUnavailableError wrapping the original.
                capabilities = cameraManager[id].get(
                        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
                )
            } catch (e: CameraAccessCompatException) {
                throw CameraUnavailableError(CameraAccessWrapper(e))
            }
            // A missing capability array counts as incompatible; otherwise the result is true only
            // if BACKWARD_COMPATIBLE is listed.
            return if (capabilities == null) {
                false
            } else {
                capabilities.any {
                    it == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
                }
            }
        }

        /**
         * Returns a read-only [MappedByteBuffer] of the content at the given [Uri],
         * or null if it cannot be opened or mapped.
         */
        @JvmStatic
        fun r(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            try {
                // use closes the descriptor and the stream on every exit, including the early
                // returns; a mapped buffer stays valid after its channel is closed.
                contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        return null
                    }
                    FileInputStream(descriptor.fileDescriptor).use { inputStream ->
                        val fileChannel = inputStream.channel
                        val size = fileChannel.size()
                        // Maps the whole file from offset 0 to its size at call time.
                        return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                // openFileDescriptor reports a missing target with FileNotFoundException, an
                // IOException, so that case yields null; other exception types propagate.
                return null
            }
        }

        /**
         * Builds [Options] with a trie over the given byte strings.
         */
        @JvmStatic
        fun s(vararg byteStrings: ByteString): Options {
            if (byteStrings.isEmpty()) {
                // With no options the result has an empty string array and a two-int trie that
                // offers no choices.
                return Options(arrayOf(), intArrayOf(0, -1))
            }

            val list = arrayListOf(*byteStrings)
            // Sorting places strings that share a prefix next to each other, which f relies on.
            list.sort()

            val list1 = ArrayList<Int>(list.size)
            for (i in 0 until list.size) {
                list1.add(-1)
            }

            // Remember each sorted option's position in the caller's order.
            for ((index, option) in byteStrings.withIndex()) {
                // binarySearch on the sorted list finds each option's slot; e.g. options [c, a, b]
                // sort to [a, b, c], giving list1 [1, 2, 0].
                list1[list.binarySearch(option)] = index
            }

            // After sorting an empty string would be first, so checking list[0] rejects it
            // anywhere in the input.
            require(list[0].size > 0) { "the empty byte string is not a supported option" }

            // Collapse unreachable elements.
            var first = 0
            while (first < list.size) {
                val prefix = list[first]

                var second = first + 1
                // In sorted order every extension of prefix follows it contiguously, so the inner
                // loop stops at the first non-extension.
                while (second < list.size) {
                    val possibleExtension = list[second]
                    if (!possibleExtension.startsWith(prefix)) break // Not an extension.
                    // Equal size plus a matching prefix means identical bytes, so duplicates throw
                    // IllegalArgumentException.
                    require(possibleExtension.size != prefix.size) { "duplicate option: $possibleExtension" }
                    // An extension whose caller index is larger than its prefix's is removed from
                    // both parallel lists together; e.g. options [ab, abc] drop abc, while [abc,
                    // ab] keep both.
                    if (list1[second] > list1[first]) {
                        list.removeAt(second) // ...from byteStrings.
                        list1.removeAt(second) // ...from indexes.
                    } else {
                        second++
                    }
                }
                first++
            }

            val trieBytes = Buffer()

            // Recurse through the byteStrings performing a depth-first traversal
            f(
                    /* nodeOffset = */0L,
                    trieBytes,
                    /* byteStringOffset = */0,
                    list,
                    /* fromIndex = */0,
                    list.size,
                    list1
            )

            // Each int is 4 bytes, so the trie length is the byte count over 4; readInt drains
            // trieBytes in write order.
            val trie = IntArray((trieBytes.size / 4).toInt())

            for (i in trie.indices) {
                trie[i] = trieBytes.readInt()
            }

            // The copy keeps every original string in caller order, pruned ones included, because
            // the trie's results are caller indexes into this array.
            val result = Arrays.copyOf(byteStrings, byteStrings.size)
            return Options(result, trie)
        }

        /**
         * Returns the viewport size along the given orientation.
         */
        @JvmStatic
        fun t(layoutInfo: PageLayoutInfo, orientation: ScrollOrientation): Int {
            val size = layoutInfo.viewportSize
            // viewportSize packs two 32-bit values into a Long; vertical takes the low 32 bits and
            // horizontal the high 32. Example: 0x0000043800000780 gives 1920 for vertical and 1080
            // for horizontal.
            return (if (orientation == ScrollOrientation.Vertical) size and 0xffffffffL else size shr 32).toInt()
        }

        @JvmStatic
        fun z(
                mapView: MapHostView,
                view: ComposeHostView,
                parentContext: CompositionContext
        ) {
            // Looking the container up by id first lets repeated calls reuse one container instead
            // of adding another each time.
            var container: NoDrawContainerView? =
                    mapView.findViewById<NoDrawContainerView>(R.id.maps_compose_nodraw_container_view)
            if (container == null) {
                container = NoDrawContainerView(mapView.context)
                container.id = R.id.maps_compose_nodraw_container_view
                mapView.addView(container)
            }
            // Briefly attach the view so its parent composition context can be set.
            container.addView(view)
            view.setParentCompositionContext(parentContext)
            // The view is detached again immediately, so this call leaves no child in the
            // container; only the parent composition context set while attached remains.
            container.removeView(view)
        }
    }
}
