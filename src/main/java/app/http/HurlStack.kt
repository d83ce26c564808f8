/*
 * Bundles an HttpURLConnection request executor with several small callback roles. These are a
 * flag supplier whose result depends on the constructor's kind, a task continuation, a listener
 * registry, and an SSL socket adapter factory. performRequest merges headers, opens an
 * instrumented connection, lets configureMethod set the verb and write any body, and then either
 * hands the still-open connection to the response or disconnects. The companion also holds
 * snapshot helpers. makeCurrentNonObservable and restoreNonObservable must be called as a pair,
 * and observe installs a read observer only while its block runs.
 */
package app.http

import android.graphics.Path
import app.glide.ListenerCallback
import app.glide.ListenerRegistry
import app.util.shared.OpenSslSocketAdapter
import app.util.shared.SocketAdapter
import app.util.shared.SocketAdapterFactory
import bytes.BinaryBody
import com.android.volley.toolbox.a_2
import com.android.volley.toolbox.e_2
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzqj
import com.google.android.gms.internal.measurement.zzqm
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzqs
import com.google.android.gms.internal.measurement.zzrb
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import continuation.TaskContinuation
import flags.FlagDefaults
import flags.FlagSupplier
import hexcodec.HexDigits
import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.SSLSocket
import network.HttpHeader
import network.HttpRequest
import runtime.currentSnapshotId
import snapshot.MutableSnapshot
import snapshot.Snapshot
import snapshot.Snapshots
import snapshot.TransparentMutableSnapshot
import snapshot.TransparentReadonlySnapshot
import stack.RequestStack
import tasks.CompletedTasks
import text.TextConcat

/**
 * Shared implementation of several small callbacks; [kind] selects which flag [get] reads.
 */
