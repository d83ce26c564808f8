package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.text.BodyText
import shop.model.SlotImage

/** One category's button of the categories pager: its name; a tap hands the category to [onClick]. */
@Composable
fun CategoryButtons(category: SlotImage, onClick: (SlotImage) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { onClick(category) }, horizontalAlignment = Alignment.CenterHorizontally) {
        BodyText(category.label ?: category.alt ?: category.imageUrl)
    }
}
