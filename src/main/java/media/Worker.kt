/*
 * Bundles several unrelated roles into one object, with the role picked by kind, which each
 * constructor sets. All state lives in three untyped slots, first, second and third, whose meaning
 * changes with kind. The roles are image type, alpha and bitmap reading from a byte buffer (5), a
 * resettable stream (6) or a file descriptor (any other kind); a buffered source and sink pair
 * (3); a task completion listener; map listener registration (2); trie-based emoji scanning (4); a
 * per-thread value store (9); and a scheduled timeout (10). Methods cast the slots without
 * checking kind, so calling a method from another role fails with a ClassCastException.
 */
package media

import errors.RemoteCallException

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Build
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import android.view.Choreographer
import android.view.KeyEvent

import app.account2.AccountRepository

import animation.FrameTarget

import api.ApiConfiguration
import app.network.HttpClient

import app.expiry.StoreRepository

import choreography.FrameHandler

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.h_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import connection.StreamConnection

import emojidata.EmojiRepository

import flatbuffer.MetadataTable

import headerparser.HeaderParser

import imageheader.HeaderParsers

import app.location.LocationFetcher

import imageutil.ByteBufferInputStream
import imageutil.ByteBuffers
import imageutil.Checks

import java.io.FileDescriptor
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import io.BufferedSink
import io.BufferedSource
import io.Sink
import io.Source
import io.StreamPair

import mapevents.MapListener

import mapproxy.MapDelegate

import mapwrap.ListenerWrapper
import mapwrap.MapHandle

import model.Account
import model.GeoLocation
import shop.model.Store
import model.StoreResult

import pool.BufferPool

import rawio.RawSink
import rawio.RawSource

import emoji.AtomicSpan
import emoji.EmojiCallback
import emoji.EmojiData
import emoji.GlyphChecker
import emoji.PaintGlyphChecker
import emoji.SequenceProcessor
import emoji.TrieNode

import imagedecode.BitmapDecoding
import imagedecode.BufferedImageStream
import imagedecode.HeaderReadException

import threadlocal.MainThread
import threadlocal.ThreadIds
import threadlocal.ThreadValueMap

import scheduling.SchedulerHost
import scheduling.TimeoutTask

import spans.SpanFactory

import tasks.PendingTasks

import textscan.MatchCollector

import timeout.TimeoutRequest

/**
 * Image methods pick their branch with when(kind), so kind 5 and 6 get their own paths and every
 * other kind falls into the file descriptor path.
 */
class Worker : StreamPair, OnCompleteListener<Any?> {

    // kind selects which role this instance plays
    var kind: Int; val first: Any?; val second: Any?; var third: Any? = null

    /**
     * Stores the slots exactly as given, so the caller must pass the types that the chosen kind's
     * methods cast to. Among the constructors shown, only this one can reach kind 5 (first a
     * ByteBuffer, second the parser list, third the pool) or the layout onComplete reads (pending
     * tasks, a String key, a ScheduledFuture).
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The handle is null-checked before it is stored, so a null handle throws before first is set;
     * registerListener later uses only the delegate in second.
     */
    constructor(handle: MapHandle, delegate: MapDelegate) {
        kind = 2
        second = delegate
        Preconditions.checkNotNull(handle)
        first = handle
    }

    /**
     * The default locale's language is read once here, so a later locale change is not reflected
     * in third.
     */
    constructor(configuration: ApiConfiguration) {
        kind = 13
        val http = HttpClient()
        val language = Locale.getDefault().language
        first = configuration
        second = http
        third = language
    }

    /**
     * Per-thread store: first holds a reference to the id-to-value map, which starts from the
     * shared empty map, second is the lock object used by setLocal, and third holds the main
     * thread's value.
     */
    constructor() {
        kind = 9
        first = AtomicReference<ThreadValueMap>(ThreadIds.emptyMap)
        second = Any()
    }

    /**
     * The raw source and sink are cast before wrapping, so a connection whose raw source is not a
     * RawSource fails here rather than when the source getter is first used.
     */
    constructor(connection: StreamConnection) {
        kind = 3
        first = connection
        second = com.bumptech.glide.c_2.j(connection.rawSource as RawSource)
        third = com.bumptech.glide.c_2.i(connection.rawSink as RawSink)
    }

