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
