/*
 * Adds two Throwable extensions. One renders the stack trace, causes included, into a string. The
 * other attaches a suppressed exception unless it is the receiver itself.
 */
package util.lazyext

import java.io.PrintWriter
import java.io.StringWriter
import kotlin.internal.PlatformImplementationsKt

open class ThrowableUtils() {
    constructor(i: Int) : this()

    companion object {
        @JvmStatic
        fun Throwable.stackTraceToString(): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            this.printStackTrace(printWriter)
            // Flushing ensures everything printed reaches the StringWriter before it is read.
            printWriter.flush()
            return stringWriter.toString()
        }

        @JvmStatic
        fun Throwable.addSuppressedException(exception: Throwable) {
            // Java forbids a throwable from suppressing itself, so that case returns before
            // delegating.
            if (this === exception) return

            PlatformImplementationsKt.a.a(this, exception)
        }
    }
}
