/*
 * Packs many unrelated deferred operations into one callable object: the selector picks a branch,
 * and state and payload are cast to whatever that branch needs. The branches walk a hash set's
 * occupied slots into an observer and build list and grid item providers from derived content and
 * a scroll range. Others forward menu, navigation and order values to callbacks, run checkout and
 * gift-loading steps, and check camera stream use-case support. Two branches handle HTTP/2 streams
 * and settings. The settings branch queues a second instance with selector 15, which falls to the
 * else branch, so the listener hears about the merged settings on the connection's task queue.
 */
package app.compose

import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import app.camera.config.SurfaceConfiguration
import app.camera.surface.SurfaceCombinationSupport
import app.category.NavigationLambda
import app.collection.HashedSet
import app.collection.MutableHashedSet
import app.concurrent.TaskQueues
import app.content.ContentConfig
import app.content.ContentSource
import app.coroutines.CoroutineLauncher
import app.coroutines3.MultiCaseSuspendLambda
import app.http2.Connection
import app.http2.ConnectionReader
import app.http2.ConnectionSettings
import app.http2.Http2ErrorCode
import app.http2.StreamState
import app.layout.ContentHolder
import app.layout.RangeState
import app.lazygrid.GridIntervalContent
import app.lazygrid.GridItemProvider
import app.lazygrid.GridState
import app.lazylayout.NearestRangeIndexMap
import app.lazylist.ListIntervalContent
import app.lazylist.ListItemProvider
import app.lazylist.ListState
import app.ui.navigation.AppNavigator
import app.navigation.BackStackEntry
import app.ui.navigation.NavigationView
import app.navigation4.NavigationItem
import app.navigation4.Screen
import app.order.compose.GiftViewModel
import app.platform.PlatformLog
import com.braze.images.DefaultBrazeImageLoader
import java.io.IOException
import java.util.HashSet
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import shop.model.LoyaltyMenuItem
import shop.model.Order

/**
 * Each instance runs one branch chosen by selector. State and payload are cast unchecked to the
 * types that branch expects, so a mismatched pair throws ClassCastException when invoked.
 * Side-effect branches return Unit, the provider branches return a new object, and selector 12
 * returns a Boolean.
 */
