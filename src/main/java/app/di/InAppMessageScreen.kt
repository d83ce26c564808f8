package app.di

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.p0_2
import androidx.lifecycle.s_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.callbacks.ScreenCallback
import app.compose.ComposeUtils
import app.compose.ComposerEmpty
import app.compose.EffectHelper
import app.compose.lambdas.ComposableLambdas
import app.effects.NavigationEffect
import app.helpers.ScreenHelpers
import app.inapp.InAppListenerEffect
import app.inapp.InAppClick
import shop.model.Notification
import app.model.Redirect
import app.nav.RestoreLambda
import app.observe.EventObserver
import app.recompose.RestartLambda
import app.screens.LaunchContentLambda
import app.snackbar.SnackbarController
import app.snackbar.SnackbarLocals
import app.viewmodel.OwnerLocals
import com.appsflyer.deeplink.DeepLink
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.sessions.j_2
import injection.ScopeLocals
import java.util.Arrays
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import material.EffectLambda
import material.SaveLambda
import routing.CategoryNavigator
import saveable.SaveableState
import saver.FunctionSaver

/**
 * Launch screen. When the caller leaves them at their defaults, the host, snackbar state, scope,
 * view model and modifier are created here.
 */
fun renderScreen(
    modifier: Modifier,
    id: Int,
    host: NavHostController,
    progress: SnackbarHostState,
    scope: CoroutineScope,
    viewModel: LaunchViewModel,
    composer: Composer,
    changed: Int
) {
    var modifier = modifier
    var host = host
    var progress = progress
    var scope = scope
    var viewModel = viewModel
    val composerImpl = composer as ComposerImpl
    composerImpl.c0(423759859)
    val dirty = changed or 6 or (if (composerImpl.d(id)) 32 else 16) or 0x12c80
    if (composerImpl.R(dirty and 1, (dirty and 0x12493) != 74898)) {
        composerImpl.W()
        val empty = ComposerEmpty.EMPTY
        // On a forced recomposition that is not inserting, the defaults are skipped and the
        // previously passed values are kept.
        if ((changed and 1) != 0 && !composerImpl.A()) {
            composerImpl.U()
        } else {
            val navigators = arrayOf<Navigator<*>>()
            val local = composerImpl.j(LocalContext) as Context
            val inputs = Arrays.copyOf(navigators, 0)
            val saver = FunctionSaver(3, SaveLambda(29), RestoreLambda(local, 1))
            val contextChanged = composerImpl.h(local)
            var factory = composerImpl.O()
            // The saver factory is rebuilt only when the Context changes. The host controller
            // itself comes back through rememberSaveable.
            if (contextChanged || factory === empty) {
                factory = j_2(local, 4)
                composerImpl.l0(factory)
            }
            host = SaveableState.rememberSaveable(inputs, saver, null, factory as Function0<*>, composerImpl, 0, 4) as NavHostController
            var hostState = composerImpl.O()
            if (hostState === empty) {
                hostState = SnackbarHostState()
                composerImpl.l0(hostState)
            }
            progress = hostState as SnackbarHostState
            var coroutineScope = composerImpl.O()
            if (coroutineScope === empty) {
                coroutineScope = EffectHelper.createCompositionScope(EmptyCoroutineContext, composerImpl)
                composerImpl.l0(coroutineScope)
            }
            scope = coroutineScope as CoroutineScope
            // Fails fast when no ViewModelStoreOwner is in scope, because the view model cannot be
            // resolved without one.
            val localOwner = OwnerLocals.current(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val injectionScope = ScopeLocals.currentScope(localOwner, composerImpl)
            val creationExtras = if (localOwner is HasDefaultViewModelProviderFactory) localOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            viewModel = ScreenHelpers.resolveViewModel(LaunchViewModel::class, localOwner, injectionScope, creationExtras, composerImpl) as LaunchViewModel
            modifier = Modifier
        }
        composerImpl.q()
        val current = composerImpl.j(LocalContext) as Context
        val hostChanged = composerImpl.f(host)
        var navigatorValue = composerImpl.O()
        // The navigator is rebuilt whenever the host changes, so it never holds an outdated
        // controller.
        if (hostChanged || navigatorValue === empty) {
            navigatorValue = CategoryNavigator(host, current, scope)
            composerImpl.l0(navigatorValue)
        }
        val navigator = navigatorValue as CategoryNavigator
        val region = Unit
        // Each effect lambda is remembered and recreated only when its captures change. The keys
        // passed to launchedEffect decide when an effect restarts.
        val navigationChanged = composerImpl.h(viewModel) or composerImpl.h(host)
        var navigationEffect = composerImpl.O()
        if (navigationChanged || navigationEffect === empty) {
            navigationEffect = NavigationEffect(29, viewModel, host)
            composerImpl.l0(navigationEffect)
        }
        EffectHelper.disposableEffect(region, navigationEffect as Function1<*, *>, composerImpl)
        val value = viewModel.redirect.value as Redirect?
        val redirectChanged = composerImpl.h(viewModel) or composerImpl.h(host) or composerImpl.h(navigator)
        var redirectEffect = composerImpl.O()
        if (redirectChanged || redirectEffect === empty) {
            val effect = p0_2(viewModel, host, navigator, null, 24)
            composerImpl.l0(effect)
            redirectEffect = effect
        }
        // Keyed on the current redirect, so each new redirect value restarts the effect.
        EffectHelper.launchedEffect(value, redirectEffect as Function2<*, *, *>, composerImpl)
        val intent = r1_2.k(current).intent
        val bundle = intent?.extras
        // Only an intent carrying "google.message_id" yields a Notification; any other intent
        // gives null.
        val messageId = bundle?.getString("google.message_id")
        val notification = if (messageId != null) Notification(bundle, messageId) else null
        val notificationMessageId = notification?.messageId
        val notificationChanged = composerImpl.h(notification) or composerImpl.h(viewModel)
        var notificationEffect = composerImpl.O()
        if (notificationChanged || notificationEffect === empty) {
            notificationEffect = s_2(notification, viewModel, null, 28)
            composerImpl.l0(notificationEffect)
        }
        // Keyed on the message id and id. Recomposing with the same notification does not rerun
        // it, but a new id does.
        EffectHelper.launchedEffect(notificationMessageId, id, notificationEffect as Function2<*, *, *>, composerImpl)
        val deepLink = r1_2.k(current).intent?.data
        val deepLinkChanged = composerImpl.h(deepLink) or composerImpl.h(viewModel)
        var deepLinkEffect = composerImpl.O()
        if (deepLinkChanged || deepLinkEffect === empty) {
            deepLinkEffect = EffectLambda(deepLink, viewModel, null, 6)
            composerImpl.l0(deepLinkEffect)
        }
        // Keyed on the intent URI and id, so the same link is not handled again on recomposition.
        EffectHelper.launchedEffect(deepLink, id, deepLinkEffect as Function2<*, *, *>, composerImpl)
        val appsFlyerLink = viewModel.deepLinkSource.deepLink.value as DeepLink?
        val appsFlyerChanged = composerImpl.h(appsFlyerLink) or composerImpl.h(viewModel)
        var appsFlyerEffect = composerImpl.O()
        if (appsFlyerChanged || appsFlyerEffect === empty) {
            appsFlyerEffect = s_2(appsFlyerLink, viewModel, null, 29)
            composerImpl.l0(appsFlyerEffect)
        }
        EffectHelper.launchedEffect(appsFlyerLink, appsFlyerEffect as Function2<*, *, *>, composerImpl)
        // The listener effect fills clickState and messageState, and the click and message effects
        // below consume them.
        var clickStateValue = composerImpl.O()
        if (clickStateValue === empty) {
            clickStateValue = ComposeUtils.mutableStateOf(null)
            composerImpl.l0(clickStateValue)
        }
        val clickState = clickStateValue as MutableState<*>
        var messageStateValue = composerImpl.O()
        if (messageStateValue === empty) {
            messageStateValue = ComposeUtils.mutableStateOf(null)
            composerImpl.l0(messageStateValue)
        }
        val messageState = messageStateValue as MutableState<*>
        var listenerEffect = composerImpl.O()
        if (listenerEffect === empty) {
            listenerEffect = InAppListenerEffect(clickState, messageState, 1)
            composerImpl.l0(listenerEffect)
        }
        // Registered under the Unit key, so it is set up once and disposed only when the
        // composition leaves.
        EffectHelper.disposableEffect(region, listenerEffect as Function1<*, *>, composerImpl)
        val click = clickState.value as InAppClick?
        val clickChanged = composerImpl.h(viewModel)
        var clickEffect = composerImpl.O()
        if (clickChanged || clickEffect === empty) {
            clickEffect = EffectLambda(viewModel, clickState, null, 7)
            composerImpl.l0(clickEffect)
        }
        EffectHelper.launchedEffect(click, clickEffect as Function2<*, *, *>, composerImpl)
        val message = messageState.value as InAppMessage?
        val messageChanged = composerImpl.h(viewModel)
        var messageEffect = composerImpl.O()
        if (messageChanged || messageEffect === empty) {
            messageEffect = InAppActionLambda(viewModel, messageState, null, 0)
            composerImpl.l0(messageEffect)
        }
        // Keyed on the message. Case 0 of InAppActionLambda clears messageState after handling,
        // which sets the key back to null.
        EffectHelper.launchedEffect(message, messageEffect as Function2<*, *, *>, composerImpl)
        val callbackChanged = composerImpl.h(viewModel)
        var callback = composerImpl.O()
        if (callbackChanged || callback === empty) {
            callback = ScreenCallback(viewModel, 2)
            composerImpl.l0(callback)
        }
        ScreenHelpers.runEffect(callback as Function0<*>, composerImpl, 0)
        val actionChanged = composerImpl.h(viewModel)
        var actionCallback = composerImpl.O()
        if (actionChanged || actionCallback === empty) {
            actionCallback = LaunchActionCallback(viewModel, 0)
            composerImpl.l0(actionCallback)
        }
        EventObserver.observe(actionCallback as Function1<*, *>, composerImpl, 0)
        ComposeUtils.compositionLocalProvider(
            SnackbarLocals.localSnackbarController.a(SnackbarController(progress, scope)),
            ComposableLambdas.rememberComposableLambda(130376499, LaunchContentLambda(current, viewModel, modifier, host, 25), composerImpl),
            composerImpl,
            56
        )
    } else {
        composerImpl.U()
    }
    val end = composerImpl.t()
    if (end != null) {
        // The restart passes on the resolved values and the original changed flags, so the same
        // host, scope and view model are reused.
        end.d = RestartLambda(modifier, id, host, progress, scope, viewModel, changed)
    }
}
