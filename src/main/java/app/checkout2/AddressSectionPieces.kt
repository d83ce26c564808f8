package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import app.button.ButtonStyleText
import app.button.ButtonVariants
import app.model.Spacing
import app.ui.text.BodyText
import app.ui.text.ErrorText
import app.ui.text.TitleText

/**
 * One card of the one-step checkout's delivery section (CheckoutScreenComposables calls it, no file declares it):
 * its icon and title, the address (or the empty message), an error, and the card's button.
 */
@Composable
internal fun AddressCard(
    icon: Int,
    title: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    address: String? = null,
    emptyMessage: String? = null,
    errorMessage: String? = null,
) {
    Row(Modifier.fillMaxWidth().padding(Spacing.Medium).testTag("address_card")) {
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = Spacing.Medium))
        Column(Modifier.weight(1f)) {
            TitleText(title)
            (address ?: emptyMessage)?.let { BodyText(it) }
            errorMessage?.let { ErrorText(it) }
            ButtonVariants(text = buttonText, onClick = onButtonClick, style = ButtonStyleText.Default)
        }
    }
}
