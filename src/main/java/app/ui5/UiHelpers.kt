/*
 * Collects stateless helpers used across the UI layer: HTTP cache-header parsing with its date and
 * charset parsing, Compose scroll-state and scroll-modifier wiring, window inset flags,
 * event-parameter routing, crash and ANR report building and loading, and small key, font and
 * video adapters. The cache path runs from parseCacheHeaders into parseDateToMillis, whose 0
 * result on failure is treated as a missing date. The event-parameter helpers share one rule,
 * classifyParameter, which reads the class-level table sa.r_2.b. Report builders name files with a
 * type prefix plus a seconds timestamp, and loadReport recovers the type from that same prefix.
 */
package app.ui5

import a3.m
import app.dispatch.k_2
import app.dispatch.x0_2
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Window
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.w_2
import d3.s_2
import app.feed.h_2
import app.basket.o0_2
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.collections.c0_2
import kotlin.text.t_2
import app.coroutines2.g1_2
import app.coroutines2.s1_2
import app.graphics2.f_2
import app.flow.internal.e1_2
import app.coroutines3.z3_2
import org.json.JSONArray
import shop.model.a3_2
import shop.model.g0_2
import shop.model.k3_2
import shop.model.m3_2
import shop.model.u2_2
import shop.model.w0_2
import app.compose.p_2
import app.compose.q_2
import app.compose.u_2
import ra.y_2
import app.button.n
import app.actions.v_2
import s8.j_2
import s8.z_2
import app.basket3.f1_2
import app.basket3.h1_2
import t1.r_2
import y2.g_2

object UiHelpers {

    const val NONE = 0

