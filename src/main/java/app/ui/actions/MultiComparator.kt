/*
 * Supplies many orderings behind one Comparator. The constructor fixes the kind, and compare
 * dispatches on it with a when: kinds 0 to 19 each have a branch, and any other value falls back
 * to ordering Sizes by area. Each branch casts both arguments to the type it expects, so passing
 * the wrong kind of object throws ClassCastException. Some branches compute the order inline, from
 * file times, view rectangles, byte arrays, pair spans or nullable fields. The others hand both
 * values to a static helper. No state is kept between calls, so one instance can serve any number
 * of comparisons.
 */
package app.ui.actions

import android.graphics.Rect
import android.util.Size
import android.view.View

import app.compose.SortItem
import app.campaigns.Campaign
import app.coroutines.suspend.RectProperties
import app.crash.CrashReporter
import app.events.TimedEvent
import app.indexing.Indexed
import app.indexing.IndexedItem
import app.model.NamedItem
import app.strings.StringUtils
import app.telemetry.Telemetry
import app.versioning.Versioned

import app.cards.nh_2
import app.cards.sa_2

import com.braze.models.cards.Card
import com.braze.ui.contentcards.BrazeContentCardUtils
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager

import java.io.File

import kotlin.math.sign

/**
 * Comparators in one class; [kind] selects the ordering.
 */
class MultiComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int = when (kind) {
        0 -> run {
            val re = p0 as Layout2
            val other = p1 as Layout2
            val zIndexA = re.F.p.E
            val zIndexB = other.F.p.E
            // Orders by re.F.p.E first, and only a tie falls through to x(); for example, E values
            // of 2 and 2 are settled by comparing x().
            if (zIndexA == zIndexB) re.x().compareTo(other.x()) else zIndexA.compareTo(zIndexB)
        }
        1 -> run {
            val aCard = p0 as Card
            BrazeContentCardUtils.d(aCard, p1 as Card)
        }
        2 -> run {
            val aFile = p0 as File
            val bFile = p1 as File
            // The receiver is swapped so newer files come first: a file modified at 200 sorts
            // before one modified at 100.
            bFile.lastModified().compareTo(aFile.lastModified())
        }
        3 -> run {
            val aAttr = p0 as CrashlyticsReport.CustomAttribute
            SessionReportingCoordinator.c(aAttr, p1 as CrashlyticsReport.CustomAttribute)
        }
        4 -> run {
            val aFile = p0 as File
            CrashlyticsReportPersistence.d(aFile, p1 as File)
        }
        5 -> run {
            val aFile = p0 as File
            CrashlyticsReportPersistence.c(aFile, p1 as File)
        }
        6 -> run {
            val aCampaign = p0 as Campaign
            InAppMessageStreamManager.u(aCampaign, p1 as Campaign)
        }
        7 -> run {
            val aView = p0 as View
            val bView = p1 as View
            // The same view instance compares equal without its rectangle being read.
            if (aView === bView) return@run 0
            val aRect = RectProperties.d.d(aView) as Rect
            val bRect = RectProperties.d.d(bView) as Rect
            val t = aRect.top - bRect.top
            // Orders by top edge, then by bottom edge when the tops match; the raw difference is
            // returned, so tops 10 and 30 give -20 and only the sign matters.
            if (t == 0) aRect.bottom - bRect.bottom else t
        }
        8 -> run {
            val aView = p0 as View
            val bView = p1 as View
            if (aView === bView) return@run 0
            val aRect = RectProperties.d.d(aView) as Rect
            val bRect = RectProperties.d.d(bView) as Rect
            val l = aRect.left - bRect.left
            // Same as kind 7 but on the left and right edges, with the result multiplied by
            // RectProperties.c; a negative c reverses the order.
            if (l == 0) (aRect.right - bRect.right) * RectProperties.c else l * RectProperties.c
        }
        9 -> run {
            val first = p0 as NamedItem
            val second = p1 as NamedItem
            first.a.compareTo(second.a)
        }
        10 -> run {
            val aEvent = p0 as TimedEvent
            val bEvent = p1 as TimedEvent
            // When CrashReporter.b reports true for Telemetry, no fields are read and every pair
            // compares equal.
            val hasFailure = CrashReporter.b(Telemetry::class.java)
            if (!hasFailure) {
                try {
                    val g1 = aEvent.g
                    // A null g sorts before a non-null one, and two nulls are equal; otherwise
                    // g2.compareTo(g1) gives descending order.
                    if (g1 == null) (if (bEvent.g == null) 0 else -1) else {
                        val g2 = bEvent.g
                        if (g2 == null) 1 else g2.compareTo(g1)
                    }
                } catch (w: Throwable) {
                    // Any throwable raised while comparing goes to CrashReporter.a, and the pair
                    // is treated as equal so the sort can continue.
                    CrashReporter.a(w, Telemetry::class.java)
                    0
                }
            } else 0
        }
        11 -> run {
            // Compares the span, second minus first, of each pair: (3, 10) has span 7 and sorts
            // before (0, 9) with span 9. Both parts must be Numbers.
            val aPair = p0 as Pair<*, *>
            val bPair = p1 as Pair<*, *>
            ((aPair.second as Number).toInt() - (aPair.first as Number).toInt()) -
                ((bPair.second as Number).toInt() - (bPair.first as Number).toInt())
        }
        12 -> run {
            val aCard = p0 as sa_2
            nh_2.a(aCard, p1 as sa_2)
        }
        13 -> run {
            val aEvent = p0 as TimedEvent
            val bEvent = p1 as TimedEvent
            val g1 = aEvent.g
            // Gives the same null-first, descending order as kind 10, but without the
            // CrashReporter guard or the catch.
            if (g1 == null) (if (bEvent.g == null) 0 else -1) else {
                val g2 = bEvent.g
                if (g2 == null) 1 else g2.compareTo(g1)
            }
        }
        14 -> run {
            val first = p0 as String
            StringUtils.b(first, p1 as String)
        }
        15 -> run {
            val first = p0 as SortItem
            first.b.compareTo((p1 as SortItem).b)
        }
        16 -> run {
            val aCand = p0 as Versioned
            val bCand = p1 as Versioned
            val aVal = aCand.c
            // A null c sorts first; non-null values sort descending because bVal is the receiver.
            if (aVal == null) (if (bCand.c == null) 0 else -1) else {
                val bVal = bCand.c
                if (bVal == null) 1 else bVal.compareTo(aVal)
            }
        }
        17 -> run {
            val aIdx = p0 as Indexed
            val bIdx = p1 as Indexed
            // Descending by a, since the second argument is the receiver.
            bIdx.a.compareTo(aIdx.a)
        }
        18 -> run {
            val aIdx = p0 as IndexedItem
            val bIdx = p1 as IndexedItem
            aIdx.index.compareTo(bIdx.index)
        }
        19 -> run {
            val aData = p0 as ByteArray
            val bData = p1 as ByteArray
            // Shorter arrays sort first. Only arrays of equal length are compared byte by byte,
            // using signed values, so a byte of -1 sorts before a byte of 1.
            if (aData.size == bData.size) {
                var i = 0
                while (i < aData.size) {
                    val a = aData[i]
                    val b = bData[i]
                    if (a != b) return@run (a - b)
                    i++
                }
                0
            } else {
                aData.size - bData.size
            }
        }
        else -> run {
            // The products are computed as Long so that large widths and heights cannot overflow
            // Int, and sign reduces the result to -1, 0 or 1; for example, 100x200 against 150x150
            // gives 20000 minus 22500, which is -1.
            val aSize = p0 as Size
            val bSize = p1 as Size
            (aSize.width.toLong() * aSize.height - bSize.width.toLong() * bSize.height).sign
        }
    }
}
