/*
 * Runs one of several suspend bodies chosen by caseId: field change collection, showing a rect for
 * a text offset, email login, code redemption, lifecycle-bound collection, credential sign-in,
 * seeking a transition, a text input session, payment checkout, drag and gesture handling,
 * predictive back, a recomposer run, and, for any other id, a provider bind. Callers pack up to
 * five arguments into the untyped slots first to fifth, and each branch casts them to the types it
 * expects. The slot order must therefore match the branch, or invoke fails with
 * ClassCastException. The typed constructors fix both caseId and that order for cases 11, 10 and
 * 1. The receiver argument is read only in cases 4, 7, 9, 10, 11 and 12.
 */
package app.ui

import app.ui.h3_2
import app.ui.i0_2
import app.ui.m2_2
import app.ui.p1_2
import app.ui.r0_2
import app.ui.t1_2
import app.ui.w_2
import analytics.Events
import android.content.Context
import android.content.Intent
import billing.BalanceRepository
import credentials.CredentialRequester
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import login.LoginArgs
import login.LoginViewModel
import shop.model.AppError
import shop.model.AppResult
import model.ClientInfo
import model.ErrorType
import model.Origin
import model.PaymentRequest
import model.ProfileRequest
import model.UserProfile
import payment.PaymentViewModel
import redeem.RedeemViewModel
import settings.StringSetting
import signin.SignInHandler
import app.analytics2.LoginMethod
import tracking.Trigger
import ui.ScreenState

/**
 * Shared body of several suspend lambdas; [caseId] selects the one that runs.
 */
class SwitchingSuspendLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
) : suspend (Any?) -> Unit {

    /**
     * Same slots as the primary constructor with caseId moved last; no slot is reordered.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseId: Int) :
        this(caseId, first, second, third, fourth, fifth)

    /**
     * Leaves first null, so it fits only branches that never read first, which is every case
     * except 0, 1 and the default.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseId: Int) :
        this(caseId, null, second, third, fourth, fifth)

    /**
     * Leaves first and second null, which fits cases 3, 6 and 12, since they read only third to
     * fifth.
     */
    constructor(third: Any?, fourth: Any?, fifth: Any?, caseId: Int) :
        this(caseId, null, null, third, fourth, fifth)

    /**
     * Fixes case 11; backStack goes to second and controller to third, so the argument order
     * differs from the slot order the branch reads.
     */
    constructor(controller: p7.i_2, backStack: q2.d1_2, progress: q2.i1_2, inPredictiveBack: q2.d1_2) :
        this(11, null, backStack, controller, progress, inPredictiveBack)

    /**
     * Fixes case 10 with container in second, onGesture in third, onEvent in fourth and
     * gestureState in fifth.
     */
    constructor(container: w3.x_2, onGesture: Function3<*, *, *, *>, onEvent: Function1<*, *>, gestureState: n1.h1_2) :
        this(10, null, container, onGesture, onEvent, gestureState)

    /**
     * Fixes case 1 and moves fieldState into first, the slot that branch reads it from.
     */
    constructor(requester: x1.b_2, value: s4.z_2, fieldState: t1_2, layoutHolder: h3_2, offsetMapping: s4.s_2) :
        this(1, fieldState, requester, value, layoutHolder, offsetMapping)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (caseId) {
            // Collects the flow built from the state in second and hands each emission to a
            // collector holding the field state and slots three to five.
            0 -> {
                val fieldState = first as t1_2
                try {
                    val changes = q2.c_2.q(w_2(second as q2.d1_2, 1))
                    val collector = r0_2(fieldState, third as s4.a0_2, fourth as l2.v0_2, fifth as s4.l_2)
                    changes.collect(collector)
                } finally {
                    // Runs on every exit from the collection, whether it completes, throws or is
                    // cancelled.
                    p1_2.n(fieldState)
                }
            }
            1 -> {
                val requester = second as x1.b_2
                val value = third as s4.z_2
                val textState = (first as t1_2).a
                val layoutResult = (fourth as h3_2).a
                val offsetMapping = fifth as s4.s_2
                // The offset comes from passing value.b through n4.m0_2.e and then
                // offsetMapping.h.
                val offset = offsetMapping.h(n4.m0_2.e(value.b))
                // An offset inside the text uses its own rect. An offset at or past the end, such
                // as 5 in a 5-character text, uses the previous character's rect at 4. Offset 0
                // with empty text has no character, so a rect is built from a computed size
                // instead.
                val rect = if (offset < layoutResult.a.a.b.length) {
                    layoutResult.b(offset)
                } else if (offset != 0) {
                    layoutResult.b(offset - 1)
                } else {
                    val size = m2_2.b(textState.b, textState.g, textState.h)
                    // Lower 32 bits of the packed size hold the height.
                    j3.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                // Every one of the three cases ends here, so requester.a always receives a rect.
                requester.a(rect)
            }
            2 -> {
                // Sets a loading state, logs in with the strings in fourth and fifth, and only
                // publishes a state once the optional profile step has finished.
                val loginArgs = third as LoginArgs
                val viewModel = second as LoginViewModel
                viewModel.setState(unnamed.c_2.v(Unit, null, null, true, 3))
                val loginRepository = viewModel.loginRepository
                // Pairs the device id with the current string setting; the same setting is read
                // again below for the profile request.
                val clientInfo = ClientInfo(loginArgs.device.id(), (loginArgs.settings.current as StringSetting).get())
                val result: AppResult = loginRepository.login(clientInfo, fourth as String, fifth as String)
                val profile = viewModel.currentProfile()
                // If login returned no data or there is no current profile, the fetch is skipped
                // and the login result itself becomes the state.
                if (result.data != null && profile != null) {
                    val settingValue = (loginArgs.settings.current as StringSetting).get()
                    val request = ProfileRequest(profile.id, settingValue)
                    val profileResult: AppResult = viewModel.profileRepository.fetchProfile(request)
                    if (profileResult.data != null) {
                        viewModel.analytics.track(Events.methodEvent(LoginMethod.EMAIL))
                        viewModel.analytics.setUser(profileResult.data as UserProfile)
                    }
                    val error = profileResult.error
                    // A profile error overrides a successful login: the session is reset, a
                    // relogin error is set, and the return keeps the login result from being
                    // published.
                    if (error != null) {
                        viewModel.analytics.track(Events.errorEvent(error.message))
                        viewModel.sessionManager.reset()
                        viewModel.setState(ScreenState(error = AppError(ErrorType.ReloginError)))
                        return
                    }
                }
                viewModel.setState(ScreenState(result.data, result.error, result.isLoading))
            }
            3 -> {
                val viewModel = third as RedeemViewModel
                viewModel.setResult(
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.t(Unit, null, null, true, 3)
                )
                var result = AppResult(Unit)
                // Codes are redeemed in order and the loop stops at the first error, so result is
                // either that error or the last code's result. An empty list leaves result as
                // AppResult(Unit).
                for (code in fourth as ArrayList<String>) {
                    result = viewModel.codeRepository.redeem(code)
                    if (result.error != null) {
                        break
                    }
                }
                // Refresh runs whether redemption succeeded or not, before the result is
                // published.
                viewModel.refresh()
                if (result.data != null) {
                    viewModel.analytics.track(
                        g0.c_2.h(fifth as Origin, viewModel.userSession.userId(), Trigger.MANUAL)
                    )
                }
                viewModel.setResult(result)
            }
            4 -> {
                val producer = receiver as q2.w1_2
                val owner = second as androidx.lifecycle.r_2
                val minState = third as androidx.lifecycle.q_2
                // Combines the context in fourth, the flow in fifth and the receiver into a block,
                // then hands it to z0_2.k with the owner and state from second and third.
                val block = aj.b_2(fourth as CoroutineContext, fifth as zn.i_2, producer, null, 18)
                androidx.lifecycle.z0_2.k(owner, minState, block)
            }
            5 -> {
                try {
                    val context = second as Context
                    val request = third as g6.p_2
                    // The response and the callback in fourth go to SignInHandler. Both h6.h_2 and
                    // h6.e_2 are logged, but only h6.h_2 can open the settings screen.
                    val response = CredentialRequester.request(context, request)
                    SignInHandler.handle(response as g6.q_2, fourth as Function1<Any?, Any?>)
                } catch (e: h6.h_2) {
                    jx.a_2.a.i(e)
                    // The launcher is optional; without it the h6.h_2 case is only logged.
                    val launcher = fifth as g.g_2?
                    if (launcher != null) {
                        // No usable credential: let the user add a Google account.
                        val intent = Intent("android.settings.ADD_ACCOUNT_SETTINGS")
                        // Restricts the add-account screen to the single account type in the
                        // array.
                        intent.putExtra("account_types", arrayOf("com.google"))
                        launcher.a(intent)
                    }
                } catch (e: h6.e_2) {
                    jx.a_2.a.i(e)
                }
            }
            6 -> {
                val targetVector = j1.c1_2.s
                val transition = fifth as j1.w1_2
                var velocity = j1.c1_2.r
                val target = fourth
                val seekable = third as j1.c1_2
                val previous = seekable.b.value
                // On a new target, the old target is passed to n and the new one is stored. B(0)
                // resets before that, after s runs.
                if (target != previous) {
                    j1.c1_2.s(seekable)
                    seekable.B(0.0f)
                    transition.p(target)
                    transition.n(0L)
                    seekable.n(previous)
                    seekable.b.value = target
                }
                // Calls d on seekable.j before reading seekable.d and f(null) after it; the
                // finally makes f run even if the read throws.
                val mutex = seekable.j
                mutex.d()
                val current = try {
                    seekable.d
                } finally {
                    mutex.f(null)
                }
                // While current still differs from target, seekable.l chooses the path.
                // Long.MIN_VALUE calls B(seekable.o) on the job from the coroutine context, and
                // any other value calls w. v runs after either path.
                if (target != current) {
                    if (seekable.l == Long.MIN_VALUE) {
                        q2.a1_2.a(coroutineContext).B(seekable.o)
                    } else {
                        seekable.w()
                    }
                    j1.c1_2.v(seekable)
                }
                // Returns early when c already holds the target, skipping the animation setup.
                if (seekable.c.value == target) {
                    return
                }
                val fraction = seekable.h
                // Animation setup happens only while the fraction is below 1. A new animation is
                // created when none exists, and an existing one is reset only if its b is set.
                if (fraction.h() < 1.0f) {
                    var animation = seekable.n
                    if (animation == null || animation.b != null) {
                        val spec = animation?.b
                        // With a spec present, the velocity comes from spec.u applied to the
                        // running animation's values, falling back to the default velocity when f
                        // is null.
                        if (spec != null) {
                            val running = animation!!
                            velocity = spec.u(running.a, running.e, targetVector, running.f ?: velocity) as j1.m
                        } else if (animation != null && animation.a != 0L) {
                            val duration = animation.g
                            val seconds = (if (duration == Long.MIN_VALUE) seekable.f else duration) / 1E09f
                            if (!(seconds <= 0.0f)) {
                                velocity = j1.m(1.0f / seconds)
                            }
                        }
                        if (animation == null) {
                            animation = j1.v0_2()
                        }
                        // Restarts the animation at the current fraction with the chosen velocity.
                        // h gets dm.b_2.c of the remaining share of f; for example, fraction 0.25
                        // with f of 400 gives c(300.0).
                        val values = animation.e
                        animation.b = null
                        animation.c = false
                        animation.d = fraction.h()
                        values.e(0, fraction.h())
                        val totalDuration = seekable.f
                        animation.g = totalDuration
                        animation.a = 0L
                        animation.f = velocity
                        animation.h = dm.b_2.c((1.0 - fraction.h()) * totalDuration)
                        seekable.n = animation
                    }
                }
                // Runs t, stores the target with n, runs u and resets B to 0 in that order.
                j1.c1_2.t(seekable)
                seekable.n(target)
                j1.c1_2.u(seekable)
                seekable.B(0.0f)
            }
            7 -> {
                val sessionHolder = fourth as j2.b_2
                val node = second as d4.u0_2
                val scope = receiver as wn.c0_2
                val textInput = j2.l_2(node.a)
                // The session is built from node.a, the value in fifth and a text input; a
                // coroutine on the receiver scope is launched only when i2.c_2.a is true.
                val session = j2.q_2(node.a, j2.a_2(fifth as j2.m), textInput)
                if (i2.c_2.a) {
                    wn.h0_2.q(scope, null, null, hu.q_2(sessionHolder, textInput, null, 12), 3)
                }
                (third as Function1<Any?, Any?>?)?.invoke(session)
                // The session is visible through sessionHolder.c only while node.a(session) runs.
                sessionHolder.c = session
                try {
                    node.a(session)
                } finally {
                    // Clears the holder on every exit, so c keeps no session after node.a returns,
                    // throws or is cancelled.
                    sessionHolder.c = null
                }
            }
            8 -> {
                val viewModel = third as PaymentViewModel
                val navigator = viewModel.navigator
                val code = second as String?
                if (code != null) {
                    // A failing code ends the flow before any token is requested; a null code
                    // skips this step.
                    val error = viewModel.orderRepository.applyCode(code, null).error
                    if (error != null) {
                        navigator.showError(error)
                        return
                    }
                }
                val result: AppResult = viewModel.checkoutRepository.createToken(fourth as PaymentRequest)
                val token = result.data as String?
                val error = result.error
                // Success needs both no error and a non-null token. A null token with no error
                // falls through to the default token error below.
                if (error == null && token != null) {
                    navigator.openCheckout(token, fifth as androidx.fragment.app.p0_2, viewModel.checkoutCallback)
                    return
                }
                // An amount mismatch also refreshes the balance before the error is shown.
                if (error?.type == ErrorType.AmountDontMatch) {
                    (viewModel.balance.a as BalanceRepository).refresh()
                }
                navigator.showError(result.error ?: AppError(ErrorType.PayPalToken))
            }
            9 -> {
                val config = fourth as n1.c_2
                val node = third as n1.h_2
                val dragState = second as n1.e3_2
                val scope = receiver as n1.d2_2
                // dragState.e is set before the callbacks are passed, so both of them run with it
                // already assigned.
                dragState.e = n1.h_2.L0(node, config)
                // One callback uses the fifth slot and the receiver scope; the other uses config.
                val onDrag = mu.d_2(node, dragState, fifth as wn.n1_2, scope)
                val onStop = au.v0_2(node, dragState, config, 15)
                dragState.a(onDrag, onStop)
            }
            10 -> {
                val scope = receiver as wn.c0_2
                val container = second as w3.x_2
                // Wraps the receiver scope and the three callbacks into one handler, which goes
                // with the container to n1.s2_2.b.
                val handler = n1.l2_2(
                    scope,
                    third as Function3<Any?, Any?, Any?, Any?>,
                    fourth as Function1<Any?, Any?>,
                    fifth as n1.h1_2,
                    null
                )
                n1.s2_2.b(container, handler)
            }
            11 -> {
                val progress = fourth as q2.i1_2
                val inPredictiveBack = fifth as q2.d1_2
                val controller = third as p7.i_2
                val backStack = second as q2.d1_2
                val backEvents = receiver as zn.i_2
                var entry: o7.l_2? = null
                // A stack of one entry has nothing to go back to, so progress is left as is, entry
                // stays null and g is not called.
                if ((backStack.value as List<*>).size > 1) {
                    progress.i(0.0f)
                    entry = (backStack.value as List<*>).lastOrNull() as o7.l_2?
                    controller.g(entry!!)
                    // g runs on the top entry and then on the entry just below it.
                    controller.g((backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as o7.l_2)
                }
                try {
                    // Collection suspends until backEvents ends; backStack is read afresh
                    // afterwards.
                    backEvents.collect(ao.c0_2(backStack, inPredictiveBack, progress, 2))
                    if ((backStack.value as List<*>).size > 1) {
                        inPredictiveBack.value = false
                        // After normal completion, the flag is cleared and e runs on the entry
                        // captured before collection.
                        controller.e(entry!!, false)
                    }
                } catch (e: CancellationException) {
                    // A cancelled gesture only ends the predictive back state.
                    if ((backStack.value as List<*>).size > 1) {
                        inPredictiveBack.value = false
                    }
                }
            }
            // Needs the receiver as a scope; the body is in runRecomposer.
            12 -> runRecomposer(receiver as wn.c0_2)
            else -> {
                // Other ids bind through a provider built from a future kept in holder.b. The
                // first call creates that future and later calls reuse it.
                val context = first as Context
                val provider = suspendCoroutine<a1.l_2> { continuation ->
                    val holder = a1.l_2.b.a
                    var cameraFuture: com.google.common.util.concurrent.d0_2? = null
                    // Holder.b is read and set while synchronized on holder.a, so concurrent
                    // callers create at most one initialization future.
                    synchronized(holder.a) {
                        cameraFuture = holder.b
                        if (cameraFuture == null) {
                            val cameraX = g0.u_2(context, null)
                            val initSource = p0.d_2.a(holder.c)
                            val initializer = a1.d_2(cameraX, 0)
                            val initFuture = p0.h_2.g(
                                initSource,
                                a1.e_2(initializer, 0),
                                com.bumptech.glide.c_2.w()
                            )
                            holder.b = initFuture
                            val onInitialized = rw.e_2(holder, cameraX, context, 2)
                            val listenerExecutor = com.bumptech.glide.c_2.w()
                            initFuture.addListener(p0.g_2(0, initFuture, onInitialized), listenerExecutor)
                            cameraFuture = p0.h_2.d(initFuture)
                        }
                    }
                    val mapper = a1.k_2(a1.j_2(0))
                    val executor = com.bumptech.glide.c_2.w()
                    // The future is mapped to the provider, and the coroutine resumes from a
                    // listener on the main executor of context.
                    val providerFuture = p0.h_2.g(cameraFuture, lt.j_2(mapper), executor)
                    providerFuture.addListener(
                        da.d_2(continuation, providerFuture, false, 16),
                        n5.a_2.getMainExecutor(context)
                    )
                }
                // e runs before the bind with slots two to five. Any Exception from either call is
                // logged and swallowed, so the lambda still completes normally.
                try {
                    provider.a.e()
                    provider.a(
                        second as androidx.lifecycle.y_2,
                        third as g0.p_2,
                        fourth as g0.j1_2,
                        fifth as g0.i0_2
                    )
                } catch (e: Exception) {
                    jx.a_2.a.i(e)
                }
            }
        }
    }

    /**
     * Records the scope's job in recomposer.c and suspends until the block built from fourth and
     * fifth completes. The finally undoes that record and passes x to f1_2.b on every exit.
     */
    private suspend fun runRecomposer(scope: wn.c0_2) {
        val job = wn.h0_2.l(scope.coroutineContext)
        val recomposer = third as q2.f2_2
        // A stored error d is rethrown and a state at or below ShuttingDown is rejected. c must be
        // null, so overlapping runs fail with the "already running" message.
        synchronized(recomposer.b) {
            recomposer.d?.let { throw it }
            if ((recomposer.t.value as q2.d2_2) <= q2.d2_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            check(recomposer.c == null) { "Recomposer already running" }
            recomposer.c = job
            recomposer.w()
        }
        val applyObserver = i0_2(third as q2.f2_2, 25)
        b3.o_2.f(b3.o_2.a)
        synchronized(b3.o_2.c) {
            // The observer list is replaced with a new collection rather than changed in place,
            // inside the lock on b3.o_2.c.
            b3.o_2.h = (b3.o_2.h as Collection<Any?>) + applyObserver
        }
        val applyJob = a1.e_2(applyObserver, 3)
        val info = recomposer.x
        // Adds this recomposer to the shared set of running recomposers.
        while (true) {
            val running = q2.f2_2.y
            val value = running.value as t2.g_2
            var updated = value as w2.b_2
            val empty = x2.b_2.a
            val links = updated.d
            // Appends info to a linked set. An empty set gets info as both ends with empty links.
            // Otherwise the old last entry links forward to info and info links back to it, so [A]
            // becomes [A, info]. An entry already present leaves updated equal to value.
            if (!links.containsKey(info)) {
                if (updated.isEmpty()) {
                    val newLinks = links.j(info, w2.a_2(empty, empty))
                    updated = w2.b_2(info, info, newLinks)
                } else {
                    val last = updated.c
                    val lastLink = links.get(last)!! as w2.a_2
                    val newLinks = links.j(last, w2.a_2(lastLink.a, info)).j(info, w2.a_2(last, empty))
                    updated = w2.b_2(updated.b, info, newLinks)
                }
            }
            // Identity means nothing changed. Otherwise the loop rereads running.value and repeats
            // while running.g returns false.
            if (value === updated || running.g(value, updated)) {
                break
            }
        }
        try {
            // z is called under recomposer.b, but u runs on each composition outside it.
            val compositions = synchronized(recomposer.b) {
                recomposer.z()
            }
            for (i in 0 until compositions.size) {
                (compositions[i] as q2.a0_2).u()
            }
            wn.d0_2.c(l1.e_2(fourth as q2.e2_2, fifth as q2.z0_2, null, 22))
        } finally {
            applyJob.d()
            synchronized(recomposer.b) {
                // c is cleared only if it still holds this run's job.
                if (recomposer.c === job) {
                    recomposer.c = null
                }
                recomposer.w()
            }
            q2.f1_2.b(recomposer.x)
        }
    }
}