    /**
     * Builds a cache entry from the response headers, or returns null when the response must not be cached.
     */
    fun parseCacheHeaders(response: j_2): s8.b_2? {
        // Expiry times are computed from the local clock, with the server Date only used to
        // measure the length of an Expires window.
        val now = System.currentTimeMillis()

        val headers = response.c ?: return null

        val serverDate = headers["Date"]
        val serverDateMs = if (serverDate != null) parseDateToMillis(serverDate) else 0L

        var maxAgeSeconds = 0L
        var staleWhileRevalidateSeconds = 0L
        var hasCacheControl = false
        var mustRevalidate = false

        val cacheControl = headers["Cache-Control"]
        if (cacheControl != null) {
            hasCacheControl = true
            // A no-cache or no-store token returns null at once, even after max-age was read.
            // Tokens are matched case-sensitively, and a malformed number leaves the earlier value
            // in place.
            val tokens = cacheControl.split(",", limit = 0)
            for (t in tokens) {
                val token = t.trim()
                if (token == "no-cache" || token == "no-store") {
                    return null
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAgeSeconds = token.substring(8).toLong()
                    } catch (ignored: Exception) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidateSeconds = token.substring(23).toLong()
                    } catch (ignored: Exception) {
                    }
                } else if (token == "must-revalidate" || token == "proxy-revalidate") {
                    mustRevalidate = true
                }
            }
        }

        val serverExpire = headers["Expires"]
        val serverExpireMs = if (serverExpire != null) parseDateToMillis(serverExpire) else 0L
        val lastModifiedHeader = headers["Last-Modified"]
        val lastModifiedMs = if (lastModifiedHeader != null) parseDateToMillis(lastModifiedHeader) else 0L
        val etag = headers["ETag"]

        val softExpire: Long
        val finalExpire: Long

        // With Cache-Control, max-age=60 and stale-while-revalidate=30 give soft = now + 60000 and
        // final = now + 90000; must-revalidate makes final equal to soft. A Cache-Control header
        // with no max-age yields soft = now.
        if (hasCacheControl) {
            softExpire = now + maxAgeSeconds * 1000
            finalExpire = if (mustRevalidate) {
                softExpire
            } else {
                softExpire + staleWhileRevalidateSeconds * 1000
            }
        } else {
            // Default semantic for expire header.
            softExpire = if (serverDateMs > 0 && serverExpireMs >= serverDateMs) {
                now + (serverExpireMs - serverDateMs)
            } else {
                0L
            }
            finalExpire = softExpire
        }

        // Raw server Date and Last-Modified are kept as parsed millis (0 when absent), beside the
        // computed expiry times.
        val entry = s8.b_2()
        entry.a = response.b
        entry.b = etag
        entry.f = softExpire
        entry.e = finalExpire
        entry.c = serverDateMs
        entry.d = lastModifiedMs
        entry.g = headers
        entry.h = response.d
        return entry
    }

    /**
     * Returns the charset specified in the Content-Type of this header, or "utf-8" if none can be found.
     */
    fun getCharset(headers: Map<String, String>?): String {
        // For "text/html; charset=ISO-8859-1" this returns "ISO-8859-1". The first segment is
        // skipped as the media type, matching is case-sensitive, and a parameter such as
        // "charset=" splits to one part and is ignored.
        if (headers != null) {
            val contentType = headers["Content-Type"]
            if (contentType != null) {
                val params = contentType.split(";", limit = 0)
                for (i in 1 until params.size) {
                    val pair = params[i].trim().split("=", limit = 0).dropLastWhile { it.isEmpty() }
                    if (pair.size == 2) {
                        if (pair[0] == "charset") {
                            return pair[1]
                        }
                    }
                }
            }
        }

        return "utf-8"
    }

    /**
     * Parses the HTTP date form "Sun, 06 Nov 1994 08:49:37 GMT" in GMT with a new formatter per
     * call, so no formatter is shared between threads.
     */
    fun parseDateToMillis(dateStr: String): Long {
        try {
            var format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            format.setTimeZone(TimeZone.getTimeZone("GMT"))
            return format.parse(dateStr).time
        } catch (e: ParseException) {
            // The values "0" and "-1" are logged through the quieter z_2.d call instead of Log.e;
            // both still fall back to 0.
            if (dateStr != "0" && dateStr != "-1") {
                Log.e("Volley", z_2.a("Unable to parse dateStr: %s, falling back to 0", dateStr), e)
            } else {
                z_2.d("Unable to parse dateStr: %s, falling back to 0", dateStr)
            }
            return 0L
        }
    }

    /**
     * Keeps a factory lambda in the composer's remembered slot and rebuilds it only when the slot
     * is empty or changed, then hands it with no inputs to m.d with s1_2.i to obtain the scroll
     * state.
     */
    fun rememberScrollState(composer: q_2): s1_2 {
        val inputs = arrayOfNulls<Any>(0)
        val invalid = (composer as u_2).d(0)
        val composerImpl = composer as u_2
        var factory = composerImpl.O()
        if (invalid || factory === p_2.a) {
            factory = g1_2(1)
            composerImpl.l0(factory)
        }
        val initial = factory as Function0<*>
        return m.d(inputs, s1_2.i, initial, composerImpl, 0) as s1_2
    }

    /**
     * Chains two modifiers: the first receives the orientation, enabled flag and scrollState.c;
     * the second, ScrollingLayoutElement, receives the state and direction.
     */
    fun scrollModifierImpl(
        oldScrollModifier: s_2,
        scrollState: s1_2,
        enabled: Boolean,
        vertical: Boolean,
    ): s_2 = androidx.compose.foundation.a_2.e(
        oldScrollModifier,
        scrollState,
        if (vertical) e1_2.Vertical else e1_2.Horizontal,
        enabled,
        null,
        scrollState.c,
        true,
        null,
        null,
    ).e(ScrollingLayoutElement(scrollState, vertical))

    /**
     * API 35 and up, and API 30 up to 34, go through separate b6.j_2 calls; older releases toggle
     * the system UI visibility flags on the decor view.
     */
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 35) {
            b6.j_2.j(window, decorFitsSystemWindows)
            return
        }
        if (sdkInt >= 30) {
            b6.j_2.i(window, decorFitsSystemWindows)
            return
        }
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        // 0x700: LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = if (decorFitsSystemWindows) {
            systemUiVisibility and 0x700.inv()
        } else {
            systemUiVisibility or 0x700
        }
    }

    /**
     * Always vertical; enabled defaults to true.
     */
    fun s_2.scrollModifier(scrollState: s1_2, enabled: Boolean = true): s_2 = scrollModifierImpl(
        oldScrollModifier = this,
        scrollState = scrollState,
        enabled = enabled,
        vertical = true,
    )

    /**
     * Starts from d3.p_2.a instead of an existing modifier and scrolls horizontally.
     */
    fun defaultScrollModifier(scrollState: s1_2): s_2 = scrollModifierImpl(
        oldScrollModifier = d3.p_2.a,
        scrollState = scrollState,
        enabled = true,
        vertical = false,
    )

    // Average size of the visible items plus the spacing of the layout.
    fun averageItemSize(scope: t1.q_2): Int {
        // Integer division truncates: items of sizes 30, 31 and 33 give 94 / 3 = 31, plus scope.q.
        val items = scope.k
        var total = 0
        for (index in 0 until items.size) {
            total += (items[index] as r_2).m
        }
        return total / items.size + scope.q
    }

    fun createAutofillTypes(contentHint: String): e3.e_2 = e3.e_2(c0_2.a(contentHint))

    fun putEventParameter(
        typeOfParameter: sa.s_2,
        key: String,
        value: String,
        customEventsParams: Bundle,
        operationalData: sa.r_2,
    ) {
        // Custom data goes into the caller's bundle, operational data into operationalData, and
        // the combined class into both; both targets must already exist.
        when (classifyParameter(typeOfParameter = typeOfParameter, parameter = key)) {
            sa.t_2.CustomData -> customEventsParams.putCharSequence(key, value)

            sa.t_2.OperationalData -> operationalData.a(typeOfParameter, key, value)

            sa.t_2.CustomAndOperationalData -> {
                operationalData.a(typeOfParameter, key, value)
                customEventsParams.putCharSequence(key, value)
            }

            else -> Unit
        }
    }

    /**
     * Añade el parametro al bundle de datos custom y/o a los datos operativos segun la clasificacion
     * definida para el tipo de parametro; crea el bundle o los datos operativos si hacen falta.
     *
     * @return Un "Pair" con el bundle y los datos operativos, actualizados.
     */
    fun collectEventParameter(
        typeOfParameter: sa.s_2,
        key: String,
        value: String,
        bundle: Bundle?,
        operationalData: sa.r_2?,
    ): Pair<Bundle?, sa.r_2?> {

        var mKey   = key
        var mValue = value

        var mCustomBundle = bundle
        var mParams = operationalData

        // The Pair returns the bundle and operational data, each created only if the parameter's
        // class needs it; an untouched input comes back as given, possibly null.
        when (classifyParameter(typeOfParameter = typeOfParameter, parameter = mKey)) {
            sa.t_2.CustomData -> {
                mCustomBundle = mCustomBundle ?: Bundle()
                mCustomBundle.putCharSequence(mKey, mValue)
            }
            sa.t_2.OperationalData -> {
                mParams = mParams ?: sa.r_2()
                mParams.a(typeOfParameter, mKey, mValue)
            }
            sa.t_2.CustomAndOperationalData -> {
                mParams = mParams ?: sa.r_2()
                mCustomBundle = mCustomBundle ?: Bundle()

                mParams.a(typeOfParameter, mKey, mValue)
                mCustomBundle.putCharSequence(mKey, mValue)
            }
            else -> Unit
        }

        return Pair<Bundle?, sa.r_2?>(mCustomBundle, mParams)
    }

    /**
     * Devuelve el valor del parametro desde los datos operativos o, si alli no esta, desde el bundle
     * de datos custom.
     */
    fun getEventParameter(typeOfParameter: sa.s_2, key: String, bundle: Bundle?, operationalData: sa.r_2?): Any? {
        // Operational data wins: when a key is stored both ways, the bundle value is ignored.
        val paramValue = operationalData?.a?.takeIf { typeOfParameter in it }?.get(typeOfParameter)?.get(key)
        val customValue = bundle?.getCharSequence(key)

        return paramValue ?: customValue
    }

    fun classifyParameter(typeOfParameter: sa.s_2, parameter: String): sa.t_2 {
        // sa.r_2.b maps each parameter type to a pair of key sets. The first set is checked before
        // the second, so a key in both is OperationalData, and a type with no entry makes every
        // key CustomData.
        val c_oper  = sa.r_2.b[typeOfParameter]?.first
        val c_coll  = sa.r_2.b[typeOfParameter]?.second

        return when {
            c_oper != null && parameter in c_oper -> sa.t_2.OperationalData
            c_coll != null && parameter in c_coll -> sa.t_2.CustomAndOperationalData
            else -> sa.t_2.CustomData
        }
    }

    fun buildAnrReport(reason: String?, callstack: String?): mb.e_2 {
        val report = mb.e_2()
        report.b = mb.c_2.AnrReport
        // Version name stays null when the package lookup fails.
        val context = y_2.a()
        val packageName = context.packageName
        var versionName: String? = null
        try {
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(packageName, 0)
            if (packageInfo != null) {
                versionName = packageInfo.versionName
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        report.d = versionName
        report.e = reason
        report.f = callstack
        // Seconds since the epoch; the file name "anr_log_<seconds>.json" uses the prefix
        // loadReport maps back to AnrReport.
        val timestamp = System.currentTimeMillis() / 1000
        report.g = timestamp
        report.a = StringBuffer("anr_log_").append(timestamp.toString()).append(".json").toString()
        return report
    }

    fun buildReport(throwable: Throwable?, t: mb.c_2): mb.e_2 {
        val report = mb.e_2()
        report.b = t
        val context = y_2.a()
        val packageName = context.packageName
        val versionName: String? = try {
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo?.versionName
        } catch (ignored: PackageManager.NameNotFoundException) {
            null
        }
        report.d = versionName
        // For a wrapped exception the reason is the cause's toString, so only the next level is
        // reported.
        report.e = if (throwable == null) {
            null
        } else if (throwable.cause == null) {
            throwable.toString()
        } else {
            throwable.cause.toString()
        }
        var callstack: String? = null
        if (throwable != null) {
            // Frames of the whole cause chain go into one flat JSON array of strings, outermost
            // throwable first.
            val array = JSONArray()
            var current: Throwable? = throwable
            var previous: Throwable? = null
            // Walks the cause chain, stopping on a throwable that is its own cause.
            while (current != null && current !== previous) {
                for (element in current.stackTrace) {
                    array.put(element.toString())
                }
                previous = current
                current = current.cause
            }
            callstack = array.toString()
        }
        report.f = callstack
        val timestamp = System.currentTimeMillis() / 1000
        report.g = timestamp
        // The file name prefix comes from the report type's logPrefix, then the seconds timestamp
        // and ".json".
        report.a = StringBuffer().append(t.logPrefix).append(timestamp.toString()).append(".json").toString()
        return report
    }

    // Maps font style and weight to the Typeface style constants (NORMAL, BOLD, ITALIC, BOLD_ITALIC).
    fun getTypefaceStyle(fontStyle: Int, fontWeight: r4.s_2): Int {
        // Bold when the weight compares equal to or above r4.s_2.d; fontStyle 1 means italic.
        val isBold = fontWeight.b(r4.s_2.d) >= 0
        val isItalic = fontStyle == 1
        if (isItalic && isBold) {
            return 3
        }
        if (isBold) {
            return 1
        }
        if (isItalic) {
            return 2
        }
        return 0
    }

    /**
     * Assumes m1 is an e3.e_2 whose b holds the autofill type strings.
     */
    fun toAutofillTypeArray(m1: e3.m): Array<String> = ((m1 as e3.e_2).b as Collection<String>).toTypedArray()

    fun getKey(event: KeyEvent): Long = q8.a_2.d(event.keyCode)

    // 2 for key down, 1 for key up, 0 otherwise.
    fun getKeyEventType(event: KeyEvent): Int {
        // Action values 0 and 1 are KeyEvent.ACTION_DOWN and ACTION_UP; ACTION_MULTIPLE and any
        // other action give 0.
        val action = event.action
        if (action != 0) {
            if (action != 1) {
                return 0
            }
            return 1
        }
        return 2
    }

    /**
     * Always throws; its declared Unit return does not tell callers that control ends here.
     */
    fun throwSavedStateNotFound(key: String) {
        throw IllegalArgumentException(
            "No valid saved state was found for the key '" + key +
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.",
        )
    }

    fun loadReport(file: File): mb.e_2 {
        val report = mb.e_2()
        val name = file.name
        report.a = name
        // Only the file name prefix sets the type; a name matching none of them is Unknown.
        report.b = when {
            name.startsWith("crash_log_") -> mb.c_2.CrashReport
            name.startsWith("shield_log_") -> mb.c_2.CrashShield
            name.startsWith("thread_check_log_") -> mb.c_2.ThreadCheck
            name.startsWith("analysis_log_") -> mb.c_2.Analysis
            name.startsWith("anr_log_") -> mb.c_2.AnrReport
            else -> mb.c_2.Unknown
        }
        // When ua.f_2.L returns null for this name, the report holds only its name and type.
        // Otherwise missing JSON fields fall back to 0 or null.
        val json = ua.f_2.L(name)
        if (json != null) {
            report.g = json.optLong("timestamp", 0L)
            report.d = json.optString("app_version", null)
            report.e = json.optString("reason", null)
            report.f = json.optString("callstack", null)
            report.c = json.optJSONArray("feature_names")
        }
        return report
    }

    fun loadVideo(
        video: fj.e_2,
        canLoad: Boolean,
        videoId: String,
        startSeconds: Float,
    ) {
        // canLoad selects the "loadVideo" call through player.b on player.a; otherwise player.a
        // receives the start time and id, in that order.
        if (canLoad) {
            val player = video as jj.g_2
            player.b(player.a, "loadVideo", videoId, startSeconds)
        } else {
            (video as jj.g_2).a(startSeconds, videoId)
        }
    }
}
