/*
 * A single adapter implements many callback interfaces and forwards each call to `target`, cast to
 * whatever type that interface's branch expects. In the four methods with several branches, `kind`
 * picks the branch. The creator must pair each target with the kind and interface that will
 * actually be called, since every cast is unchecked until the call and a mismatch throws
 * ClassCastException. The database branches each run inside a transaction that is ended in a
 * finally block, so a thrown exception rolls back any partial work.
 */
package app.dispatch3

import android.hardware.camera2.CameraCharacteristics
import app.analytics.AuthRepository
import app.callbacks.CallbackAdapter
import app.camera2.SessionConfigurer
import app.dispatch.SwitchLambda
import app.dispatch4.SwitchFunction
import app.http.AdBannerEventUseCase
import app.ui.helpers.LayoutUtils
import app.util2.AppUtils
import app.util2.AvailabilityFetcher
import app.util2.BrandsRecompose
import auth.AuthEvent
import auth.AuthListener
import callbacks.ValueConsumer
import camerainfo.CameraCharacteristicsWrapper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import completer.Completer
import completer.CompleterResolver
import composer.ComposerImpl
import contextual.EventTriggerListener
import contextual.TriggerSource
import emitters.UpdateAccountState
import events.DroppedEventsSummary
import events.EventDropReason
import filters.KindFilter
import futures.FutureCallback
import holders.MapHolder
import imaging.AttestationStatement
import imaging.ExtensionOutput
import imaging.SearchResultsEventData
import introspect.ReflectionHelper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executor
import jobs.ChannelParseException
import jobs.JobHandle
import latam.valnodor.MainActivity
import nodes.BoolNode
import nodes.IntNode
import nodes.Modifier2
import nodes.StringNode
import reflection.AttestationObject
import reflection.ObjectFactory
import runnables.ConfigRunnable
import sale.clear.behavior.android.collectors.CpuTemperatureCollector
import sale.clear.behavior.android.collectors.EmulatorCollector
import sale.clear.behavior.android.collectors.NetworkLocationCollector
import sale.clear.behavior.android.collectors.apps.root.DeviceRootInfo
import sale.clear.behavior.android.collectors.emulator.IBuildEmulator
import sale.clear.behavior.android.helpers.functions.SupplierFunction
import sale.clear.behavior.android.helpers.functions.VoidFunction
import store.ByteQuadWithStrings
import store.EventStoreBase
import store.EventStoreWindow
import surface.ClientOptions
import surface.DispatchRunnable
import surface.SettableFutureImpl
import transport.TransportClient
import transport.TransportEvent
import triggers.TriggerProvider
import unnamed.ComposeSupport

/**
 * `target` is cast afresh on every call and never checked when built; `kind` is read only by
 * runDatabaseTask, createInstance, get and bindCompleter, so every other method ignores it.
 */
public class ActionDispatcher(@JvmField public val target: Any, @JvmField public val kind: Int) : TriggerProvider, AttestationStatement, ObjectFactory, CompleterResolver, ValueConsumer, FutureCallback, ComposerImpl, EventTriggerListener, ProgramaticContextualTriggers.Listener, MetricsLoggerClient.EngagementMetricsLoggerInterface, SupplierFunction, VoidFunction, AuthListener, OnCompleteListener<Any?> {
    /**
     * Both casts happen before the invoke, so a wrong target or a non-AuthEvent value throws
     * before anything is forwarded.
     */
    public override fun forwardValue(value: Any?) {
        (this.target as SwitchLambda).invoke(value as AuthEvent)
    }

    public override fun accept(value: Any?) {
        FirebaseInAppMessaging.a(this.target as FirebaseInAppMessaging, value as TriggeredInAppMessage)
    }

    public override fun apply() {
        NetworkLocationCollector.j(this.target as NetworkLocationCollector)
    }

    public override fun provideTriggers(updateAccountState: UpdateAccountState) {
        ProgrammaticContextualTriggerFlowableModule.b(this.target as ProgrammaticContextualTriggerFlowableModule, updateAccountState)
    }

