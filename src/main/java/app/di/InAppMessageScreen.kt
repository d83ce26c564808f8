package app.di

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.coroutines3.ConstructorCoroutine
import app.inapp.InAppClick
import app.loyalty.OnResultEffect
import app.snackbar.SnackbarController
import app.ui.text.InAppMessageListenersEffect
import com.google.firebase.inappmessaging.model.InAppMessage
import app.snackbar.SnackbarLocals
import com.appsflyer.deeplink.DeepLink
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel
import app.navigation4.ShoppingNavigator as CategoryNavigator
import shop.model.Notification

/**
 * Launch screen. When the caller leaves them at their defaults, the host, snackbar state, scope,
 * view model and modifier are created here.
 */
@Composable
fun renderScreen(
    modifier: Modifier = Modifier,
    id: Int,
    host: NavHostController = rememberNavController(),
    progress: SnackbarHostState = remember { SnackbarHostState() },
    scope: CoroutineScope = rememberCoroutineScope(),
    viewModel: LaunchViewModel = koinViewModel(),
) {
    val current = LocalContext.current
    // The navigator is rebuilt whenever the host changes, so it never holds an outdated
    // controller.
    val navigator = remember(host) { CategoryNavigator(host, current, scope) }
    // Screen-view analytics follow every destination change; the listener is set up once and
    // removed when the composition leaves (the in-app review prompt is the order confirmation's).
    DisposableEffect(viewModel, host) {
        val analytics = DestinationListener(viewModel.analyticsService, 0)
        host.addOnDestinationChangedListener(analytics)
        onDispose {
            host.removeOnDestinationChangedListener(analytics)
        }
    }
    val redirect = viewModel.selectedDestination.value
    // Keyed on the current redirect (an opened push's or an in-app message's), so each new
    // redirect opens its screen once; it is cleared once opened.
    LaunchedEffect(redirect) {
        if (redirect != null) {
            navigator.navigate(redirect)
            viewModel.selectedDestination.value = null
        }
    }
    val intent = current.findActivity().intent
    val bundle = intent?.extras
    // Only an intent carrying "google.message_id" yields a Notification; any other intent
    // gives null.
    val messageId = bundle?.getString("google.message_id")
    val notification = if (messageId != null) Notification(messageId, bundle) else null
    val notificationMessageId = notification?.id
    // Keyed on the message id and id. Recomposing with the same notification does not rerun
    // it, but a new id does. The push's link is in its "uri" extra.
    LaunchedEffect(notificationMessageId, id) {
        val link = notification?.data?.getString("uri")
        if (link != null) viewModel.resolveLink(link)?.let(navigator::route)
    }
    val deepLink = intent?.data
    // Keyed on the intent URI and id, so the same link is not handled again on recomposition.
    LaunchedEffect(deepLink, id, ConstructorCoroutine(deepLink, viewModel, 6))
    val appsFlyerLink = viewModel.deepLinkSource.deepLinkState.value as DeepLink?
    LaunchedEffect(appsFlyerLink) {
        val link = appsFlyerLink?.deepLinkValue
        if (link != null) viewModel.resolveLink(link)?.let(navigator::route)
    }
    // The listener effect fills clickState and messageState, and the click and message effects
    // below consume them.
    val clickState = remember { mutableStateOf<InAppClick?>(null) }
    val messageState = remember { mutableStateOf<InAppMessage?>(null) }
    // Registered under the Unit key, so it is set up once and disposed only when the
    // composition leaves.
    DisposableEffect(Unit, InAppMessageListenersEffect(clickState, messageState))
    val click = clickState.value
    LaunchedEffect(click, ConstructorCoroutine(viewModel, clickState, 7))
    val message = messageState.value
    // Keyed on the message. Kind 0 of InAppActionLambda clears messageState after handling,
    // which sets the key back to null.
    LaunchedEffect(message, InAppActionLambda(viewModel, messageState, 0))
    // A change of the push permission (checked on every resume) goes to Braze as the user's
    // subscription type.
    OnResultEffect(remember(viewModel) { LambdaDispatch(viewModel, 0) as (Boolean) -> Unit })
    CompositionLocalProvider(
        SnackbarLocals.localSnackbarController provides SnackbarController(progress, scope),
    ) {
        LaunchContent(current, viewModel, modifier, host, progress)
    }
}
