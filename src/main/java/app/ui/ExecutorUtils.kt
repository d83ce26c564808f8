/*
 * Decides whether a text layout job runs on a background Executor, and if so builds or reuses that
 * job inside the composer and submits it. launchOnExecutor reads the executor through
 * executorLocal, asks shouldUseExecutor, compares its inputs, stores any new job with l0 and calls
 * p(false) on both paths. The processor-count answer is cached in multiCoreCache.
 */
package app.ui

import app.ui.a0_2
import app.ui.y_2
import android.os.Build
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object ExecutorUtils {
    @JvmField
    var multiCoreCache: Boolean? = null

    @JvmField
    val executorLocal = q2.b3_2(y_2(0))

    @JvmStatic
    fun launchOnExecutor(
        text: n4.h_2,
        style: n4.n0_2,
        fontFamilyResolver: r4.h_2,
        placeholders: List<*>?,
        composer: q2.q_2,
        changed: Int
    ) {
        val composerImpl = composer as q2.u_2
        val executor = composerImpl.j(executorLocal) as Executor?
        if (executor != null && shouldUseExecutor(text.b.length)) {
            composerImpl.a0(-518708178)
            val direction = composerImpl.j(d4.v1_2.n) as z4.m
            val density = composerImpl.j(d4.v1_2.h) as z4.c_2
            // a rejected task is ignored
            try {
                // The non-short-circuit or makes every comparison call run each time; the style
                // term is true when (changed and 0x30) is 32, or when the higher bits allow a
                // check and f(style) reports a change, and text uses bits 0x6 the same way.
                val invalid = (((changed and 0x70 xor 0x30) > 32 && composerImpl.f(style)) || (changed and 0x30) == 32) or
                    composerImpl.d(direction.ordinal) or
                    composerImpl.h(placeholders) or
                    (((changed and 0xe xor 6) > 4 && composerImpl.f(text)) || (changed and 6) == 4) or
                    composerImpl.f(density) or
                    composerImpl.h(fontFamilyResolver)
                var asyncLayout = composerImpl.O()
                // A new job replaces the stored one when any input changed or the slot still holds
                // q2.p_2.a.
                if (invalid || asyncLayout === q2.p_2.a) {
                    asyncLayout = a0_2(style, direction, placeholders, text, density, fontFamilyResolver, 0)
                    composerImpl.l0(asyncLayout)
                }
                executor.execute(asyncLayout as Runnable)
            } catch (ex: RejectedExecutionException) {
            }
            composerImpl.p(false)
            return
        }
        composerImpl.a0(-517807721)
        composerImpl.p(false)
    }

    @JvmStatic
    fun shouldUseExecutor(textLength: Int): Boolean {
        // Example: length 500 on API 28 with 8 cores returns true; length 7 or 1000 returns false
        // without counting cores.
        if (Build.VERSION.SDK_INT >= 28 && textLength >= 8 && textLength < 1000) {
            // only offload when at least 4 cores are available
            if (multiCoreCache == null) {
                multiCoreCache = Runtime.getRuntime().availableProcessors() >= 4
            }
            if (multiCoreCache!!) {
                return true
            }
        }
        return false
    }
}