class DeferredAction(val selector: Int, val state: Any?, val payload: Any?) : () -> Any? {
   @Suppress("UNCHECKED_CAST")
   override fun invoke(): Any? {
      return when (selector) {
         0 -> {
            val set: HashedSet = state as MutableHashedSet
            val channel = payload as ChannelInfo
            val elements = set.elements
            val metadata = set.metadata
            // Each metadata word describes eight slots, and the final word is never scanned as a
            // group; with a single word, lastIndex is -1 and nothing is visited.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
               var i = 0
               while (true) {
                  var slot = metadata[i]
                  // skip groups of 8 slots that hold no element
                  if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                     // Only the group at lastIndex scans 7 slots. When i == lastIndex, (i -
                     // lastIndex).inv() is -1, whose sign bit shifts down to 1, so count is 7. Any
                     // earlier i gives a non-negative value, so count is 8.
                     val count = 8 - ((i - lastIndex).inv() ushr 31)
                     for (j in 0 until count) {
                        // a low byte under 0x80 marks an occupied slot
                        if ((slot and 0xffL) < 128L) {
                           (channel as ElementObserver).accept(elements[(i shl 3) + j])
                        }
                        slot = slot shr 8
                     }
                     // Only the last group is partial, so the scan ends there.
                     if (count != 8) {
                        break
                     }
                  }
                  if (i == lastIndex) {
                     break
                  }
                  i++
               }
            }
            Unit
         }
         1 -> {
            (state as (Any?) -> Any?).invoke(payload as LoyaltyMenuItem)
            Unit
         }
         2 -> {
            val contentState = state as DerivedState
            val listState = payload as ListState
            val content = contentState.value as ListIntervalContent
            // The provider is rebuilt from the derived content and the current range value each
            // time this branch runs; nothing is cached between calls.
            val indexMap = NearestRangeIndexMap(listState.scrollPosition.nearestRangeState.value as IntRange, content)
            ListItemProvider(listState, content, indexMap)
         }
         3 -> ContentHolder(state as ContentSource, kotlin.collections.w_2.c(), payload as ContentConfig)
         4 -> {
            val contentState = state as DerivedState
            val gridState = payload as GridState
            val content = contentState.value as GridIntervalContent
            // Works like the list branch, except that the range state is cast to RangeState before
            // its value is read.
            val indexMap = NearestRangeIndexMap((gridState.scrollPosition.nearestRangeState as RangeState).value as IntRange, content)
            GridItemProvider(gridState, content, indexMap)
         }
         5 -> {
            (state as (Any?) -> Any?).invoke((payload as NavigationItem).target)
            Unit
         }
         6 -> {
            (state as NavigationView).navigate((payload as String?).toString(), NavigationLambda(10))
            Unit
         }
         7 -> {
            val entry = state as BackStackEntry?
            val navigationView = payload as NavigationView
            // Without a back stack entry nothing is stored and navigation goes to shipping. With
            // an entry, the value is first stored in its saved state and navigation goes to
            // one-step checkout.
            if (entry == null) {
               AppNavigator.navigateTo(navigationView, Screen.Shipping.route)
            } else {
               entry.savedState().store("CLICK_AND_COLLECT", "unavailableProductsMovedMethodId")
               AppNavigator.navigateTo(navigationView, Screen.OneStepCheckout.route)
            }
            Unit
         }
         8 -> DefaultBrazeImageLoader.z(state as Map.Entry<*, *>, payload as Uri)
         9 -> DefaultBrazeImageLoader.h(state as String, payload as DefaultBrazeImageLoader)
         10 -> {
            val orderId = state as String?
            val viewModel = payload as GiftViewModel
            // Loading starts only when an order id exists and no details are present, so running
            // this again after the details arrive launches nothing.
            if (orderId != null && viewModel.uiState().orderDetails == null) {
               CoroutineLauncher.launch(androidx.lifecycle.z0_2.j(viewModel), null, null, MultiCaseSuspendLambda(viewModel, orderId, null, 20), 3)
            }
            Unit
         }
         11 -> {
            (state as (Any?) -> Any?).invoke((payload as Order).reference)
            Unit
         }
         12 -> {
            val combination = state as SurfaceCombinationSupport
            val surfaceConfigs = payload as List<*>
            val characteristicsCompat = combination.characteristicsCompat
            var supported = false
            // Below API 33, or when the characteristic is absent or empty, the result stays false.
            if (Build.VERSION.SDK_INT >= 33) {
               val useCases = characteristicsCompat.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
               if (useCases != null && useCases.size != 0) {
                  // Example: with available use cases {1, 3}, surfaces using 1 and 3 give true,
                  // while a surface using 5 gives false. An empty surface list gives true.
                  val set = HashSet<Long>()
                  for (useCase in useCases) {
                     set.add(useCase)
                  }
                  // supported only when every surface's stream use case is available
                  supported = surfaceConfigs.all { set.contains((it as SurfaceConfiguration).streamUseCase.value) }
               }
            }
            supported
         }
         13 -> {
            val connection = state as Connection
            val stream = payload as StreamState
            try {
               connection.listener.onStream(stream)
            } catch (e: IOException) {
               // Listener failures are logged and the stream is closed with PROTOCOL_ERROR instead
               // of being rethrown, so the IOException does not leave this task.
               PlatformLog.current.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e)
               try {
                  stream.close(Http2ErrorCode.PROTOCOL_ERROR, e)
               } catch (ignored: IOException) {
                  // the stream is already failing; nothing more to report
               }
            }
            Unit
         }
         14 -> {
            val reader = state as ConnectionReader
            val settings = payload as ConnectionSettings
            val mergedSettings = Ref.ObjectRef<ConnectionSettings>()
            val connection = reader.connection
            var streams: Array<StreamState>? = null
            var delta = 0L
            // Locks are taken writer first, then connection. The merge of previous and new
            // settings, the peer settings swap and the stream snapshot all happen under both
            // locks.
            synchronized(connection.writer) {
               synchronized(connection) {
                  val previous = connection.peerSettings
                  val merged = ConnectionSettings()
                  merged.merge(previous)
                  merged.merge(settings)
                  mergedSettings.element = merged
                  // Both sizes are widened to Long before subtracting. For example, going from
                  // 65535 to 131070 gives a delta of 65535, and a shrink gives a negative delta.
                  delta = merged.initialWindowSize().toLong() - previous.initialWindowSize()
                  // Streams are copied only when the window size changed and streams exist.
                  // Otherwise streams stays null and the update loop is skipped.
                  if (delta != 0L && !connection.streams.isEmpty()) {
                     streams = connection.streams.values.toTypedArray()
                  }
                  connection.peerSettings = mergedSettings.element
                  // The shared ObjectRef carries the merged settings to the queued selector-15
                  // action.
                  TaskQueues.execute(connection.taskQueue, connection.connectionName + " onSettings", DeferredAction(15, connection, mergedSettings))
               }
               try {
                  // The acknowledgement is written while the writer's monitor is still held, so
                  // other code synchronized on the writer cannot interleave between the settings
                  // change and this write. A write failure closes the connection with
                  // PROTOCOL_ERROR.
                  connection.writer.applyAndAckSettings(mergedSettings.element)
               } catch (e: IOException) {
                  connection.close(Http2ErrorCode.PROTOCOL_ERROR, Http2ErrorCode.PROTOCOL_ERROR, e)
               }
            }
            val streamsToUpdate = streams
            if (streamsToUpdate != null) {
               // Window updates run after both connection locks are released, locking each stream
               // on its own.
               for (stream in streamsToUpdate) {
                  synchronized(stream) {
                     stream.writeWindow += delta
                     // Only a positive delta calls notifyAll; with a zero or negative delta,
                     // waiting threads are not woken.
                     if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                     }
                  }
               }
            }
            Unit
         }
         else -> {
            // Reached by selector 15 from the settings branch and by any selector outside 0 to 14;
            // it hands the merged settings to the listener.
            val connection = state as Connection
            val settingsRef = payload as Ref.ObjectRef<*>
            connection.listener.onSettings(connection, settingsRef.element as ConnectionSettings)
            Unit
         }
      }
   }
}