    /**
     * If the output holds an acquired image, the method checks the main thread, logs a warning and
     * closes the image so it is released; an IllegalStateException from acquiring or closing is
     * swallowed, so the method still returns normally.
     */
    public override fun discardImageProxy(imageProxy: ExtensionOutput) {
        val any = this.target as AdBannerEventUseCase
        try {
            val acquiredImage = imageProxy.acquireImage()
            if (acquiredImage != null) {
                LayoutUtils.checkMainThread()
                AppUtils.logWarning("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: ".plus(acquiredImage))
                acquiredImage.close()
            }
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * Only string, int and bool nodes add text, each appending its own content to the end of the
     * target builder; any other node type leaves the builder unchanged, and `index` does not
     * affect where text goes.
     */
    public override fun appendNode(node: Modifier2, index: Int) {
        val any = this.target as StringBuilder
        when (node) {
            is StringNode -> any.append(node.content())
            is IntNode -> any.append(node.content())
            is BoolNode -> any.append(node.content())
            else -> {}
        }
    }

    /**
     * Kind 0 returns the dropped-events summary, kind 1 returns how many expired rows were
     * deleted, and kind 2 or any other kind returns null after doing its work.
     */
    public override fun runDatabaseTask(): Any? = when (kind) {
        0 -> {
            val eventStoreBase = (this.target as EventStoreBase) as ByteQuadWithStrings
            (fun(): DroppedEventsSummary {
                // Static read kept for its class initialisation side effect.
                val defaultValue = DroppedEventsSummary.DEFAULT_VALUE
                // The builder starts with an empty list, null origin and sink, and an empty label;
                // it and the empty map are then passed to the ConfigRunnable that serves as the
                // row mapper.
                val metricsBuilder = AuthRepository(9)
                metricsBuilder.origin = null
                metricsBuilder.store = ArrayList<Any?>()
                metricsBuilder.sink = null
                metricsBuilder.label = ""
                val hashMap = HashMap<Any, Any>()
                val writableDatabase = eventStoreBase.openDatabase()
                writableDatabase.beginTransaction()
                try {
                    // The query reads every row of the table with no bound arguments, so an empty
                    // table yields whatever the mapper builds from no rows.
                    val cursor = writableDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>())
                    val cursorFactory = ConfigRunnable(eventStoreBase, hashMap, metricsBuilder, 16)
                    val mapCursor = ByteQuadWithStrings.mapCursor(cursor, cursorFactory) as DroppedEventsSummary
                    // The transaction is marked successful only after mapping finishes; if the
                    // mapper throws, endTransaction in the finally block rolls it back.
                    writableDatabase.setTransactionSuccessful()
                    return mapCursor
                } finally {
                    writableDatabase.endTransaction()
                }
            }).invoke()
        }
        1 -> {
            val eventStoreWindow = (this.target as EventStoreWindow) as ByteQuadWithStrings
            (fun(): Int {
                // For example, a clock time of 10000 ms and a window of 3000 ms give a cutoff of
                // 7000, so only events stamped before 7000 count as expired.
                val timeMillis = eventStoreWindow.clock.time - eventStoreWindow.config.windowMs
                val database = eventStoreWindow.openDatabase()
                database.beginTransaction()
                try {
                    val argString = timeMillis.toString()
                    // Expired rows are counted per transport name before they are deleted, because
                    // once the delete runs the counts can no longer be read.
                    val rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", arrayOf<String>(argString))
                    try {
                        while (rawQuery.moveToNext()) {
                            val int = rawQuery.getInt(0)
                            val string = rawQuery.getString(1)
                            eventStoreWindow.recordDropped(int, EventDropReason.MESSAGE_TOO_OLD, string)
                        }
                    } finally {
                        // The cursor is closed even if recordDropped throws, and the throw then
                        // rolls back the outer transaction.
                        rawQuery.close()
                    }
                    // The same cutoff string is used, so the rows deleted are the rows just
                    // counted, in one transaction.
                    val deleted = database.delete("events", "timestamp_ms < ?", arrayOf<String>(argString))
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }).invoke()
        }
        2 -> {
            val eventStoreBase = (((this.target as MapHolder).eventStore) as EventStoreBase) as ByteQuadWithStrings
            (fun() {
                val writableDatabase = eventStoreBase.openDatabase()
                writableDatabase.beginTransaction()
                try {
                    // Clearing the dropped-event log and stamping the upload time share one
                    // transaction, so either both happen or neither does.
                    writableDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    val str = "UPDATE global_log_event_state SET last_metrics_upload_ms=".plus(eventStoreBase.clock.time)
                    writableDatabase.compileStatement(str).execute()
                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
            }).invoke()
            null
        }
        else -> {
            val authRepository = this.target as AuthRepository
            (fun() {
                val eventByteQuadWithStrings = (authRepository.store as EventStoreWindow) as ByteQuadWithStrings
                // The events returned for this filter are each sent to the sink with arguments 1
                // and false; the sink is re-read and cast on each loop pass.
                val sourceFilter = KindFilter(6)
                val transportEventTransportEvent = eventByteQuadWithStrings.queryEvents(sourceFilter) as Iterable<TransportEvent>
                for (event in transportEventTransportEvent) {
                    val transportEvent = authRepository.sink as AdBannerEventUseCase
                    transportEvent.sendEvent(event, 1, false)
                }
            }).invoke()
            null
        }
    }

    /**
     * Kind 6 calls a no-argument constructor; any other kind creates the class through the
     * allocator without a constructor, and each failure becomes a RuntimeException.
     */
    public override fun createInstance(): Any? = when (kind) {
        6 -> {
            val constructor = this.target as Constructor<*>
            try {
                constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to invoke constructor '".plus(ReflectionHelper.describe(constructor)).plus("' with no args"), e)
            } catch (e2: InvocationTargetException) {
                // For an InvocationTargetException the wrapped cause, not the reflection wrapper,
                // becomes the cause of the new exception.
                throw RuntimeException("Failed to invoke constructor '".plus(ReflectionHelper.describe(constructor)).plus("' with no args"), e2.cause)
            } catch (e3: IllegalAccessException) {
                val accessHelper = ReflectionHelper.accessHelper
                throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3)
            }
        }
        else -> {
            val clazz = this.target as Class<*>
            try {
                // Any exception from the allocator is rethrown with a message naming the class.
                AttestationObject.allocator.newInstance(clazz as Class<Any>)
            } catch (e4: Exception) {
                throw RuntimeException(ComposeSupport.concat("Unable to create instance of ", clazz, ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."), e4)
            }
        }
    }

    /**
     * Kinds 15, 16, 17 and 26 each ask a different collector for its value; any other kind reads
     * the flash-availability characteristic from a camera wrapper.
     */
    public override fun get(): Any? = when (kind) {
        15 -> (this.target as CpuTemperatureCollector).getMaxTemperature()
        16 -> EmulatorCollector.a(this.target as EmulatorCollector)
        17 -> (this.target as IBuildEmulator).check()
        26 -> DeviceRootInfo.a(this.target as DeviceRootInfo)
        else -> {
            val collection = this.target as CameraCharacteristicsWrapper
            collection.getCharacteristic(CameraCharacteristics.FLASH_INFO_AVAILABLE)
        }
    }

    public override fun logEvent(byteArray: ByteArray) {
        TransportClientModule.a(this.target as TransportClient, byteArray)
    }

    /**
     * Each branch hands the completer to its target, either storing it or passing it to a task,
     * and returns a text label.
     */
    public override fun bindCompleter(completer: Completer): Any? = when (kind) {
        8 -> {
            val searchResultsEventData = this.target as SearchResultsEventData
            // The completer is stored while holding the target's lock, so other code that locks
            // the same object sees it in a consistent state.
            synchronized(searchResultsEventData.lock) {
                searchResultsEventData.deinitCompleter = completer
                "CameraRepository-deinit"
            }
        }
        23 -> {
            val listenableFuture: JobHandle = this.target as ChannelParseException
            // The completer is not finished here; the SwitchLambda registered on the job receives
            // it along with the job when the job completes.
            listenableFuture.invokeOnCompletion(SwitchLambda(19, completer, listenableFuture))
            "Deferred.asListenableFuture"
        }
        24 -> {
            val settableFutureImpl = this.target as SettableFutureImpl
            settableFutureImpl.completer = completer
            "SettableFuture hashCode: ".plus(settableFutureImpl.hashCode())
        }
        25 -> {
            val clientOptions = this.target as ClientOptions
            clientOptions.closeCompleter = completer
            "SurfaceOutputImpl close future complete"
        }
        27 -> {
            val sessionConfiguration = this.target as SessionConfigurer
            // The completer goes into a DispatchRunnable run on the configurer's executor, so it
            // is handled on that executor rather than on the calling thread.
            sessionConfiguration.executor.execute(DispatchRunnable(12, sessionConfiguration, completer))
            "updateSessionConfigAsync"
        }
        else -> {
            val cameraAvailability = this.target as AvailabilityFetcher
            (cameraAvailability.executor as Executor).execute(DispatchRunnable(17, cameraAvailability, completer))
            "FetchData for CameraAvailability"
        }
    }

    /**
     * The task's result is not read: on any completion, success or failure, the newest pending
     * image is closed first and then the reader itself.
     */
    public override fun onComplete(task: Task<Any?>) {
        val autoCloseImageReader = this.target as BrandsRecompose
        val lastAcquiredImage = autoCloseImageReader.imageReader.acquireLatestImage()
        if (lastAcquiredImage != null) {
            lastAcquiredImage.close()
        }
        autoCloseImageReader.close()
    }

    public override fun onEventTrigger(triggerName: String) {
        ProgrammaticContextualTriggerFlowableModule.a(this.target as TriggerSource, triggerName)
    }

    public override fun onSuccess(result: Any?) {
        // kind 10 passes the result to the SwitchFunction. Any other kind passes it to the
        // CallbackAdapter.
        // kind 10 (the messaging token to SwitchFunction) moved to ActionDispatcherApp.kt
        (this.target as CallbackAdapter).invoke(result)
    }
}
