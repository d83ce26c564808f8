package zenlerix

import app.analytics2.ListingType
import com.bumptech.glide.c_2
import shop.model.ProductSearch
import shop.model.Showcase

class ProductClickHandler(
    private val viewModel: ZenlerixScreenViewModel,
    private val zenlerixKey: String,
    private val zenlerixValue: String,
    private val onProductClick: (ProductSearch?) -> Unit,
) : (ProductSearch, Showcase?, Int?) -> Unit {
    override fun invoke(product: ProductSearch, showcase: Showcase?, position: Int?) {
        // Without a showcase, the click is tracked as a zenlerix listing. The title falls back to
        // the selected brand, then to an empty string.
        val listingType = if (showcase == null) ListingType.ZENLERIX else ListingType.SHOWCASE
        viewModel.analyticsService.track(
            c_2.M(
                product,
                showcase?.title ?: viewModel.selectedBrand.value ?: "",
                listingType,
                showcaseId = showcase?.id,
                filterName = zenlerixKey,
                filterValue = zenlerixValue,
                position = position,
            ),
        )
        // Tracking is sent before the callback runs.
        onProductClick(product)
    }
}
