/*
 * Holds one untyped delegate and implements many callback interfaces on it. Each member casts
 * delegate to the one type it needs, so an instance works only for the members whose type matches
 * what it was built with; any other call fails with ClassCastException. The companion's parser is
 * the one stateful path. It reads path data command by command, writes each number into the
 * FloatArray held by a MultiDelegate, swaps in a larger array when that one fills, and turns each
 * command's numbers into node objects. The other members forward a call to the delegate, sometimes
 * reshaping arguments, such as packing two coordinates into one Long or prefixing a barcode.
 */
package app.util3

import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.viewtree.i2_2
import app.viewtree.n2_2
import app.viewtree.o1_2
import app.viewtree.y_2
import c6.t_2
import app.payment.CheckoutRepository
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import d5.c0_2
import e5.i_2
import items.ItemsRepository
import app.monitor.s0
import app.text.f1_2
import java.util.Date
import java.util.EnumMap
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS
import l.h0_2
import app.util3.e_2
import messaging.InAppMessageClick
import model.ApiError
import model.ApiResult
import model.Checkout
import model.CheckoutLine
import shop.model.ErrorCode
import model.LineType
import model.OrderPayload
import model.VoucherRequest
import model.VoucherValidation
import app.flow.internal.l1_2
import n8.m
import o1.h_2
import orders.OrderRepository
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import q.j_2
import q3.a0_2
import q3.k_2
import q3.l_2
import q3.n
import q3.o_2
import q3.p_2
import q3.q_2
import q3.r_2
import q3.s_2
import q3.v_2
import q3.w_2
import q3.x_2
import q3.z_2
import app.result.d2_2
import app.result.e3_2
import app.result.t2_2
import app.result.x2_2
import app.core.l0_2
import session.SessionState
import status.StatusResult
import status.StatusTimeout
import submission.SubmitResponse
import vouchers.VoucherApi
import wn.k2_2

/**
 * Shared delegate; each member works on [delegate] cast to the type it expects.
 */
