package app.util.shared

import app.ui.t1_2
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.View
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.r1_2
import app.account2.CustomerAuthenticationResponse
import app.account2.OAuthProvider
import backhandler.BackDispatcherOwnerLocals
import backhandler.PredictiveBackCallback
import brushes.gradientBrush
import buttons.AppButton
import buttons.ButtonStyleFilled
import buttons.ButtonStyleOutlined
import cards.AppCard
import app.coroutines.suspend.b3_2
import app.model.Elevations
import app.model.IconSize
import errors.CodedException
import exceptions.ProtocolParseException
import feedback.ErrorRetry
import feedback.LoadingIndicator
import http.ProtocolResponse
import icons.AppIcon
import image.AppImage
import imaging.ImageSize
import ipc.IpcRequest
import app.messaging.MessengerIpcClient
import kotlinx.coroutines.flow.Flow
import latam.valnodor.R
import locale.AppLocales
import loyalty.LevelProgressContent
import loyalty.LoyaltyScoreState
import loyalty.RougeLevelContent
import m0.g2_2
import m0.h2_2
import m0.l2_2
import network.auth.MiddlewareJwtRefreshTokenPayload
import shop.model.Bold
import shop.model.ErrorCode
import model.Gender
import shop.model.Italic
import shop.model.LoyaltyLevel
import model.LoyaltyLevelType
import shop.model.LoyaltyScore
import shop.model.Normal
import model.SerializableAnnotatedString
import model.SerializableFooDefinitionItem
import model.SerializableFooHeaderItem
import model.SerializableFooImageItem
import model.SerializableFooItem
import model.SerializableFooParagraphItem
import shop.model.SocialLoginProvider
import shop.model.User
import model.UserSession
import modifiers.screenPadding
import n4.e0_2
import n4.k0_2
import n4.m0_2
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import app.auth2.SalesforceJwtTokenPayload
import selection.SelectableSurface
import selection.SelectableSurfaceContent
import spacing.HorizontalSpacer
import spacing.VerticalSpacer
import tasks.TaskFactory
import text.AnnotatedBodyText
import text.BodyText
import text.TitleText
import theme.AppShapes
import theme.NeutralPalette
import theme.PrimaryPalette
import theme.SecondaryPalette
import views.parentOrDisjointParent
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.util.Base64
import java.util.Date

/**
 * Shared utilities for the app.
 */
object AppUtils {

    /**
     * Rotates the content by [rotation] degrees; a zero rotation returns the plain [Modifier].
     */
    fun createSpacer(rotation: Float): Modifier {
        // With no rotation, no graphics layer is added.
        if (rotation == 0f) return Modifier
        return Modifier.graphicsLayer(rotationZ = rotation)
    }


