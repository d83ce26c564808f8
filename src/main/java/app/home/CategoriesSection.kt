/*
 * Holds a fixed list of five category tiles and a composable that lays tiles out in a pager, two
 * per page. Each tile pairs an image URL and a label with a product-search redirect. CategoriesRow
 * takes any list, not only this one, and hands each item to CategoryButtons together with the
 * shared onClick.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.loyalty.PagerContent
import app.model.Dimens
import shop.model.NavigationTarget
import shop.model.Redirect2
import shop.model.RedirectParams
import shop.model.SlotImage

object CategoriesSection {
    /**
     * The first two entries share the image URL, label and search term. They differ only in
     * brandName and categoryName, so either tap runs the same "clean-skin" search narrowed to a
     * different brand. The other three set only a search term, and every entry leaves alt null.
     */
    val categories = listOf(
        SlotImage(
            imageUrl = "https://www.beauty-store.example/dw/image/v2/BFJC_PRD/on/demandware.static/-/Library-Sites-Store/pt_BR/dwe8d9f711/Imagens/sclean2.png",
            label = "House Collection",
            alt = null,
            redirect = Redirect2(
                type = NavigationTarget.PRODUCT_SEARCH,
                params = RedirectParams(searchTerm = "clean-skin", brandName = "fenty-beauty", categoryName = "Fenty Beauty")
            )
        ),
        SlotImage(
            imageUrl = "https://www.beauty-store.example/dw/image/v2/BFJC_PRD/on/demandware.static/-/Library-Sites-Store/pt_BR/dwe8d9f711/Imagens/sclean2.png",
            label = "House Collection",
            alt = null,
            redirect = Redirect2(
                type = NavigationTarget.PRODUCT_SEARCH,
                params = RedirectParams(searchTerm = "clean-skin", brandName = "B88", categoryName = "B88")
            )
        ),
        SlotImage(
            imageUrl = "https://www.beauty-store.example/dw/image/v2/BFJC_PRD/on/demandware.static/-/Library-Sites-Store/pt_BR/dw1aa7c6b3/Imagens/icones-categorias-clean-skin.png",
            label = "Clean Skin",
            alt = null,
            redirect = Redirect2(
                type = NavigationTarget.PRODUCT_SEARCH,
                params = RedirectParams(searchTerm = "clean-skin")
            )
        ),
        SlotImage(
            imageUrl = "https://www.beauty-store.example/dw/image/v2/BFJC_PRD/on/demandware.static/-/Library-Sites-Store/pt_BR/dw8ec72f57/Imagens/icones-categorias-clean-make.png",
            label = "Maquiagem",
            alt = null,
            redirect = Redirect2(
                type = NavigationTarget.PRODUCT_SEARCH,
                params = RedirectParams(searchTerm = "clean-beauty")
            )
        ),
        SlotImage(
            imageUrl = "https://www.beauty-store.example/dw/image/v2/BFJC_PRD/on/demandware.static/-/Library-Sites-Store/pt_BR/dw89dd7374/Imagens/icones-categorias-clean-hair.png",
            label = "Cabelos",
            alt = null,
            redirect = Redirect2(
                type = NavigationTarget.PRODUCT_SEARCH,
                params = RedirectParams(searchTerm = "clean-hair")
            )
        )
    )

    /**
     * expanded reaches the pager only as showIndicator, and modifier goes to the pager rather than
     * to the buttons. The index handed to content is used directly on categories, so it must stay
     * below categories.size. The caller's list is read without copying, so each page shows
     * whatever sits at that index in it.
     */
    @Composable
    fun CategoriesRow(
        categories: List<SlotImage>,
        onClick: (SlotImage) -> Unit,
        modifier: Modifier = Modifier,
        expanded: Boolean
    ) {
        // itemCount comes from the list size and each page draws its own category's button, so the
        // pager count and the buttons stay in step.
        PagerContent(
            itemCount = categories.size,
            modifier = modifier,
            itemsPerPage = 2,
            spacing = Dimens.itemSpacing,
            showIndicator = expanded,
            content = {
                CategoryButtons(categories[it], onClick)
            }
        )
    }
}
