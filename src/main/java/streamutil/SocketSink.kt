/*
 * Writes buffered bytes to a socket's output stream under an async timeout bound to that socket.
 * Write, flush and close each enter the timeout before their blocking call and exit it after. An
 * IOException becomes a timeout exception when the deadline has passed, and a call that succeeded
 * still throws if the timeout fired meanwhile. Close coordinates with the input side through the
 * repository's shared closeState bits.
 */
package streamutil

import app.analytics.AuthRepository
import java.io.IOException
import java.io.OutputStream
import kotlin.math.min
import streams.Buffer
import streams.SegmentPool
import streams.Sink
import streams.Timeout
import util.IntentUtils2

/**
 * A [Sink] that writes to the output stream of the socket held by [repository],
 * applying [timeout] to every blocking call.
 */
class SocketSink(private val repository: AuthRepository) : Sink {
    private val outputStream: OutputStream = repository.socket.getOutputStream()
    private val timeout = SocketAsyncTimeout(repository.socket)

    override fun write(source: Buffer, byteCount: Long) {
        IntentUtils2.checkOffsetAndCount(source.size, 0, byteCount)

        var remaining = byteCount
        while (remaining > 0) {
            // Throw if the deadline has already been reached.
            timeout.throwIfReached()

            // Write the readable bytes of the head segment.
            val head = source.head!!
            // Writes at most the head segment's readable bytes per pass, so a request that spans
            // several segments takes several passes of the loop.
            val writeSize = min(remaining, (head.limit - head.pos).toLong()).toInt()
            timeout.enter()
            var throwOnTimeout = false
            try {
                outputStream.write(head.data, head.pos, writeSize)
                // Set only after the call succeeds, so finally adds a timeout exception only when
                // no other exception is already propagating.
                throwOnTimeout = true
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            } finally {
                val timedOut = timeout.exit()
                if (timedOut && throwOnTimeout) throw timeout.newTimeoutException(null)
            }
            head.pos += writeSize
            remaining -= writeSize
            source.size -= writeSize
            // A drained head is unlinked and returned to the pool, and pos, size and remaining all
            // advance by the same count so they stay consistent.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        timeout.enter()
        var throwOnTimeout = false
        try {
            outputStream.flush()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()
            if (timedOut && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    override fun close() {
        timeout.enter()
        var throwOnTimeout = false
        try {
            val closeState = repository.closeState
            val socket = repository.socket
            // Bit 1 marks the output side closed; 3 means the input side was already closed too.
            var state = 0
            while (true) {
                // Compare-and-set loop that retries if another thread changed the bits in between.
                // If the output bit is already set, this close does nothing.
                val current = closeState.get()
                if ((current and 1) != 0) {
                    state = 0
                    break
                }
                state = current or 1
                if (closeState.compareAndSet(current, state)) break
            }
            if (state == 0) return
            // When only this side is closed, for example 0 becoming 1, it flushes and half-closes
            // so the input side keeps working. When the state goes from 2 to 3, the whole socket
            // closes.
            if (state != 3) {
                if (socket.isClosed || socket.isOutputShutdown) return
                outputStream.flush()
                try {
                    socket.shutdownOutput()
                } catch (e: UnsupportedOperationException) {
                    outputStream.close()
                }
            } else {
                socket.close()
            }
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()
            if (timedOut && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout = timeout

    override fun toString(): String = "sink(${repository.socket})"
}
