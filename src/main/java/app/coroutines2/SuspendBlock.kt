/*
 * Folds twenty-nine suspend bodies (kinds 0 through 28) into one callable class. The constructor
 * fixes kind and the three captured slots, and invoke casts them, together with its argument, to
 * the types the chosen branch expects, so a mismatched kind and slot combination fails with a
 * ClassCastException only when invoked. Kinds 7 and 9 build further instances (kinds 6 and 8) and
 * run them under a priority-aware helper. Every branch yields Unit except 4, 21 and 25, which
 * return a computed value, and any kind outside 0..28 does nothing.
 */
package app.coroutines2

import android.net.Uri
import android.view.InputEvent
import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import auth.AuthViewModel
import calls.ApiCall
import category.CategoryNavigator
import app.navigation4.Screen
import holder.SourceHolder
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AuthRequest
import model.Mission
import model.Resource
import model.StepProof
import model.StepRequest
import model.StepStatus
import model.currentStep
import remote.RemoteClient
import repository.MissionRepository
import routes.navigateToCategory
import rules.isSubmittable
import app.snackbar.SnackbarController
import snackbar.SnackbarMessage
import source.MissionSource
import state.MissionReady
import util.encodeArg

/** Runs one of several merged suspend lambdas: [kind] picks the body, the three fields hold its captured values. */
class SuspendBlock(val kind: Int, var first: Any?, var second: Any?, val third: Any?) : suspend (Any?) -> Any? {
    /**
     * Generic targets such as State<List<...>> and suspend function types are erased, so these
     * casts check only the raw class and a wrong type argument fails later, where the value is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // The value of this when is what invoke returns, so the branch that runs decides both the
        // side effects and the result.
        return when (kind) {
            0 -> {
                // If the coroutine is cancelled during the delay below, neither the call to b nor
                // the assignment to B happens, so B changes only after b has received the same
                // press.
                val press = second as p1.n
                delay(l1.y_2.a)
                (first as p1.l_2).b(press)
                (third as l1.x_2).B = press
                Unit
            }
            1 -> {
                val source = first as p1.l_2
                val interaction = second as p1.j_2
                // The optional handle in third is disposed only after b has run, and the dispose
                // step is skipped when third is null.
                source.b(interaction)
                (third as DisposableHandle?)?.dispose()
                Unit
            }
            2 -> {
                val scope = input as CoroutineScope
                val state = second as State<*>
                // The collect call suspends this branch for as long as the snapshot flow is
                // collected, and the scope passed in is handed to the collector.
                snapshotFlow(l2.f0_2(state, 1)).collect(bv.j0_2(3, third as j1.c_2, scope))
                Unit
            }
            3 -> {
                // showSnackbar suspends until the snackbar is dismissed or its action is taken.
                // Only ActionPerformed runs the optional callback in third, and the when covers
                // both results.
                val result = (first as SnackbarController).hostState.showSnackbar(second as SnackbarMessage)
                when (result) {
                    SnackbarResult.ActionPerformed -> (third as (() -> Unit)?)?.invoke()
                    SnackbarResult.Dismissed -> Unit
                }
                Unit
            }
            4 -> {
                val mission = input as Mission
                val repository = second as MissionRepository
                val stepId = third as String
                // Both conditions must hold before any remote call: for example, if step "s1"
                // exists but is no longer Pending, the mission is returned wrapped in Resource
                // unchanged.
                val hasPendingStep = mission.steps.any { it.id == stepId && it.status == StepStatus.Pending }
                if (isSubmittable(mission) && hasPendingStep) {
                    val service = repository.service
                    val request = StepRequest(mission.id, stepId, null, StepProof(null, null), null)
                    // The remote is cast twice. The ApiCall carries the outer client, while
                    // execute runs on its delegate.
                    val client = service.remote as RemoteClient
                    (client.delegate as RemoteClient).execute(ApiCall(client, request, null, 20))
                } else {
                    Resource(mission)
                }
            }
            5 -> {
                val scope = input as CoroutineScope
                // Cancellation during this 750 ms wait skips the body entirely, so a quickly
                // cancelled caller never runs it.
                delay(750L)
                (second as suspend (CoroutineScope, Any?) -> Unit).invoke(scope, third)
                Unit
            }
            6 -> {
                val scope = input as n1.l1_2
                val rows = second as n1.l_2
                rows.d.value = true
                // The finally clears the flag even when the body throws or is cancelled, so rows.d
                // is true only while the body is running.
                try { (third as suspend (n1.l1_2) -> Unit).invoke(scope) } finally { rows.d.value = false }
                Unit
            }
            7 -> {
                val state = first as n1.l_2
                val mutex = state.c
                val scope = state.b
                // The kind-6 block carries the state in its second slot and the caller's body in
                // third. That way the flag in state.d is raised only while the body runs under
                // state.c and state.b.
                val block = SuspendBlock(6, null, state, third)
                // coroutineScope makes this branch suspend until the helper and any children it
                // starts have finished.
                coroutineScope(l1.d1_2(second as MutatePriority, mutex, block, scope, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            8 -> {
                val scope = input as n1.m
                val state = second as n1.n
                state.d.value = true
                try { (third as n1.a3_2).invoke(scope) } finally { state.d.value = false }
                Unit
            }
            9 -> {
                val state = first as n1.n
                val mutex = state.c
                val scope = state.b
                // Same arrangement as kind 7, but for n1.n state: kind 8 raises and clears state.d
                // around the body passed in third.
                val block = SuspendBlock(8, null, state, third)
                coroutineScope(l1.d1_2(second as MutatePriority, mutex, block, scope, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            10 -> {
                (second as n1.j0_2).invoke(j1.y1_2(13, input as o2.n, third as n1.p0_2))
                Unit
            }
            11 -> {
                (second as n1.j0_2).invoke(j1.y1_2(14, input as n1.d2_2, third as n1.f2_2))
                Unit
            }
            12 -> {
                val target = second as n1.f2_2
                // k is assigned before the body runs, so code reached through target.l can read
                // the current input from it.
                target.k = input as n1.l1_2
                (third as suspend (n1.d2_2) -> Unit).invoke(target.l)
                Unit
            }
            13 -> {
                // The position passed on is built from third's c field at the moment this branch
                // runs.
                val position = j3.b_2((third as w3.u_2).c)
                (first as suspend (n1.h1_2, j3.b_2) -> Unit).invoke(second as n1.h1_2, position)
                Unit
            }
            14 -> {
                val scope = input as CoroutineScope
                (second as Job).join()
                (third as suspend (CoroutineScope) -> Unit).invoke(scope)
                Unit
            }
            15 -> {
                val scope = input as CoroutineScope
                val state = third as n1.c3_2
                // With UNDISPATCHED, the launched block runs in this thread until its first
                // suspension, before the s2_2.b call below is reached.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = n1.b3_2(state, null) as suspend CoroutineScope.() -> Unit)
                n1.s2_2.b(second as w3.x_2, a2.b2_2(state, scope, null))
                Unit
            }
            16 -> {
                (first as suspend (Any?) -> Unit).invoke(second)
                (third as CoroutineScope).cancel(o2.c_2())
                Unit
            }
            17 -> {
                val event = input as o2.f0_2
                // The receiver is read from third each time an event arrives, so a change to its n
                // field is seen by later events.
                val receiver = (third as kv.d_2).n as o2.m
                (second as suspend (o2.m, o2.f0_2) -> Unit).invoke(receiver, event)
                Unit
            }
            18 -> {
                val pair = input as Pair<*, *>
                val receiver = (third as kv.d_2).n as o2.m
                (second as suspend (o2.m, o2.f0_2, Any?) -> Unit).invoke(receiver, pair.first as o2.f0_2, pair.second)
                Unit
            }
            19 -> {
                val flow = second as MutableStateFlow<Boolean>
                val state = third as n2.v6_2
                try {
                    // The flow is set to true before the call, and the finally only starts
                    // zn.t0_2.g when state.b() returns true. Otherwise the flow is left true here.
                    flow.value = true
                    state.c(MutatePriority.PreventUserInput)
                } finally {
                    if (state.b()) {
                        zn.t0_2.g(flow, cu.l_2(state, null))
                    }
                }
                Unit
            }
            20 -> {
                val backStack = second as State<List<o7.l_2>>
                // At least two entries are needed. With a size of 3, the entry at index 1, the one
                // just below the top, is handed to the transition.
                if (backStack.value.size > 1) {
                    val entry = backStack.value[backStack.value.size - 2]
                    val transition = first as j1.c1_2
                    transition.z((third as q2.i1_2).h(), entry)
                }
                Unit
            }
            21 -> {
                // Polls every five seconds until the mission's current step is done.
                var ready: MissionReady? = null
                // The only exit is a non-null ready value. The wait precedes each fetch, so the
                // first request goes out five seconds after start. A null mission or step keeps
                // polling, and an exception from fetchMission ends the loop.
                while (ready == null) {
                    delay(5000L)
                    val missionSource = (second as SourceHolder).source as MissionSource
                    val response = missionSource.fetchMission(third as String)
                    val mission = response.data as Mission?
                    if (mission != null) {
                        val step = currentStep(mission)
                        if (step != null && step.isDone) {
                            ready = MissionReady(mission)
                        }
                    }
                }
                ready
            }
            22 -> {
                (second as q2.e2_2).invoke(input as CoroutineScope, third as q2.z0_2)
                Unit
            }
            23 -> {
                val scope = input as q2.w1_2
                val context = second as CoroutineContext
                val flow = third as Flow<Any?>
                if (context == EmptyCoroutineContext) {
                    // With no context to switch to, the flow is collected directly in the caller's
                    // context. Otherwise withContext moves collection there first.
                    flow.collect(g7.a_2(scope, 2))
                } else {
                    withContext(context, g7.b_2(flow, scope, null, 1) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            24 -> {
                val collector = input as FlowCollector<Any?>
                val store = third as r6.c0_2
                // The current state is read in store.c's context. One state type emits its value
                // first, two throw, one ends the flow with no emission, and any other type falls
                // through to the chain below.
                val current = withContext(store.c.coroutineContext, r6.m(store, null, 2) as suspend CoroutineScope.() -> r6.g1_2)
                if (current is r6.d_2) {
                    collector.emit(current.b)
                } else if (current is r6.h1_2) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else if (current is r6.y0_2) {
                    throw current.b
                } else if (current is r6.m0_2) {
                    return Unit
                }
                val stateFlow = store.h.a
                val started = o2.h0_2(r6.m(store, null, 0), stateFlow)
                val filtered = o2.h0_2(started, hh.d_2(2, null, 2), 4)
                val upstream = zn.o_2(filtered, po.v_2(current, null, 2))
                val mapped = r6.q_2(upstream, 0)
                collector.emitAll(zn.o_2(mapped, r6.n(store, null)))
                Unit
            }
            25 -> {
                val scope = input as CoroutineScope
                val store = second as r6.c0_2
                val ack = CompletableDeferred<Any?>()
                val currentState = store.h.t()
                val update = r6.p0_2(third as suspend (Any?) -> Any?, ack, currentState, scope.coroutineContext)
                val actor = store.l
                // A j_2 result rethrows its cause or a ge.d_2 when there is none, and a k_2 result
                // throws. Either way the update is not queued.
                val sent = actor.c.j(update)
                if (sent is yn.j_2) {
                    throw sent.a ?: ge.d_2("Channel was closed normally")
                }
                if (sent is yn.k_2) {
                    throw IllegalStateException("Check failed.")
                }
                // Only the caller that moves the counter from 0 launches the consumer. Later
                // callers just increment it, relying on the running consumer.
                if ((actor.d.b as AtomicInteger).getAndIncrement() == 0) {
                    actor.a.launch(block = n2.a5_2(actor, null, 11) as suspend CoroutineScope.() -> Unit)
                }
                // The branch returns whatever value completes ack.
                ack.await()
            }
            26 -> {
                val producer = input as ProducerScope<Unit>
                val file = third as File
                val listener = a4.m1_2(16, file, producer)
                // The !! throws when the file has no parent directory. Files in the same directory
                // share one observer keyed by this canonical path.
                val path = file.parentFile!!.canonicalFile.path
                // The lock keeps getOrPut, add and the size check atomic, so startWatching runs
                // only when the first listener joins. A second file in the same directory sees
                // size 2 and does not start watching again.
                synchronized(r6.x0_2.b) {
                    val observer = r6.x0_2.c.getOrPut(path) { r6.x0_2(path) }
                    observer.a.add(listener)
                    if (observer.a.size == 1) {
                        observer.startWatching()
                    }
                }
                val handle = r6.w0_2(0, path, listener)
                // The initial send gives collectors one emission before any file change.
                // awaitClose then holds the producer open and runs the handle's cleanup when the
                // channel closes.
                producer.send(Unit)
                producer.awaitClose(on.b_2(handle, 7))
                Unit
            }
            27 -> {
                val viewModel = first as AuthViewModel
                val result = viewModel.client.g(second as String, third as AuthRequest, null)
                viewModel.result.value = result
                // Comparing with true treats null and false alike, so navigation happens only on
                // an explicit true. The result is stored first either way.
                if (result.data == true) {
                    viewModel.navigator.navigate(android.support.v4.media.session.a_2.q("signup"))
                }
                Unit
            }
            28 -> {
                (first as u7.b_2).a.e(second as Uri, third as InputEvent?)
                Unit
            }
            // The last kind (the shopping navigator's category results) is in SuspendBlockApp.kt, in the build.
            else -> Unit
        }
    }
}
