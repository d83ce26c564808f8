package android.support.v4.media.session

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.components.AppIcon
import app.ui.text.CaptionText
import app.ui.text.SubtitleText
import latam.valnodor.R
import shop.model.VerificationCode

/**
 * App helpers filed under a library package (see aliases.md). Missing altogether; written from
 * its callers: [j] is the whole minutes left before a verification code times out; [c] the
 * listings' top bar: back, the subtitle with the results' count, the search bar (its hint) and the scan
 * button, then the filters row.
 */
object a_2 {
    @JvmStatic
    fun j(code: VerificationCode): Long {
        val left = (code.timeoutDate?.time ?: return 0) - System.currentTimeMillis()
        return if (left <= 0) 0 else (left + 59_999) / 60_000
    }

    @JvmStatic
    @Composable
    fun c(
        count: Int,
        onScanClick: () -> Unit,
        onSearchClick: () -> Unit,
        onNavigationIconClick: () -> Unit,
        filters: @Composable () -> Unit,
        actions: (@Composable () -> Unit)?,
        subtitle: String,
        searchHint: String?,
    ) {
        Column(Modifier.testTag("listing_top_bar")) {
            Row {
                IconButton(onClick = onNavigationIconClick) {
                    AppIcon(R.drawable.ic_chevron_left, contentDescription = stringResource(R.string.listing_screen_back))
                }
                Column {
                    SubtitleText(subtitle)
                    CaptionText(stringResource(R.string.listing_screen_results, count))
                }
                actions?.invoke()
            }
            Row {
                TextButton(onClick = onSearchClick) { Text(searchHint ?: stringResource(R.string.search_button_title)) }
                TextButton(onClick = onScanClick) { Text(stringResource(R.string.search_button_barcode_description)) }
            }
            filters()
        }
    }
}
