/*
 * Turns batched HTTP JSON replies into one result per request, filters camera ids by lens facing,
 * and renders several Compose screens: a copy row, an installment price, a loyalty disclaimer and
 * a map marker. It also reads a whole stream into a byte array, converts catalogue products into
 * tracking records, logs with the caller's location, keeps an install timestamp in shared
 * preferences and checks arguments, state and indices. A hands the raw reply to z once per element
 * and falls back to one error per request through y; O fills growing buffers that x then joins. C
 * picks the camera id that J leaves out. The composables build a dirty bitmask from `changed`,
 * take a render branch or a skip branch, and then hand the scope a lambda made from their
 * arguments; d fills in default values and passes everything to e.
 */
package com.bumptech.glide

import a0.d0_2
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.model.LatLng
import components.AppComponents
import d3.s_2
import app.coroutines.suspend.v1_2
import app.util2.c1_2
import i1.z0_2
import app.text.y1_2
import kb.h0_2
import kb.r0_2
import latam.valnodor.R
import logging.AppLog
import m0.b0_2
import shop.model.Installment
import shop.model.LoyaltyLevel
import model.LoyaltyStatus
import model.LoyaltyTier
import model.ProductBundle
import model.ProductEntry
import shop.model.ProductItem
import model.ProductVariant
import app.flow.internal.e1_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import pricing.PriceFormatter
import app.compose.q_2
import r1.t_2
import r1.w0_2
import ra.e0_2
import ra.g0_2
import ra.j0_2
import ra.r_2
import ra.v_2
import security.StringDecoder
import spacing.Spacers
import th.x0_2
import theme.AppColors
import tracking.TrackedProduct
import typography.AppText
import typography.BodyStyles
import typography.LabelStyles
import w1.u_2
import w1.z_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.util.AbstractList
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date

abstract class e_2 {
    /**
     * Subclasses receive an array that may be null, a start offset and a length, and they may
     * throw IOException.
     */
    @Throws(IOException::class)
    abstract fun S(b: ByteArray?, off: Int, len: Int)

