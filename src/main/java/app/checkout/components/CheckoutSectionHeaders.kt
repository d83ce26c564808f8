package app.checkout.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.text.BodyText
import app.ui.text.TitleText
import latam.valnodor.R
import shop.model.Body
import shop.model.Normal

/** The delivery section's messages (rich-text lines: a [Body]'s plain spans), one line each. */
@Composable
fun InfoMessages(messages: List<Any>) = Column {
    for (message in messages) {
        val text = if (message is Body) message.spans.filterIsInstance<Normal>().joinToString("") { it.text } else message.toString()
        BodyText(text)
    }
}

/** The title over the delivery section's store pickup. */
@Composable
fun PickupHeader() = TitleText(stringResource(R.string.shipping_screen_store_button))