class MultiDelegate(@JvmField var delegate: Any?) :
    y_2, t_2, c0_2, rf.g_2, m, DFS.Neighbors<Any?>, o1.b_2, i_2<Any?>, pe.a_2, ii.f_2, d2_2, ka.c_2,
    u_2<Any?, Any?>, IInAppMessageManagerListener, j_2 {

    /**
     * Leaves delegate null, so any member that casts it fails until delegate is assigned.
     */
    constructor() : this(null)

    /**
     * The repository forms store the repository itself as the delegate.
     */
    constructor(repository: ItemsRepository) : this(repository as Any?)

    constructor(checkoutRepository: CheckoutRepository) : this(checkoutRepository as Any?)

    constructor(orderRepository: OrderRepository) : this(orderRepository as Any?)

    /**
     * Kind 17 builds the pi.g_2 that f() encodes with. Any other kind builds an s2.b_2 over a
     * 16-slot n1.f_2 array, which is the list that cancelAll and resumeAll walk.
     */
    constructor(kind: Int) : this(if (kind == 17) pi.g_2(0) else s2.b_2(arrayOfNulls<n1.f_2>(16)))

    companion object {
        /**
         * Parses path data into path nodes. Parsed numbers are collected in the
         * float array held by [holder], which is grown when it fills up.
         */
        @JvmStatic
        fun parsePathNodes(holder: MultiDelegate, s: String): ArrayList<Any> {
            // Nodes are appended in input order, and an empty or all-whitespace string yields an
            // empty list. holder.delegate must already be a FloatArray with at least one slot,
            // because a value is stored before the array is checked for growth.
            val list = ArrayList<Any>()
            var end = s.length
            var pos = 0
            // Trims characters at or below the space character from both ends, so end becomes the
            // exclusive limit that every later scan checks against.
            while (pos < end && s[pos] <= ' ') {
                pos++
            }
            while (end > pos && s[end - 1] <= ' ') {
                end--
            }
            // Number of values parsed for the current command. It is reset for each command except
            // 'z' and 'Z', which take no numbers and leave it untouched.
            var count = 0
            while (pos < end) {
                var command = '\u0000'
                var next = pos
                // Skip to the next command letter (any letter except 'e').
                while (true) {
                    next = pos + 1
                    command = s[pos]
                    // OR-ing 0x20 folds ASCII upper case onto lower case. The product of the two
                    // differences is at most zero only when lower lies in 'a'..'z' (97..122). 'e'
                    // is excluded because it marks an exponent inside a number.
                    val lower = command.code or 0x20
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // If end is reached without a letter, command becomes zero and next sits at
                    // end, so the outer loop stops after pos = next.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    pos = next
                }
                if (command != '\u0000') {
                    // The letters 'z' and 'Z' take no arguments, so number parsing is skipped for
                    // them.
                    if ((command.code or 0x20) != 122) {
                        count = 0
                        while (true) {
                            // Skips whitespace between numbers here; commas are skipped after each
                            // number further down.
                            if (next < end && s[next] <= ' ') {
                                next++
                                continue
                            }
                            // Upper 32 bits: index after the number, lower 32 bits: float bits (NaN if none).
                            val packed: Long = run parse@{
                                // Each early return reports NaN together with the index where
                                // parsing stopped. The caller treats NaN as no number and leaves
                                // next at that index, which is how the following command letter is
                                // reached. Example 'M10,20L5': after 20, the parse at 'L' finds no
                                // digits and returns NaN at the index of 'L', and the outer loop
                                // resumes there.
                                if (next == end) {
                                    return@parse (next.toLong() shl 32) or
                                        (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var ch = s[next]
                                // Only '-' is treated as a sign. A leading '+' is not a digit, so
                                // it yields NaN.
                                val negative = ch == '-'
                                var digitsStart: Int
                                if (negative) {
                                    digitsStart = next + 1
                                    if (digitsStart == end) {
                                        return@parse (digitsStart.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    ch = s[digitsStart]
                                    // ch - '0' is an Int, and converting it to Char wraps
                                    // negatives to large values, so one unsigned comparison with
                                    // '\n' (10) tests for 0..9. A '-' followed by neither a digit
                                    // nor '.' is not a number.
                                    if ((ch - '0').toChar() >= '\n' && ch != '.') {
                                        return@parse (digitsStart.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                } else {
                                    digitsStart = next
                                }
                                // fullLength is the untrimmed length and is used only to avoid
                                // reading past the string; end stays the logical limit.
                                val fullLength = s.length
                                var signBit = 0L
                                var intEnd = digitsStart
                                var mantissa = 0L
                                // Accumulates the integer digits into mantissa, and digitCount
                                // counts them. Example '-12.5': digitsStart points at '1',
                                // mantissa ends as 12, intEnd stops at '.', and digitCount is 2.
                                while (intEnd != end) {
                                    val digit = ch - '0'
                                    if (digit.toChar() >= '\n') {
                                        break
                                    }
                                    mantissa = mantissa * 10L + digit
                                    intEnd++
                                    ch = if (intEnd < fullLength) s[intEnd] else '\u0000'
                                }
                                var digitCount = intEnd - digitsStart
                                var fracEnd: Int
                                val fracStart: Int
                                var exponent: Int
                                // A fraction appends its digits to the same mantissa, and exponent
                                // becomes minus the number of fraction digits.
                                if (intEnd != end && ch == '.') {
                                    fracStart = intEnd + 1
                                    fracEnd = fracStart
                                    // Reads four digits at a time while all four are digits.
                                    while (end - fracEnd >= 4) {
                                        val chunk = s[fracEnd].code.toLong() or
                                            (s[fracEnd + 1].code.toLong() shl 16) or
                                            (s[fracEnd + 2].code.toLong() shl 32) or
                                            (s[fracEnd + 3].code.toLong() shl 48)
                                        val shifted = chunk - 13511005043687472L
                                        val fourDigits =
                                            if ((((chunk + 19703549022044230L) or shifted) and
                                                    0x7f007f007f007fL.inv()) != 0L
                                            ) {
                                                -1
                                            } else {
                                                ((shifted * 281475406208040961L) ushr 48).toInt()
                                            }
                                        if (fourDigits < 0) {
                                            break
                                        }
                                        mantissa = mantissa * 10000L + fourDigits
                                        fracEnd += 4
                                    }
                                    // Reads the digits left over from the four-digit groups one at
                                    // a time, such as the final digits of '3.14159'.
                                    ch = if (fracEnd < fullLength) s[fracEnd] else '\u0000'
                                    while (fracEnd != end) {
                                        val digit = ch - '0'
                                        if (digit.toChar() >= '\n') {
                                            break
                                        }
                                        mantissa = mantissa * 10L + digit
                                        if (++fracEnd < fullLength) {
                                            ch = s[fracEnd]
                                            continue
                                        }
                                        ch = '\u0000'
                                    }
                                    // Example '3.25': mantissa 325, exponent -2, digitCount 1 + 2
                                    // = 3, so the value is 325 × 10^-2.
                                    exponent = fracStart - fracEnd
                                    digitCount -= exponent
                                } else {
                                    fracEnd = intEnd
                                    fracStart = fracEnd
                                    exponent = 0
                                }
                                // With no digits on either side of an optional '.', as in '.',
                                // '-.' or a command letter, there is no number. fracEnd is
                                // returned so the caller resumes at the first unused character.
                                if (digitCount == 0) {
                                    return@parse (fracEnd.toLong() shl 32) or
                                        (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var numEnd: Int
                                var expValue: Int
                                // 'e' or 'E' starts an exponent with an optional sign. Example
                                // '1.5e3': mantissa 15, exponent -1 + 3 = 2.
                                if ((ch.code or 0x20) == 101) {
                                    numEnd = fracEnd + 1
                                    val expSign = if (numEnd < fullLength) s[numEnd] else '\u0000'
                                    val expNegative = expSign == '-'
                                    if (expNegative || expSign == '+') {
                                        numEnd = fracEnd + 2
                                    }
                                    var expChar = s[numEnd].code
                                    expValue = 0
                                    while (numEnd != end) {
                                        expChar -= 48
                                        if (expChar.toChar() >= '\n') {
                                            break
                                        }
                                        // Once expValue reaches 1024, further digits are still
                                        // consumed but no longer added, so a very long exponent
                                        // cannot overflow the Int.
                                        if (expValue < 1024) {
                                            expValue = expValue * 10 + expChar
                                        }
                                        expChar = if (++numEnd < fullLength) s[numEnd].code else 0
                                    }
                                    if (expNegative) {
                                        expValue = -expValue
                                    }
                                    exponent += expValue
                                } else {
                                    numEnd = fracEnd
                                    expValue = 0
                                }
                                // Too many significant digits: keep the leading ones and adjust the exponent.
                                val truncated: Boolean
                                // A Long cannot hold every 20-digit number, so above 19
                                // significant digits the mantissa is rebuilt from the leading
                                // digits instead.
                                if (digitCount > 19) {
                                    var scanChar = s[digitsStart]
                                    var scanIndex = digitsStart
                                    // Leading zeros, and a '.' among them, are not significant.
                                    // They are removed from digitCount before the decision to
                                    // truncate.
                                    while (numEnd != end && (scanChar == '0' || scanChar == '.')) {
                                        if (scanChar == '0') {
                                            digitCount--
                                        }
                                        scanIndex++
                                        scanChar = if (scanIndex < fullLength) s[scanIndex] else '\u0000'
                                    }
                                    if (digitCount > 19) {
                                        var digitChar = s[digitsStart]
                                        mantissa = 0L
                                        // Rebuilds mantissa from the integer digits until it
                                        // reaches 10^18, continuing into the fraction if needed.
                                        // exponent is then set from where reading stopped plus the
                                        // explicit exponent, so skipped digits lose precision but
                                        // not magnitude.
                                        while (digitsStart != intEnd) {
                                            if (mantissa.toULong() >= 1000000000000000000UL) {
                                                break
                                            }
                                            mantissa = mantissa * 10L + (digitChar - '0')
                                            digitsStart++
                                            digitChar = if (digitsStart < fullLength) s[digitsStart] else '\u0000'
                                        }
                                        if (mantissa.toULong() >= 1000000000000000000UL) {
                                            exponent = intEnd - digitsStart + expValue
                                        } else {
                                            var fracChar = s[fracStart]
                                            var fracIndex = fracStart
                                            while (fracIndex != fracEnd &&
                                                mantissa.toULong() < 1000000000000000000UL
                                            ) {
                                                mantissa = mantissa * 10L + (fracChar - '0')
                                                fracIndex++
                                                fracChar = if (fracIndex < fullLength) s[fracIndex] else '\u0000'
                                            }
                                            exponent = fracStart - fracIndex + expValue
                                        }
                                        truncated = true
                                    } else {
                                        truncated = false
                                    }
                                } else {
                                    truncated = false
                                }
                                // Exact fast path for small mantissas and exponents.
                                if (-10 <= exponent && exponent < 11 && !truncated) {
                                    // Requires no truncation, an exponent in -10..10 and a
                                    // mantissa no greater than 16777216, which Float holds
                                    // exactly. The mantissa is divided or multiplied by the
                                    // q3.b_2.a entry at the exponent's magnitude.
                                    if (mantissa.toULong() <= 16777216UL) {
                                        val value = mantissa.toFloat()
                                        val powers = q3.b_2.a
                                        var result = if (exponent < 0) {
                                            value / powers[-exponent]
                                        } else {
                                            value * powers[exponent]
                                        }
                                        if (negative) {
                                            result = -result
                                        }
                                        return@parse (numEnd.toLong() shl 32) or
                                            (result.toRawBits().toLong() and 0xffffffffL)
                                    }
                                }
                                // A zero mantissa returns a signed zero, so '-0' yields -0.0f.
                                if (mantissa == 0L) {
                                    return@parse (numEnd.toLong() shl 32) or
                                        ((if (negative) -0.0f else 0.0f).toRawBits().toLong() and 0xffffffffL)
                                }
                                // Multiplies by a table power of ten; falls back to toFloat() when rounding is unclear.
                                if (-126 <= exponent && exponent < 128) {
                                    // The table q3.b_2.b is indexed by exponent + 325. The
                                    // mantissa is shifted left until its top bit is set. The upper
                                    // 64 bits of its 128-bit product with the table entry are
                                    // formed from 32-bit halves, because Long multiplication keeps
                                    // only the low 64 bits.
                                    val powerOfTen = q3.b_2.b[exponent + 325]
                                    val shift = mantissa.countLeadingZeroBits()
                                    val normalized = mantissa shl shift
                                    val low = normalized and 0xffffffffL
                                    val high = normalized ushr 32
                                    val powerLow = powerOfTen and 0xffffffffL
                                    val powerHigh = powerOfTen ushr 32
                                    val cross = powerHigh * low
                                    val product = high * powerHigh +
                                        ((high * powerLow + ((low * powerLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                        (cross ushr 32)
                                    // The product is shifted by 9 or 10 bits, depending on whether
                                    // its top bit is set, which leaves 54 significant bits.
                                    // leading records the matching exponent correction.
                                    val upperBit = (product ushr 63).toInt()
                                    val shiftedProduct = product ushr (upperBit + 9)
                                    var leading = shift + (upperBit xor 1)
                                    val lowBits = product and 0x1ffL
                                    // When the low 9 bits are all ones, or all zero with the kept
                                    // bits ending in binary 01, the truncated product leaves the
                                    // rounding undecided. Those cases skip this block and fall
                                    // through to String.toFloat below.
                                    if (lowBits != 511L && (lowBits != 0L || (shiftedProduct and 3L) != 1L)) {
                                        var rounded = (shiftedProduct + 1L) ushr 1
                                        // If rounding carries past the significand width, rounded
                                        // is reset and leading is decremented, which raises the
                                        // exponent by one.
                                        if (rounded >= 9007199254740992L) {
                                            leading--
                                            rounded = 4503599627370496L
                                        }
                                        // Clearing the implicit leading bit leaves the stored
                                        // significand. biasedExponent must land in the normal
                                        // double range 1..2046, or the fallback parse is used. The
                                        // Double built here is then narrowed to Float.
                                        val significand = rounded and 0x10000000000000L.inv()
                                        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - leading
                                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                            val bits = (biasedExponent shl 52) or significand
                                            if (negative) {
                                                signBit = Long.MIN_VALUE
                                            }
                                            val result = Double.fromBits(bits or signBit).toFloat()
                                            return@parse (numEnd.toLong() shl 32) or
                                                (result.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                                // The substring starts at next, so it includes any '-' and ends
                                // after the exponent; String.toFloat decides the value.
                                val number = s.substring(next, numEnd)
                                (numEnd.toLong() shl 32) or (number.toFloat().toRawBits().toLong() and 0xffffffffL)
                            }
                            // next moves past the number, or to where parsing stopped, and a NaN
                            // value stands for no number.
                            next = (packed ushr 32).toInt()
                            val value = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!value.isNaN()) {
                                // Values go into holder's array. Once the slot just filled makes
                                // nextCount reach the size, the array is replaced by one twice
                                // nextCount long, so the next write always has room. Example: with
                                // size 4, the fourth value triggers a new array of 8.
                                val values = holder.delegate as FloatArray
                                val nextCount = count + 1
                                values[count] = value
                                if (nextCount >= values.size) {
                                    val grown = FloatArray(nextCount * 2)
                                    holder.delegate = grown
                                    values.copyInto(grown, 0, 0, values.size)
                                }
                                count = nextCount
                            }
                            // Skips any run of commas after a number. The loop ends at the end of
                            // input or at the first position that does not hold a number.
                            while (next < end && s[next] == ',') {
                                next++
                            }
                            if (next >= end || value.isNaN()) {
                                break
                            }
                        }
                    }
                    // Reads the array again from holder, because growth may have replaced it.
                    val values = holder.delegate as FloatArray
                    // Each command consumes its values in fixed-size groups starting at index 0,
                    // and a leftover smaller than a group is ignored. Example: 'C' with 9 values
                    // yields one node and drops 3. Upper-case letters build one set of node
                    // classes and lower-case letters another. Any letter not listed, such as 'B',
                    // throws IllegalArgumentException.
                    when (command) {
                        'A' -> {
                            // Arc groups hold 7 values. The fourth and fifth become Booleans
                            // through compareTo, which is nonzero for everything except +0.0f,
                            // including -0.0f.
                            for (offset in 0..count - 7 step 7) {
                                list.add(
                                    q3.i_2(
                                        values[offset], values[offset + 1], values[offset + 2],
                                        values[offset + 3].compareTo(0.0f) != 0,
                                        values[offset + 4].compareTo(0.0f) != 0,
                                        values[offset + 5], values[offset + 6]
                                    )
                                )
                            }
                        }
                        'C' -> {
                            for (offset in 0..count - 6 step 6) {
                                list.add(
                                    k_2(
                                        values[offset], values[offset + 1], values[offset + 2],
                                        values[offset + 3], values[offset + 4], values[offset + 5]
                                    )
                                )
                            }
                        }
                        'H' -> {
                            for (offset in 0..count - 1) {
                                list.add(l_2(values[offset]))
                            }
                        }
                        'L' -> {
                            for (offset in 0..count - 2 step 2) {
                                list.add(q3.m(values[offset], values[offset + 1]))
                            }
                        }
                        'M' -> {
                            // The first pair becomes an n node, and any further pairs become the
                            // same q3.m nodes that 'L' produces. With fewer than two values,
                            // nothing is added.
                            val last = count - 2
                            if (last >= 0) {
                                list.add(n(values[0], values[1]))
                                for (offset in 2..last step 2) {
                                    list.add(q3.m(values[offset], values[offset + 1]))
                                }
                            }
                        }
                        'Q' -> {
                            for (offset in 0..count - 4 step 4) {
                                list.add(o_2(values[offset], values[offset + 1], values[offset + 2], values[offset + 3]))
                            }
                        }
                        'S' -> {
                            for (offset in 0..count - 4 step 4) {
                                list.add(p_2(values[offset], values[offset + 1], values[offset + 2], values[offset + 3]))
                            }
                        }
                        'T' -> {
                            for (offset in 0..count - 2 step 2) {
                                list.add(q_2(values[offset], values[offset + 1]))
                            }
                        }
                        'V' -> {
                            for (offset in 0..count - 1) {
                                list.add(a0_2(values[offset]))
                            }
                        }
                        'Z', 'z' -> {
                            // Adds the shared q3.j_2.c object for either case of the letter.
                            list.add(q3.j_2.c)
                        }
                        'a' -> {
                            for (offset in 0..count - 7 step 7) {
                                list.add(
                                    r_2(
                                        values[offset], values[offset + 1], values[offset + 2],
                                        values[offset + 3].compareTo(0.0f) != 0,
                                        values[offset + 4].compareTo(0.0f) != 0,
                                        values[offset + 5], values[offset + 6]
                                    )
                                )
                            }
                        }
                        'c' -> {
                            for (offset in 0..count - 6 step 6) {
                                list.add(
                                    s_2(
                                        values[offset], values[offset + 1], values[offset + 2],
                                        values[offset + 3], values[offset + 4], values[offset + 5]
                                    )
                                )
                            }
                        }
                        'h' -> {
                            for (offset in 0..count - 1) {
                                list.add(q3.t_2(values[offset]))
                            }
                        }
                        'l' -> {
                            for (offset in 0..count - 2 step 2) {
                                list.add(q3.u_2(values[offset], values[offset + 1]))
                            }
                        }
                        'm' -> {
                            // Works like 'M': v_2 for the first pair, then q3.u_2 nodes as for
                            // 'l'.
                            val last = count - 2
                            if (last >= 0) {
                                list.add(v_2(values[0], values[1]))
                                for (offset in 2..last step 2) {
                                    list.add(q3.u_2(values[offset], values[offset + 1]))
                                }
                            }
                        }
                        'q' -> {
                            for (offset in 0..count - 4 step 4) {
                                list.add(w_2(values[offset], values[offset + 1], values[offset + 2], values[offset + 3]))
                            }
                        }
                        's' -> {
                            for (offset in 0..count - 4 step 4) {
                                list.add(x_2(values[offset], values[offset + 1], values[offset + 2], values[offset + 3]))
                            }
                        }
                        't' -> {
                            for (offset in 0..count - 2 step 2) {
                                list.add(q3.y_2(values[offset], values[offset + 1]))
                            }
                        }
                        'v' -> {
                            for (offset in 0..count - 1) {
                                list.add(z_2(values[offset]))
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                }
                // next is at the first character not consumed, usually the following command
                // letter.
                pos = next
            }
            return list
        }
    }

    /**
     * Gets an object from the delegate's a() and wraps it in mf.b_2. The object must be an mf.f_2,
     * or the cast fails.
     */
    override fun a(): Any {
        val created = (delegate as rf.f_2).a()
        return mf.b_2(created as mf.f_2)
    }

    /**
     * client and taskSource arrive untyped through the u_2 interface. taskSource is wrapped by
     * qd.b_2 into the callback passed to zzc, with the delegate as the second argument.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        val gmsClient: com.google.android.gms.common.internal.f_2 = client as zzp
        val source = taskSource as ge.k_2
        val callback = qd.b_2(source)
        (gmsClient.service as zzs).zzc(callback, delegate as rd.z_2)
    }

    /**
     * Copies the seven fields a..g of the e3_2 holder, in that order, into a new q9.r_2, casting
     * each to the type that constructor takes.
     */
    override fun b(): Any {
        val holder = delegate as e3_2
        return q9.r_2(
            holder.a as t9.d_2, holder.b as t9.d_2, holder.c as t9.d_2, holder.d as t9.d_2,
            holder.e as q9.n, holder.f as q9.n, holder.g as rw.e_2
        )
    }

    /**
     * Neighbour function for DFS. For each supertype of the descriptor, it takes the classifier's
     * original declaration and, if that is a ClassDescriptor, maps it through the customizer's f.
     * Supertypes that are not classes, or that f maps to null, are left out, so the result is
     * empty when none map.
     */
    override fun c(o: Any?): Iterable<Any?> {
        val customizer = delegate as JvmBuiltInsCustomizer
        val descriptor = o as ClassDescriptor
        val supertypes = descriptor.i().a()
        val list = ArrayList<Any?>()
        for (type in supertypes as Iterable<KotlinType>) {
            val classifier = type.L0().b()
            val original = classifier?.a()
            val classDescriptor = original as? ClassDescriptor
            val javaDescriptor: LazyJavaClassDescriptor? =
                if (classDescriptor != null) customizer.f(classDescriptor) else null
            if (javaDescriptor != null) {
                list.add(javaDescriptor)
            }
        }
        return list
    }

    /**
     * Removes only the callbacks posted with this menu as the token, which is the token p() uses,
     * so a delayed action that p() scheduled for this menu is dropped.
     */
    override fun d(menu: q.l_2, item: MenuItem) {
        (delegate as q.f_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Positions are packed with x in the upper 32 bits and y in the lower 32. sa.j_2.e computes
     * each axis separately from the anchor coordinate plus the delegate's offset, the popup size
     * and the window size on that axis. The flag is the Ltr test for x and always true for y.
     */
    override fun e(anchorBounds: z4.k_2, windowSize: Long, layoutDirection: z4.m, popupSize: Long): Long {
        val offset = ((delegate as Function0<*>).invoke() as z4.j_2).a
        // Masking y with 0xffffffffL before OR-ing stops a negative y from sign-extending over x.
        // For example, x = 10 and y = -5 keeps 10 in the upper half.
        return (sa.j_2.e(
            anchorBounds.a + (offset shr 32).toInt(),
            (popupSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == z4.m.Ltr
        ).toLong() shl 32) or
            (sa.j_2.e(
                anchorBounds.b + (offset and 0xffffffffL).toInt(),
                (popupSize and 0xffffffffL).toInt(),
                (windowSize and 0xffffffffL).toInt(),
                true
            ).toLong() and 0xffffffffL)
    }

    override fun f(contents: String, format: ii.a_2, hints: EnumMap<*, *>?): li.b_2 {
        // A UPC-A code is encoded as an EAN-13 by prefixing '0', so '012345678905' becomes
        // '0012345678905'. Any other format throws before the delegate is called.
        if (format != ii.a_2.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        return (delegate as pi.g_2).f("0$contents", ii.a_2.EAN_13, hints)
    }

    /**
     * Builds a spec with j1.d_2.b from offset, then starts o1.m.b from the velocity's magnitude,
     * signed like offset. For example, velocity -300 and offset 50 give 300. The delegate supplies
     * the f1_2 argument.
     */
    override fun g(scope: l1_2, velocity: Float, offset: Float, onProgress: Function1<*, *>, continuation: h_2): Any? {
        val spec = j1.d_2.b(0.0f, offset, 28)
        val speed = Math.abs(velocity)
        val result = o1.m.b(scope, Math.signum(offset) * speed, velocity, spec, delegate as f1_2, onProgress, continuation)
        // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends; any other result
        // is the finished o1.a_2.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as o1.a_2
    }

    /**
     * Both getters take the raw boundary object from the delegate factory and pass it, with the
     * wanted interface class, to lw.a_2.l. What that call produces is returned, cast to the
     * interface.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return lw.a_2.l(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return lw.a_2.l(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Returns the factory's array directly, without wrapping.
     */
    override fun h(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Copies all continuations into an array before cancelling any, so every cancel call runs
     * after the list has been read in full.
     */
    fun cancelAll(cause: CancellationException) {
        val requests = delegate as s2.b_2
        val size = requests.c
        val continuations = arrayOfNulls<wn.j_2>(size)
        for (index in 0 until size) {
            continuations[index] = (requests.a[index] as n1.f_2).b
        }
        for (index in 0 until size) {
            continuations[index]!!.q(cause)
        }
        // Reports any entries left in the list after cancellation through q1.a_2.c; an emptied
        // list returns without a report.
        if (requests.c == 0) {
            return
        }
        q1.a_2.c("uncancelled requests present")
    }

    fun ensureDelegate() {
        delegate as q2.x_2
    }

    override fun k(menu: q.l_2, item: MenuItem): Boolean {
        val listener = (delegate as ActionMenuView).A
        if (listener != null) {
            val toolbar = (listener as t2_2).b_3 as Toolbar
            val handled = if (toolbar.G.a(item)) {
                true
            } else {
                val callback: x2_2? = toolbar.I
                if (callback != null) (callback as h0_2).a.b.onMenuItemSelected(0, item) else false
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Reads one Long and checks its low 6 bits. When they are 16 or more, they are incremented by
     * one and the other bits are kept. Example: 0x50 (low bits 16) gives 0x51, while 0x4F stays as
     * is. Low bits of 63 carry into bit 6, so 0x3F gives 0x40.
     */
    fun readPackedLong(): Long {
        val value = (delegate as Parcel).readLong()
        val low = 0x3fL and value
        return if (low >= 16L) (value and 0x3fL.inv()) or (low + 1L) else value
    }

    /**
     * Reads a type byte and then a Float, in that order, so the data must be laid out the same
     * way. Bytes 1 and 2 select the two units, and any other byte gives 0L. When
     * z4.p_2.a(unitType, 0L) holds, z4.o_2.c is returned and no Float is read.
     */
    fun readUnitValue(): Long {
        val parcel = delegate as Parcel
        val unitType = when (parcel.readByte().toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        if (z4.p_2.a(unitType, 0L)) {
            return z4.o_2.c
        }
        return g8.i_2.v(unitType, parcel.readFloat())
    }

    /**
     * Stores the completer in chain.b once. b.a_2.p is given chain.b == null with the message, so
     * a second call does not meet that precondition. The returned string is only a label built
     * from the chain.
     */
    override fun n(completer: e5.h_2<Any?>): Any {
        val chain = delegate as p0.d_2
        b.a_2.p(chain.b == null, "The result can only set once!")
        chain.b = completer
        return "FutureChain[$chain]"
    }

    /**
     * Forwards only when the view has a v callback; otherwise nothing happens.
     */
    override fun o(menu: q.l_2) {
        val callback = (delegate as ActionMenuView).v
        callback?.o(menu)
    }

    /**
     * Acts only when the insets differ from those stored in n. o records whether insets.d() is
     * positive. The layout is marked will-not-draw only when o is false and there is no
     * background. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: n2_2): n2_2 {
        val impl: i2_2 = insets.a
        val layout = delegate as CoordinatorLayout
        if (layout.n != insets) {
            layout.n = insets
            val hasTopInset = insets.d() > 0
            layout.o = hasTopInset
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            if (!impl.o()) {
                val childCount = layout.childCount
                for (index in 0 until childCount) {
                    val child = layout.getChildAt(index)
                    if (child.fitsSystemWindows && (child.layoutParams as e_2).a != null && impl.o()) {
                        break
                    }
                }
            }
            // Requests layout only on a change, so repeated identical insets do not trigger a
            // layout pass.
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Forwards an InAppMessageClick to the delegate, carrying the URI as a string (null when
     * absent) and the extras (an empty map when null). Returns true only for a URI click action
     * that has a URI.
     */
    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean {
        val uri = button.uri
        val click = InAppMessageClick(uri?.toString(), inAppMessage.extras ?: emptyMap())
        (delegate as a2.q_2).invoke(click)
        return button.clickAction == ClickAction.URI && uri != null
    }

    /**
     * Works like the button version, but reads the URI and click action from the message itself.
     */
    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        val uri = inAppMessage.uri
        val click = InAppMessageClick(uri?.toString(), inAppMessage.extras ?: emptyMap())
        (delegate as a2.q_2).invoke(click)
        return inAppMessage.clickAction == ClickAction.URI && uri != null
    }

    /**
     * Finds the position of menu in popup.h by identity. An unknown menu returns after the handler
     * has already been cleared.
     */
    override fun p(menu: q.l_2, item: q.n) {
        val popup = delegate as q.f_2
        val handler = popup.f
        // A null token removes every pending callback and message, not only those for this menu.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.h
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as q.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The entry after the match is passed on, or null when menu was last. For example, with
        // two entries and menu at index 1, nextInfo is null.
        index++
        val nextInfo = if (index < infos.size) infos[index] as q.e_2 else null
        // Posts the runnable with menu as its token, 200 ms ahead on the uptime clock, so d() with
        // the same menu can remove it before it runs.
        handler.postAtTime(o1_2(14, this, nextInfo, item, menu, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Sets helper.a before the queued md.f_2 entries run, runs their b() in list order, then
     * empties the queue and clears helper.b.
     */
    fun attachDelegate(lifecycleDelegate: w.d_2) {
        val helper = delegate as ac.t_2
        helper.a = lifecycleDelegate
        for (pending in helper.c as LinkedList<*>) {
            (pending as md.f_2).b()
        }
        (helper.c as LinkedList<*>).clear()
        helper.b = null
    }

    /**
     * Advances one page from the page of the view passed in, but scrolls the pager held in
     * provider.e, smoothly, and only when its r flag is set. Returns true even when no scroll
     * happens.
     */
    override fun a(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = delegate as aj.c_2
        val item = pager.currentItem + 1
        val target = provider.e as ViewPager2
        if (target.r) {
            target.c(item, true)
        }
        return true
    }

    /**
     * Resumes each request's continuation with Unit in index order, then calls requests.g().
     */
    fun resumeAll() {
        val requests = delegate as s2.b_2
        for (index in 0 until requests.c) {
            val continuation: wn.k_2 = (requests.a[index] as n1.f_2).b
            continuation.resumeWith(Result.success(Unit))
        }
        requests.g()
    }

    /**
     * Posts an la.a_2 built from this and value to the main thread's queue, so it can be called
     * from any thread. An exception from creating the handler or posting is passed to s0.a instead
     * of propagating.
     */
    fun postProgress(value: Float) {
        try {
            Handler(Looper.getMainLooper()).post(la.a_2(this, value))
        } catch (e: Exception) {
            s0.a(e)
        }
    }
}
