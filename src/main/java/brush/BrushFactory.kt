package brush

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util2.AppUtils
import app.util2.GenericErrorContent

/**
 * The loyalty screens' retry content (`loyalty/LoyaltyLambda.java` calls it with its changed and default flags first):
 * the screens' generic error with its retry button. Written from that call.
 */
object BrushFactory {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun RetryContent(changed: Int, defaults: Int, modifier: Modifier?, onRetry: () -> Unit, composer: Composer, flag: Boolean) {
        val draw: @Composable () -> Unit = { AppUtils.GenericErrorContent(onClick = onRetry, modifier = modifier ?: Modifier) }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