    /**
     * Sends the proxy retention setting over IPC, unless the stored preference already matches it.
     */
    fun setProxyRetention(context: Context, rpc: com.google.firebase.messaging.m, enabled: Boolean) {
        // Below API 29 this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val prefs = getMessagingPreferences(context)
            // Only update if value has changed.
            if (prefs.contains("proxy_retention") && prefs.getBoolean("proxy_retention", false) == enabled) {
                return
            }
            val client = rpc.c
            // Below this GMS version code no request is sent. Only the success listener is
            // attached, so the else branch never reaches it.
            val task = if (client.metadata.getGmsVersionCode() >= 241100000) {
                val bundle = Bundle()
                bundle.putBoolean("proxy_retention", enabled)
                val ipcClient = MessengerIpcClient.getInstance(client.context)
                // The request id is taken and incremented under the client's lock, so concurrent
                // senders never share an id.
                val requestId = synchronized(ipcClient) {
                    ipcClient.nextRequestId++
                }
                ipcClient.send(IpcRequest(requestId, 4, bundle, 0))
            } else {
                TaskFactory.forException(IOException("SERVICE_NOT_AVAILABLE"))
            }
            task.addOnSuccessListener(
                com.bumptech.glide.h_2(1),
                com.google.firebase.messaging.p_2(context, enabled)
            )
        }
    }

    /**
     * Rethrows critical errors that must not be suppressed by the runtime.
     *
     * This function checks if the provided [Throwable] is one of several fatal error types,
     * including [VirtualMachineError], [ThreadDeath], or [LinkageError].
     * If a match is found, the original [Throwable] is re-thrown to ensure it propagates.
     *
     * @param failure The [Throwable] to check for fatality.
     */
    fun rethrowFatal(failure: Throwable) {
        // If any of these are caught, we need to rethrow it immediately
        if (failure is VirtualMachineError) {
            throw failure
        }
        if (failure is ThreadDeath) {
            throw failure
        }
        if (failure is LinkageError) {
            throw failure
        }
    }

    fun checkArgument(message: String, argument: Any?, condition: Boolean) {
        if (!condition) {
            // A false condition throws a CodedException with code 9. The message is built from
            // message and argument.
            throw CodedException(com.bumptech.glide.f_2.s(message, argument), 9)
        }
    }

    /**
     * Converts a Boolean? to a byte representing a tri-state:
     * -1 for null, 0 for false, 1 for true.
     */
    fun Boolean?.booleanToTriState(): Byte {
        return when (this) {
            null -> -1  // null
            false -> 0  // false
            true -> 1   // true
        }
    }

    /**
     * Converts a byte representing a tri-state back to a Boolean?:
     * -1 for null, 0 for false, 1 for true.
     */
    fun Byte.triStateToBoolean(): Boolean? {
        return when (this) {
            0.toByte() -> false
            // Every byte other than 0 and 1 maps to null, so booleanToTriState followed by this
            // always returns the original value.
            1.toByte() -> true
            else -> null // -1 or any other value
        }
    }

    /**
     * Handles back gestures while [enabled], routing them to the latest [onBack].
     */
    @Composable
    fun PredictiveBackGestureHandler(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit) {
        val currentOnBack by rememberUpdatedState(onBack)
        val scope = rememberCoroutineScope()
        // The callback is created once, so its registration survives recomposition. The remember
        // block below refreshes its onBack and scope whenever they change.
        val callback = remember {
            PredictiveBackCallback(enabled).also {
                it.scope = scope
                it.onBack = currentOnBack
            }
        }
        remember(currentOnBack, scope) {
            callback.onBack = currentOnBack
            callback.scope = scope
        }
        LaunchedEffect(enabled) {
            callback.isEnabled = enabled
        }

        // Provided owner first, then the view tree, then the hosting context.
        var owner: OnBackPressedDispatcherOwner? = BackDispatcherOwnerLocals.provided.current
        if (owner == null) {
            var view: View? = LocalView.current
            while (view != null) {
                owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
                if (owner != null) break
                view = parentOrDisjointParent(view) as? View
            }
        }
        if (owner == null) {
            var context: Context? = LocalContext.current
            while (context is ContextWrapper) {
                if (context is OnBackPressedDispatcherOwner) {
                    owner = context
                    break
                }
                context = context.baseContext
            }
        }
        val dispatcherOwner = owner
            ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
        val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
        val lifecycleOwner = LocalLifecycleOwner.current
        // Registering against the lifecycle owner keeps the callback active only while that
        // lifecycle is started. Removing it on dispose prevents a second registration when the
        // keys change.
        DisposableEffect(lifecycleOwner, onBackPressedDispatcher) {
            onBackPressedDispatcher.addCallback(lifecycleOwner, callback)
            onDispose { callback.remove() }
        }
    }


    /**
     * Verifies the `SHA-256` entry of the `Digest` header against the response body.
     */
    fun ProtocolResponse.verifyDigestHeader() {
        val digestValues = headers["Digest"]

        if (digestValues.isNullOrEmpty()) return

        // Only an entry starting with "SHA-256=" is checked. A Digest header without one throws,
        // and only a missing or empty header skips the check.
        digestValues.firstOrNull { it != null && it.startsWith("SHA-256=") }?.let { digest ->
            val base64DigestIndex = digest.indexOf('=')
            // A value that is exactly "SHA-256=" has nothing to compare and is rejected.
            if (base64DigestIndex == digest.length - 1) throw ProtocolParseException(
                "Could not verify response digest: invalid digest format"
            )

            val base64Digest = digest.substring(base64DigestIndex + 1)

            // A body that is not a String, or a missing SHA-256 algorithm, ends up here as the
            // same ProtocolParseException.
            val calculatedBase64Digest = try {
                val encoder = Base64.getEncoder()
                val bytes = (body as String).toByteArray(StandardCharsets.UTF_8)
                val messageDigest = try {
                    MessageDigest.getInstance("SHA-256")
                } catch (e: NoSuchAlgorithmException) {
                    throw IllegalArgumentException(e)
                }
                encoder.encodeToString(messageDigest.digest(bytes))
            } catch (e: Exception) {
                throw ProtocolParseException("Could not verify response digest: error calculating digest")
            }

            // The comparison is an exact string match with padded standard Base64, so a URL-safe
            // or unpadded digest does not match.
            if (base64Digest != calculatedBase64Digest) throw ProtocolParseException(
                "Response digest mismatch"
            )
        } ?: throw ProtocolParseException("Could not verify response digest: no supported digest")
    }


    /**
     * Finds the character offset at the vertical middle of the line under [screenOffset].
     *
     * @return The character offset, or -1 if there is no layout, no coordinates or no line
     * at that position.
     */
    fun findCharOffset(
        state: t1_2,
        screenOffset: Long,
        viewConfiguration: b3_2?
    ): Int {
        val layoutResult = state.d()
        if (layoutResult != null) {
            val textLayout = layoutResult.a.b
            val coordinates = state.c()
            if (coordinates != null) {
                val localPos = coordinates.I(screenOffset)
                val lineIndex = hitTestLine(textLayout, localPos, viewConfiguration)
                if (lineIndex != -1) {
                    val lineTop = textLayout.f(lineIndex)
                    // The midpoint between the two line bounds is used as y, so the offset lookup
                    // does not depend on how far inside the margin the pointer sits.
                    return textLayout.g(j3.b_2.a((textLayout.b(lineIndex) + lineTop) / 2f, 1, localPos))
                }
            }
        }
        return -1
    }

    /**
     * Finds the index of the text line at a packed position, widening the line bounds
     * by the margin of [viewConfiguration].
     *
     * @return The index of the line at the given position, or -1 if the position is outside it.
     */
    fun hitTestLine(
        layout: n4.o_2,
        position: Long,
        viewConfiguration: b3_2?
    ): Int {
        val margin = viewConfiguration?.g() ?: 0f
        // The position packs x in the high 32 bits and y in the low 32 bits, as pointToLong builds
        // it, so the low half is read as y first.
        val y = Float.fromBits((position and 0xFFFFFFFFL).toInt())
        val lineIndex = layout.e(y)
        // The y bounds of the hit line are widened by the margin on both sides, so a touch up to
        // that many pixels above or below the line still counts; without a view configuration the
        // margin is 0.
        if (y < layout.f(lineIndex) - margin ||
            y > layout.b(lineIndex) + margin
        ) {
            return -1
        }
        val x = Float.fromBits((position shr 32).toInt())
        // The x range is widened by the same margin, so a pointer slightly left of 0 still hits
        // the line.
        if (x < -margin || x > layout.d + margin) {
            return -1
        }
        return lineIndex
    }

    /**
     * Gets the range from the start of the range found in [startRect] to the end of
     * the range found in [endRect].
     *
     * @return The packed range, or the empty range if either lookup finds nothing.
     */
    fun getMergedSelection(
        state: t1_2,
        startRect: j3.c_2,
        endRect: j3.c_2,
        granularity: Int
    ): Long {
        val firstOffset = offsetForHorizontalPosition(state, startRect, granularity)
        if (m0_2.c(firstOffset)) return m0_2.b
        val lastOffset = offsetForHorizontalPosition(state, endRect, granularity)
        if (m0_2.c(lastOffset)) return m0_2.b

        // The start comes from the high 32 bits of the first range and the end from the low 32
        // bits of the last range.
        val start = (firstOffset shr 32).toInt()
        val end = (lastOffset and 0xFFFFFFFFL).toInt()
        return e0_2.b(Math.min(start, start), Math.max(end, end))
    }

    /**
     * Gets the text range covered by [rect], given in screen coordinates.
     *
     * @return The packed range, or the empty range without a layout or coordinates.
     */
    fun offsetForHorizontalPosition(
        state: t1_2,
        rect: j3.c_2,
        granularity: Int
    ): Long {
        val textLayout = state.d()?.a?.b
        val coordinates = state.c()
        if (textLayout == null || coordinates == null) {
            return m0_2.b
        }

        return textLayout.h(rect.h(coordinates.I(0L)), granularity, n4.i0_2.b)
    }

    /**
     * Checks whether the bidi run direction changes at [offset].
     *
     * @param textLayout The text layout of the composable.
     * @param offset The character offset to check.
     */
    fun isWordBoundary(textLayout: k0_2, offset: Int): Boolean {
        val layout = textLayout.b
        val line = layout.d(offset)
        // At a line edge, the previous character may belong to another line, so two lookups at the
        // same offset are compared instead of offset - 1.
        return if (offset == textLayout.g(line) || offset == layout.c(line, false)) {
            textLayout.h(offset) != textLayout.a(offset)
        } else {
            textLayout.a(offset) != textLayout.a(offset - 1)
        }
    }


    /*
     * Packs two Float values into a Long value.
     */
    fun pointToLong(a: PointF): Long {
        // The y bits must be masked to 32 bits because toLong sign-extends, and a negative y such
        // as -1f would otherwise set every high bit and wipe out x. For example, x = 1f and y = 2f
        // pack to 0x3F80000040000000.
        return (a.x.toRawBits().toLong() shl 32) or
                (a.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }


    fun buildImageFormats(base: h2_2, raw: h2_2): ArrayList<g2_2> {
        val imageFormats = ArrayList<g2_2>()
        val priv = m0.j2_2.PRIV
        val modes = arrayOf(
            l2_2.a(priv, base),
            l2_2.a(m0.j2_2.JPEG, raw)
        )
        imageFormats.add(g2_2(modes))
        imageFormats.add(
            g2_2(
                arrayOf(
                    l2_2.a(priv, base),
                    l2_2.a(m0.j2_2.JPEG_R, raw)
                )
            )
        )
        return imageFormats
    }

    fun mainAxisViewportSize(layoutInfo: w1.s_2): Int {
        // A vertical layout reads the low 32 bits of the packed size and any other orientation
        // reads the high 32 bits.
        return (if (layoutInfo.e == Orientation.Vertical) layoutInfo.c() and 0xFFFFFFFFL else layoutInfo.c() shr 32).toInt()
    }

    fun getMessagingPreferences(context: Context): SharedPreferences {
        val applicationContext = context.applicationContext
        // applicationContext can be null, so the given context is the fallback. Mode 0 makes the
        // file private, and this file name is where the "proxy_retention" key is stored.
        return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
    }

    /**
     * Tells whether any link annotation intersects the whole text.
     */
    fun hasLinkAnnotation(annotatedString: AnnotatedString): Boolean {
        val length = annotatedString.text.length
        val annotations = annotatedString.a
        if (annotations != null) {
            for (index in 0 until annotations.size) {
                val range = annotations[index]
                if (range.item is LinkAnnotation && n4.i_2.b(0, length, range.start, range.end)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * UTF-8 continuation bytes are -128..-65, so anything above starts a character.
     */
    fun isNotContinuationByte(value: Byte): Boolean {
        // The continuation bytes 0x80..0xBF are -128..-65 as signed bytes.
        return value > -65
    }

    fun isPunctuation(codePoint: Int): Boolean {
        // Connector, dash, end, final quote, initial quote, other and start punctuation
        val type = Character.getType(codePoint)
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }

    fun isWhitespace(codePoint: Int): Boolean {
        // 160 is the no-break space, which Character.isWhitespace does not count.
        return Character.isWhitespace(codePoint) || codePoint == 160
    }

    /**
     * Whitespace that is neither a line or paragraph separator nor a line feed.
     */
    fun isSpaceWithoutLineBreak(codePoint: Int): Boolean {
        if (isWhitespace(codePoint)) {
            val type = Character.getType(codePoint)
            // 14 and 13 are the paragraph and line separator categories, and 10 is the line feed.
            if (type != 14 && type != 13 && codePoint != 10) {
                return true
            }
        }
        return false
    }

    /**
     * Names of the arguments that are neither nullable nor defaulted and that
     * [isArgumentMissing] reports as missing.
     */
    fun Map<String, o7.i_2?>.missingRequiredArguments(isArgumentMissing: (String) -> Boolean): List<String> {
        // A LinkedHashMap keeps the map's order in the result. A null argument value throws.
        val requiredArguments = LinkedHashMap<String, o7.i_2?>()
        for (entry in entries) {
            val argument = entry.value
            if (!argument!!.b && !argument.c) {
                requiredArguments[entry.key] = entry.value
            }
        }
        return requiredArguments.keys.filter { isArgumentMissing(it) }
    }
}