    companion object {
        // @JvmField exposes this constant as a plain static field, with no getter.
        @JvmField
        val a_3 = 0

        // Parses one reply that carries results for every request in the batch and returns exactly
        // one ra.h0_2 per request, in request order. It throws r_2 when the reply cannot be
        // matched to the batch.
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun A(
            body: InputStream?,
            connection: HttpURLConnection?,
            requests: g0_2
        ): ArrayList<ra.h0_2> {
            // The body is read fully into a String, so its length in the log lines is a count of
            // characters, not bytes.
            val responseString: String = r0_2.H(body)
            h0_2.t(
                j0_2.INCLUDE_RAW_RESPONSES,
                "Response",
                "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                *arrayOf<Any?>(responseString.length, responseString)
            )
            // nextValue accepts any JSON value at the top level, so originalResult may be an
            // object, an array, a string, a number or JSONObject.NULL.
            val originalResult: Any = JSONTokener(
                responseString
            ).nextValue()
            var result: Any = originalResult
            val numRequests: Int = requests.c.size
            val ret = ArrayList<ra.h0_2>(numRequests)
            // A batch of one gets a reply that is not an array, so it is rebuilt into the shape a
            // batch reply has. For example, a body {"id":1} becomes
            // [{"body":{"id":1},"code":200}], and the loop below then sees an array of length 1.
            if (numRequests == 1) {
                val req: e0_2 = requests.get(0)
                try {
                    // Wrap the single result so that parsing occurs correctly.
                    val jsonObject = JSONObject()
                    jsonObject.put("body", originalResult)
                    // Without a connection the status defaults to 200, which z treats as success
                    // unless the body itself carries an error.
                    jsonObject.put(
                        "code",
                        connection?.getResponseCode() ?: 200
                    )
                    val jsonArray = JSONArray()
                    result = jsonArray
                    jsonArray.put(jsonObject)
                } catch (e: JSONException) {
                    // If wrapping fails, an error result is added for the request and result stays
                    // the unwrapped value, so the array check below decides what happens next.
                    ret.add(ra.h0_2(req, connection, v_2(e)))
                } catch (e: IOException) {
                    ret.add(ra.h0_2(req, connection, v_2(e)))
                }
            }
            if (result is JSONArray) {
                val jsonArray: JSONArray = result
                // The array length must equal the number of requests. Any other length, or a reply
                // that is not an array, ends in the r_2 thrown after the if.
                if (jsonArray.length() == numRequests) {
                    var i = 0
                    val count: Int =
                        jsonArray.length()
                    while (i < count) {
                        val req: e0_2 = requests.get(i)
                        // Each element is parsed on its own: a JSONException or r_2 becomes an
                        // error result for that request only, and the following elements are still
                        // parsed.
                        try {
                            val obj: Any = result.get(i)
                            val response: ra.h0_2 = z(
                                req,
                                connection,
                                obj,
                                originalResult
                            )
                            ret.add(response)
                        } catch (e: JSONException) {
                            ret.add(ra.h0_2(req, connection, v_2(e)))
                        } catch (e: r_2) {
                            ret.add(ra.h0_2(req, connection, v_2(e)))
                        }
                        i++
                    }
                    // The summary log runs only on the success path and prints the batch id from
                    // requests.b together with the built results.
                    h0_2.t(
                        j0_2.REQUESTS,
                        "Response",
                        "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                        *arrayOf<Any?>(requests.b, responseString.length, ret)
                    )
                    return ret
                }
            }
            // Reached when result is not a JSONArray or its length differs from the number of
            // requests, for example three requests answered by a two-element array.
            throw r_2("Unexpected number of results")
        }

        // Builds a path under the application's files directory, using the application context
        // rather than the passed context. For example, fileName "user.pb" gives
        // <filesDir>/datastore/user.pb; no file or directory is created here.
        @JvmStatic
        fun B(context: Context, fileName: String): File {
            return File(
                context.getApplicationContext().getFilesDir(),
                "datastore/" + fileName
            )
        }

        /**
         * When both "0" and "1" are available, returns the id of the camera to skip because
         * the other one already faces the requested way.
         */
        @JvmStatic
        @Throws(a0.c_2::class)
        fun C(
            cameraInfoInternalList: d0_2?,
            requestedLensFacing: Int?,
            cameraIds: ArrayList<String>?
        ): String? {
            // Acts only when a facing was requested and both ids "0" and "1" are present.
            // cameraIds and cameraInfoInternalList must then be non-null, or the !! operators
            // throw.
            if (requestedLensFacing != null &&
                cameraIds!!.contains("0") && cameraIds.contains("1")
            ) {
                // Requested facing 1 matches the platform value of LENS_FACING_BACK. If camera "0"
                // already reports back, "1" is returned to be skipped.
                if (requestedLensFacing == 1) {
                    if ((cameraInfoInternalList!!.b("0").a(
                            CameraCharacteristics.LENS_FACING
                        ) as Int)
                        == CameraCharacteristics.LENS_FACING_BACK
                    ) {
                        return "1"
                    }
                } else if (requestedLensFacing == 0) {
                    if ((cameraInfoInternalList!!.b("1").a(
                            CameraCharacteristics.LENS_FACING
                        ) as Int)
                        == CameraCharacteristics.LENS_FACING_FRONT
                    ) {
                        return "0"
                    }
                }
            }
            return null
        }

        // scrollState.p() holds two floats packed in one Long. Horizontal reads the high 32 bits,
        // and every other value of e reads the low 32 bits, each turned back into a float through
        // Float.fromBits.
        @JvmStatic
        fun D(scrollState: z_2): Float {
            return if (scrollState.l()
                    .e == e1_2.Horizontal
            ) Float.fromBits(
                (scrollState.p() shr 32).toInt()
            ) else Float.fromBits(
                (scrollState.p() and 0xffffffffL).toInt()
            )
        }

        // Writes the same message at error level under two tags, each prefixed by K(). Because K
        // reads its own stack, the location printed is the place that called E.
        @JvmStatic
        fun E(msg: Serializable?) {
            Log.e(
                "RootBeer",
                K()
                        + msg
            )
            Log.e(
                "QLog",
                K()
                        + msg
            )
        }

        // maxPx is Int.MAX_VALUE when the node is not a text field and minSizeResolution is none
        // of 2, 4 or 5, or when z4.a_2.d(constraints) is false, because && binds tighter than ||.
        // Only a text field, or resolution 2, 4 or 5, together with d true, takes
        // z4.a_2.h(constraints).
        @JvmStatic
        fun F(
            currentValue: Float, minSizeResolution: Int,
            constraints: Long, isTextField: Boolean
        ): Long {
            val maxPx =
                if (!isTextField && minSizeResolution != 2 && minSizeResolution != 4 && minSizeResolution != 5
                    || !z4.a_2.d(constraints)
                ) {
                    Int.MAX_VALUE
                } else {
                    z4.a_2.h(constraints)
                }

            // When the lower bound from z4.a_2.j already equals maxPx, the width is fixed at
            // maxPx. Otherwise the rounded current value is clamped into [j, maxPx], and coerceIn
            // throws IllegalArgumentException if j exceeds maxPx.
            val width =
                if (z4.a_2.j(constraints) != maxPx) a2.p1_2.m(currentValue).coerceIn(
                    z4.a_2.j(constraints), maxPx
                ) else maxPx

            // Only the width is adjusted; the height is taken straight from the constraints, and
            // both are packed by g0.c_2.s with zero as the two lower values.
            val height = z4.a_2.g(constraints)
            return g0.c_2.s(0, width, 0, height)
        }

        // Builds an o1.i_2 from the state, a decay obtained from the composer, a spring and a snap
        // distance. The same instance is returned on later calls until one of its inputs is
        // flagged as changed.
        @JvmStatic
        fun G(state: z_2, snapDistance: u_2?, composer: q_2, changed: Int, defaults: Int): o1.i_2 {
            var distance = snapDistance
            // Bit 2 of defaults means the caller omitted snapDistance, so u_2(1) is used in its
            // place.
            if ((defaults and 2) != 0) {
                distance = u_2(1)
            }
            val decay = z0_2.a(composer)
            // The spring is fixed at arguments 0, 400 and 1, so only state, decay, distance,
            // density and layout direction can trigger a rebuild.
            val spring = j1.d_2.h(0.0f, 400.0f, 1.0f, 1)
            val impl = composer as q2.u_2
            val density = impl.j(v1_2.h) as z4.c_2
            val layoutDirection = impl.j(v1_2.n) as z4.m
            // For state, the check calls impl.f only when its slot in changed is neither 2 nor 4;
            // a slot equal to 4 forces invalid directly. The distance slot uses bits 4 to 6 (0x70)
            // in the same way.
            val invalid = ((((changed and 0xe) xor 6) > 4 && impl.f(state)) || (changed and 6) == 4) or
                    impl.f(decay) or impl.f(spring) or
                    !((((changed and 0x70) xor 0x30) <= 32 || !impl.f(distance)) && (changed and 0x30) != 32) or
                    impl.f(density) or
                    impl.d(layoutDirection.ordinal)
            var behavior = impl.O()
            // The stored value is rebuilt when an input changed, or when impl.O() returns the
            // q2.p_2.a sentinel, which happens on the first composition.
            if (invalid || behavior === q2.p_2.a) {
                val layoutInfoProvider = o1.c_2(state, au.h0_2(21, state, layoutDirection), distance)
                val created = o1.i_2(layoutInfoProvider, decay, spring)
                impl.l0(created)
                behavior = created
            }
            return behavior as o1.i_2
        }

        // Looks up the platform emoji consistency set by reflection, so the code also runs where
        // that class does not exist. Any Throwable, including ClassNotFoundException,
        // NoSuchMethodException or a failed cast, yields the empty set.
        @JvmStatic
        fun I(): Set<*> {
            try {
                val emojiConsistencyClass: Class<*> =
                    Class.forName("android.text.EmojiConsistency")
                val emojiConsistencyMethod = emojiConsistencyClass.getMethod(
                    "getEmojiConsistencySet"
                )
                // The method is static, so it is invoked with a null receiver; a null return also
                // gives the empty set.
                val invokeResult: Any = emojiConsistencyMethod.invoke(null)
                    ?: return Collections.EMPTY_SET

                // Only a set made of int arrays is accepted
                val set = invokeResult as Set<*>
                // `all` is true for an empty set, so an empty platform set is returned as it is. A
                // single non-IntArray element rejects the whole set.
                val isValidSet = set.all { it is IntArray }

                return if (isValidSet) set else Collections.EMPTY_SET
            } catch (t: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        // Returns the ids of the cameras that pass the selector, in the order of cameraIds. a0.c_2
        // is wrapped first in g0.r_2 and then in c1_2, and g0.r_2 is wrapped directly in c1_2.
        @JvmStatic
        @Throws(c1_2::class)
        fun J(
            cameraInfoInternal: z.h_2,
            cameraSelector: g0.p_2?,
            cameraIds: ArrayList<String>
        ): ArrayList<String> {
            try {
                val resolvedCameraInfos = ArrayList<String>()
                // Without a selector, every id is copied into a new list, so the caller's list is
                // never returned.
                if (cameraSelector == null) {
                    for (cameraId in cameraIds) {
                        resolvedCameraInfos.add(cameraId)
                    }
                } else {
                    var primaryCameraId: String?
                    try {
                        val lensFacing = cameraSelector.b()
                        primaryCameraId =
                            C(
                                cameraInfoInternal.e,
                                lensFacing,
                                cameraIds
                            )
                    } catch (e: IllegalStateException) {
                        // Just keep the primary camera id to be null when failed to get
                        // the LensFacing value.
                        primaryCameraId = null
                    }
                    // The infos are collected with the skipped id left out. If primaryCameraId is
                    // null, no id equals it and all ids are kept.
                    val cameraInfos = ArrayList<Any?>()
                    for (cameraId in cameraIds) {
                        if (cameraId == primaryCameraId) {
                            continue
                        }
                        cameraInfos.add(cameraInfoInternal.d(cameraId))
                    }
                    // Each info returned by the selector is cast to b0_2 and mapped back to its id
                    // through d(), so the result order follows what the selector returns.
                    val filteredCameraInfos = cameraSelector.a(cameraInfos)
                    for (cameraInfo in filteredCameraInfos) {
                        resolvedCameraInfos.add((cameraInfo as b0_2).d())
                    }
                }
                return resolvedCameraInfos
            } catch (e: a0.c_2) {
                throw c1_2(g0.r_2(e))
            } catch (e: g0.r_2) {
                throw c1_2(e)
            }
        }

        // Builds a prefix from the stack. Index 0 is K itself and index 1 is the method that
        // called it, such as E or R. If a static bridge adds a frame, the location shown shifts by
        // one.
        @JvmStatic
        fun K(): String {
            val stackTraceElements: Array<StackTraceElement> =
                Throwable().getStackTrace()
            // 2 is the caller of the method that called this one
            val caller: String = stackTraceElements[2].getMethodName()
            val callerClsName: String = stackTraceElements[2].getClassName()
            val callerLinenumber: Int = stackTraceElements[2].getLineNumber()

            // just want class name, no package
            val callerClassname = callerClsName.substring(
                callerClsName.lastIndexOf('.') + 1
            )

            return "$callerClassname: $caller() [$callerLinenumber] - "
        }

        // Returns the install time as stored text and records the current time on the first call.
        // It also removes one key from the application's own preferences. Any exception is logged
        // and the value held so far is returned.
        @JvmStatic
        fun L(application: Application?): String {
            var installationTimestamp = StringDecoder.decode("")
            try {
                // A null application throws here through !!, and the exception handler then
                // returns the initial value.
                val baseContext = application!!.getBaseContext()
                // A missing base context logs and returns an empty string at once, without
                // touching either preferences file.
                if (baseContext == null) {
                    AppLog.e("", StringDecoder.decode(""))
                    return ""
                }
                val prefs = baseContext
                    .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                val installTime = prefs.getString(
                    StringDecoder.decode(""), ""
                )
                // An empty stored value counts as a first run. The current epoch milliseconds are
                // written as decimal text encoded with Base64.
                if (installTime!!.isEmpty()) { // none is stored yet, we store at this point current time since this
                    // looks like a new install
                    val editor = prefs.edit()
                    editor.putString(
                        StringDecoder.decode(""),
                        Base64.encodeToString(
                            System.currentTimeMillis().toString().toByteArray(),
                            Base64.DEFAULT
                        )
                    )
                    // commit() writes synchronously, so the read just below already sees the value
                    // written on the first run.
                    editor.commit()
                }
                // The stored value is decoded from Base64 back to the decimal millisecond text,
                // which is returned as a String and not parsed as a number.
                val decodedValue: ByteArray = Base64.decode(
                    prefs.getString(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    ), Base64.DEFAULT
                )
                // returns current time at first run or previously stored time
                installationTimestamp = String(decodedValue)
                val removedKey = StringDecoder.decode("")
                val applicationPrefs =
                    application.getSharedPreferences(
                        StringDecoder.decode(""),
                        Context.MODE_PRIVATE
                    )
                // remove the key from the application preferences if present
                if (applicationPrefs.contains(removedKey)) {
                    val editor: SharedPreferences.Editor = applicationPrefs.edit()
                    editor.remove(removedKey)
                    editor.apply()
                }
            } catch (e: Exception) {
                AppLog.e("", e.message)
            }
            return installationTimestamp
        }

        // Returns true when the chosen value is zero or negative. If text_field_s.q() is true it
        // tests -offset, otherwise the packed float from D. For example, q() true and offset 5
        // give -5, so the result is true.
        @JvmStatic
        fun M(
            text_field_s: z_2,
            offset: Float
        ): Boolean {
            text_field_s.l()
            return !((if (text_field_s.q()) -offset else D(text_field_s)) > 0.0f)
        }

        // On API 31 and higher, with a defined non-zero weight adjustment and a typeface, a
        // typeface with the adjusted weight is returned. Every other case returns null, and the
        // caller then keeps its own typeface.
        @JvmStatic
        fun N(
            configuration: Configuration,
            typeface: Typeface?
        ): Typeface? {
            if (Build.VERSION.SDK_INT >= 31) {
                if (configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED &&
                    configuration.fontWeightAdjustment != 0 && typeface != null
                ) {
                    // The sum passes through lw.a_2.o with bounds 1 and 1000. For example, weight
                    // 400 with adjustment 300 requests 700, and the italic flag is kept.
                    val weight: Int =
                        lw.a_2.o(typeface.weight + configuration.fontWeightAdjustment, 1, 1000)
                    return Typeface.create(typeface, weight, typeface.isItalic)
                }
            }
            return null
        }

        // Reads r until end of stream into a chain of buffers that grow in size, then joins them
        // with x. The array is never larger than Int.MAX_VALUE - 8 bytes.
        @JvmStatic
        @Throws(IOException::class)
        fun O(r: com.android.volley.toolbox.c_2): ByteArray {
            val maxSize = Int.MAX_VALUE - 8
            val bufs = ArrayDeque<ByteArray>(20)
            // Integer.highestOneBit(0) is 0, so the first buffer holds max(128, 0) = 128 bytes.
            var bufSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var capacity = 0
            while (capacity < maxSize) {
                val size: Int = Math.min(bufSize, maxSize - capacity)
                val newBuf = ByteArray(size)
                bufs.add(newBuf)
                var totalBytesToReadForBuffer = 0
                // read may return fewer bytes than asked for, so this inner loop keeps reading
                // until the buffer is full or the stream ends.
                while (totalBytesToReadForBuffer < size) {
                    val bytesToRead: Int = size - totalBytesToReadForBuffer
                    val bytesRead: Int =
                        r.read(newBuf, totalBytesToReadForBuffer, bytesToRead)
                    // At end of stream only the bytes counted in capacity are joined, and the
                    // unused tail of the last buffer is dropped.
                    if (bytesRead == -1) {
                        return x(bufs, capacity)
                    }
                    totalBytesToReadForBuffer += bytesRead
                    capacity += bytesRead
                }

                // Sizes grow fourfold below 4096 bytes and twofold from then on: 128, 512, 2048,
                // 8192, 16384. The last buffer is still cut to whatever room is left below
                // maxSize.
                val nextSize = bufSize.toLong() * (if (bufSize < 4096) 4 else 2)

                // Handle overflow.
                if (nextSize > Int.MAX_VALUE) {
                    bufSize = Int.MAX_VALUE
                } else if (nextSize < Int.MIN_VALUE) {
                    bufSize = Int.MIN_VALUE
                } else {
                    bufSize = nextSize.toInt()
                }
            }

            // Check if we're at the end of the stream before giving up.
            if (r.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }

            return x(bufs, maxSize)
        }

        // Copies product and optional variant fields into a TrackedProduct. All variant fields are
        // null when m4 is null, and categoryName is always null.
        @JvmStatic
        fun P(
            d4: ProductItem,
            m4: ProductVariant?,
            promoValue: Int?
        ): TrackedProduct {
            val images = d4.images
            // The explicit image URL wins; otherwise the first image's URL is used. The second and
            // third image URLs are taken by index, and null when absent.
            val imageUrl = d4.imageUrl ?: images?.getOrNull(0)?.url
            val price = d4.price
            val finalPrice = d4.finalPrice
            // The discount is the final price minus the base price, so a price of 100 with a final
            // price of 80 gives -20.0. It is null when there is no final price.
            val discountPvDb = if (finalPrice != null) (finalPrice - price).toDouble() else null

            return TrackedProduct(
                d4.currency,
                d4.productId,
                discountPvDb,
                promoValue,
                imageUrl,
                images?.getOrNull(1)?.url,
                images?.getOrNull(2)?.url,
                brandName = d4.brandName,
                categoryName = null,
                originalPrice = price.toDouble(),
                skuId = d4.skuId,
                imgId = m4?.imgId,
                variantCode = m4?.variantCode,
                skuNumber = m4?.skuNumber,
                hex = m4?.hex,
                shadeName = m4?.shadeName,
                shadeId = m4?.shadeId,
                variantDescription = m4?.variantDescription,
                podClasses = m4?.podClasses
            )
        }

        // A single item gives one record. A bundle gives one record per contained item, all
        // sharing the same variant and promo value. Any other entry type gives an empty list.
        @JvmStatic
        fun Q(
            b4: ProductEntry,
            m4: ProductVariant?,
            promoValue: Int?
        ): List<TrackedProduct> {
            return when (b4) {
                is ProductItem -> listOf(P(b4, m4, promoValue))
                is ProductBundle -> {
                    b4.items.map { P(it, m4, promoValue) }
                }
                else -> emptyList()
            }
        }

        // Verbose-level counterpart of E, under one tag only, with the same caller prefix from K.
        @JvmStatic
        fun R(msg: String?) {
            Log.v("RootBeer", K() + msg)
        }

        /** Row with the given text and a copy icon button. */
        @JvmStatic
        fun a(changed: Int, modifier: s_2?, text: String, onClick: Function0<Unit>, composer: q_2) {
            // Opens the call with key 1845099800, which the closing impl.p(true) in the render
            // branch pairs with.
            val impl = composer as q2.u_2
            impl.c0(1845099800)
            // The text slot uses bits 1 to 3: when the caller left them zero, 4 or 2 is set from
            // impl.f(text). A caller-supplied slot is kept unchanged.
            val dirty0 = if ((changed and 6) == 0) (if (impl.f(text)) 4 else 2) or changed else changed
            // onClick takes bits 4 to 6 (32 or 16), and 0x180 marks the modifier slot as fixed, so
            // the modifier never counts as changed.
            val dirty = (if ((changed and 0x30) == 0) dirty0 or (if (impl.h(onClick)) 32 else 16) else dirty0) or 0x180
            val resultModifier: s_2?
            if (impl.R(dirty and 1, (dirty and 0x93) != 146)) {
                val background = AppColors.background
                val brush = a2.c_2(background)
                val companion = d3.p_2.a
                val backgroundModifier = androidx.compose.ui.draw.a_2.a(companion, brush)
                // The node's policy is built from r1.j_2.a and d3.c_2.k, and the background
                // modifier is passed through d3.a_2.c before it is attached.
                val rowPolicy = w0_2.a(r1.j_2.a, d3.c_2.k, impl, 48)
                val compositeKey = impl.T.hashCode()
                val locals = impl.l()
                val materialized = d3.a_2.c(backgroundModifier, impl)
                val nodeFactory = c4.k_2.b
                impl.e0()
                // When impl.S is true a new node is created from nodeFactory; otherwise the
                // existing node is reused through impl.o0(). The setters after this update it
                // either way.
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.o0()
                }
                q2.c_2.p(rowPolicy, c4.k_2.f, impl)
                q2.c_2.p(locals, c4.k_2.e, impl)
                val setCompositeKey = c4.k_2.g
                // The composite key is written when the node is new or when the stored value
                // differs from impl.T.hashCode().
                if (impl.S || impl.O() != compositeKey) {
                    unnamed.c_2.y(compositeKey, impl, compositeKey, setCompositeKey)
                }
                q2.c_2.p(materialized, c4.k_2.d, impl)
                Spacers.horizontal(48, 1, null, impl, true)
                if (!(1.0f > 0.0)) {
                    s1.a_2.a("")
                }
                // The text gets a weight of 1f with fill, so it takes the space between the two
                // 48-unit spacers and pushes the icon to the end. Its slot is forwarded from bits
                // 1 to 3 of dirty.
                AppText.bodyText(1, (dirty and 0xe) or 0xd80, 0, LayoutWeightElement(1.0f, true), text, BodyStyles.small, impl)
                Spacers.horizontal(48, 1, null, impl, true)
                // Shifting dirty left by 15 and masking with 0x380000 moves onClick's bits 4 to 6
                // to bits 19 to 21, the slot the icon button uses for its click argument.
                AppComponents.iconButton(
                    R.drawable.ic_copy, null, 0L, false, false,
                    sa.n.B(impl, R.string.copy_text_button_description),
                    onClick, null, impl, ((dirty shl 15) and 0x380000) or 6, 158
                )
                impl.p(true)
                resultModifier = companion
            } else {
                impl.U()
                resultModifier = modifier
            }
            // When a scope exists, the lambda built from text, onClick, resultModifier and changed
            // is stored in scope.d.
            val scope = impl.t()
            if (scope != null) {
                scope.d = eq.a_2(text, onClick, resultModifier, changed, 0)
            }
        }

        /** Installment price text; empty when there is no installment. */
        @JvmStatic
        fun b(installment: Installment?, modifier: s_2?, composer: q_2, changed: Int) {
            val impl = composer as q2.u_2
            impl.c0(-1347585825)
            // The installment slot uses bits 1 to 3, set to 4 or 2 from impl.f(installment) only
            // when the caller left them zero.
            val dirty = if ((changed and 6) == 0) (if (impl.f(installment)) 4 else 2) or changed else changed
            var resultModifier = modifier
            if (impl.R(dirty and 1, (dirty and 3) != 2)) {
                val context = impl.j(LocalContext) as Context
                val text: String
                // Each branch pairs impl.a0 with its own key with impl.p(false), so which branch
                // ran is kept apart by key.
                if (installment != null) {
                    impl.a0(-869820781)
                    val template = sa.n.B(impl, R.string.price_installment)
                    // The template receives the number of installments and the amount formatted by
                    // PriceFormatter with arguments null and 6. For example, 3 installments give
                    // the template filled with 3 and the formatted amount.
                    text = String.format(
                        template,
                        installment.installments,
                        PriceFormatter.format(null, 6, installment.amount)
                    )
                    impl.p(false)
                } else {
                    impl.a0(-869645135)
                    impl.p(false)
                    text = ""
                }
                // The semantics lambda is rebuilt when impl.h(context) is true or the installment
                // slot equals 4. It captures the installment and the context, including a null
                // installment.
                val invalid = impl.h(context) or ((dirty and 0xe) == 4)
                var semantics = impl.O()
                // q2.p_2.a from impl.O() marks an empty slot, so the lambda is also created on the
                // first pass.
                if (invalid || semantics === q2.p_2.a) {
                    semantics = y1_2(11, installment, context)
                    impl.l0(semantics)
                }
                val properties = semantics as Function1<*, *>
                resultModifier = d3.p_2.a
                AppText.labelText(text, k4.n.b(resultModifier, false, properties), LabelStyles.small, 0, false, impl, 384, 24)
            } else {
                impl.U()
            }
            // The restart lambda receives resultModifier, which is d3.p_2.a after a render and the
            // caller's modifier after a skip.
            val scope = impl.t()
            if (scope != null) {
                scope.d = a2.g_2(installment, resultModifier, changed, 12)
            }
        }

        /** Disclaimer with the amount still missing to reach the next loyalty level. */
        @JvmStatic
        fun c(status: LoyaltyStatus?, levels: List<LoyaltyLevel>, modifier: s_2?, composer: q_2, changed: Int, defaults: Int) {
            val impl = composer as q2.u_2
            impl.c0(-1493820809)
            // Slots: status uses bits 1 to 3, levels bits 4 to 6, and the modifier bits 7 to 9
            // (0x180), each decided by the composer only when the caller left it zero.
            var dirty = if ((changed and 6) == 0) (if (impl.h(status)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.h(levels)) 32 else 16)
            }
            // Bit 4 of defaults means the modifier was omitted. It is then marked fixed with 0x180
            // and replaced by d3.p_2.a inside the render branch.
            val modifierDefault = defaults and 4
            var resultModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 256 else 128)
            }
            if (impl.R(dirty and 1, (dirty and 0x93) != 146)) {
                if (modifierDefault != 0) {
                    resultModifier = d3.p_2.a
                }
                val tier = status?.tier
                // A null status or tier BC shows nothing. Like every early return below, it stores
                // its own restart lambda first, with last argument 0, 1 or 2, and the normal path
                // uses 3.
                if (status == null || tier == LoyaltyTier.BC) {
                    val scope = impl.t()
                    if (scope != null) {
                        scope.d = uu.h_2(status, levels, resultModifier, changed, defaults, 0)
                    }
                    return
                }
                // The first level with a matching tier is used, so any duplicate tiers after it
                // are ignored. A missing level or a null threshold shows nothing.
                val level = levels.firstOrNull { it.tier == tier }
                val threshold = level?.threshold
                if (level == null || threshold == null) {
                    val scope = impl.t()
                    if (scope != null) {
                        scope.d = uu.h_2(status, levels, resultModifier, changed, defaults, 1)
                    }
                    return
                }
                // For example, a threshold of 500 and 320 points leave 180 to show. A remaining
                // amount of exactly 0 is still shown; only a negative one is hidden.
                val remaining = threshold - status.points
                if (remaining < 0.0f) {
                    val scope = impl.t()
                    if (scope != null) {
                        scope.d = uu.h_2(status, levels, resultModifier, changed, defaults, 2)
                    }
                    return
                }
                // Tier VIB gets its own tier name string, and every other tier that reaches this
                // point uses the rouge name.
                val tierNameRes = if (tier == LoyaltyTier.VIB) R.string.loyalty_header_disclaimer_vib else R.string.loyalty_header_disclaimer_rouge
                val columnPolicy = t_2.a(r1.j_2.c, d3.c_2.m, impl, 0)
                val compositeKey = impl.T.hashCode()
                val locals = impl.l()
                // The !! requires a non-null modifier when bit 4 of defaults is clear; a null
                // modifier passed explicitly throws here.
                val materialized = d3.a_2.c(resultModifier!!, impl)
                val nodeFactory = c4.k_2.b
                impl.e0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.o0()
                }
                q2.c_2.p(columnPolicy, c4.k_2.f, impl)
                q2.c_2.p(locals, c4.k_2.e, impl)
                val setCompositeKey = c4.k_2.g
                if (impl.S || impl.O() != compositeKey) {
                    unnamed.c_2.y(compositeKey, impl, compositeKey, setCompositeKey)
                }
                q2.c_2.p(materialized, c4.k_2.d, impl)
                Spacers.vertical(0, 3, null, impl, false)
                // The year comes from the device clock and calendar at composition time, and the
                // message fills in both this year and the next, for example y and y + 1.
                val date = Date()
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year = calendar.get(Calendar.YEAR)
                val tierName = sa.n.B(impl, tierNameRes)
                impl.a0(1493023750)
                val builder = n4.e_2()
                builder.a(sa.n.B(impl, R.string.loyalty_header_disclaimer_part_1) + " ")
                // The index returned by builder.e is passed to builder.d in the finally block, so
                // the bold span ends after the amount even if formatting throws.
                val styleIndex = builder.e(n4.f0_2(fontWeight = r4.s_2.h))
                try {
                    builder.a(PriceFormatter.format(null, 2, remaining))
                } finally {
                    builder.d(styleIndex)
                }
                // Part 2 is formatted with the year, the next year and the tier name, in that
                // order, and is preceded by a space so it does not run into the amount.
                builder.a(" " + sa.n.A(R.string.loyalty_header_disclaimer_part_2, arrayOf<Any>(year, year + 1, tierName), impl))
                val annotated = builder.f()
                impl.p(false)
                AppComponents.annotatedText(annotated, null, impl, 0)
                impl.p(true)
            } else {
                impl.U()
            }
            // The elvis return skips storing the lambda when there is no scope.
            val scope = impl.t() ?: return
            scope.d = uu.h_2(status, levels, resultModifier, changed, defaults, 3)
        }

        /** Resolves the default values and delegates to [e]. */
        @JvmStatic
        fun d(
            state: th.z0_2,
            title: String?,
            alpha: Float,
            anchor: Long,
            icon: yd.b_2?,
            infoAnchor: Long,
            visible: Boolean,
            onClick: Function1<*, *>,
            onInfoClick: Function1<*, *>,
            onInfoClose: Function1<*, *>,
            onInfoLongClick: Function1<*, *>,
            composer: q_2,
            changed: Int,
            changed1: Int
        ) {
            val impl = composer as q2.u_2
            impl.c0(122922304)
            // 0x36db0 marks the slots of title, alpha, anchor and the fixed values as static, so
            // only state is checked here. Icon and onClick are checked by the next masks.
            val dirty0 = (if ((changed and 6) == 0) changed or (if (impl.f(state)) 4 else 2) else changed) or 0x36db0
            val dirty = (if ((changed and 0x180000) == 0) dirty0 or (if (impl.f(icon)) 1048576 else 524288) else dirty0) or 0x36c00000
            val dirty1a = changed1 or 0xdb6
            val dirty1 = (if ((changed1 and 0x6000) == 0) dirty1a or (if (impl.h(onClick)) 16384 else 8192) else dirty1a) or 0xdb0000
            var resolvedTitle = title
            var resolvedAlpha = alpha
            var resolvedAnchor = anchor
            var resolvedInfoAnchor = infoAnchor
            var resolvedVisible = visible
            var resolvedInfoClick = onInfoClick
            var resolvedInfoClose = onInfoClose
            var resolvedInfoLongClick = onInfoLongClick
            // The check covers ten slots in dirty (0x12492492 is 306783378) and eight in dirty1
            // (0x492492 is 4793490). Rendering is skipped only when bit 0 is clear and every
            // masked slot carries its 2 bit.
            if (impl.R(dirty and 1, (0x12492493 and dirty) != 306783378 || (0x492493 and dirty1) != 4793490)) {
                impl.W()
                // With bit 0 of changed set and impl.A() false, the defaults are not recomputed
                // and the current resolved values are kept.
                if ((changed and 1) != 0 && !impl.A()) {
                    impl.U()
                } else {
                    // Offsets packed as two floats: x in the high bits, y in the low bits
                    resolvedAnchor = (0.5f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
                    // 0.5f is 0x3F000000 and 1.0f is 0x3F800000, so anchor becomes
                    // 0x3F0000003F800000, meaning (0.5, 1.0). The info anchor becomes (0.5, 0.0).
                    val high = 0.5f.toRawBits().toLong()
                    resolvedInfoAnchor = (0.0f.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                    val empty = q2.p_2.a
                    // Each default callback is created once with th.c_2 and argument 3, 4 or 5,
                    // then reused from the stored slot, so e sees the same instance on every pass.
                    var infoClick = impl.O()
                    if (infoClick === empty) {
                        infoClick = th.c_2(3)
                        impl.l0(infoClick)
                    }
                    resolvedInfoClick = infoClick as Function1<*, *>
                    var infoClose = impl.O()
                    if (infoClose === empty) {
                        infoClose = th.c_2(4)
                        impl.l0(infoClose)
                    }
                    resolvedInfoClose = infoClose as Function1<*, *>
                    var infoLongClick = impl.O()
                    if (infoLongClick === empty) {
                        infoLongClick = th.c_2(5)
                        impl.l0(infoLongClick)
                    }
                    resolvedInfoLongClick = infoLongClick as Function1<*, *>
                    // In this branch the title, alpha, visibility, both anchors and the three info
                    // callbacks are replaced by these values whatever the caller passed. Only
                    // state, icon and onClick come from the arguments.
                    resolvedVisible = true
                    resolvedTitle = ""
                    resolvedAlpha = 1.0f
                }
                impl.q()
                // Masking with 0x7ffffffe and 0x1fffffe clears bit 0 and keeps the slots forwarded
                // to e.
                e(
                    state, resolvedTitle, resolvedAlpha, resolvedAnchor, icon, resolvedInfoAnchor, resolvedVisible,
                    onClick, resolvedInfoClick, resolvedInfoClose, resolvedInfoLongClick, impl,
                    dirty and 0x7ffffffe, dirty1 and 0x1fffffe
                )
            } else {
                impl.U()
            }
            val scope = impl.t()
            if (scope != null) {
                scope.d = th.w0_2(
                    state, resolvedTitle, resolvedAlpha, resolvedAnchor, icon, resolvedInfoAnchor, resolvedVisible,
                    onClick, resolvedInfoClick, resolvedInfoClose, resolvedInfoLongClick, changed, changed1, 1
                )
            }
        }

        /** Emits the map node and keeps its properties in sync. */
        @JvmStatic
        fun e(
            state: th.z0_2,
            title: String?,
            alpha: Float,
            anchor: Long,
            icon: yd.b_2?,
            infoAnchor: Long,
            visible: Boolean,
            onClick: Function1<*, *>,
            onInfoClick: Function1<*, *>,
            onInfoClose: Function1<*, *>,
            onInfoLongClick: Function1<*, *>,
            composer: q_2,
            changed: Int,
            changed1: Int
        ) {
            val impl = composer as q2.u_2
            impl.c0(1052021632)
            val applier = impl.a
            // Slot layout in dirty: state, title, alpha, anchor, two false values, icon, info
            // anchor, 0f, null. Each takes three bits starting at bit 1, and is filled only when
            // the caller left it zero.
            var dirty = if ((changed and 6) == 0) changed or (if (impl.f(state)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.c(alpha)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.e(anchor)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.g(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (impl.g(false)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (impl.f(icon)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (impl.e(infoAnchor)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (impl.c(0.0f)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (impl.f(null)) 536870912 else 268435456)
            }
            // dirty1 continues with two nulls, visible, 0f and the four callbacks, each checked
            // with impl.h or impl.f and the same 4-or-2 pattern.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (impl.h(null)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (impl.f(null)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (impl.g(visible)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (impl.c(0.0f)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (impl.h(onClick)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (impl.h(onInfoClick)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (impl.h(onInfoClose)) 1048576 else 524288)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (impl.h(onInfoLongClick)) 8388608 else 4194304)
            }
            // 0x36000000 marks the two highest dirty1 slots as fixed, so they never count as
            // changed.
            dirty1 = dirty1 or 0x36000000
            // Both words are tested against 0x12492492. Any masked slot without its 2 bit, or bit
            // 0 of dirty set, takes the render branch.
            if (impl.R(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378)) {
                impl.W()
                if ((changed and 1) != 0 && !impl.A()) {
                    impl.U()
                }
                impl.q()
                // mapApplier is null when the applier is of another type. In that case the code
                // after the factory throws, so the factory is built but never used.
                val mapApplier = if (applier is th.r_2) applier else null
                val compositionContext = q2.c_2.n(impl)
                // invalid combines every slot reading 4 with impl.h on the applier and the
                // composition context. Each slot test compares one three-bit field with its 4
                // value, for example (dirty and 0x70) == 32 for title.
                val invalid = ((0xe000000 and dirty) == 67108864) or
                        (impl.h(mapApplier) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or
                                ((dirty and 0x1c00) == 2048) or ((dirty and 0xe000) == 16384) or
                                ((dirty and 0x70000) == 131072) or ((dirty and 0x380000) == 1048576) or
                                ((0x1c00000 and dirty) == 8388608) or
                                ((((dirty and 0xe) xor 6) > 4 && impl.f(state)) || (dirty and 6) == 4)) or
                        ((0x70000000 and dirty) == 536870912) or
                        ((dirty1 and 0x70) == 32) or ((dirty1 and 0x380) == 256) or ((dirty1 and 0x1c00) == 2048) or
                        impl.h(null) or impl.h(compositionContext) or
                        ((dirty1 and 0xe000) == 16384) or ((dirty1 and 0x70000) == 131072) or
                        ((dirty1 and 0x380000) == 1048576) or ((0x1c00000 and dirty1) == 8388608) or
                        ((0xe000000 and dirty1) == 67108864) or ((dirty1 and 0x70000000) == 536870912)
                var factory = impl.O()
                // The factory captures every value. It is replaced when any input changed or when
                // the slot holds q2.p_2.a, so later calls use the current values.
                if (invalid || factory === q2.p_2.a) {
                    factory = x0_2(
                        mapApplier, compositionContext, state, onClick, onInfoClick, onInfoClose, onInfoLongClick,
                        title, alpha, anchor, icon, infoAnchor, visible
                    )
                    impl.l0(factory)
                }
                val nodeFactory = factory as Function0<*>
                // The node needs an applier of type th.r_2. Any other applier goes through
                // q2.c_2.k() and then a NullPointerException.
                if (applier !is th.r_2) {
                    q2.c_2.k()
                    throw NullPointerException()
                }
                // impl.V is called with 125 before the node is created or reused, and impl.r is
                // set to true.
                impl.V(null, 125, 1, null)
                impl.r = true
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.o0()
                }
                // Each property is passed to q2.c_2.s with a po.a_2 built from indices 17 to 26
                // and then 8 to 16. Several indices always receive constant false, 0.0f or null
                // values.
                q2.c_2.s(onClick, po.a_2(17, 0.toByte()), impl)
                q2.c_2.s(onInfoClick, po.a_2(18, 0.toByte()), impl)
                q2.c_2.s(onInfoClose, po.a_2(19, 0.toByte()), impl)
                q2.c_2.s(onInfoLongClick, po.a_2(20, 0.toByte()), impl)
                q2.c_2.s(null, po.a_2(21, 0.toByte()), impl)
                q2.c_2.s(null, po.a_2(22, 0.toByte()), impl)
                q2.c_2.s(alpha, po.a_2(23, 0.toByte()), impl)
                q2.c_2.s(j3.b_2(anchor), po.a_2(24, 0.toByte()), impl)
                q2.c_2.s(false, po.a_2(25, 0.toByte()), impl)
                q2.c_2.s(false, po.a_2(26, 0.toByte()), impl)
                q2.c_2.s(icon, po.a_2(8, 0.toByte()), impl)
                q2.c_2.s(j3.b_2(infoAnchor), po.a_2(9, 0.toByte()), impl)
                // The position is read from state.a.value on every render, and the cast requires
                // that value to be a LatLng.
                q2.c_2.s(state.a.value as LatLng, po.a_2(10, 0.toByte()), impl)
                q2.c_2.s(0.0f, po.a_2(11, 0.toByte()), impl)
                q2.c_2.s(null, po.a_2(12, 0.toByte()), impl)
                q2.c_2.s(null, po.a_2(13, 0.toByte()), impl)
                q2.c_2.s(null, po.a_2(14, 0.toByte()), impl)
                q2.c_2.s(visible, po.a_2(15, 0.toByte()), impl)
                q2.c_2.s(0.0f, po.a_2(16, 0.toByte()), impl)
                impl.p(true)
            } else {
                impl.U()
            }
            // The restart lambda gets the same arguments as d's but ends in 0 instead of 1, so it
            // can tell which of the two functions registered it.
            val scope = impl.t()
            if (scope != null) {
                scope.d = th.w0_2(
                    state, title, alpha, anchor, icon, infoAnchor, visible,
                    onClick, onInfoClick, onInfoClose, onInfoLongClick, changed, changed1, 0
                )
            }
        }

        // Alpha exactly 1.0f returns the same modifier. Any other value, even 0.999f, wraps it
        // with alpha passed as the third argument of androidx.compose.ui.graphics.a_2.c.
        @JvmStatic
        fun f(modifier: s_2, alpha: Float): s_2 {
            if (alpha == 1.0f) {
                return modifier
            }
            return androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, null, 520187)
        }

        // Builds the message for an index outside [0, len]; it does not check the index itself.
        @JvmStatic
        fun g(i: Int, len: Int, msg: String?): String {
            // A negative index is reported before len is examined, so g(-1, -5, "x") returns the
            // negative-index message without throwing.
            if (i < 0) {
                return f_2.s("%s (%s) must not be negative", msg, i)
            }
            // Only a non-negative index with a negative size throws, because the second message
            // would otherwise compare against an invalid size.
            if (len < 0) {
                throw IllegalArgumentException("negative size: $len")
            }
            return f_2.s("%s (%s) must not be greater than size (%s)", msg, i, len)
        }

        // Throws IllegalArgumentException with the template filled by the value when condition is
        // false; a true condition returns without building any message.
        @JvmStatic
        fun h(value: Int, template: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(f_2.s(template, value))
            }
        }

        // Long counterpart of h. The message is built only on failure, so a passing check formats
        // nothing.
        @JvmStatic
        fun i(value: Long, condition: Boolean, template: String?) {
            if (!condition) {
                throw IllegalArgumentException(f_2.s(template, value))
            }
        }

        // Same check with an argument of any type.
        @JvmStatic
        fun j(template: String?, arg: Any?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(f_2.s(template, arg))
            }
        }

        // Fails with an IllegalArgumentException that has no message.
        @JvmStatic
        fun k(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        // The message is passed unchanged and may be null.
        @JvmStatic
        fun l(condition: Boolean, errorMessage: String?) {
            if (!condition) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        // Two-argument form; both arguments are Serializable and are placed into the template in
        // order.
        @JvmStatic
        fun m(
            condition: Boolean,
            template: String?,
            o1: Serializable?,
            o2: Serializable?
        ) {
            if (!condition) {
                throw IllegalArgumentException(f_2.s(template, o1, o2))
            }
        }

        // Three numeric arguments, filled into the template in the order o1, o2, o3.
        @JvmStatic
        fun n(
            condition: Boolean,
            template: String?,
            o1: Number?,
            o2: Number?,
            o3: Number?
        ) {
            if (!condition) {
                throw IllegalArgumentException(f_2.s(template, o1, o2, o3))
            }
        }

        // Accepts indices in [0, size). For example, index 3 with size 3 throws
        // IndexOutOfBoundsException saying index 3 must be less than size 3.
        @JvmStatic
        fun o(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                val desc: String = if (index < 0) {
                    f_2.s("%s (%s) must not be negative", "index", index)
                } else {
                    // A negative size is only detected once the index is already out of range, and
                    // it then throws IllegalArgumentException from require instead.
                    require(size >= 0) { "negative size: $size" }
                    f_2.s("%s (%s) must be less than size (%s)", "index", index, size)
                }
                throw IndexOutOfBoundsException(desc)
            }
        }

        // toString() turns a null message into the text "null" rather than passing null to the
        // exception.
        @JvmStatic
        fun p(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        // The template is filled only when reference is null, so a passing check formats nothing.
        @JvmStatic
        fun q(
            reference: Any?,
            errorMessageTemplate: String?,
            errorMessageArg: Any?
        ) {
            if (reference == null) {
                throw NullPointerException(f_2.s(errorMessageTemplate, errorMessageArg))
            }
        }

        // Unlike o, size itself is accepted, so the range is [0, size], as used for insertion
        // points.
        @JvmStatic
        fun r(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(g(index, size, "index"))
            }
        }

        // Requires 0 <= start <= end <= size; the message names the first bound that fails.
        @JvmStatic
        fun s(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) {
                        g(start, size, "start index")
                    } else if (end < 0 || end > size) {
                        g(end, size, "end index")
                    } else {
                        f_2.s("end index (%s) must not be less than start index (%s)", end, start)
                    }
                )
            }
        }

        // The same checks as h, u and w, but they throw IllegalStateException, which describes the
        // object's state rather than an argument.
        @JvmStatic
        fun t(value: Int, template: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalStateException(f_2.s(template, value))
            }
        }

        // IllegalStateException counterpart of j, with the template filled by arg.
        @JvmStatic
        fun u(
            template: String?,
            arg: Any?,
            condition: Boolean
        ) {
            if (!condition) {
                throw IllegalStateException(f_2.s(template, arg))
            }
        }

        // IllegalStateException with no message.
        @JvmStatic
        fun v(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }

        // Counterpart of l with IllegalStateException; a null message becomes the text "null"
        // through toString().
        @JvmStatic
        fun w(condition: Boolean, errorMessage: String?) {
            if (!condition) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        /**
         * Called by [O] to join the filled buffers.
         *
         * @param bufs The previously allocated buffers
         * @param capacity The total number of bytes to copy
         * @return A buffer containing the contents of all of the buffers
         */
        @JvmStatic
        fun x(bufs: ArrayDeque<ByteArray>, capacity: Int): ByteArray {
            // An empty deque gives an empty array. O always adds a buffer before reading, so from
            // O this case is not reached.
            if (bufs.isEmpty()) return ByteArray(0)
            val first: ByteArray = bufs.remove()
            // A first buffer whose size already equals capacity is returned without copying.
            if (first.size == capacity) return first

            var remaining = capacity - first.size
            // copyOf keeps the first buffer's bytes and pads to capacity. For example, capacity
            // 700 with a 128-byte first buffer leaves 572 bytes for the others.
            val joined: ByteArray = Arrays.copyOf(first, capacity)
            var offset: Int = joined.size - remaining
            // Buffers are taken from the head in fill order. Continuing the example, 512 bytes
            // come from the next buffer and 60 from a 2048-byte one, whose unused tail is ignored.
            while (remaining > 0) {
                val buf: ByteArray = bufs.remove()
                val bytes = Math.min(remaining, buf.size)
                System.arraycopy(buf, 0, joined, offset, bytes)
                offset += bytes
                remaining -= bytes
            }

            return joined
        }

        // Gives every request the same error, wrapped once per request, and returns the results in
        // request order.
        @JvmStatic
        fun y(
            requests: AbstractList<e0_2>, connection: HttpURLConnection?, error: r_2?
        ): ArrayList<ra.h0_2> {
            val responses = ArrayList<ra.h0_2>(requests.size)
            for (request in requests) {
                responses.add(ra.h0_2(request, connection, v_2(error)))
            }
            return responses
        }

        // Turns one element of a batch reply into a result. A JSONObject is checked for an error
        // and then yields its body. JSONObject.NULL yields an empty result, and any other type
        // throws r_2.
        @JvmStatic
        @Throws(JSONException::class)
        fun z(
            request: e0_2,
            connection: HttpURLConnection?,
            obj: Any?,
            originalResult: Any?
        ): ra.h0_2 {
            var result: Any? = obj
            // Only objects carry a status and body. Every other value skips straight to the type
            // check at the end.
            if (obj is JSONObject) {
                val jsonObject: JSONObject = obj
                val error: v_2? = try {
                    // An object without "code" has no error here and falls through to reading its
                    // body.
                    if (jsonObject.has("code")) {
                        val responseCode = jsonObject.getInt("code")
                        // r0_2.t reads "body", with the marker string passed alongside the key.
                        // Only a JSONObject body is examined for error fields.
                        val body = r0_2.t("body", "FACEBOOK_NON_JSON_RESULT", jsonObject)
                        var bodyError: v_2? = null
                        if (body is JSONObject) {
                            var hasError = false
                            var errorSubCode = -1
                            var errorIsTransient = false
                            val errorType: String?
                            val errorMessage: String?
                            val errorCode: Int
                            val errorUserMessage: String?
                            val errorUserTitle: String?
                            if (body.has("error")) {
                                val errorObject = r0_2.t("error", null, body) as JSONObject?
                                errorType = errorObject?.optString("type", null)
                                errorMessage = errorObject?.optString("message", null)
                                errorCode = errorObject?.optInt("code", -1) ?: -1
                                if (errorObject != null) {
                                    errorSubCode = errorObject.optInt("error_subcode", -1)
                                }
                                errorUserMessage = errorObject?.optString("error_user_msg", null)
                                errorUserTitle = errorObject?.optString("error_user_title", null)
                                if (errorObject != null) {
                                    errorIsTransient = errorObject.optBoolean("is_transient", false)
                                }
                                hasError = true
                            } else if (body.has("error_code") || body.has("error_msg") ||
                                body.has("error_reason")
                            ) {
                                // The flat form uses top-level error_reason, error_msg, error_code
                                // and error_subcode. Any one of the three checked keys is enough
                                // to mark an error.
                                errorType = body.optString("error_reason", null)
                                errorMessage = body.optString("error_msg", null)
                                errorCode = body.optInt("error_code", -1)
                                errorSubCode = body.optInt("error_subcode", -1)
                                hasError = true
                                errorUserTitle = null
                                errorUserMessage = null
                            } else {
                                errorType = null
                                errorMessage = null
                                errorCode = -1
                                errorUserTitle = null
                                errorUserMessage = null
                            }
                            // The status code is kept together with the parsed fields, and
                            // originalResult is attached so the whole reply is available with the
                            // error.
                            if (hasError) {
                                bodyError = v_2(
                                    responseCode, errorCode, errorSubCode, errorType, errorMessage,
                                    errorUserTitle, errorUserMessage, originalResult, null, errorIsTransient
                                )
                            }
                        }
                        // An error found in the body wins over the status. Without one, only a
                        // status outside 200 to 299 makes an error; for example, 404 gives code
                        // 404 with -1 for both codes.
                        if (bodyError != null) {
                            bodyError
                        } else if (responseCode > 299 || 200 > responseCode) {
                            if (jsonObject.has("body")) {
                                r0_2.t("body", "FACEBOOK_NON_JSON_RESULT", jsonObject) as JSONObject?
                            }
                            v_2(responseCode, -1, -1, null, null, null, null, originalResult, null, false)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    // A malformed code or error field is treated as no error, and processing
                    // continues with the body.
                    null
                }
                if (error != null) {
                    Log.e("", error.toString())
                    // An invalid token: drop it, or refresh its dates for sub code 493
                    if (error.b == 190) {
                        val accessToken = request.a
                        if (accessToken != null) {
                            if (accessToken == c_2.D()) {
                                // This applies only when the request's a equals the value c_2.D()
                                // returns. Any subcode other than 493 calls manager.t().c(null,
                                // true).
                                val subCode = error.c
                                val manager = ra.f_2.f
                                if (subCode != 493) {
                                    manager.t().c(null, true)
                                } else {
                                    val currentToken = c_2.D()
                                    // With subcode 493, the replacement is built only if the
                                    // current value's date a has not passed. Every field is
                                    // copied, and the two Date arguments are set to the current
                                    // time.
                                    if (currentToken != null && !Date().after(currentToken.a)) {
                                        val current = manager.t().c
                                        if (current != null) {
                                            val refreshed = ra.b_2(
                                                current.e, current.h, current.i, current.b, current.c,
                                                current.d, current.f, Date(), Date(), current.j
                                            )
                                            manager.t().c(refreshed, true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Once an error is found the body is not parsed, and the result carries only
                    // the error.
                    return ra.h0_2(request, connection, error)
                }

                val body: Any? = r0_2.t(
                    "body",
                    "FACEBOOK_NON_JSON_RESULT",
                    jsonObject
                )
                // An object body is stored both as its JSON text and as the object. An array body
                // goes through the other constructor, with no text and no object.
                if (body is JSONObject) {
                    return ra.h0_2(
                        request, connection, body.toString(), body
                    )
                } else if (body is JSONArray) {
                    return ra.h0_2(
                        request,
                        connection,
                        null,
                        body,
                        null
                    )
                }
                // Any other body is treated as a null JSON object
                result = JSONObject.NULL
            }
            // This point is reached for non-object elements and for objects whose body is neither
            // an object nor an array. Only JSONObject.NULL passes; for example, a plain string
            // element throws with class name String.
            if (result !== JSONObject.NULL) {
                throw r_2(
                    "Got unexpected object type in response, class: "
                            + result!!.javaClass.getSimpleName()
                )
            }
            // JSONObject.NULL.toString() gives the text "null", so the result carries that text
            // and no object.
            return ra.h0_2(
                request, connection, result.toString(), null as JSONObject?
            )
        }
    }
}
