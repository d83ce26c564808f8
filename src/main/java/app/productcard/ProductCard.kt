/*
 * Builds a product tile in three vertical blocks. The top block has a header with image, price
 * text and first stamp, then tags, brand, optional subtitle, name, variant count and rating. The
 * middle block has a promotion badge, a price block and an optional slot. The last is an optional
 * sponsored tag. The outer Column uses SpaceBetween, and a weighted spacer sits between the first
 * two blocks, so extra height goes above the price area. Click callbacks are wrapped into lambdas
 * bound to this product, or passed as null.
 */
package app.productcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.bumptech.glide.e_2

import badge.BadgePalette
import brandlists.BrandLists
import app.util6.CardComposables
import composesupport.ComposeSupport
import composeutils.ComposeUtilities
import app.model.Dimens
import labels.BadgeLabels
import latam.valnodor.R
import app.loyalty.paddedModifier
import shop.model.ProductSearch
import shop.model.ProductVariant
import shop.model.SlotContent
import app.product.ui.ProductSections
import app.reviews.ui.ReviewComposablesKt
import app.ui.theme.TextStyles as PrimaryTextStyles
import app.ui.theme.TextStyles as SecondaryTextStyles
import app.ui.text.AppText as Caption
import app.ui.text.AppText as Body
import app.ui.text.LabelText as Label
import app.ui.text.LabelText as Tag

