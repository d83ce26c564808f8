package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import shop.model.AppError
import shop.model.AppResult
import shop.model.ErrorCode

/**
 * The app's members of UiHelpers (links, the Facebook log-in's default state, dialogs, cards, image and scanner containers, section filters), moved here from UiHelpers.kt, whose other members are Glide, Play services, precondition and text-layout internals.
 */
abstract class UiHelpers {
    companion object {
        /** The sponsored banners the brand list can show: the ad banners among them (written from its call). */
        @JvmStatic
        fun filterEligibleItems(banners: List<Any>): List<ads.AdBanner> = banners.filterIsInstance<ads.AdBanner>()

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

        // The result state, error and error type are the app's AppResult, AppError and ErrorCode.
        @JvmStatic
        fun defaultFacebookAuthState(): AppResult {
            val errorType = ErrorCode.SocialFacebookAuth
            return AppResult(error = AppError(errorType))
        }
    }
}
