package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The app's members of UiHelpers (links, dialogs, cards, image and scanner containers, section filters), moved here from UiHelpers.kt, whose other members are Glide, Play services, precondition and text-layout internals.
 */
abstract class UiHelpers {
    companion object {
        /** The brands the brand list features first: the top brands (written from its call). */
        @JvmStatic
        fun filterEligibleItems(brands: List<shop.model.Brand>): List<shop.model.Brand> = brands.filter { it.isTopBrand }

        /** The Facebook log-in's state when the screen can't host it (moved from UiHelpers.kt). */
        @JvmStatic
        fun defaultFacebookAuthState(): shop.model.AppResult {
            val errorType = shop.model.ErrorCode.SocialFacebookAuth
            return shop.model.AppResult(error = shop.model.AppError(errorType))
        }

        @JvmStatic
        fun openUrl(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // startActivity throws ActivityNotFoundException if no app handles the URI. A
            // non-Activity context also needs FLAG_ACTIVITY_NEW_TASK, which is not added here.
            context.startActivity(intent)
        }

        @JvmStatic
        fun dialPhone(context: Context, phone: String) {
            // ACTION_DIAL only fills in the dialer and needs no call permission. The number is
            // inserted into the tel: URI without escaping.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            context.startActivity(intent)
        }
    }
}