@Composable
fun ProductCard(
	width: Dp?,
	sponsored: Boolean?,
	product: ProductSearch,
	includeStamps: Boolean,
	onPrimaryProductClick: ((ProductSearch) -> Unit)?,
	onSecondaryProductClick: ((ProductSearch) -> Unit)?,
	brands: ProductVariant?,
	customActionButtonEnabled: Boolean?,
	showGenericName: Boolean,
	jsonBackground: SlotContent?
) {
	// A null width applies no cap. Otherwise widthIn lets the card shrink but never grow past
	// width.
	val maxWidth = if (width != null) Modifier.widthIn(max = width) else Modifier

	Column(
		modifier = maxWidth,
		verticalArrangement = Arrangement.SpaceBetween
	) {
		Column {
			val brand = product.brand
			val priceText = e_2.H(product.price, product.oldPrice)
			// Only the first stamp is used, and it is null when stamps is null or empty.
			val topRightStamp = product.stamps?.firstOrNull()

			// Both click handlers are dropped while includeStamps is set.
			ProductSections.ProductHeader(
				imageUrl = product.thumbnail,
				priceText = priceText,
				topRightStamp = topRightStamp,
				brands = brands,
				actionButtonEnabled = customActionButtonEnabled,
				onClick = if (!includeStamps && onPrimaryProductClick != null) {
					{
						// The lambda captures product, so the header invokes it with no argument.
						onPrimaryProductClick(product)
					}
				} else {
					null
				},
				onAddClick = if (!includeStamps && onSecondaryProductClick != null) {
					{
						onSecondaryProductClick(product)
					}
				} else {
					null
				}
			)

			ComposeUtilities.VerticalSpace()

			Column(
				modifier = Modifier.paddedModifier(false)
			) {
				ComposeSupport.ProductTags(product, null)

				ComposeUtilities.VerticalSpace()

				// The brand caption and its compact spacer appear only for a non-null brand. The
				// test tag lets tests locate it.
				if (brand != null) {
					Caption(
						modifier = Modifier.testTag("product_card_brand"),
						text = brand,
						maxLines = 2
					)
					ComposeUtilities.VerticalSpace(compact = true)
				}
				// Prefers the highlighted category name and falls back to the primary category
				// name.
				val subtitle = product.highlightedBrandCategoryDisplayName ?: product.primaryCategoryName
				// All three conditions must hold: showGenericName is set, a subtitle was found,
				// and brand is listed in BrandLists.subtitleBrands.
				if (showGenericName && subtitle != null && brand in BrandLists.subtitleBrands) {
					Caption(
						text = subtitle,
						maxLines = 2
					)
					ComposeUtilities.VerticalSpace(compact = true)
				}
				Body(
					text = product.name,
					maxLines = 2,
					style = PrimaryTextStyles.body
				)
				val variantCount = product.variationsCount
				// A count of null or 1 shows nothing. A count of 3 adds a spaced quantity line
				// built from that count.
				if (variantCount != null && variantCount > 1) {
					val quantityText = String.format(
						stringResource(
							R.string.product_cell_variant_quantity,
							variantCount
						)
					)
					Spacer(Modifier.height(Dimens.gap))
					Body(
						text = quantityText,
						style = SecondaryTextStyles.body
					)
				}

				// A null rating becomes 0, so the whole rating row is skipped. For example, rating
				// 4.5 with reviewCount 12 uses the summary string with both values. Rating 4.5
				// with no count uses the rating-only string.
				val rating = product.rating ?: 0f
				if (rating > 0.0f) {
					val reviewCount = product.reviewCount
					val countText = if (reviewCount != null) {
						stringResource(
							R.string.product_cell_review_summary,
							rating,
							reviewCount
						)
					} else {
						stringResource(
							R.string.product_cell_review_rating,
							rating
						)
					}

					Spacer(Modifier.height(Dimens.inset))
					Row(
						verticalAlignment = Alignment.Bottom
					) {
						// Stars are display-only here.
						ReviewComposablesKt.RatingStars(
							rating = rating,
							readOnly = true
						)
						ComposeUtilities.HorizontalSpace(compact = true)
						Label(
							text = countText
						)
					}
				}
			}
		}

		// Weight 1f takes all leftover height in the outer Column, pushing the price block toward
		// the bottom.
		Spacer(Modifier.weight(1f))

		Column(
			modifier = Modifier.paddedModifier(false)
		) {
			val primaryBadge = product.promotionMessage
			// isNullOrEmpty treats an empty message as missing. The excluded-promotion badge is
			// tried only when there is no promotion message, so at most one badge shows.
			// Int.MAX_VALUE lets the badge text wrap without being cut off.
			if (!primaryBadge.isNullOrEmpty()) {
				Spacer(Modifier.height(Dimens.gap))
				BadgeLabels.Badge(
					text = primaryBadge,
					highlighted = true,
					maxLines = Int.MAX_VALUE
				)
			} else {
				val secondaryBadge = product.excludedPromotionMessage
				if (!secondaryBadge.isNullOrEmpty()) {
					Spacer(Modifier.height(Dimens.gap))
					BadgeLabels.Badge(
						text = secondaryBadge,
						colors = BadgePalette.secondary,
						maxLines = Int.MAX_VALUE
					)
				}
			}

			ComposeUtilities.VerticalSpace(compact = true)
			// Receives price, oldPrice, hasVariationPrice and installment, tagged so tests can
			// find the price.
			CardComposables.ProductPrice(
				product = product.price,
				price = product.oldPrice,
				highlightPrice = product.hasVariationPrice,
				discountPrice = product.installment,
				testTag = "product_card_price"
			)

			// The slot and its spacer are added only when a SlotContent is supplied.
			if (jsonBackground != null) {
				ComposeUtilities.VerticalSpace(compact = true)
				ComposeSupport.Slot(
					container = jsonBackground
				)
			}

			ComposeUtilities.VerticalSpace()
		}

		// Comparing with true makes a null sponsored flag hide the tag, just as false does. The
		// row is end-aligned within the card.
		if (sponsored == true) {
			Row(
				modifier = Modifier.align(Alignment.End).paddedModifier(false)
					.testTag("product_card_sponsored_badge")
			) {
				Tag(
					text = stringResource(R.string.product_cell_sponsored)
				)
			}

			ComposeUtilities.VerticalSpace()
		}
	}
}
