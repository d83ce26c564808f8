package app.coroutines.suspend

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.collection.MutableScatterSet
import brand.BrandNavigation
import brand.BrandScreen
import brandpage.navigateToBrandPage
import browser.openUrl
import catalog.ProductSortOrder
import catalog.SortType
import encoding.encodeBrandName
import encoding.encodeFilteredBrand
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the global animator duration scale each time [changes] delivers a signal.
 * The observer stays registered until the collector stops or fails.
 */
internal fun animatorDurationScaleUpdates(
  contentResolver: ContentResolver,
  uri: Uri,
  observer: AnimationScaleObserver,
  changes: Channel<Unit>,
  context: Context,
): suspend FlowCollector<Float>.() -> Unit = {
  contentResolver.registerContentObserver(uri, false, observer)
  try {
    // The signal carries no data; each one triggers a fresh read, which falls back to 1.0f when
    // the setting is absent.
    for (ignored in changes) {
      emit(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f))
    }
  } finally {
    // Runs on cancellation as well, so the observer never outlives the collector.
    contentResolver.unregisterContentObserver(observer)
  }
}

/**
 * Runs [block] in a read-tracked snapshot, emits its result and re-runs it whenever an applied
 * snapshot changes one of the objects it read, emitting only values that differ from the last one.
 */
internal fun <T> snapshotChanges(block: () -> T): suspend FlowCollector<T>.() -> Unit = {
  val readSet = MutableScatterSet<Any>()
  val readObserver: (Any) -> Unit = { readSet.add(it) }
  val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
  val applyObserver: (Set<Any>, b3.g_2) -> Unit = { changed, _ -> appliedChanges.trySend(changed) }

  // Register the apply observer with the global snapshot state.
  b3.o_2.f(b3.o_2.a)
  synchronized(b3.o_2.c) {
    // The observer list is replaced under the lock rather than changed in place.
    b3.o_2.h = (b3.o_2.h as Collection<Any?>) + applyObserver
  }
  val observerHandle = a1.e_2(applyObserver, 3)

  try {
    var lastValue = run {
      val snapshot = b3.o_2.k().u(readObserver)
      try {
        val previous = snapshot.j()
        try {
          block()
        } finally {
          // The previous current snapshot is restored before the snapshot is disposed, even when
          // block throws.
          b3.g_2.q(previous)
        }
      } finally {
        snapshot.c()
      }
    }
    emit(lastValue)

    // Suspends until some snapshot is applied; nothing is re-run before that.
    var changed = appliedChanges.receive()
    while (true) {
      // Drain every pending change set, noting whether any touched a tracked read.
      var found = false
      while (true) {
        if (!found) {
          // Once a change set matches, later sets are only drained, not checked, so a burst of
          // applied changes leads to one re-run rather than one per set.
          found = readSet.any { changed.contains(it) }
        }
        changed = appliedChanges.tryReceive().getOrNull() ?: break
      }

      if (found) {
        // Cleared before the re-run so the set holds only what the latest run of block reads;
        // objects it stopped reading no longer trigger re-runs.
        readSet.clear()
        val snapshot = b3.o_2.k().u(readObserver)
        val newValue = try {
          val previous = snapshot.j()
          try {
            block()
          } finally {
            b3.g_2.q(previous)
          }
        } finally {
          snapshot.c()
        }
        // lastValue changes only when a value is emitted, so equal results are dropped.
        if (newValue != lastValue) {
          emit(newValue)
          lastValue = newValue
        }
      }

      changed = appliedChanges.receive()
    }
  } finally {
    observerHandle.d()
  }
}

/**
 * Waits for the map of [mapView], then keeps a composition bound to it alive until cancelled.
 */
internal fun mapComposition(
  mapView: wd.b_2,
  clickListeners: th.t_2,
  parentContext: q2.t_2,
  mapState: th.v0_2,
  content: Function2<*, *, *>,
): suspend CoroutineScope.() -> Unit = {
  val map = suspendCoroutine<wd.a_2> { continuation ->
    val callback = th.p_2(continuation)
    // Thrown inside the suspendCoroutine block, so it fails the calling coroutine.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw IllegalStateException("getMapAsync() must be called on the main thread")
    }
    val helper = mapView.a
    val delegate = helper.a as w.d_2?
    if (delegate != null) {
      delegate.f(callback)
    } else {
      // The map is not created yet; the callback runs once it is.
      (helper.i as ArrayList<Any?>).add(callback)
    }
  }
  val applier = th.r_2(map, mapView, clickListeners)
  val composition = q2.a0_2(parentContext, applier)
  try {
    composition.B(y2.b_2(true, 704030801, lv.a_2(17, mapState, content)))
    // The composition lives until the scope is cancelled; finally then disposes it.
    awaitCancellation()
  } finally {
    composition.dispose()
  }
}

// openBrandResult (the shopping navigator's brand result) moved to SuspendBlockApp.kt, in the build.
