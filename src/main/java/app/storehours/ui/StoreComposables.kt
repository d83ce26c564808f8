/*
 * Builds the Compose pieces of the store picker: empty-state messages for the autocomplete and the
 * list, a full store detail block, and the actions area of a list item. Each block reads a Store
 * and shows only the fields that are non-null, so absent data removes its whole row, spacer
 * included. Clicks are never handled here: the phone number goes to onPhoneClick and directions go
 * to onClick. Whether a list item is expanded comes from the caller through isOpen.
 */
package app.storehours.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.button.ButtonStyle.Secondary as ButtonStyleOutlined
import app.ui.button.ButtonStyle.Link as ButtonStyleText
import buttons.ButtonWithIcon
import components.EmptyStateMessage
import latam.valnodor.R
import androidx.compose.material3.TextButton as TextLinkButton
import shop.model.Store
import shop.model.StoreFormatter.formatAddress as formattedAddress
import app.ui.layout.contentPadding as itemPadding
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.LabelText
import app.ui.text.TitleText

/**
 * UI Composables for Store-related screens and components
 */

// --- Store Components ---

/**
 * Displays a message when autocomplete search returns no results, or a hint
 * while nothing has been searched yet.
 */
@Composable
fun autocompleteNoResults(
    isEmpty: Boolean,
    modifier: Modifier = Modifier
) {
    // When isEmpty is false there is no title, and the message switches to the hint for a search
    // not yet made; both states share the search image.
    EmptyStateMessage(
      title = if (isEmpty) stringResource(R.string.select_store_autocomplete_no_results_placeholder_title)
          else null,
      message = stringResource(
        id = if (isEmpty) R.string.select_store_autocomplete_no_results_placeholder_message
        else R.string.select_store_autocomplete_empty_placeholder_message
      ),
      imageRes = R.drawable.img_search,
      modifier = modifier,
    )
}

// --- Store Detail Components ---

/**
 * Displays a message when the store list has no results.
 */
@Composable
fun listNoResults(
  modifier: Modifier = Modifier
) {
  EmptyStateMessage(
    title = stringResource(R.string.select_store_list_no_results_placeholder_title),
    message = stringResource(R.string.select_store_list_no_results_placeholder_message),
    imageRes = R.drawable.img_search,
    modifier = modifier,
  )
}

/**
 * Displays store details including name, address, phone number, and opening hours.
 * Provides call and get directions actions based on available store data.
 */
@Composable
fun storeDetails(
    store: Store,
    onClick: () -> Unit,
    onPhoneClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
  // Every optional section below ends with its own spacer, so a missing field leaves no gap
  // behind.
  Column(modifier = modifier.itemPadding(false)) {
    VerticalSpacer()
    store.name?.let { name ->
      TitleText(name)
      VerticalSpacer(compact = true)
    }
    // The address comes from the formatter and not from a raw field, so this section appears only
    // when the formatter returns non-null.
    formattedAddress(store)?.let { address ->
      LabelText(stringResource(R.string.store_list_item_address))
      BodyText(address)
      VerticalSpacer()
    }
    // The number is passed to onPhoneClick exactly as stored.
    store.phone?.let { phone ->
      TextLinkButton(onClick = { onPhoneClick(phone) }) {
        BodyText(phone)
      }
      VerticalSpacer()
    }
    store.openingHours?.let { hours ->
      val label = stringResource(R.string.store_list_item_opening_hours)
      // When the label resource resolves to empty text, the label row is skipped but the hours
      // still show.
      if (label.isNotEmpty()) {
        LabelText(label)
      }
      BodyText(hours)
      VerticalSpacer(compact = true)
    }
    // The directions button appears only when coordinates exist, yet onClick receives no data, so
    // the caller must know which store was tapped.
    if (store.coordinates != null) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
      ) {
        TextLinkButton(onClick = onClick) {
          BodyText(stringResource(R.string.store_list_item_button))
        }
      }
    }
  }
}

/**
 * Displays action buttons for a store list item
 */
@Composable
fun storeListItemActions(
    store: Store,
    isOpen: Boolean,
    onClick: () -> Unit,
    onPhoneClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
  Column(modifier = modifier.itemPadding(false)) {
  // Expanding and collapsing combine a size change with a fade; the hours block below stays in
  // place in the layout while it is hidden.
  AnimatedVisibility(
    visible = isOpen,
    enter = expandVertically() + fadeIn(),
    exit = shrinkVertically() + fadeOut()
  ) {
    // When the store has no opening hours this renders nothing, so opening the item shows an empty
    // area.
    StoreOpeningHours(store)
  }
  VerticalSpacer()
  // With SpaceBetween, a store that has only one of the two buttons puts that button at the start
  // of the row.
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
  // Phone button
  store.phone?.let { phone ->
    ButtonWithIcon(
      text = stringResource(R.string.store_list_item_call_button),
      onClick = { onPhoneClick(phone) },
      modifier = Modifier.fillMaxWidth(0.6f),
      style = ButtonStyleOutlined,
      fullWidth = true,
      startIcon = R.drawable.ic_phone
    )
  }

  // Get directions button
  if (store.coordinates != null) {
    // This uses the same string and callback as the directions link in storeDetails.
    ButtonWithIcon(
      text = stringResource(R.string.store_list_item_button),
      onClick = onClick,
      style = ButtonStyleText,
      endIcon = R.drawable.ic_arrow_up_right,
    )
  }
  }
  VerticalSpacer()
  }
}

/** The store's opening hours, as the stores endpoint gives them. */
@Composable
fun StoreOpeningHours(store: Store) {
  // A null value yields no text at all rather than a placeholder.
  store.openingHours?.let { BodyText(it) }
}
