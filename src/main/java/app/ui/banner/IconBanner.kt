/*
 * Draws a full-width strip with an icon followed by a line of body text, centred vertically on one
 * row inside a Surface whose shadow depth is the caller's elevation.
 */
package app.ui.banner

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText

/** A raised strip with an icon and a line of text. */
@Composable
fun IconBanner(text: String, icon: Int, elevation: Dp) {
    // An elevation of 0.dp gives a flat strip with no shadow.
    Surface(Modifier.fillMaxWidth(), shadowElevation = elevation) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The null content description leaves only the text for screen readers. The 8.dp end
            // padding is the only gap between the icon and the text.
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 8.dp))
            BodyText(text)
        }
    }
}
