/*
 * Gathers standalone helpers in one companion object. They cover directory paths and MIME types,
 * edge-effect and layout-suppression calls chosen by SDK level, and camera quirk settings read
 * from manifest metadata. They also cover sort and rating mapping, a recursive view-path matcher,
 * integer and packed-float arithmetic, credential error mapping, navigation graph building, and
 * four composable functions. The quirk path runs loadQuirkSettings, which calls
 * readQuirkClassNames twice and loadQuirkClasses on each result. CodeInput draws one CodeDigitBox
 * per digit. Each composable opens a restart group and closes every group it starts before
 * endRestartGroup. The companion's mutable fields are instance and useFallback, and only
 * suppressLayout reads or writes either of them here.
 */
package app.util5

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.platform.LocalContext
import app.border.BorderSpec
import app.bridge.EventHandler2
import app.button.AppButtons
import app.button.CancelVariant
import app.button.ResendVariant
import app.button.SubmitVariant
import app.codeless.MatchBitmaskType
import app.codeless.PathComponent
import app.codeless.ViewHierarchy
import app.codelessmatch.MatchedView
import app.common.CommonUtils
import app.compat.ExceptionFactory
import app.compat.LayoutSuppression
import app.composehelpers.GroupStrings
import app.core.Entry
import app.credentialparsing.UnknownTypeException
import app.dimens.BoxSizes
import app.dimens.Spacings
import app.domerrors.ErrorCode
import app.edge.EdgeEffectApi31
import app.edge.EdgeEffectLegacy
import app.errors.CredentialException2
import app.errors.GetCredentialException2
import app.focus.FocusHandle
import app.graphics.BorderBrush
import app.graphics.BrushSpec
import app.graphics.ColorValues
import app.graphics.ShapeSpec
import app.graphics.ShapeValues
import app.hashing.ValueHashing
import app.input.InputFields
import app.lambda.ContentLambda
import app.layout.ArrangementValues
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.messages.MessageStyle
import app.messages.MessageTexts
import app.model.Quirk
import app.model.QuirkSettings
import app.modifier.AlignmentValues
import app.modifier.EmptyModifier
import app.modifier.Modifier2
import app.modifier.ModifierMaterializer
import app.navigation.NamedArgument
import app.ui.navigation.NavGraphBuilder
import app.navigation3.ComposableDestinationBuilder
import app.navigation3.ComposableNavigator
import app.node.NodeSetters
import app.resources.StringResources
import app.runtime.ComposerMarkers
import app.runtime.EffectCalls
import app.runtime.IntStateValue
import app.runtime.LongStateValue
import app.runtime.MutableStateValue
import app.runtime.RuntimeCalls
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import shop.model.ProductRating
import shop.model.ProductSort
import shop.model.SortOption3
import app.spacing.Spacers
import app.text.TextStyleSpec
import app.textinput.KeyboardSettings
import app.theme.ShapesHolder
import app.theme.TypographyHolder
import app.time.TimeUtils
import app.ui.navigation.BaseNode
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.NoSuchElementException
import kotlin.math.max
import latam.valnodor.R
import unnamed.CompositeKeyUtils

/**
 * Abstract base that implements EventHandler2 and declares an entry check and an entry extraction
 * for subclasses; the companion object carries every helper, each exposed as a JVM static.
 */
abstract class UiUtils : EventHandler2 {
    /**
     * Subclasses decide whether the given entry is one they handle; no body is given here.
     */
    abstract fun isSupported(entry: Entry): Boolean

    /**
     * Subclasses return the value pulled from the entry, or null; the result type is left open as
     * Any?.
     */
    abstract fun extract(entry: Entry): Any?

    companion object {
        @Volatile
        @JvmField
        var instance: ApiHelpers? = null

        // Cleared once the layout suppression call turns out to be unavailable
        @JvmField
        var useFallback: Boolean = true

        const val DEFAULT_VALUE = 0

        // Returns the canonical form of the directory with exactly one trailing slash, for example
        // /data/app/../files resolves to /data/files and comes back as /data/files/. With the
        // slash in place, /data/files/ is not a prefix of /data/files2/. Resolving the canonical
        // path consults the file system, which is why IOException can escape.
        @JvmStatic
        @Throws(IOException::class)
        fun getCanonicalDirectoryPath(directory: File): String {
            // The slash is only appended when missing, so a root path of / stays / instead of
            // becoming //.
            val path = directory.canonicalPath.let {
                if (!it.endsWith("/")) it + "/" else it
            }
            return path
        }

        // Maps a file name to a MIME type. It first asks URLConnection's built-in name table and
        // only consults the extension list below when that returns null. Any name that neither
        // recognizes falls back to text/plain, so the result is never null.
        @JvmStatic
        fun guessMimeType(fileName: String?): String {
            // A null name cannot be looked up at all and goes straight to the plain-text default.
            if (fileName == null) {
                return "text/plain"
            }
            // The extension is everything after the last dot, lowercased with the default locale.
            // If the platform lookup gives null for app.MJS, the extension becomes mjs and maps to
            // text/javascript. For backup.tar.gz only gz is used, giving application/gzip. A name
            // without a dot yields a null extension and a name ending in a dot yields an empty
            // one; both reach the else branch and end as text/plain.
            return URLConnection.guessContentTypeFromName(fileName)
                ?: when (fileName.lastIndexOf('.').let { if (it == -1) null else fileName.substring(it + 1).lowercase(Locale.getDefault()) }) {
                    "css" -> "text/css"
                    "js", "mjs" -> "text/javascript"
                    "htm", "html", "shtm", "shtml", "ehtml" -> "text/html"
                    "xht", "xhtm", "xhtml" -> "application/xhtml+xml"
                    "xml" -> "text/xml"
                    "bmp" -> "image/bmp"
                    "gif" -> "image/gif"
                    "ico" -> "image/x-icon"
                    "jpg", "jpeg", "jfif", "pjpeg", "pjp" -> "image/jpeg"
                    "png" -> "image/png"
                    "apng" -> "image/apng"
                    "webp" -> "image/webp"
                    "svg", "svgz" -> "image/svg+xml"
                    "tif", "tiff" -> "image/tiff"
                    "mp3" -> "audio/mpeg"
                    "m4a" -> "audio/x-m4a"
                    "oga", "ogg", "opus" -> "audio/ogg"
                    "wav" -> "audio/wav"
                    "flac" -> "audio/flac"
                    "mp4", "m4v" -> "video/mp4"
                    "mpg", "mpeg" -> "video/mpeg"
                    "ogm", "ogv" -> "video/ogg"
                    "webm" -> "video/webm"
                    "mhtml", "mht" -> "multipart/related"
                    "pdf" -> "application/pdf"
                    "zip" -> "application/zip"
                    "tgz", "gz" -> "application/gzip"
                    "json" -> "application/json"
                    "wasm" -> "application/wasm"
                    "woff" -> "application/font-woff"
                    else -> null
                } ?: "text/plain"
        }

        // Reports how far the edge effect is currently stretched on SDK 31 and newer; older
        // releases have no such query here, so 0 is returned.
        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(effect) else 0f
        }

