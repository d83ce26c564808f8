package app.storehours.ui

import accordion.Accordion
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ButtonStyleOutlined
import buttons.ButtonStyleText
import buttons.ButtonWithIcon
import colors.AppColors
import components.EmptyStateMessage
import components.IconActionButton
import components.SelectableCard
import dimens.RadioButtonSize
import dimens.SpacingSmall
import dividers.ListDivider
import labels.StatusLabel
import latam.valnodor.R
import links.TextLinkButton
import shop.model.ClickAndCollectStore
import shop.model.Store
import model.formattedAddress
import modifiers.itemPadding
import selection.RadioButtonRow
import spacers.HorizontalSpacer
import spacers.VerticalSpacer
import texts.BodyText
import texts.LabelText
import texts.TitleText
import app.badge.CompletedTint
import app.badge.WarningTint

/**
 * UI Composables for Store-related screens and components
 */

// --- Store Components ---

/**
 * Displays a selectable click and collect store item with an optional favorite button,
 * followed by either the products accordion or the store's availability label.
 */
@Composable
fun storeItemSection(
  store: ClickAndCollectStore,
  isSelected: Boolean,
  isFavorite: Boolean,
  isFavoriteDisabled: Boolean,
  products: List<*>?,
  onClick: (ClickAndCollectStore) -> Unit,
  onFavoriteClick: ((ClickAndCollectStore) -> Unit)?,
  modifier: Modifier = Modifier
) {
  // The services line starts where the radio button's text starts. The status label sits one more
  // SpacingSmall in, at RadioButtonSize + 2 × SpacingSmall.
  val contentStart = RadioButtonSize + SpacingSmall
  val labelStart = contentStart + SpacingSmall
  Column(modifier = modifier) {
    Row(modifier = Modifier.fillMaxWidth()) {
      Column(modifier = Modifier.weight(1f)) {
        RadioButtonRow(
          selected = isSelected,
          onClick = { onClick(store) },
          contentPadding = PaddingValues(0.dp),
          verticalAlignment = Alignment.Top,
        ) {
          ClickAndCollectStoreInfo(store)
        }
      }
      if (onFavoriteClick != null) {
        // Once a store is a favorite the button is disabled, so it cannot be unfavorited from
        // here; isFavoriteDisabled also greys it out and blocks the tap.
        IconActionButton(
          icon = if (isFavorite) R.drawable.ic_wishlist_filled else R.drawable.ic_wishlist,
          tint = if (isFavoriteDisabled) AppColors.Disabled else AppColors.Primary,
          enabled = !isFavorite && !isFavoriteDisabled,
          contentDescription = stringResource(R.string.click_and_collect_store_item_favorite),
          onClick = { onFavoriteClick(store) },
        )
      } else {
        // Stands in for the favorite button so the row keeps a trailing gap; the spacer after it
        // is always added, so the right edge gets two compact spacers.
        HorizontalSpacer(compact = true)
      }
      HorizontalSpacer(compact = true)
    }
    // A null or empty services list draws nothing here.
    if (!store.services.isNullOrEmpty()) {
      storeServices(store, Modifier.padding(start = contentStart))
    }
    // Any non-null list, even an empty one, shows the products accordion instead of the
    // availability label, and store.isAvailable is then ignored.
    if (products != null) {
      Accordion(
        header = { ProductsAvailabilityHeader(products) },
        initiallyExpanded = false,
      ) {
        ProductsAvailabilityList(products)
      }
    } else {
      VerticalSpacer(compact = true)
      if (store.isAvailable) {
        StatusLabel(
          text = stringResource(R.string.click_and_collect_store_item_available),
          modifier = Modifier.padding(start = labelStart),
          style = CompletedTint,
          icon = R.drawable.ic_check,
        )
      } else {
        StatusLabel(
          text = stringResource(R.string.click_and_collect_store_item_unavailable),
          modifier = Modifier.padding(start = labelStart),
          style = WarningTint,
          icon = R.drawable.ic_alert,
        )
      }
      VerticalSpacer()
    }
    ListDivider()
  }
}

/**
 * Displays a selectable card for a store.
 */
@Composable
fun storeListItem(
  store: Store,
  isAvailable: Boolean,
  isOpen: Boolean,
  onCLick: () -> Unit,
  modifier: Modifier = Modifier
) {
  SelectableCard(isAvailable, onCLick) {
    StoreCardContent(store, isOpen)
  }
}

/**
 * Displays a message when autocomplete search returns no results, or a hint
 * while nothing has been searched yet.
 */
@Composable
fun autocompleteNoResults(
    isEmpty: Boolean,
    modifier: Modifier = Modifier
) {
    // isEmpty means a search ran and found nothing, which shows a title and the no-results
    // message. Otherwise there is no title, only the hint to start searching.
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
  Column(modifier = modifier.itemPadding(false)) {
    VerticalSpacer()
    store.name?.let { name ->
      TitleText(name)
      VerticalSpacer(compact = true)
    }
    formattedAddress(store)?.let { address ->
      LabelText(stringResource(R.string.store_list_item_address))
      BodyText(address)
      VerticalSpacer()
    }
    store.phone?.let { phone ->
      TextLinkButton(onClick = { onPhoneClick(phone) }) {
        BodyText(phone)
      }
      VerticalSpacer()
    }
    store.openingHours?.let { hours ->
      val label = stringResource(R.string.store_list_item_opening_hours)
      // An empty label string is skipped, so no blank label row is drawn above the hours.
      if (label.isNotEmpty()) {
        LabelText(label)
      }
      BodyText(hours)
      VerticalSpacer(compact = true)
    }
    // Directions are offered only when the store has coordinates; onClick gets no store argument.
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
  // Only the opening hours animate with isOpen; the spacer and action row below are always shown.
  AnimatedVisibility(
    visible = isOpen,
    enter = expandVertically() + fadeIn(),
    exit = shrinkVertically() + fadeOut()
  ) {
    StoreOpeningHours(store)
  }
  VerticalSpacer()
  // The call button takes 60% of the row width. With only one child, SpaceBetween puts it at the
  // start, so without a phone the directions button sits on the left.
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