class HurlStack(val kind: Int) :
  RequestStack,
  FlagSupplier,
  TaskContinuation,
  ListenerRegistry,
  SocketAdapterFactory {

  /**
   * One shared instance per kind value. For these instances, get() reads the flag source chosen by
   * that number.
   */
  companion object {
    @JvmField val KIND_3 = HurlStack(3)
    @JvmField val KIND_4 = HurlStack(4)
    @JvmField val KIND_5 = HurlStack(5)
    @JvmField val KIND_6 = HurlStack(6)
    @JvmField val KIND_7 = HurlStack(7)
    @JvmField val KIND_8 = HurlStack(8)
    @JvmField val KIND_9 = HurlStack(9)
    @JvmField val KIND_10 = HurlStack(10)
    @JvmField val KIND_11 = HurlStack(11)
    @JvmField val KIND_12 = HurlStack(12)
    @JvmField val KIND_13 = HurlStack(13)
    @JvmField val KIND_14 = HurlStack(14)
    @JvmField val KIND_15 = HurlStack(15)
    @JvmField val KIND_16 = HurlStack(16)
    @JvmField val KIND_17 = HurlStack(17)
    @JvmField val KIND_18 = HurlStack(18)
    @JvmField val KIND_19 = HurlStack(19)
    @JvmField val KIND_20 = HurlStack(20)
    @JvmField val KIND_21 = HurlStack(21)
    @JvmField val KIND_22 = HurlStack(22)

    /**
     * Sends bArr as the request body. The caller must call this before reading the response,
     * because setting doOutput and opening the output stream are only possible before the
     * connection is connected.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeBody(
      httpURLConnection: HttpURLConnection,
      request: HttpRequest,
      bArr: ByteArray
    ) {
      httpURLConnection.doOutput = true
      // An explicit Content-Type already set from the merged headers wins. The request's
      // bodyContentType is only a default.
      if (!httpURLConnection.requestProperties.containsKey("Content-Type")) {
        httpURLConnection.setRequestProperty("Content-Type", request.bodyContentType)
      }
      // Closing the stream finishes the body write. It does not close the connection, whose
      // response is read afterwards.
      val dataOutputStream: OutputStream = DataOutputStream(httpURLConnection.outputStream)
      dataOutputStream.write(bArr)
      dataOutputStream.close()
    }

    /**
     * Flattens a multi-valued header map into one HttpHeader per value, so a key with two values
     * yields two entries. The initial capacity is only a hint.
     */
    @JvmStatic
    fun toHeaderList(map: Map<String?, List<String>>): ArrayList<HttpHeader> {
      val arrayList =
        ArrayList<HttpHeader>(
          map.size
        )
      for ((key, value) in map.entries) {
        // HttpURLConnection.getHeaderFields reports the status line under a null key, and this
        // check drops it.
        if (key != null) {
          for (str in value) {
            arrayList.add(
              HttpHeader(
                key,
                str
              )
            )
          }
        }
      }
      return arrayList
    }

    /**
     * Turns each pair of characters into one byte, with the first digit shifted left by 4 and the
     * second digit added. For example, a pair whose digits decode to 1 and 15 gives (1 shl 4) + 15
     * = 31. An empty string yields an empty body, and an odd length throws before any decoding.
     */
    @JvmStatic
    fun decodeHex(hex: String): BinaryBody {
      if (hex.length % 2 != 0) {
        throw IllegalArgumentException("Unexpected hex string: $hex")
      }
      val size = hex.length / 2
      val bytes = ByteArray(size)
      for (index in 0 until size) {
        val offset = index * 2
        val high = HexDigits.decodeHexDigit(hex[offset]) shl 4
        bytes[index] = (HexDigits.decodeHexDigit(hex[offset + 1]) + high).toByte()
      }
      return BinaryBody(bytes)
    }

    @JvmStatic
    fun encodeUtf8(text: String): BinaryBody {
      val bytes = text.toByteArray(Charsets.UTF_8)
      val body = BinaryBody(bytes)
      // Stores the source text on the body so it can be reused later without decoding the bytes
      // again.
      body.utf8 = text
      return body
    }

    @JvmStatic
    fun currentSnapshot(): Snapshot? {
      // Returns the snapshot bound to the calling thread, or null if none is bound.
      return Snapshots.threadSnapshot.get() as Snapshot?
    }

    @JvmStatic
    fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
      val path = Path()
      path.moveTo(startX, startY)
      path.lineTo(endX, endY)
      return path
    }

    /**
     * Reuses a transparent snapshot of the current thread without its read observer, or makes a new
     * transparent snapshot current.
     */
    @JvmStatic
    fun makeCurrentNonObservable(snapshot: Snapshot?): Snapshot {
      // A transparent snapshot is reused only if it belongs to this thread. Its read observer is
      // cleared in place instead of creating a new snapshot, and restoreNonObservable later puts
      // the observer back.
      if (snapshot is TransparentMutableSnapshot && snapshot.threadId == currentSnapshotId()) {
        snapshot.readObserver = null
        return snapshot
      }
      if (snapshot is TransparentReadonlySnapshot && snapshot.threadId == currentSnapshotId()) {
        snapshot.readObserver = null
        return snapshot
      }
      // In every other case a fresh transparent snapshot is layered over the given one and made
      // current. The caller must later pass it to restoreNonObservable, which restores the
      // previous snapshot and disposes this one.
      val nonObservable = Snapshots.createTransparentSnapshot(snapshot, null, false)
      nonObservable.makeCurrent()
      return nonObservable
    }

    /**
     * Runs [block] while [readObserver] is notified of state reads.
     */
    @JvmStatic
    fun observe(block: () -> Any?, readObserver: ((Any) -> Unit)?): Any? {
      // Without an observer there is nothing to install, so the block runs in the current snapshot
      // unchanged.
      if (readObserver == null) {
        return block.invoke()
      }
      val snapshot = Snapshots.threadSnapshot.get() as Snapshot?
      if (snapshot is TransparentMutableSnapshot && snapshot.threadId == currentSnapshotId()) {
        // When the current thread's transparent mutable snapshot is reused, both observers are
        // saved first and restored in finally. The merged observer is then only active during the
        // block, even if the block throws.
        val previousReadObserver = snapshot.readObserver
        val previousWriteObserver = snapshot.writeObserver
        try {
          snapshot.readObserver = Snapshots.mergedReadObserver(readObserver, previousReadObserver, true)
          snapshot.writeObserver = previousWriteObserver
          return block.invoke()
        } finally {
          snapshot.readObserver = previousReadObserver
          snapshot.writeObserver = previousWriteObserver
        }
      }
      // A non-mutable current snapshot gets a nested snapshot carrying the observer. Otherwise a
      // transparent mutable snapshot is built over the mutable parent, or over nothing when no
      // snapshot is current.
      val nested: Snapshot = if (snapshot != null && snapshot !is MutableSnapshot) {
        if (readObserver == null) {
          return block.invoke()
        }
        snapshot.takeNestedSnapshot(readObserver)
      } else {
        TransparentMutableSnapshot(snapshot as? MutableSnapshot, readObserver, null, true, false)
      }
      // makeCurrent returns the snapshot that was current before, and the inner finally restores
      // it. The outer finally disposes the nested snapshot afterwards, so disposal happens on both
      // normal return and exception.
      val result = try {
        val previous = nested.makeCurrent()
        try {
          block.invoke()
        } finally {
          Snapshot.restoreCurrent(previous)
        }
      } finally {
        nested.dispose()
      }
      return result
    }

    @JvmStatic
    fun binaryBodyOf(vararg data: Byte): BinaryBody {
      // The vararg array is copied, so later changes to an array passed through the spread
      // operator do not reach the body.
      val bytes = data.copyOf()
      return BinaryBody(bytes)
    }

    @JvmStatic
    fun restoreNonObservable(previous: Snapshot?, nonObservable: Snapshot, readObserver: ((Any) -> Unit)?) {
      // This is the reuse case from makeCurrentNonObservable. Only the read observer is put back,
      // and the snapshot stays current.
      if (previous === nonObservable) {
        if (previous is TransparentMutableSnapshot) {
          previous.readObserver = readObserver
          return
        }
        if (previous !is TransparentReadonlySnapshot) {
          throw IllegalStateException("Non-transparent snapshot was reused: $previous")
        }
        previous.readObserver = readObserver
        return
      }
      // This is the case where makeCurrentNonObservable created a new snapshot. The previous
      // snapshot is made current again before the temporary one is disposed.
      Snapshot.restoreCurrent(previous)
      nonObservable.dispose()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun configureMethod(
      httpURLConnection: HttpURLConnection,
      request: HttpRequest
    ) {
      // Maps the numeric method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE
      // and 7 PATCH. Any other value except -1 throws.
      when (request.method) {
        -1 -> {
          // For -1, a null postBody returns before requestMethod is set, so the connection keeps
          // HttpURLConnection's default method.
          val postBody = request.postBody ?: return
          httpURLConnection.requestMethod = "POST"
          writeBody(httpURLConnection, request, postBody)
        }
        0 -> httpURLConnection.requestMethod = "GET"
        1 -> {
          // For POST, PUT and PATCH, the method is set first, so a null body still sends that
          // method with no body written.
          httpURLConnection.requestMethod = "POST"
          val body = request.body ?: return
          writeBody(httpURLConnection, request, body)
        }
        2 -> {
          httpURLConnection.requestMethod = "PUT"
          val body2 = request.body ?: return
          writeBody(httpURLConnection, request, body2)
        }
        3 -> httpURLConnection.requestMethod = "DELETE"
        4 -> httpURLConnection.requestMethod = "HEAD"
        5 -> httpURLConnection.requestMethod = "OPTIONS"
        6 -> httpURLConnection.requestMethod = "TRACE"
        7 -> {
          httpURLConnection.requestMethod = "PATCH"
          val body3 = request.body ?: return
          writeBody(httpURLConnection, request, body3)
        }
        else -> throw IllegalStateException("Unknown method type.")
      }
    }
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    val name = sslSocket.javaClass.name
    // Matches by the socket's class-name prefix, so subclasses in that package also match.
    return name.startsWith("com.google.android.gms.org.conscrypt.", false)
  }

  override fun addListener(listener: ListenerCallback) {
    // The listener is started as soon as it is added, and nothing is kept for later. That is why
    // removeListener has nothing to undo.
    listener.onStart()
  }

  override fun removeListener(listener: ListenerCallback) {}

  @Throws(NoSuchMethodException::class)
  override fun create(sslSocket: SSLSocket): SocketAdapter {
    val factory: HurlStack = OpenSslSocketAdapter.factory
    var socketClass: Class<*> = sslSocket.javaClass
    val originalClass = socketClass
    // Walks up the socket's superclass chain until it finds a class with this simple name. For
    // example, a subclass two levels below it takes two steps. If the chain ends without a match,
    // an AssertionError is thrown that names the original class.
    while (socketClass.simpleName != "OpenSSLSocketImpl") {
      socketClass = socketClass.superclass
        ?: throw AssertionError(TextConcat.prefixed(originalClass, "No OpenSSLSocketImpl superclass of socket of type "))
    }
    return OpenSslSocketAdapter(socketClass)
  }

  /**
   * Executes [request] on an HttpURLConnection with [additionalHeaders] and the request's own headers.
   * The connection stays open when the response has a body to read.
   */
  @Throws(IOException::class)
  fun performRequest(
    request: HttpRequest,
    additionalHeaders: Map<String, String>
  ): a_2 {
    val url =
      request.url
    val map: HashMap<String, String> =
      HashMap()
    map.putAll(additionalHeaders)
    // Request headers are copied last, so they override additional headers that use the same key.
    map.putAll(request.headers)
    val url2 = URL(url)
    val connection =
      FirebasePerfUrlConnection.instrument(url2.openConnection()) as HttpURLConnection
    // Copies the JVM-wide redirect default onto this connection instead of leaving the
    // per-connection setting independent of it.
    connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
    val timeoutMs = request.timeoutMs
    // The same timeoutMs bounds both connecting and each read.
    connection.connectTimeout = timeoutMs
    connection.readTimeout = timeoutMs
    var keepConnectionOpen = false
    connection.useCaches = false
    connection.doInput = true
    "https" == url2.protocol
    val response: a_2
    try {
      for (str2 in map.keys) {
        connection.setRequestProperty(str2, map[str2])
      }
      configureMethod(connection, request)
      // Reading responseCode sends the request and waits for the status line. Any IOException
      // raised here reaches the catch below.
      val responseCode = connection.responseCode
      if (responseCode == -1) {
        throw IOException("Could not retrieve response code from HttpUrlConnection.")
      }
      // A body is expected unless the method is HEAD (4), the status is 1xx, or the status is 204
      // or 304. For example, a GET answered with 200 returns the open connection wrapped in e_2
      // together with its contentLength. A 204 falls through to a headers-only response with
      // length -1 and is disconnected at the end.
      if (request.method != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
        keepConnectionOpen = true
        return a_2(
          responseCode,
          toHeaderList(connection.headerFields),
          connection.contentLength,
          e_2(connection)
        )
      }
      response = a_2(responseCode, toHeaderList(connection.headerFields), -1, null)
    } catch (e: Throwable) {
      // The connection is dropped on failure unless it has already been handed to a response that
      // still needs to read it.
      if (!keepConnectionOpen) {
        connection.disconnect()
      }
      throw e
    }
    connection.disconnect()
    return response
  }

  override fun then(value: Any?): Task<*> {
    // The incoming value is only cast and then ignored. The continuation always completes with
    // TRUE.
    val ignored = value as Void?
    return CompletedTasks.forResult(java.lang.Boolean.TRUE)
  }

  override fun get(): Any {
    // Kinds 3 and 22 (and any other unmatched value) return boxed booleans. Kinds 4 through 21
    // first touch FlagDefaults.allFlags and then return their source's value, with kinds 5, 13 and
    // 14 converted to Int.
    when (kind) {
      3 -> {
        val enabled = zzpi.zza()
        return java.lang.Boolean(enabled)
      }
      4 -> {
        FlagDefaults.allFlags
        return zzqp.zzd()
      }
      5 -> {
        FlagDefaults.allFlags
        return zzpc.zzal().toInt()
      }
      6 -> {
        FlagDefaults.allFlags
        return zzpc.zzn()
      }
      7 -> {
        FlagDefaults.allFlags
        return zzpc.zzJ()
      }
      8 -> {
        FlagDefaults.allFlags
        return zzpc.zzR()
      }
      9 -> {
        FlagDefaults.allFlags
        return zzpc.zzah()
      }
      10 -> {
        FlagDefaults.allFlags
        return zzpc.zzF()
      }
      11 -> {
        FlagDefaults.allFlags
        return zzpc.zzm()
      }
      12 -> {
        FlagDefaults.allFlags
        return zzqm.zzf()
      }
      13 -> {
        FlagDefaults.allFlags
        return zzpc.zzs().toInt()
      }
      14 -> {
        FlagDefaults.allFlags
        return zzpc.zzaj().toInt()
      }
      15 -> {
        FlagDefaults.allFlags
        return zzpc.zzj()
      }
      16 -> {
        FlagDefaults.allFlags
        return zzpc.zzZ()
      }
      17 -> {
        FlagDefaults.allFlags
        return zzpc.zzC()
      }
      18 -> {
        FlagDefaults.allFlags
        return zzqj.zza()
      }
      19 -> {
        FlagDefaults.allFlags
        return zzrb.zzb()
      }
      20 -> {
        FlagDefaults.allFlags
        return zzqp.zzh()
      }
      21 -> {
        FlagDefaults.allFlags
        return zzqp.zze()
      }
      else -> {
        val enabled = zzqs.zza()
        return java.lang.Boolean(enabled)
      }
    }
  }
}
