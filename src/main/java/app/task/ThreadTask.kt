/*
 * Runs one of several background jobs as a Callable, chosen by kind, against a single target
 * object. The jobs sample sensors, wait for a process, clean up a disk cache, run a loader, run a
 * Runnable or snapshot a view. As a ValueTransformer it ignores its input and always yields the
 * target.
 */
package app.task

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import com.google.android.gms.internal.measurement.zzt
import cancellation.OperationCanceledException
import diskcache.FileCache
import callbacks.ValueTransformer
import loading.LoadTask
import app.monitor.OrientationSampler
import sampling.SampleCollector
import app.monitor.SampleCollector2
import sampling.Sampler

class ThreadTask(@JvmField val target: Any?, @JvmField val kind: Int) : Callable<Any?>, ValueTransformer {

    /**
     * Kind 1 wrapper around the lambda b; only b becomes the target.
     */
    constructor(b: ContextLambda?, v: AttestationObject?, s: String?) : this(b, 1)

    /**
     * A weak reference lets the view be collected before the snapshot runs.
     */
    constructor(rootView: View) : this(WeakReference<View>(rootView), 10)

    override fun apply(value: Any?): Any? {
        return target
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val b = target as BonusProduct?
                return zzt(b!!.data)
            }

            1 -> {
                val b = target as ContextLambda
                b.runtime.ensureReady()
                val h = b.runtime.worker
                ServiceRuntime.checkInitialized(h)
                h.assertOnThread()
                // Always throws, after confirming that the runtime is ready and the call is on its
                // worker thread.
                throw IllegalStateException("Unexpected call on client side")
            }

            2 -> {
                try {
                    return (target as Process?)!!.waitFor()
                } catch (e1: InterruptedException) {
                    // An interrupted wait yields -1 instead of an exit code.
                    return -1
                }
            }

            3 -> {
                return (target as Sampler?)!!.collect()
            }

            4 -> {
                return (target as OrientationSampler?)!!.computeResult()
            }

            5 -> {
                return (target as SampleCollector?)!!.collect()
            }

            6 -> {
                return (target as SampleCollector2?)!!.computeSample()
            }

            7 -> {
                val b = target as FileCache
                synchronized(b) {
                    // Cleanup runs only while the journal writer exists; the journal is rebuilt
                    // when required and the redundant-operation count is reset.
                    if (b.journalWriter != null) {
                        b.trimToSize()
                        if (b.journalRebuildRequired()) {
                            b.rebuildJournal()
                            b.redundantOpCount = 0
                        }
                    }
                }
                return null
            }

            8 -> {
                val b = target as LoadTask?
                val c = b!!.cancelled
                b.taskInvoked.set(true)
                try {
                    // Background thread priority.
                    android.os.Process.setThreadPriority(10)
                    try {
                        b.loader.loadInBackground()
                    } catch (e: OperationCanceledException) {
                        // A cancellation exception is swallowed only when the task was already
                        // cancelled; any failure marks it cancelled. The result is always posted,
                        // as null.
                        if (!c.get()) {
                            throw e
                        }
                    }
                    Binder.flushPendingCommands()
                } catch (throwable: Throwable) {
                    c.set(true)
                    throw throwable
                } finally {
                    b.postResult(null)
                }
                return null
            }

            9 -> {
                (target as Runnable?)!!.run()
                return null
            }

            10 -> {
                val view = (target as WeakReference<*>?)!!.get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 at JPEG quality 10 keeps the snapshot small; it is returned as
                    // unwrapped Base64, or "" when the view is gone or has zero size.
                    val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    view.draw(Canvas(bitmap))
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                    val encodeToString: String =
                        Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                    return encodeToString
                }
                return ""
            }

            else -> return target
        }
    }
}
