package app.helpers

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController as AppNavigator
import routing.navigateToGraph

/**
 * The app's IntentUtils2, moved here from IntentUtils2.kt, whose other members are reflection,
 * icon, text-selection, future, camera, vector-path and byte-range internals (left out): sharing a
 * text and a navigation result for the screen below.
 * The nav host is in MainNavHost.kt, the rest in IntentUtils2Composables.kt.
 */
abstract class IntentUtils2 {
    companion object {
        @JvmStatic
        fun shareText(context: Context, text: String) {
            val sendIntent = Intent()
            sendIntent.setAction(Intent.ACTION_SEND)
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
            sendIntent.setType("text/plain")

            // The chooser shows the app picker every time rather than using a saved default.
            val shareIntent = Intent.createChooser(sendIntent, null)
            context.startActivity(shareIntent)
        }

        @JvmStatic
        fun addInt(
            graph: AppNavigator,
            name: String,
            value: Any?
        ) {
            // Writes into the previous back stack entry's saved state, meaning the screen below.
            // Nothing happens when there is no previous entry or it has no saved state handle.
            graph.previousBackStackEntry?.savedStateHandle?.set(name, value)
        }

        /**
         * Opens the graph [route] the way its tab does, with the app's start beneath it, so that
         * what is pushed next sits in that graph (the order confirmation's way to the orders).
         */
        @JvmStatic
        fun popUpToRoute(navigator: AppNavigator, route: String) {
            navigateToGraph(navigator, route)
        }
    }
}
