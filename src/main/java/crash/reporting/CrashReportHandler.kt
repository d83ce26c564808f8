/*
 * Wraps an earlier uncaught-exception handler. It walks the crash's cause chain, and if any frame
 * passes BrushFactory.isReportableFrame, it processes the exception and saves a crash report. In
 * every case it then passes the crash on to the wrapped handler, if there is one.
 */
package crash.reporting

import graphics.BrushFactory
import installments.GetInstallmentsUseCase
import screen.ScreenActionLambda
import tasks.TaskAwaiter
import app.ui5.UiHelpers

class CrashReportHandler(@JvmField val delegate: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(
        thread: Thread,
        exception: Throwable,
    ) {
        // Reports the crash once if any frame in the cause chain is reportable
        var lastCause: Throwable? = null
        var cause: Throwable? = exception

        // The identity check against lastCause ends the walk on a throwable that names itself as
        // its own cause, which would otherwise loop forever.
        causes@ while (cause != null && cause !== lastCause) {
            for (stackTraceElement in cause.stackTrace) {
                if (BrushFactory.isReportableFrame(stackTraceElement)) {
                    // It is the outer exception, not the cause that held the matching frame, that
                    // gets processed and reported.
                    TaskAwaiter.processException(exception)
                    UiHelpers.createCrashReport(
                        exception,
                        ScreenActionLambda.CrashReport,
                    ).save()
                    break@causes
                }
            }

            lastCause = cause
            cause = cause.cause
        }
        delegate?.uncaughtException(thread, exception)
    }

    companion object {
        @JvmField
        val defaultLogger = GetInstallmentsUseCase(6)
        @JvmField
        var installedHandler: CrashReportHandler? = null
    }
}
