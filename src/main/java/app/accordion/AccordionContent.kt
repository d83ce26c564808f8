/*
 * Supplies four sample sections and a list that shows them as an accordion in which at most one
 * section is open. AccordionItemList keeps the id of the open section and passes each item a
 * non-null selected flag, so every AccordionItem it draws runs in controlled mode.
 */
package app.accordion

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.model.Dimens

val items = listOf(
  AccordionItem(
    "1",
    title = AccordionComponents.slot1,
    content = AccordionComponents.slot2,
  ),
  AccordionItem(
    "2",
    title = AccordionComponents.slot3,
    content = AccordionComponents.slot4,
  ),
  AccordionItem(
    "3",
    title = AccordionComponents.slot5,
    content = AccordionComponents.slot6,
  ),
  AccordionItem(
    "4",
    title = AccordionComponents.slot7,
    content = AccordionComponents.slot8,
  ),
)

@Composable
fun AccordionText(text: String, modifier: Modifier = Modifier) {
  val padding = Dimens.contentPadding
  val modifier2 = modifier
    .padding(padding)
    .fillMaxWidth(1f)
  Row(modifier = modifier2) {
    Text(text)
  }
}

@Composable
fun AccordionItemList(
  items: ArrayList<AccordionItem>,
  modifier: Modifier = Modifier,
  activeItem: String? = null,
  active: Boolean = false,
) {
  // Seeded from activeItem once; later changes to that argument are not picked up.
  var curActive: String? by remember { mutableStateOf(activeItem) }

  Column(modifier = modifier) {
    for (item in items) {
      val isActive = item.id == curActive
      // Clicking the open item clears the id and closes it, while clicking another replaces the
      // id; with "2" open, clicking "3" opens "3" and closes "2".
      val onClick = {
        curActive = if (isActive) null else item.id
      }

      AccordionComponents.AccordionItem(
        item.title,
        selected = isActive,
        active = active,
        onClick = onClick,
        content = item.content,
      )
    }
  }
}
