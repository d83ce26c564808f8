/*
 * Checkout screen composables. ScrollableContent hands slot 0 of CheckoutContentLambda to a
 * Scroll. The two strips below each frame a carousel in a white column, with spacers above, below
 * and on each side.
 */
package app.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.scroll.Scroll
import app.ui.card.PlaceholderCard
import app.ui.carousel.Carousel
import app.ui.components.HorizontalSpacer
import app.ui.components.VerticalSpacer
import app.ui.theme.BrandColors

@Composable
fun ScrollableContent(enabled: Boolean, modifier: Modifier = Modifier) {
    // Scroll always gets enabled = false. The parameter only reaches the content, where it decides
    // whether the 450 dp banner is drawn.
    Scroll(modifier, enabled = false) {
        CheckoutContentLambda(0, enabled).invoke(this)
    }
}

@Composable
fun StoreInfoSection(
    storeName: String, 
    isSelected: Boolean,
    showAddress: Boolean, 
    showPhone: Boolean,
    showHours: Boolean,
    onChangeStoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
}

@Composable
fun PaymentMethodIndicator(modifier: Modifier = Modifier) {
    Column(modifier = modifier.background(BrandColors.whiteColor)) {
        VerticalSpacer()
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            HorizontalSpacer()
            // No weight is given here, so the carousel keeps its own width between the side
            // spacers.
            Carousel(1) { PlaceholderCard(Modifier) }
            HorizontalSpacer()
        }
        VerticalSpacer()
    }
}

@Composable
fun PromotionList(promotionList: List<Any>, modifier: Modifier = Modifier) {
    Column(modifier = modifier.background(BrandColors.whiteColor)) {
        VerticalSpacer()
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            HorizontalSpacer()
            // Weight 1 lets the carousel take the row width left after both spacers; an empty list
            // passes a count of zero.
            Carousel(promotionList.size, Modifier.weight(1.0f)) { index -> RowContent(promotionList, index) }
            HorizontalSpacer()
        }
        VerticalSpacer()
    }
}

@Composable
private fun RowContent(promotionList: List<Any>, index: Int) {
}
