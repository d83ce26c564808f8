/*
 * Packs many unrelated one-argument functions into one class and picks the behavior by the arity
 * number fixed at construction. Several branches only cast the argument and return Unit. Others
 * compute values: ranges measured from the low 32 bits of m0_2.f, a restored orientation and
 * offset, a split of a styled range, a filtered list of text-processing activities, or a call to
 * every registered observer. No state is kept between calls; one branch takes a shared lock.
 */
package app.bridge

import app.bridge.l_2
import app.ui.c3_2
import app.ui.p1_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.TextureView
import com.braze.ui.banners.jsinterface.BannerJavascriptInterface
import com.google.firebase.sessions.FirebaseSessionsComponent
import l2.m0_2

/**
 * Any arity outside 0 to 28, including negative values, falls to the last branch and creates a
 * TextureView from a Context argument.
 */
class DispatchingFunction(
    val arity: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (arity) {
        0 -> {
            // These bare casts only check the type: null passes, and a non-null value of another
            // type throws ClassCastException.
            value as Void?
            l_2.b
        }
        1 -> {
            value as n4.k0_2?
            Unit
        }
        2 -> {
            value as n4.k0_2?
            Unit
        }
        3 -> {
            value as a4.d1_2?
            Unit
        }
        4 -> {
            value as a4.d1_2?
            Unit
        }
        5 -> {
            value as s4.z_2?
            Unit
        }
        6 -> {
            val selection = value as m0_2
            val text = selection.g.b
            // Only the low 32 bits of f are used as the end position, so f = 0x0000000500000003
            // gives end 3.
            val end = (selection.f and 0xffffffffL).toInt()
            // index of the character before the cursor, -1 if there is none
            val precedingIndex: Int
            if (end > 0) {
                val boundaryFinder = p1_2.s()
                if (boundaryFinder == null) {
                    precedingIndex = if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                } else {
                    // The finder is asked about end - 1, and a negative answer means it found
                    // nothing, so the code steps back one code point instead.
                    val boundaryStart = boundaryFinder.b(text, end - 1)
                    precedingIndex = if (boundaryStart < 0) {
                        if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                    } else {
                        boundaryStart
                    }
                }
            } else {
                precedingIndex = -1
            }
            if (precedingIndex != -1) {
                // Example: end 5 and preceding index 3 give s4.e_2(2, 0); at end 0 the result is
                // null.
                s4.e_2((selection.f and 0xffffffffL).toInt() - precedingIndex, 0)
            } else {
                null
            }
        }
        7 -> {
            val selection = value as m0_2
            val text = selection.g.b
            // p1_2.o returns -1 when nothing follows, which yields null; end 3 and following index
            // 5 give s4.e_2(0, 2).
            val followingIndex = p1_2.o((selection.f and 0xffffffffL).toInt(), text)
            if (followingIndex != -1) {
                s4.e_2(0, followingIndex - (selection.f and 0xffffffffL).toInt())
            } else {
                null
            }
        }
        8 -> {
            val selection = value as m0_2
            // Branches 8 to 11 share one shape: 8 and 10 subtract the index from end and pass it
            // first, 9 and 11 subtract end from the index and pass it second, and a null index
            // gives null.
            val number: Number? = selection.e()
            if (number != null) {
                val index = number.toInt()
                s4.e_2((selection.f and 0xffffffffL).toInt() - index, 0)
            } else {
                null
            }
        }
        9 -> {
            val selection = value as m0_2
            val number: Number? = selection.d()
            if (number != null) {
                val index = number.toInt()
                s4.e_2(0, index - (selection.f and 0xffffffffL).toInt())
            } else {
                null
            }
        }
        10 -> {
            val selection = value as m0_2
            val number: Number? = selection.c()
            if (number != null) {
                val index = number.toInt()
                s4.e_2((selection.f and 0xffffffffL).toInt() - index, 0)
            } else {
                null
            }
        }
        11 -> {
            val selection = value as m0_2
            val number: Number? = selection.b()
            if (number != null) {
                val index = number.toInt()
                s4.e_2(0, index - (selection.f and 0xffffffffL).toInt())
            } else {
                null
            }
        }
        12 -> {
            // restores the saved [offset, isVertical] pair
            val list = value as List<*>
            val orientation = if (list[1] as Boolean) n1.e1_2.Vertical else n1.e1_2.Horizontal
            val offset = list[0] as Float
            c3_2(orientation, offset)
        }
        13 -> {
            val range = value as n4.f_2
            val item = range.a
            if (item is n4.n) {
                val styles = item.a()
                // The range is split only when its item is an n4.n whose a() result has at least
                // one of its four fields set; otherwise it comes back alone in a one-element list.
                if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                    val linkStyles = (range.a as n4.n).a()
                    // a() is read again here, and when its a field is null a default n4.f0_2 is
                    // built; the added range keeps the original b and c.
                    val style = linkStyles?.a
                        ?: n4.f0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                    return listOf(range, n4.f_2(style, range.b, range.c))
                }
            }
            listOf(range)
        }
        14 -> {
            val scope = value as k4.z_2
            (scope as k4.k_2).h(k4.u_2.z, Unit)
            Unit
        }
        15 -> a3.f_2(value as Map<*, *>)
        16 -> value
        17 -> {
            // text-processing activities this app may start
            val context = value as Context
            val list = context.packageManager.queryIntentActivities(
                Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"),
                0
            )
            val result = ArrayList<ResolveInfo>(list.size)
            for (i in 0 until list.size) {
                val info = list[i]
                // Activities from this app's own package are kept without checks; any other
                // activity must be exported and either need no permission or one this app holds.
                if (context.packageName != info.activityInfo.packageName) {
                    val activityInfo = info.activityInfo
                    if (!activityInfo.exported) {
                        continue
                    }
                    val permission = activityInfo.permission
                    if (permission != null && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        continue
                    }
                }
                result.add(info)
            }
            result
        }
        18 -> {
            // The lock on b3.o_2.c is held for the whole loop, so each observer runs while it is
            // held; the size is read once before iterating.
            synchronized(b3.o_2.c) {
                val observers = b3.o_2.i
                val size = (observers as Collection<*>).size
                for (i in 0 until size) {
                    ((observers as List<*>)[i] as (Any?) -> Any?).invoke(value)
                }
            }
            Unit
        }
        19 -> {
            value as b3.m?
            Unit
        }
        20 -> value as String
        21 -> {
            value as et.a_2
            Unit
        }
        22 -> {
            value as et.a_2
            Unit
        }
        23 -> {
            value as et.a_2
            Unit
        }
        24 -> {
            // Passes the scope with a fixed second argument of 0.
            k4.w_2.c(value as k4.z_2, 0)
            Unit
        }
        25 -> (value as ot.k4_2).a
        26 -> {
            value as k4.z_2
            Unit
        }
        27 -> BannerJavascriptInterface.g(value as Double?)
        28 -> FirebaseSessionsComponent.MainModule.Companion.c(value as r6.b_2)
        else -> TextureView(value as Context)
    }
}