    /**
     * Emoji role: second must be assigned before the loop below, because processEmojiSequence
     * reads the repository's trie root from second.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(repository: EmojiRepository, spanFactory: SpanFactory, glyphChecker: PaintGlyphChecker, set: Set<*>) {
        kind = 4
        first = spanFactory
        second = repository
        third = glyphChecker
        // Each code point array is scanned once, with a limit of one emoji and keepDefault set to
        // true, so checkGlyph is skipped and the collector receives at most one match per entry.
        if (!set.isEmpty()) {
            for (codePoints in set as Set<IntArray>) {
                // This String constructor takes code points rather than chars, so a supplementary
                // code point becomes a surrogate pair and text.length can be larger than
                // codePoints.size.
                val text = String(codePoints, 0, codePoints.size)
                val collector = MatchCollector(text, 4)
                processEmojiSequence(text, 0, text.length, 1, true, collector)
            }
        }
    }

    /**
     * Choreographer.getInstance returns the choreographer of the calling thread, so this
     * constructor must run on a thread that has a Looper. The FrameHandler is given this instance
     * while it is still being built.
     */
    constructor(target: FrameTarget) {
        kind = 1
        kind = 1
        first = target
        second = Choreographer.getInstance()
        third = FrameHandler(this)
    }

    /**
     * Stream role: pool goes in second and parsers in third, while the stream wrapped around input
     * and pool goes in first; the image methods depend on this layout for kind 6.
     */
    constructor(input: com.google.protobuf.a_2, parsers: ArrayList<*>, pool: BufferPool) {
        kind = 6
        Checks.checkNotNull(pool, "Argument must not be null")
        second = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = h_2(input, pool)
    }

