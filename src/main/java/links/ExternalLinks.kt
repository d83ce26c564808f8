package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser or the app that handles it; [onError] hears when none can. */
fun openExternalUrl(context: Context, url: String, onError: ((String) -> Any?)?) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        onError?.invoke(e.message ?: url)
    }
}
