package app.util.shared

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser (or the app that handles it). */
fun Context.openLink(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
