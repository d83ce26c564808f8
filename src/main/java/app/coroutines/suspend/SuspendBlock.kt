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

/**
 * Opens the brand result, either through the brand page or through the brand result route.
 * A redirect of the form "url;<address>" opens the address instead of the route.
 */
internal fun openBrandResult(
  navigation: BrandNavigation,
  brandName: String,
  brandId: String?,
  filteredBrand: String?,
  sortType: SortType?,
  redirect: String?,
  highlightContent: String?,
): suspend CoroutineScope.() -> Unit = {
  if (navigation.isBrandPageEnabled()) {
    navigation.navigator.navigateToBrandPage(
      brandName,
      brandId,
      filteredBrand,
      sortType,
      redirect,
      highlightContent
    )
  } else {
    val navigator = navigation.navigator
    val sortBy = when (sortType) {
      SortType.LOWEST_PRICE -> ProductSortOrder.PRICE_ASC
      SortType.BIGGEST_PRICE -> ProductSortOrder.PRICE_DESC
      SortType.BIGGEST_DISCOUNT_RATE -> ProductSortOrder.DISCOUNT_DESC
      SortType.NEW -> ProductSortOrder.CREATION_DESC
      SortType.RELEVANCE -> null
      null -> null
    }
    // "url;a;b" opens "a"; a redirect without a non-empty second part falls back to the route.
    val parts = if (redirect.isNullOrEmpty()) null else redirect.split(";")
    if (parts != null && parts.size > 1 && parts[0] == "url" && parts[1].isNotEmpty()) {
      openUrl(navigator.host, parts[1], null)
    } else {
      val encodedName = encodeBrandName(brandName)
      // Only the name and filter are encoded; brandId and highlightContent go in as given, and a
      // null value is written as the text "null".
      val encodedFilter = if (filteredBrand != null) encodeFilteredBrand(filteredBrand) else null
      navigator.navigate(
        BrandScreen.SfBrandResult.route.replace(
          "?brandName={brandName}&brandId={brandId}&filteredBrand={filteredBrand}&sortBy={sortBy}&highlightContent={highlightContent}",
          "?brandName=$encodedName&brandId=$brandId&filteredBrand=$encodedFilter&sortBy=$sortBy&highlightContent=$highlightContent"
        )
      )
    }
  }
}