        // Treats size as two Float values packed into one Long, the first in the high 32 bits and
        // the second in the low 32 bits, and shrinks both by delta without letting either drop
        // below zero. For example, a packed size of 10 by 4 with delta 5 becomes 5 by 0, because 4
        // - 5 is clamped to 0.
        @JvmStatic
        fun subtractFromSize(size: Long, delta: Float): Long {
            val width = max(0f, Float.fromBits((size shr 32).toInt()) - delta)
            val height = max(0f, Float.fromBits((size and 4294967295L).toInt()) - delta)
            // When re-packing, the second float's bits are masked to the low 32 bits. Without the
            // mask, a value whose raw bits have the sign bit set, such as -1f at 0xBF800000, would
            // sign-extend to 0xFFFFFFFFBF800000 and overwrite the first value in the high half.
            return width.toRawBits().toLong() shl 32 or (height.toRawBits().toLong() and 4294967295L)
        }

        // Feeds a pull of deltaDistance at the given displacement into the edge effect and returns
        // how much of it was consumed; on SDK 31 and newer that amount comes from EdgeEffectApi31.
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(
                    effect,
                    deltaDistance,
                    displacement
                )
            }
            // Older releases have no consumed-distance result here, so after the legacy pull the
            // whole deltaDistance is reported as consumed.
            EdgeEffectLegacy.onPull(effect, deltaDistance, displacement)
            return deltaDistance
        }

        // Turns layout suppression on or off for the group. From SDK 29 the call is made directly.
        // Below that it is attempted until it first fails with NoSuchMethodError, after which
        // every later call on such a device returns without doing anything.
        @JvmStatic
        fun suppressLayout(group: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                LayoutSuppression.suppressLayout(group, suppress)
                return
            }
            if (useFallback) {
                try {
                    LayoutSuppression.suppressLayout(group, suppress)
                } catch (e: NoSuchMethodError) {
                    // Only NoSuchMethodError is caught, and nothing in this companion sets the
                    // flag back to true.
                    useFallback = false
                }
            }
        }

        // Builds QuirkSettings from application metadata: a default-enabled flag plus two sets of
        // quirk classes, one forced on and one forced off. Each list key is expected to hold the
        // resource ID of a string array of class names. Missing keys, missing resources or
        // unusable names shrink the sets rather than fail, so an empty Bundle yields
        // default-enabled true with two empty sets.
        @JvmStatic
        fun loadQuirkSettings(context: Context, metadata: Bundle): QuirkSettings {
            // When the key is absent, quirks default to enabled.
            val defaultQuirkEnabled = metadata.getBoolean(
                "androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED",
                true
            )
            val forceEnabled = readQuirkClassNames(
                context,
                "androidx.camera.core.quirks.FORCE_ENABLED",
                metadata
            )
            val forceDisabled = readQuirkClassNames(
                context,
                "androidx.camera.core.quirks.FORCE_DISABLED",
                metadata
            )
            // The raw values are logged before any class loading, so every listed name appears in
            // the log even if loadQuirkClasses drops it later.
            CommonUtils.logDebug("QuirkSettingsLoader", "Loaded quirk settings from metadata:")
            CommonUtils.logDebug(
                "QuirkSettingsLoader",
                "  KEY_DEFAULT_QUIRK_ENABLED = $defaultQuirkEnabled"
            )
            CommonUtils.logDebug(
                "QuirkSettingsLoader",
                "  KEY_QUIRK_FORCE_ENABLED = " + forceEnabled.contentToString()
            )
            CommonUtils.logDebug(
                "QuirkSettingsLoader",
                "  KEY_QUIRK_FORCE_DISABLED = " + forceDisabled.contentToString()
            )
            // The loaded class sets are copied into fresh HashSets before being handed to
            // QuirkSettings.
            return QuirkSettings(
                defaultQuirkEnabled,
                HashSet(loadQuirkClasses(forceEnabled)),
                HashSet(loadQuirkClasses(forceDisabled))
            )
        }

        // Resolves the string array of class names referenced by key. Each failure case returns an
        // empty array instead of throwing, so loadQuirkSettings can always proceed.
        @JvmStatic
        fun readQuirkClassNames(context: Context, key: String, metadata: Bundle): Array<String> {
            // A key that is not present at all is silent; only the two cases below log a warning.
            if (!metadata.containsKey(key)) {
                return arrayOf()
            }
            // -1 is the sentinel for a value getInt could not produce. Bundle.getInt also returns
            // this default when the stored value is not an Int, so a string stored under the key
            // lands in the warning branch below.
            val resourceId = metadata.getInt(key, -1)
            if (resourceId == -1) {
                CommonUtils.logWarning(
                    "QuirkSettingsLoader",
                    "Resource ID not found for key: $key"
                )
                return arrayOf()
            }
            // Only Resources.NotFoundException is handled here; it is logged together with the
            // resource ID.
            try {
                return context.resources.getStringArray(resourceId)
            } catch (e: Resources.NotFoundException) {
                CommonUtils.logWarningWithThrowable(
                    "QuirkSettingsLoader",
                    "Quirk class names resource not found: $resourceId",
                    e
                )
                return arrayOf()
            }
        }

        // Turns class names into Class objects, keeping only those that can be found and that
        // implement Quirk. Each name is handled on its own, so one bad entry is logged and skipped
        // without affecting the rest. Duplicate names collapse into one set entry.
        @JvmStatic
        fun loadQuirkClasses(classNames: Array<String>): HashSet<Class<*>> {
            val quirkClasses = HashSet<Class<*>>()
            for (className in classNames) {
                val quirkClass = try {
                    // Class.forName also initializes the class it loads, so static initializers of
                    // listed classes run here. Only ClassNotFoundException is caught; other errors
                    // thrown while loading are not.
                    val cls = Class.forName(className)
                    // isAssignableFrom accepts Quirk itself and any class or interface that
                    // extends or implements it.
                    if (Quirk::class.java.isAssignableFrom(
                            cls
                        )
                    ) {
                        cls
                    } else {
                        CommonUtils.logWarning(
                            "QuirkSettingsLoader",
                            "$className does not implement the Quirk interface."
                        )
                        null
                    }
                } catch (e: ClassNotFoundException) {
                    CommonUtils.logWarningWithThrowable(
                        "QuirkSettingsLoader",
                        "Class not found: $className",
                        e
                    )
                    null
                }
                // A null result from either rejection path is simply not added.
                quirkClass?.let { quirkClasses.add(it) }
            }
            return quirkClasses
        }

        @JvmStatic
        fun toSortOption(sort: ProductSort?): SortOption3 {
            // Null and any ProductSort value not listed here both map to RELEVANCE.
            val option = when (sort) {
                ProductSort.RELEVANCE -> SortOption3.RELEVANCE
                ProductSort.PRICE_DESCENDING -> SortOption3.BIGGEST_PRICE
                ProductSort.PRICE_ASCENDING -> SortOption3.LOWEST_PRICE
                ProductSort.DATE_NEW -> SortOption3.NEW
                ProductSort.DISCOUNT -> SortOption3.BIGGEST_DISCOUNT_RATE
                else -> SortOption3.RELEVANCE
            }
            return option
        }

        // Finds the ProductRating whose rating field equals value. A null value returns null, but
        // a non-null value that matches no entry throws NoSuchElementException, so callers must
        // pass only known ratings or null.
        @JvmStatic
        fun ratingFromValue(value: Int?): ProductRating? {
            if (value != null) {
                // Entries are scanned in declaration order, and the first match wins if two
                // entries share a rating.
                for (rating in ProductRating.entries) {
                    if (rating.rating == value) {
                        return rating
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            return null
        }

        // Walks the view tree to find views that match a path of PathComponent steps, starting at
        // view and at step pathIndex. Each step filters the current view by class name and child
        // position, and, where its bitmask asks, by id, text, description, hint and tag. Views
        // that pass recurse into their visible children with the next step. The result collects
        // every MatchedView found, each paired with a dotted key recording the child positions
        // taken to reach it.
        @JvmStatic
        fun findMatchingViews(
            view: View?,
            path: List<PathComponent>,
            pathIndex: Int,
            childIndex: Int,
            mapKey: String
        ): ArrayList<MatchedView> {
            // Keys grow by one position per level. A call with mapKey root.0 and childIndex 2
            // labels this view root.0.2, and its own children become root.0.2.0, root.0.2.1 and so
            // on.
            val viewMapKey = "$mapKey.$childIndex"
            val matches = ArrayList<MatchedView>()
            if (view != null) {
                // Once the path is used up, the view itself counts as a match. The child loop at
                // the end still runs with an index beyond the path, so every visible descendant
                // also lands in this branch and is added.
                if (pathIndex >= path.size) {
                    matches.add(MatchedView(view, viewMapKey))
                } else {
                    val component = path[pathIndex]
                    val className = component.className
                    // A step named .. moves up. The search continues from each visible child of
                    // the parent, this view included, using the next step and that child's
                    // position among the visible children. It returns right after, so this view's
                    // own children are not searched for this step, and a view whose parent is not
                    // a ViewGroup yields nothing.
                    if (className == "..") {
                        val parent = view.parent
                        if (parent is ViewGroup) {
                            val siblings = getVisibleChildren(parent)
                            for (i in 0 until siblings.size) {
                                matches.addAll(findMatchingViews(siblings[i], path, pathIndex + 1, i, viewMapKey))
                            }
                        }
                        return matches
                    }
                    // A step named . matches the current view at once and ends the search at this
                    // level, without checking later steps or descending.
                    if (className == ".") {
                        matches.add(MatchedView(view, viewMapKey))
                        return matches
                    }
                    val index = component.index
                    val matchBitmask = component.matchBitmask
                    // An index of -1 accepts a view at any position. Otherwise the view's position
                    // among its parent's visible children, as counted by getVisibleChildren, must
                    // equal it.
                    if (index != -1 && childIndex != index) {
                        return matches
                    }
                    // The class check first compares the full canonical name. Only when that
                    // differs and the expected name contains android. does it fall back to simple
                    // names. An expected android.support.v7.widget.AppCompatButton still matches a
                    // view of class androidx.appcompat.widget.AppCompatButton, because the text
                    // after the last dot is AppCompatButton in both.
                    if (view.javaClass.canonicalName != className) {
                        // Expected names without the sequence android followed by a dot get no
                        // second chance; a name starting with androidx. alone does not contain
                        // that sequence.
                        if (!Regex(".*android\\..*").matches(className)) {
                            return matches
                        }
                        val parts = component.className.split(".")
                        if (parts.isEmpty()) {
                            return matches
                        }
                        val simpleName = parts[parts.size - 1]
                        if (view.javaClass.simpleName != simpleName) {
                            return matches
                        }
                    }
                    // Each bitmask flag switches on one more attribute test, and flags that are
                    // not set leave that attribute unchecked. For the id, the view's id must equal
                    // the stored one exactly.
                    if ((MatchBitmaskType.ID.value and matchBitmask) > 0 && component.id != view.id) {
                        return matches
                    }
                    // The stored text may be either the plain text or the hash of the normalized
                    // text. The view passes if its text equals either form and is rejected only
                    // when both differ.
                    if ((MatchBitmaskType.TEXT.value and matchBitmask) > 0) {
                        val expectedText = component.text
                        val viewText = ViewHierarchy.getTextOfView(view)
                        val hashedText = ValueHashing.hash(ValueHashing.normalize(viewText))
                        if (expectedText != viewText && expectedText != hashedText) {
                            return matches
                        }
                    }
                    // A null content description is compared as an empty string, both in plain
                    // form and hashed.
                    if ((MatchBitmaskType.DESCRIPTION.value and matchBitmask) > 0) {
                        val expectedDescription = component.description
                        val viewDescription = view.contentDescription?.toString() ?: ""
                        val hashedDescription = ValueHashing.hash(ValueHashing.normalize(viewDescription))
                        if (expectedDescription != viewDescription && expectedDescription != hashedDescription) {
                            return matches
                        }
                    }
                    // Hints follow the same plain-or-hashed rule, with the hint read through
                    // ViewHierarchy.
                    if ((MatchBitmaskType.HINT.value and matchBitmask) > 0) {
                        val expectedHint = component.hint
                        val viewHint = ViewHierarchy.getHintOfView(view)
                        val hashedHint = ValueHashing.hash(ValueHashing.normalize(viewHint))
                        if (expectedHint != viewHint && expectedHint != hashedHint) {
                            return matches
                        }
                    }
                    // Tags are compared through toString, with a null tag treated as empty, so a
                    // stored tag must match the tag's string form or its hash.
                    if ((MatchBitmaskType.TAG.value and matchBitmask) > 0) {
                        val expectedTag = component.tag
                        val viewTag = view.tag?.toString() ?: ""
                        val hashedTag = ValueHashing.hash(ValueHashing.normalize(viewTag))
                        if (expectedTag != viewTag && expectedTag != hashedTag) {
                            return matches
                        }
                    }
                    // Passing a step that is not the last does not make the view a match; it only
                    // lets its children try the next step.
                    if (pathIndex == path.size - 1) {
                        matches.add(MatchedView(view, viewMapKey))
                    }
                }
                // Descent is to visible children only, each with its position among visible
                // siblings, which is the position the index check above compares against.
                if (view is ViewGroup) {
                    val children = getVisibleChildren(view)
                    for (i in 0 until children.size) {
                        matches.addAll(findMatchingViews(children[i], path, pathIndex + 1, i, viewMapKey))
                    }
                }
            }
            return matches
        }

        // Returns the group's children whose visibility is VISIBLE, in child order. INVISIBLE and
        // GONE children are left out, so positions in the returned list can differ from getChildAt
        // indices.
        @JvmStatic
        fun getVisibleChildren(group: ViewGroup): ArrayList<View> {
            val children = ArrayList<View>()
            val childCount = group.childCount
            for (i in 0 until childCount) {
                val child = group.getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    children.add(child)
                }
            }
            return children
        }

        // Appends a border of the given width, with a solid brush of color and following shape,
        // after whatever the incoming modifier already holds.
        @JvmStatic
        fun withBorder(modifier: Modifier2, width: Float, color: Long, shape: ShapeSpec): Modifier2 {
            return modifier.then(BorderModifierNodeElement(width, BorderBrush(color), shape))
        }

        // Returns the five bits of value that start at bit shift. For example, value 864, binary
        // 1101100000, with shift 5 becomes 27, binary 11011.
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            return (value shr shift) and 31
        }

        // Returns the exact base-2 logarithm of a positive power of two and refuses anything that
        // would need rounding. For value 8, numberOfLeadingZeros gives 28 and the result is 31 -
        // 28 = 3. Zero and negative inputs fail with IllegalArgumentException from require.
        @JvmStatic
        fun log2Exact(value: Int): Int {
            require(value > 0) { "x ($value) must be > 0" }
            // value and (value - 1) clears the lowest set bit, so it is zero only for powers of
            // two. For 12 it is 8, and the call throws ArithmeticException.
            if ((value and (value - 1)) != 0) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
            return 31 - Integer.numberOfLeadingZeros(value)
        }

        // Integer division rounded toward positive infinity, throwing ArithmeticException for a
        // zero divisor.
        @JvmStatic
        fun divideRoundingCeiling(dividend: Int, divisor: Int): Int {
            if (divisor == 0) {
                throw ArithmeticException("/ by zero")
            }
            // Kotlin's division truncates toward zero, so an exact quotient with zero remainder
            // needs no correction and is returned as is.
            val quotient = dividend / divisor
            val remainder = dividend - (divisor * quotient)
            if (remainder == 0) {
                return quotient
            }
            // The xor of the operands has its sign bit set only when their signs differ. Shifting
            // it right by 31 yields -1 or 0, and or 1 turns that into -1 or 1.
            val sign = (dividend xor divisor) shr 31 or 1
            // With a positive true quotient, truncation leaves a result one too small, so 1 is
            // added: 7 / 2 gives 3 and returns 4. With a negative one, truncation toward zero
            // already rounded up, so -7 / 2 gives -3 and returns -3, the ceiling of -3.5.
            return if (sign > 0) quotient + sign else quotient
        }

        // Packs two floats into one Long, first in the high 32 bits and second in the low 32 bits,
        // the same layout subtractFromSize reads. The mask on the second value keeps its sign
        // extension out of the high half.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            return first.toRawBits().toLong() shl 32 or (second.toRawBits().toLong() and 4294967295L)
        }

        // True when the point lies within the node's left, right, top and bottom edges, edges
        // included. A node whose left exceeds its right, or whose top exceeds its bottom, gives an
        // empty range and contains no point.
        @JvmStatic
        fun isPointInBounds(bounds: BaseNode, x: Float, y: Float): Boolean {
            return x in bounds.left..bounds.right && y in bounds.top..bounds.bottom
        }

        // Maps a credential error type string to a GetCredentialException2. Each known type is the
        // DOM-exception prefix joined by a slash to one error name. It produces a DOM exception
        // carrying the matching ErrorCode and the message. Any other string produces a plain
        // CredentialException2 holding the message and the original type.
        @JvmStatic
        fun toCredentialException(
            type: String,
            message: String?
        ): GetCredentialException2 {
            return try {
                // Built once per call and passed as the last argument to every createDomException
                // branch; it uses the same code as the UNKNOWN_ERROR branch.
                val unknownError = CredentialException2(ErrorCode(26), null)
                // Some branches build ErrorCode from a number and others from the error name
                // string. The branch is chosen by exact string equality, so a type with different
                // case or extra whitespace falls through to else.
                val exception = when (type) {
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(0),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(1),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_DATA_CLONE_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(3),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(4),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_INVALID_CHARACTER_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(10),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_NAMESPACE_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(12),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(14),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_NOT_FOUND_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(16),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(17),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_OPERATION_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_OPT_OUT_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_READ_ONLY_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(22),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_SYNTAX_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(24),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(26),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_VERSION_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" ->
                        ExceptionFactory.createDomException(
                            ErrorCode(
                                "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"
                            ),
                            message,
                            unknownError
                        )
                    else -> throw UnknownTypeException()
                }
                // Only UnknownTypeException is caught by this try, so the unmatched-type branch is
                // the sole path to the generic exception below.
                exception as GetCredentialException2
            } catch (e: UnknownTypeException) {
                // The fallback keeps the unrecognized type string, so the caller still sees what
                // was reported.
                CredentialException2(
                    message,
                    type
                )
            }
        }

        // Reads an optional Parcelable written with a leading presence flag. A nonzero int means a
        // value follows, and the creator reads it from the same parcel. A 0 returns null without
        // reading anything more, leaving the parcel at the next field.
        @JvmStatic
        fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        // Registers a composable destination for route on the graph builder. The destination uses
        // the provider's ComposableNavigator, carries the named arguments, and is appended to the
        // builder's destination list.
        @JvmStatic
        fun composableDestination(
            builder: NavGraphBuilder,
            route: String,
            arguments: List<NamedArgument>?,
            content: ContentLambda,
            defaults: Int
        ) {
            // Bit 2 of defaults marks the arguments parameter as omitted and substitutes an empty
            // list. Without that bit, a null arguments list throws NullPointerException here.
            val argumentList: List<NamedArgument> = if ((defaults and 2) != 0) emptyList() else arguments!!
            val provider = builder.provider
            // The cast requires the provider to return a ComposableNavigator for that class.
            val navigator = provider.getNavigator(CommonUtils.kotlinClassOf(ComposableNavigator::class.java)) as ComposableNavigator
            val destinationBuilder = ComposableDestinationBuilder(navigator, route, content)
            // Each argument is stored under its name before build, so all of them are part of the
            // built destination.
            for (argument in argumentList) {
                val name = argument.name
                val navArgument = argument.argument
                destinationBuilder.arguments.put(name, navArgument)
            }
            builder.destinations.add(destinationBuilder.build())
        }

        // Adds a nested graph with its own start destination and route. The nested builder shares
        // the parent's provider and block fills it. Only after block returns is it built and
        // appended, so block must register every child destination before returning.
        @JvmStatic
        fun nestedGraph(
            builder: NavGraphBuilder,
            startDestination: String,
            route: String,
            block: (NavGraphBuilder) -> Unit
        ) {
            val nested = NavGraphBuilder(builder.provider, startDestination, route)
            block.invoke(nested)
            val destination = nested.build()
            builder.destinations.add(destination)
        }

        // Composable six-digit code entry. It remembers the six digit strings, the focused box
        // index and the milliseconds left before a code may be resent. It lays them out as a
        // column holding a row of CodeDigitBox fields, then a footer with the optional error text
        // and resend button, then submit and cancel buttons. The submit button receives allFilled
        // and a click handler remembered from onSubmit and the digit state.
        @JvmStatic
        fun CodeInput(
            onSubmit: (String) -> Unit,
            onCancel: () -> Unit,
            onResendCode: () -> Unit,
            errorMessage: String?,
            isLoading: Boolean,
            resendDate: Date?,
            modifier: Modifier2?,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-880923783)
            // Each parameter adds a pair of bits: the higher bit when the composer reports a
            // change and the lower one when not. The pairs are 32 or 16 for onSubmit, 256 or 128
            // for onCancel, 2048 or 1024 for onResendCode, 16384 or 8192 for errorMessage, 131072
            // or 65536 for isLoading and 1048576 or 524288 for resendDate. Later steps read these
            // pairs back.
            val dirty = changed or
                (if (composerImpl.changedInstance(onSubmit)) 32 else 16) or
                (if (composerImpl.changedInstance(onCancel)) 256 else 128) or
                (if (composerImpl.changedInstance(onResendCode)) 2048 else 1024) or
                (if (composerImpl.changed(errorMessage)) 16384 else 8192) or
                (if (composerImpl.changed(isLoading)) 131072 else 65536) or
                (if (composerImpl.changedInstance(resendDate)) 1048576 else 524288) or
                0xc00000
            val resultModifier: Modifier2?
            if (composerImpl.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
                // When shouldExecute allows it the whole body runs; otherwise skipToGroupEnd is
                // used and the caller's modifier is kept. Each remembered value follows one
                // pattern: read the slot, and only if it still holds ComposerMarkers.empty, create
                // the value and store it, so it is built on the first pass and reused afterward.
                var digitsState = composerImpl.rememberedValue()
                val empty = ComposerMarkers.empty
                if (digitsState === empty) {
                    // Six slots, each starting as an empty string; this count drives both the row
                    // of boxes and the submit check.
                    digitsState = RuntimeCalls.mutableStateOf(Array(6) { "" })
                    composerImpl.updateRememberedValue(digitsState)
                }
                val digits = digitsState as MutableStateValue
                var focusedState = composerImpl.rememberedValue()
                if (focusedState === empty) {
                    // Focus starts on the first box, index 0.
                    focusedState = IntStateValue(0)
                    composerImpl.updateRememberedValue(focusedState)
                }
                val focusedIndex = focusedState as IntStateValue
                var remainingState = composerImpl.rememberedValue()
                if (remainingState === empty) {
                    // The countdown is measured only when the slot is first filled, and a null
                    // resendDate measures from the current time. Later changes to resendDate do
                    // not recompute it here; the two effects below are keyed on resendDate and are
                    // handed this state.
                    val remaining = TimeUtils.millisUntil(resendDate ?: Date())
                    remainingState = LongStateValue(remaining)
                    composerImpl.updateRememberedValue(remainingState)
                }
                val remainingMillis = remainingState as LongStateValue
                val resendLabel: String
                // With no time left the plain resend label is shown. Any remaining time switches
                // to the timed label, whose argument is the remaining milliseconds turned into a
                // Date and formatted with the pattern mm:ss.
                if (remainingMillis.longValue == 0L) {
                    resendLabel = GroupStrings.stringInReplaceGroup(
                        composerImpl,
                        -459181779,
                        R.string.code_input_resend_code,
                        composerImpl,
                        false
                    )
                } else {
                    // This branch opens its own replace group and closes it with end(false) after
                    // the label, so both branches leave the group structure balanced.
                    composerImpl.startReplaceGroup(-459179593)
                    val remainingDate = Date(remainingMillis.longValue)
                    val formatArgs = arrayOf<Any?>(com.bumptech.glide.d_2.k(remainingDate, "mm:ss"))
                    resendLabel = StringResources.formattedString(
                        R.string.code_input_resend_code_with_timer,
                        formatArgs,
                        composerImpl
                    )
                    composerImpl.end(false)
                }
                // Both remainingKey and resendDate are passed as keys to the countdown effect. Its
                // function is rebuilt whenever changedInstance reports a new resendDate or the
                // slot is still empty.
                val remainingKey: Long = remainingMillis.longValue
                val dateChanged = composerImpl.changedInstance(resendDate)
                var countdownEffect = composerImpl.rememberedValue()
                if (dateChanged || countdownEffect === empty) {
                    countdownEffect = androidx.lifecycle.p0_2(resendDate, remainingMillis, null, 10)
                    composerImpl.updateRememberedValue(countdownEffect)
                }
                EffectCalls.launchedEffectForKeys(
                    remainingKey,
                    resendDate,
                    countdownEffect as Function2<Any?, Any?, Any?>,
                    composerImpl
                )
                // A second, separate check on resendDate guards the reset effect's remembered
                // function, and that effect is keyed on resendDate alone.
                val dateChangedAgain = composerImpl.changedInstance(resendDate)
                var resetEffect = composerImpl.rememberedValue()
                if (dateChangedAgain || resetEffect === empty) {
                    resetEffect = androidx.lifecycle.s_2(resendDate, remainingMillis, null, 8)
                    composerImpl.updateRememberedValue(resetEffect)
                }
                EffectCalls.launchedEffect(resendDate, resetEffect as Function2<Any?, Any?, Any?>, composerImpl)

                // Outer column holding the digits row, the footer and the buttons
                val formAlign = AlignmentValues.formColumnAlign
                // Each layout node below follows one sequence. It computes the measure policy,
                // captures the compound key hash and local map and materializes the modifier. It
                // then calls startReusableNode and either creates a node while inserting or reuses
                // the current one. Finally it sets policy, locals, key hash and modifier on it.
                // Every startReusableNode is closed by a matching end(true).
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                    ArrangementValues.columnArrangement,
                    formAlign,
                    composerImpl,
                    48
                )
                val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
                val columnLocals = composerImpl.currentCompositionLocalMap()
                val emptyModifier = EmptyModifier.instance
                val columnModifier = ModifierMaterializer.materialize(emptyModifier, composerImpl)
                val nodeFactory = NodeSetters.nodeFactory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                RuntimeCalls.setNodeValue(columnPolicy, setMeasurePolicy, composerImpl)
                val setLocalMap = NodeSetters.setLocalMap
                RuntimeCalls.setNodeValue(columnLocals, setLocalMap, composerImpl)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is written only while inserting or when the remembered value
                // differs from it, so an unchanged hash is not set again.
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    CompositeKeyUtils.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeCalls.setNodeValue(columnModifier, setModifier, composerImpl)

                // Row of digit boxes
                val rowPolicy = RowPolicies.rowMeasurePolicy(
                    ArrangementValues.rowArrangement,
                    AlignmentValues.rowAlign,
                    composerImpl,
                    0
                )
                val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                val rowLocals = composerImpl.currentCompositionLocalMap()
                val rowModifier = ModifierMaterializer.materialize(emptyModifier, composerImpl)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                RuntimeCalls.setNodeValue(rowPolicy, setMeasurePolicy, composerImpl)
                RuntimeCalls.setNodeValue(rowLocals, setLocalMap, composerImpl)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    CompositeKeyUtils.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                RuntimeCalls.setNodeValue(rowModifier, setModifier, composerImpl)
                // The digit loop sits in its own replace group, closed after the loop and just
                // before the row's end(true).
                composerImpl.startReplaceGroup(1554015004)
                val values = digits.value as Array<String>
                val rendered = ArrayList<Any>(values.size)
                var index = 0
                for (digit in values) {
                    val nextIndex = index + 1
                    // A spacer goes before every box except the first, so six boxes get five
                    // spacers. The first box still opens and closes an empty group under a
                    // different key, so both paths have the same group shape.
                    if (index != 0) {
                        composerImpl.startReplaceGroup(-656624005)
                        Spacers.horizontalSpacer(48, 1, null, composerImpl, true)
                    } else {
                        composerImpl.startReplaceGroup(-660192105)
                    }
                    composerImpl.end(false)
                    // A box is focused when its position equals the remembered focus index, and
                    // all boxes share the error flag derived from errorMessage being non-null.
                    val isFocused = focusedIndex.intValue == index
                    val hasError = errorMessage != null
                    val indexChanged = composerImpl.changed(index)
                    var onDigitChange = composerImpl.rememberedValue()
                    // A box's change handler is rebuilt only when its index changes or on the
                    // first pass; it is built from the index, the digit state and the focus state.
                    if (indexChanged || onDigitChange === empty) {
                        onDigitChange = a2.r3_2(index, digits, focusedIndex)
                        composerImpl.updateRememberedValue(onDigitChange)
                    }
                    CodeDigitBox(digit, isFocused, onDigitChange as (String) -> Unit, hasError, null, composerImpl, 0)
                    rendered.add(Unit)
                    index = nextIndex
                }
                // end(false) closes the loop's replace group and the end(true) after it closes the
                // row node.
                composerImpl.end(false)
                composerImpl.end(true)

                // Footer column with the error message and the resend button
                val footerAlign = AlignmentValues.footerAlign
                // The footer column gets its alignment through a HorizontalAlignElement built from
                // footerAlign, which becomes its materialized modifier, while the outer column and
                // the row use the empty modifier.
                val footerElement = HorizontalAlignElement(footerAlign)
                val footerPolicy = ColumnPolicies.columnMeasurePolicy(
                    ArrangementValues.columnArrangement,
                    footerAlign,
                    composerImpl,
                    0
                )
                val footerKeyHash = composerImpl.compoundKeyHash.hashCode()
                val footerLocals = composerImpl.currentCompositionLocalMap()
                val footerModifier = ModifierMaterializer.materialize(footerElement, composerImpl)
                val footerFactory = NodeSetters.nodeFactory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(footerFactory)
                } else {
                    composerImpl.useNode()
                }
                RuntimeCalls.setNodeValue(footerPolicy, NodeSetters.setMeasurePolicy, composerImpl)
                RuntimeCalls.setNodeValue(footerLocals, NodeSetters.setLocalMap, composerImpl)
                val footerSetKeyHash = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != footerKeyHash) {
                    CompositeKeyUtils.updateCompositeKeyHash(footerKeyHash, composerImpl, footerKeyHash, footerSetKeyHash)
                }
                RuntimeCalls.setNodeValue(footerModifier, NodeSetters.setModifier, composerImpl)
                // The error text, with a spacer above it, appears only while errorMessage is
                // non-null. Its flags come from the dirty bits: shifting right by 12 and masking
                // with 0xe moves errorMessage's pair into the low bits. A changed message gives
                // 16384 >> 12 = 4 and an unchanged one 8192 >> 12 = 2.
                if (errorMessage != null) {
                    composerImpl.startReplaceGroup(816590171)
                    Spacers.verticalSpacer(48, 1, null, composerImpl, true)
                    val errorStyle = MessageStyle.errorStyle
                    MessageTexts.messageText(
                        errorMessage,
                        null,
                        false,
                        errorStyle,
                        null,
                        null,
                        0,
                        false,
                        composerImpl,
                        (dirty shr 12 and 0xe) or 0x6000,
                        494
                    )
                } else {
                    // The empty group under another key keeps the group structure the same when
                    // there is no error.
                    composerImpl.startReplaceGroup(812558869)
                }
                composerImpl.end(false)
                // Without a resendDate there is no resend button at all; an empty replace group
                // stands in for it.
                if (resendDate == null) {
                    composerImpl.startReplaceGroup(816804876)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(816804877)
                    val resendModifier = androidx.compose.foundation.layout.a_2.h(emptyModifier, -Spacings.resendOffset, 0)
                    // canResend is true only when the countdown has reached exactly zero.
                    val canResend = remainingMillis.longValue == 0L
                    // Masking with 0x1c00 isolates onResendCode's pair. It equals 2048 only when
                    // changedInstance reported a new callback, and only then, or on the first
                    // pass, is the remembered click handler rebuilt.
                    val resendChanged = (dirty and 0x1c00) == 2048
                    var onResend = composerImpl.rememberedValue()
                    if (resendChanged || onResend === empty) {
                        onResend = dq.a_2(onResendCode)
                        composerImpl.updateRememberedValue(onResend)
                    }
                    AppButtons.button(
                        resendLabel, onResend as () -> Unit, resendModifier, null, canResend, ResendVariant.instance,
                        false, false, false, false, null, false, null, false, false, 0, null,
                        composerImpl, 196608, 0, 131016
                    )
                    composerImpl.end(false)
                }
                // Closes the footer node.
                composerImpl.end(true)
                // A spacer separates the footer from the submit button.
                Spacers.verticalSpacer(0, 3, null, composerImpl, false)
                val submitLabel = StringResources.string(composerImpl, R.string.code_input_submit_button)
                val currentDigits = digits.value as Array<String>
                // allFilled stays true only if every current digit has at least one character; the
                // first empty slot ends the scan.
                var allFilled = true
                for (currentDigit in currentDigits) {
                    if (currentDigit.length <= 0) {
                        allFilled = false
                        break
                    }
                }
                // (dirty and 0x70) == 32 means a new onSubmit instance, so the remembered submit
                // handler, built from onSubmit and the digit state, is replaced.
                val submitChanged = (dirty and 0x70) == 32
                var onSubmitClick = composerImpl.rememberedValue()
                if (submitChanged || onSubmitClick === empty) {
                    onSubmitClick = dq.b_2(onSubmit, digits)
                    composerImpl.updateRememberedValue(onSubmitClick)
                }
                // isLoading's pair, 65536 or 131072, shifted left by 12 becomes 0x10000000 or
                // 0x20000000 and survives the 0x70000000 mask, forwarding that change information
                // to the button.
                AppButtons.button(
                    submitLabel, onSubmitClick as () -> Unit, null, null, allFilled, SubmitVariant.instance,
                    true, false, false, isLoading, null, false, null, false, false, 0, null,
                    composerImpl, (0x70000000 and (dirty shl 12)) or 0x1b0000, 0, 130444
                )
                Spacers.verticalSpacer(48, 1, null, composerImpl, true)
                // Shifting right by 3 and masking with 0x70 moves onCancel's pair, 128 or 256, to
                // 16 or 32 in the cancel button's flags.
                AppButtons.button(
                    StringResources.string(composerImpl, R.string.code_input_cancel_button), onCancel, null, null,
                    false, CancelVariant.instance, true, false, false, false, null, false, null, false, false, 0,
                    null, composerImpl, (dirty shr 3 and 0x70) or 0x1b0000, 0, 130972
                )
                // Closes the outer column node.
                composerImpl.end(true)
                // resultModifier is the empty modifier after a full pass and the caller's modifier
                // when the body was skipped; it is what the restart block receives.
                resultModifier = emptyModifier
            } else {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
            }
            // Only a non-null scope gets an updateBlock, built from this call's arguments with
            // resultModifier in place of modifier and the original changed flags.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = bu.g_2(
                    onSubmit,
                    onCancel,
                    onResendCode,
                    errorMessage,
                    isLoading,
                    resendDate,
                    resultModifier,
                    changed
                )
            }
        }

        // Composable text field for one code digit. It remembers a FocusHandle and runs an effect
        // keyed on isFocused that is built from that handle. It draws InputFields.basicTextField
        // at codeBoxSize with the code text style, the code box shape, the error flag and a
        // keyboard built from the default settings. Edits go through a remembered wrapper built
        // from onChange.
        @JvmStatic
        fun CodeDigitBox(
            value: String,
            isFocused: Boolean,
            onChange: (String) -> Unit,
            isError: Boolean,
            modifier: Modifier2?,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1639939431)
            // The pairs are 4 or 2 for value, 32 or 16 for isFocused, 256 or 128 for onChange and
            // 2048 or 1024 for isError; 0x6000 is always set.
            val dirty = changed or
                (if (composerImpl.changed(value)) 4 else 2) or
                (if (composerImpl.changed(isFocused)) 32 else 16) or
                (if (composerImpl.changedInstance(onChange)) 256 else 128) or
                (if (composerImpl.changed(isError)) 2048 else 1024) or
                0x6000
            val resultModifier: Modifier2?
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                // The FocusHandle is created on the first pass and kept, so the same handle is
                // attached to the field modifier and used by the focus effect on every pass.
                var focusState = composerImpl.rememberedValue()
                val empty = ComposerMarkers.empty
                if (focusState === empty) {
                    focusState = FocusHandle()
                    composerImpl.updateRememberedValue(focusState)
                }
                val focusHandle = focusState as FocusHandle
                val focusedKey: Boolean = isFocused
                // (dirty and 0x70) == 32 means isFocused changed, and only then, or on the first
                // pass, is the focus effect's function rebuilt; the effect itself is keyed on the
                // current isFocused value.
                val focusedChanged = (dirty and 0x70) == 32
                var focusEffect = composerImpl.rememberedValue()
                if (focusedChanged || focusEffect === empty) {
                    focusEffect = dq.c_2(isFocused, focusHandle, null, 0)
                    composerImpl.updateRememberedValue(focusEffect)
                }
                EffectCalls.launchedEffect(focusedKey, focusEffect as Function2<Any?, Any?, Any?>, composerImpl)
                val boxSize = BoxSizes.codeBoxSize
                val emptyModifier = EmptyModifier.instance
                // The field modifier starts from the empty modifier sized to codeBoxSize and then
                // takes in the remembered focus handle.
                val fieldModifier = androidx.compose.ui.focus.a_2.a(
                    androidx.compose.foundation.layout.c_2.k(emptyModifier, boxSize),
                    focusHandle
                )
                val textStyle = TextStyleSpec.copyWith(
                    TypographyHolder.instance.codeStyle, 0L, 0L, null, null, null, 0L, null, 3, 0L, null, 16744447
                )
                val shape = ShapesHolder.instance.codeBoxShape
                val defaultKeyboard = KeyboardSettings.DEFAULT
                val capitalization = defaultKeyboard.capitalization
                val autoCorrect = defaultKeyboard.autoCorrect
                val imeAction = defaultKeyboard.imeAction
                // Keyboard type 3 replaces the default one for the digit field
                val keyboard = KeyboardSettings(capitalization, autoCorrect, 3, imeAction)
                // (dirty and 0x380) == 256 means a new onChange instance, which rebuilds the
                // remembered change wrapper.
                val changeChanged = (dirty and 0x380) == 256
                var onValueChange = composerImpl.rememberedValue()
                if (changeChanged || onValueChange === empty) {
                    onValueChange = aq.e_2(onChange, 2)
                    composerImpl.updateRememberedValue(onValueChange)
                }
                // The trailing flag arguments forward value's pair through dirty and 0xe and
                // isError's pair through dirty and 0x1c00.
                InputFields.basicTextField(
                    value, onValueChange as (String) -> Unit, fieldModifier, false, textStyle, null, null, null,
                    isError, null, keyboard, null, false, 0, 0, shape, null,
                    composerImpl, dirty and 0xe, dirty and 0x1c00, 0, 6250456
                )
                resultModifier = emptyModifier
            } else {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = bv.g_2(value, isFocused, onChange, isError, resultModifier, changed)
            }
        }

        // Composable surface drawn as a box around content. Its modifier chain is the caller's
        // modifier extended with elevation and shape, a ZIndexElement at the elevation, an
        // optional border, and a background from brush when one is given or from color otherwise.
        // All of these use the current shape. Bits of defaults mark parameters the caller omitted.
        // Those are replaced by a rectangle shape, the default surface color, no brush, no border
        // and zero elevation.
        @JvmStatic
        fun SurfaceContainer(
            modifier: Modifier2?,
            shape: ShapeSpec?,
            color: Long,
            brush: BrushSpec?,
            border: BorderSpec?,
            elevation: Float,
            content: ContentLambda,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            var currentShape = shape
            var currentColor = color
            var currentBrush = brush
            var currentElevation = elevation
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(818008212)
            // Bit 1 of defaults covers modifier, 2 shape, 4 color, 8 brush, 0x10 border and 0x20
            // elevation; content has no default bit.
            val modifierDefault = defaults and 1
            var dirty: Int
            // An omitted parameter marks its pair as fully set without asking the composer, and a
            // pair the caller already filled in changed is kept as is. Only otherwise is the
            // composer asked, giving the higher bit on change. With changed = 0 and defaults =
            // 0x24, color gets 0x180 and elevation 0x30000, and the remaining parameters are
            // compared.
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val shapeDefault = defaults and 2
            if (shapeDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(shape)) 32 else 16)
            }
            val colorDefault = defaults and 4
            if (colorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(color)) 256 else 128)
            }
            val brushDefault = defaults and 8
            if (brushDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(brush)) 2048 else 1024)
            }
            val borderDefault = defaults and 0x10
            if (borderDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(border)) 16384 else 8192)
            }
            val elevationDefault = defaults and 0x20
            if (elevationDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changed(elevation)) 131072 else 65536)
            }
            // content is always compared unless the caller already supplied its pair in changed.
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 1048576 else 524288)
            }
            var resultBorder: BorderSpec?
            val resultModifier: Modifier2?
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
                val emptyModifier = EmptyModifier.instance
                // Defaults are applied only on an executing pass. When the body is skipped, the
                // values passed in, not the defaults, are what the restart block receives.
                resultModifier = if (modifierDefault != 0) emptyModifier else modifier
                if (shapeDefault != 0) {
                    currentShape = ShapeValues.rectangle
                }
                if (colorDefault != 0) {
                    currentColor = ColorValues.defaultSurfaceColor
                }
                // resultBorder is reset to null and takes border only when the caller did not mark
                // it omitted, so an omitted border never draws.
                resultBorder = null
                if (brushDefault != 0) {
                    currentBrush = null
                }
                if (borderDefault == 0) {
                    resultBorder = border
                }
                if (elevationDefault != 0) {
                    currentElevation = 0f
                }
                // The chain is built in a fixed order: the elevation step and ZIndexElement first,
                // then the border, then the background. The whole chain then passes through one
                // more call together with shape before being materialized for the box.
                val shadowed = androidx.datastore.preferences.protobuf.r1_2.x(resultModifier, currentElevation, currentShape, 24)
                    .then(ZIndexElement(currentElevation))
                val borderModifier: Modifier2
                // A border uses the spec's width and brush with the current shape; without one,
                // the empty modifier leaves the chain unchanged.
                if (resultBorder != null) {
                    val borderWidth = resultBorder.width
                    val borderBrush = resultBorder.brush
                    borderModifier = BorderModifierNodeElement(borderWidth, borderBrush, currentShape)
                } else {
                    borderModifier = emptyModifier
                }
                // A non-null brush takes precedence, so color is ignored whenever a brush is set.
                val background = if (currentBrush != null) {
                    androidx.compose.foundation.a_2.a(emptyModifier, currentBrush, currentShape, 4)
                } else {
                    androidx.compose.foundation.a_2.b(emptyModifier, currentColor, currentShape)
                }
                val surfaceModifier = com.bumptech.glide.f_2.j(shadowed.then(borderModifier).then(background), currentShape)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(AlignmentValues.boxAlign, false)
                val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
                val boxLocals = composerImpl.currentCompositionLocalMap()
                val boxModifier = ModifierMaterializer.materialize(surfaceModifier, composerImpl)
                val nodeFactory = NodeSetters.nodeFactory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                RuntimeCalls.setNodeValue(boxPolicy, NodeSetters.setMeasurePolicy, composerImpl)
                RuntimeCalls.setNodeValue(boxLocals, NodeSetters.setLocalMap, composerImpl)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    CompositeKeyUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                RuntimeCalls.setNodeValue(boxModifier, NodeSetters.setModifier, composerImpl)
                // content is handed its change pair from dirty: shifting right by 18 and masking
                // with 0xe turns 524288 or 1048576 into 2 or 4.
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(dirty shr 18 and 0xe, content, composerImpl, true)
            } else {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
                resultBorder = border
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = op.a_2(
                    resultModifier,
                    currentShape,
                    currentColor,
                    currentBrush,
                    resultBorder,
                    currentElevation,
                    content,
                    changed,
                    defaults
                )
            }
        }

        // Composable with no layout of its own. It builds a remembered observer from the callback
        // and the current Context and hands it to CommonUtils.observeLifecycle. The observer is
        // rebuilt whenever the Context instance or the callback changes.
        @JvmStatic
        fun NotificationsEnabledEffect(
            onNotificationsEnabledResolved: (Boolean) -> Unit,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1307893792)
            // The callback contributes 4 when changed and 2 when not.
            val dirty = (if (composerImpl.changedInstance(onNotificationsEnabledResolved)) 4 else 2) or changed
            // With the callback unchanged and nothing else set in changed, dirty is 2, so (dirty
            // and 3) != 2 is false. A changed callback gives 4, which makes that argument true.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                // The Context is read from LocalContext, so it is whatever context the composition
                // currently provides.
                val context = composerImpl.consume(LocalContext) as Context
                val callbackChanged = (dirty and 0xe) == 4
                // The or combines a new Context instance with a changed callback, so either one
                // alone is enough to rebuild the observer.
                val shouldUpdate = composerImpl.changedInstance(context) or callbackChanged
                var observer = composerImpl.rememberedValue()
                if (shouldUpdate || observer === ComposerMarkers.empty) {
                    observer = b6.o_2(5, onNotificationsEnabledResolved, context)
                    composerImpl.updateRememberedValue(observer)
                }
                CommonUtils.observeLifecycle(observer as androidx.lifecycle.w_2, composerImpl, 0)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = fp.e_2(onNotificationsEnabledResolved, changed, 2)
            }
        }
    }
}