    /**
     * Descriptor role uses a different layout from kind 6: pool in first, parsers in second and
     * the wrapped descriptor in third, which is why the else branches cast other slots.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: BufferPool) {
        kind = 7
        Checks.checkNotNull(pool, "Argument must not be null")
        first = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        second = parsers
        third = h_2(descriptor)
    }

    /**
     * second and third are set before scheduling, because the TimeoutTask receives this instance.
     * The task runs 2000 ms later on the host's executor, and its future is kept in first.
     */
    constructor(request: TimeoutRequest) {
        kind = 10
        third = request
        second = AtomicBoolean(false)
        first = (request.host as SchedulerHost).executor.schedule(TimeoutTask(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    private fun noOp() {}

    private fun noOpAlternate() {}

    /**
     * Decodes using the source for this kind. The buffer is rewound and the stream reset before
     * each call, so earlier header reads do not move the decode's starting point.
     */
    fun decode(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            5 -> {
                val buffer = ByteBuffers.rewind(first as ByteBuffer)
                val reader = ByteBufferInputStream(buffer)
                return BitmapDecoding.decodeStream(reader, options, this@Worker)
            }
            6 -> {
                val stream = (first as h_2).b as BufferedImageStream
                stream.reset()
                return BitmapDecoding.decodeStream(stream, options, this@Worker)
            }
            else -> {
                val fileDescriptor: FileDescriptor = (third as h_2).e().fileDescriptor
                // The workaround path runs only on API 34, when the options ask for a hardware
                // config and the decoding helper reports that this source needs it.
                if (Build.VERSION.SDK_INT == 34 && BitmapDecoding.usesHardwareConfig(options) && BitmapDecoding.needsWorkaround(this@Worker)) {
                    Checks.checkArgument(options.inPreferredConfig == Bitmap.Config.HARDWARE, "")
                    // decode in software first, then convert and restore the requested config
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    var softwareBitmap: Bitmap? = null
                    try {
                        softwareBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                        // The software bitmap is copied and the copy is returned. The finally
                        // block then recycles the software bitmap and restores HARDWARE, so the
                        // caller's options look unchanged on both return and throw.
                        return if (softwareBitmap == null) null else BitmapDecoding.copyBitmap(softwareBitmap)
                    } finally {
                        softwareBitmap?.recycle()
                        options.inPreferredConfig = Bitmap.Config.HARDWARE
                    }
                }
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            }
        }
    }

    /**
     * Asks each parser in list order and returns the first type other than UNKNOWN. For example,
     * if parser A says UNKNOWN and parser B says PNG, the result is PNG; an empty list gives
     * UNKNOWN.
     */
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            5 -> return HeaderParsers.getTypeFromBuffer(second as List<*>, ByteBuffers.rewind(first as ByteBuffer))
            6 -> {
                val list = third as List<*>
                val stream = (first as h_2).b as BufferedImageStream
                stream.reset()
                return HeaderParsers.getTypeFromStream(list, stream, second as BufferPool)
            }
            else -> {
                // A fresh stream is opened on the descriptor for each parser. It is released, and
                // rewinder.e() is called, after every attempt, both on success and before a throw
                // is rethrown, so the next parser starts from the same state.
                val list = second as List<*>
                val rewinder = third as h_2
                val pool = first as BufferPool
                for (i in list.indices) {
                    val parser = list[i] as HeaderParser
                    var stream: BufferedImageStream? = null
                    val type: ImageHeaderParser.ImageType = try {
                        stream = BufferedImageStream(FileInputStream(rewinder.e().fileDescriptor), pool)
                        parser.getType(stream)
                    } catch (th: Throwable) {
                        stream?.release()
                        rewinder.e()
                        throw th
                    }
                    // stream is non-null here, because getType could only return after the
                    // assignment inside try succeeded.
                    stream!!.release()
                    rewinder.e()
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    /**
     * Returns true as soon as any parser reports alpha, and false if none does or the parser list
     * is empty.
     */
    @Throws(HeaderReadException::class)
    fun hasAlpha(): Boolean {
        when (kind) {
            5 -> {
                val list = second as List<*>
                val buffer = ByteBuffers.rewind(first as ByteBuffer)
                val pool = third as BufferPool
                // A null from rewind means there is no buffer to inspect, so the answer is false
                // without asking any parser.
                if (buffer != null) {
                    for (i in list.indices) {
                        val parser = list[i] as HeaderParser
                        val found = try {
                            parser.hasAlphaInBuffer(buffer, pool)
                        } finally {
                            // Resetting position to 0 in finally lets the next parser read the
                            // buffer from the start, even if the previous one threw.
                            buffer.position(0)
                        }
                        if (found) {
                            return true
                        }
                    }
                }
                return false
            }
            6 -> {
                val list = third as List<*>
                val stream = (first as h_2).b as BufferedImageStream
                stream.reset()
                val pool = second as BufferPool
                // Marks the start with a read limit of 5242880 bytes (5 MiB), so under the usual
                // InputStream mark contract, each reset below returns here unless a parser reads
                // past that limit.
                stream.mark(5242880)
                var found = false
                for (i in list.indices) {
                    val parser = list[i] as HeaderParser
                    val result = try {
                        parser.hasAlpha(stream, pool)
                    } finally {
                        stream.reset()
                    }
                    if (result) {
                        found = true
                        break
                    }
                }
                return found
            }
            else -> {
                // Same per-parser open, release and rewinder.e() pattern as in getImageType, but
                // the search stops at the first parser that reports alpha.
                val list = second as List<*>
                val rewinder = third as h_2
                val pool = first as BufferPool
                for (i in list.indices) {
                    val parser = list[i] as HeaderParser
                    var stream: BufferedImageStream? = null
                    val result: Boolean = try {
                        stream = BufferedImageStream(FileInputStream(rewinder.e().fileDescriptor), pool)
                        parser.hasAlpha(stream, pool)
                    } catch (th: Throwable) {
                        stream?.release()
                        rewinder.e()
                        throw th
                    }
                    stream!!.release()
                    rewinder.e()
                    if (result) {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Source and sink accessors for the connection role read the wrapped values set by the
     * StreamConnection constructor, and they fail with any other slot layout.
     */
    override val source: Source
        get() = second as BufferedSource
    override val spannable: Sink
        get() = third as BufferedSink

    /**
     * The key is removed from the pending map while holding its lock, and only then is the future
     * cancelled. Passing false lets a timeout task that is already running finish without being
     * interrupted.
     */
    override fun onComplete(task: Task<Any?>) {
        val tasks = first as PendingTasks
        val key = second as String
        val future = third as ScheduledFuture<*>
        synchronized(tasks.entries) {
            tasks.entries.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Wraps the listener, writes it into a parcel obtained from the delegate via zzc.zzg, and
     * sends the parcel with code 9. A RemoteException is rethrown as RemoteCallException with code
     * 12.
     */
    fun registerListener(listener: MapListener) {
        try {
            val delegate: zza = second as MapDelegate
            val wrapper = ListenerWrapper(listener)
            val parcel: Parcel = delegate.zza()
            zzc.zzg(parcel, wrapper)
            delegate.zzc(9, parcel)
        } catch (e: RemoteException) {
            throw RemoteCallException(e, 12)
        }
    }

    /**
     * The low two bits of flags cache the result: 0 means not yet checked, 2 means the paint has
     * the glyph, 1 means it does not. Bit 4 is kept. For example, flags 4 with a glyph present
     * becomes 6, and 6 and 3 equals 2, so the method returns true. Later calls skip the paint
     * check.
     */
    fun checkGlyph(sequence: CharSequence, start: Int, end: Int, v: EmojiData): Boolean {
        if ((v.flags and 3) == 0) {
            val checker = third as GlyphChecker
            val table: MetadataTable = v.metadata()
            val offset = table.offsetOf(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            val paintChecker = checker as PaintGlyphChecker
            // Reuses one cached StringBuilder, creating it on first use, and clears it before each
            // check.
            val cache = PaintGlyphChecker.builderCache
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            val builder = cache.get() as StringBuilder
            builder.setLength(0)
            // end is exclusive, so exactly the characters of the candidate range are tested.
            for (i in start until end) {
                builder.append(sequence[i])
            }
            val paint: Paint = paintChecker.paint
            val text = builder.toString()
            val hasGlyph = paint.hasGlyph(text)
            v.flags = if (hasGlyph) {
                v.flags and 4 or 2
            } else {
                v.flags and 4 or 1
            }
        }
        return (v.flags and 3) == 2
    }

    /**
     * Walks code points from start through the repository trie and reports each complete match to
     * the callback. In the action codes, 1 means no match, so the scan restarts one code point
     * after the attempt's start. 2 means the code point was consumed. 3 means the match ended
     * before the current code point, so the emoji is reported and the scan restarts at that code
     * point. For example, with trie path A then B (B has data), the text "ABX" reports the range
     * covering AB, then scans again from X.
     */
    fun processEmojiSequence(sequence: CharSequence, start: Int, end: Int, maxEmojiCount: Int, keepDefault: Boolean, callback: EmojiCallback): Any? {
        val processor = SequenceProcessor((second as EmojiRepository).root as TrieNode)
        var codePoint = Character.codePointAt(sequence, start)
        var emojiCount = 0
        var continueScanning = true
        var index = start
        outer@ while (true) {
            val sequenceStart = index
            while (index < end && emojiCount < maxEmojiCount && continueScanning) {
                val children = processor.currentNode.children
                val child: TrieNode? = if (children == null) null else children.get(codePoint) as TrieNode?
                val action: Int
                if (processor.state != 2) {
                    if (child == null) {
                        processor.reset()
                        action = 1
                    } else {
                        processor.state = 2
                        processor.currentNode = child
                        processor.matchCount = 1
                        action = 2
                    }
                } else if (child != null) {
                    processor.currentNode = child
                    processor.matchCount++
                    action = 2
                } else if (codePoint == 65038) {
                    // U+FE0E text presentation selector
                    processor.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    // anything other than the U+FE0F emoji presentation selector ends the match
                    val node = processor.currentNode
                    if (node.data != null) {
                        // A match of one code point is reported only when isValidSingleMatch
                        // allows it; otherwise the attempt counts as no match.
                        if (processor.matchCount == 1) {
                            if (!processor.isValidSingleMatch()) {
                                processor.reset()
                                action = 1
                            } else {
                                processor.flushNode = processor.currentNode
                                processor.reset()
                                action = 3
                            }
                        } else {
                            processor.flushNode = node
                            processor.reset()
                            action = 3
                        }
                    } else {
                        processor.reset()
                        action = 1
                    }
                } else {
                    action = 2
                }
                processor.lastCodepoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            // With keepDefault set, every match is reported. Otherwise a match is
                            // reported only when checkGlyph says the paint lacks the glyph.
                            // emojiCount rises only for reported matches, and a false return from
                            // the callback stops the scan.
                            if (keepDefault || !checkGlyph(sequence, sequenceStart, index, processor.flushNode.data)) {
                                continueScanning = callback.handleEmoji(sequence, sequenceStart, index, processor.flushNode.data)
                                emojiCount++
                            }
                            continue@outer
                        } else {
                            continue
                        }
                    } else {
                        // The index advances by one or two chars, so a surrogate pair is consumed
                        // whole. codePoint is refreshed only while still inside end, so the loop
                        // condition ends the scan at the boundary.
                        index += Character.charCount(codePoint)
                        if (index < end) {
                            codePoint = Character.codePointAt(sequence, index)
                        }
                    }
                } else {
                    // The scan restarts one code point past sequenceStart rather than at index, so
                    // a failed multi-code-point attempt still lets its later code points start
                    // their own matches.
                    index = Character.charCount(Character.codePointAt(sequence, sequenceStart)) + sequenceStart
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue@outer
                }
            }
            // Flushes a match still open when the loop stops, for example when the text ends right
            // after an emoji. It applies the same single-match, limit, stop and glyph rules as
            // inside the loop, and ignores the callback's return value.
            if (processor.state == 2 && processor.currentNode.data != null && (processor.matchCount > 1 || processor.isValidSingleMatch()) && emojiCount < maxEmojiCount && continueScanning && (keepDefault || !checkGlyph(sequence, sequenceStart, index, processor.currentNode.data))) {
                callback.handleEmoji(sequence, sequenceStart, index, processor.currentNode.data)
            }
            return callback.getResult()
        }
    }

    /**
     * The main thread's value goes into third without locking. Other threads are stored by id in
     * the map, under the lock in second. A known id is updated in place; a new id makes the
     * reference point to the map returned by withValue.
     */
    @Suppress("UNCHECKED_CAST")
    fun setLocal(value: Any?) {
        val id = ThreadIds.currentId()
        if (id == MainThread.id) {
            third = value
            return
        }
        synchronized(second as Any) {
            val map = (first as AtomicReference<ThreadValueMap>).get()
            val index = map.indexOf(id)
            if (index >= 0) {
                map.values[index] = value
                return
            }
            (first as AtomicReference<ThreadValueMap>).set(map.withValue(value, id))
        }
    }

    /**
     * Reads without taking the lock, through the atomic reference. A thread that never called
     * setLocal gets null, and so does the main thread before its first set.
     */
    @Suppress("UNCHECKED_CAST")
    fun getLocal(): Any? {
        val id = ThreadIds.currentId()
        return if (id == MainThread.id) {
            third
        } else {
            val map = (first as AtomicReference<ThreadValueMap>).get()
            val index = map.indexOf(id)
            if (index >= 0) map.values[index] else null
        }
    }

    companion object {
        /**
         * Handles a key press with no modifiers and a collapsed caret by deleting a whole
         * AtomicSpan at once. Forward deletion matches a span starting at the caret, backward
         * deletion matches a span ending at it, and a caret strictly inside matches either way.
         * For example, with a span at 3 to 7 and the caret at 7, a backward delete removes 3 to 7
         * and returns true. Otherwise it returns false.
         */
        @JvmStatic
        fun deleteSpanOnKey(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {

                if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                    val selectionStart: Int = Selection.getSelectionStart(editable)
                    val selectionEnd: Int = Selection.getSelectionEnd(editable)
                    if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                        val spans: Array<AtomicSpan?>? = editable.getSpans(selectionStart, selectionEnd, AtomicSpan::class.java)
                        if (spans != null && spans.isNotEmpty()) {
                            for (span in spans) {
                                val spanStart: Int = editable.getSpanStart(span)
                                val spanEnd: Int = editable.getSpanEnd(span)
                                if ((forward && spanStart == selectionStart) || (!forward && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
                                    editable.delete(spanStart, spanEnd)
                                    return true
                                }
                            }
                        }
                    }
                }

            return false
        }
    }

}
