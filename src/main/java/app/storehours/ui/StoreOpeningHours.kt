/*
 * Renders a store's opening-hours button followed by an accordion item, and both toggle one
 * remembered expanded flag. The button label starts as the generic title and is replaced by an
 * open-until or closed-until string when the store's status and the matching time are both
 * present.
 */
package app.storehours.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.accordion.AccordionComponents
import app.ui.text.LabelText
import app.button.ButtonVariantOutlined
import app.button.ButtonWithIcon
import latam.valnodor.R
import shop.model.ClickAndCollectStore

@Composable
fun StoreOpeningHours(
    store: ClickAndCollectStore,
    modifier: Modifier,
) {
    // This flag survives recomposition but not configuration changes, and both the button and the
    // accordion flip this same value.
    val expanded = remember { mutableStateOf(false) }

    var storeHoursTitle = stringResource(id = R.string.click_and_collect_store_item_openning_hours_title)

    val currentlyOpen = store.currentlyOpen
    val nextOpen = store.nextTimeOpen
    val openUntil = store.openUntil

    // If currentlyOpen is null or the needed time is null, no branch matches and the generic title
    // stays; for example, a closed store with a null nextTimeOpen keeps the plain title.
    when {
        currentlyOpen == true && openUntil != null -> {
            // Store is open
            storeHoursTitle = stringResource(R.string.click_and_collect_store_item_openning_hours_title_opened, openUntil)
        }
        currentlyOpen == false && nextOpen != null -> {
            // Store is closed
            storeHoursTitle = stringResource(R.string.click_and_collect_store_item_openning_hours_title_closed, nextOpen)
        }
    }
    ButtonWithIcon(
        label = storeHoursTitle,
        onClick = {
            expanded.value = !expanded.value
        },
        variant = ButtonVariantOutlined,
        modifier = modifier
    )
    val header = stringResource(id = R.string.click_and_collect_store_item_openning_hours_title)
    AccordionComponents.AccordionItem(
        title = { LabelText(header) },
        selected = expanded.value,
        onClick = {
            expanded.value = !expanded.value
        },
        content = {
            Text(text = "Hours 1")
            Text(text = "Hours 1")
        }
    )


}
