package app.feed2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.brand.BrandList
import app.home.navigateToRedirect
import app.navigation5.NavigationCallback
import app.navigation5.navigateToCameraInShopping
import app.navigation5.navigateToCategoryResult
import app.navigation5.navigateToSearchInShopping
import latam.valnodor.R
import shop.model.Brand
import app.ui.LambdaDispatcher2
import shop.model.Category

/**
 * The shopping tab's entry composable (route shopping_screen): the search and scan buttons, the
 * category tree from the backend and, on the second tab, the brands (each tap through the app's
 * handlers: tracked, a category also as the menu's promotion). A category with children opens its subcategories, one
 * without opens its results (or the link its target names); a brand opens its results.
 */
@Composable
fun ShoppingScreen(navController: NavHostController, viewModel: ShoppingCategoryViewModel = hiltViewModel()) {
    CollectShoppingEvents(navController, viewModel, 0)
    // A brand opens its results in the shopping graph (the app's brand case of NavigationCallback).
    val onBrandClick = BrandClickHandler(viewModel, NavigationCallback(navController, 19))
    val onCategoryClick = CategoryClickHandler(viewModel)
    Column(Modifier.testTag("shopping_screen")) {
        run {
            Row {
                TextButton(onClick = SearchClickHandler(viewModel) { navController.navigateToSearchInShopping() }) {
                    Text(stringResource(R.string.search_button_title))
                }
                TextButton(onClick = ScanClickHandler(viewModel) { navController.navigateToCameraInShopping() }) {
                    Text(stringResource(R.string.search_button_barcode_description))
                }
            }
            Row {
                TextButton(onClick = { viewModel.selectedIndex.intValue = 0 }) { Text(stringResource(R.string.shopping_screen_tab_categories)) }
                TextButton(onClick = { viewModel.selectedIndex.intValue = 1 }) { Text(stringResource(R.string.shopping_screen_tab_brands)) }
            }
        }
        if (viewModel.selectedIndex.intValue == 0) {
            val categories = (viewModel.categoriesState.value.data as List<*>?)?.filterIsInstance<Category>().orEmpty()
            LazyColumn {
                itemsIndexed(categories) { index, category ->
                    Text(category.name, Modifier.clickable { onCategoryClick(category, index) })
                }
            }
        } else {
            // The brands: the app's brand list (A to Z with the letters' index).
            val brands = (viewModel.productsState.value.data as List<*>?)?.filterIsInstance<Brand>().orEmpty()
            BrandList(brands, null, onBrandClick, {}, { _, _ -> }, Modifier)
        }
    }
}

/**
 * The subcategories screen's entry composable (route subcategories_screen): the subcategories of
 * [categoryId] and a "view all" entry last, which opens the category's own results.
 */
@Composable
fun SubcategoryScreen(
    navController: NavHostController,
    categoryId: String?,
    categoryName: String?,
    sortBy: String?,
    alternativeUrl: String?,
    viewModel: ShoppingCategoryViewModel = hiltViewModel(),
) {
    CollectShoppingEvents(navController, viewModel, 1)
    LaunchedEffect(categoryId) { categoryId?.let(viewModel::loadSubcategories) }
    val subcategories = (viewModel.getListState().data as List<*>?)?.filterIsInstance<Category>().orEmpty()
    val viewAll = stringResource(R.string.shopping_screen_sub_categories_view_all)
    // A subcategory's (or the view-all) click: the code's LambdaDispatcher2 kind 2 (the category as the loaded list holds it).
    val onSubcategoryClick = remember(viewModel, categoryId, categoryName, alternativeUrl) {
        LambdaDispatcher2(viewModel, categoryId.orEmpty(), categoryName.orEmpty(), alternativeUrl?.ifEmpty { null }, 2)
    }
    LazyColumn(Modifier.testTag("subcategories_screen")) {
        categoryName?.let { item { Text(it) } }
        items(subcategories) { category ->
            Text(category.name, Modifier.clickable { onSubcategoryClick(category) })
        }
        if (categoryId != null) {
            item {
                Text(viewAll, Modifier.clickable {
                    onSubcategoryClick(Category(categoryId, categoryName.orEmpty(), alternativeUrl?.ifEmpty { null }, null, false, null))
                })
            }
        }
    }
}

/**
 * Follows the view model's navigation events (EventCollector routes each kind): a category with
 * children opens its subcategories (NavigationCallback's subcategories case), one without its results.
 */
@Composable
private fun CollectShoppingEvents(navController: NavHostController, viewModel: ShoppingCategoryViewModel, id: Int) {
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.events.collect(EventCollector(
            { category: Any? -> NavigationCallback(navController, 21)(category as Category) },
            { categoryId: Any?, name: Any? -> navController.navigateToCategoryResult(categoryId as String, name as String?, null, null) },
            { redirect: Any? -> navigateToRedirect(navController, context, redirect as shop.model.Redirect2, inShopping = true) },
            id,
        ))
    }
}
