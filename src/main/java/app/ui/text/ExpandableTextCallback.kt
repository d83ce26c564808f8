package app.ui.text

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import app.inappmessage.InAppMessageClickListener
import app.messaging.DismissListener
import app.ui.DisposeAction
import app.ui.StateSetterLambda
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.Firebase
import com.google.firebase.inappmessaging.inAppMessaging

// The in-app message listeners' effect (the launch screen's) moved to InAppMessageListenersEffect.kt, in the build.
