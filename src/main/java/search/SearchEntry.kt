package search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavHostController
import app.navigation4.Screen
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.Autocomplete
import shop.model.ProductSearch
import shop.model.Showcase

/** Opens the results of [term] (search_result_screen), as a chosen suggestion or a submitted search does. */
fun NavHostController.openSearchResults(term: String) {
    navigate(
        Screen.SearchResult.route.replace(
            "?searchedText={searchedText}&sortBy={sortBy}&highlightContent={highlightContent}",
            "?searchedText=${android.net.Uri.encode(term)}&sortBy=null&highlightContent=null",
        )
    )
}

/** Opens a product found by a search (product_screen with the term). */
fun NavHostController.openSearchedProduct(productId: String, term: String) {
    navigate(
        Screen.Product.route.replace(
            "?productId={productId}&searchTerm={searchTerm}",
            "?productId=${android.net.Uri.encode(productId)}&searchTerm=${android.net.Uri.encode(term)}",
        )
    )
}

/**
 * The search screen (search_screen): the term field (3+ characters, debounced, shows suggested
 * terms and products), the popular searches and the showcase while nothing is typed, and the scan
 * button. A chosen or submitted term opens the results; a product opens its detail.
 */
@Composable
fun SearchScreen(navController: NavHostController, viewModel: SearchViewModel = koinViewModel()) {
    val term = viewModel.searchTerm.value
    LazyColumn(Modifier.testTag("search_screen")) {
        item {
            OutlinedTextField(
                value = term,
                onValueChange = viewModel::onSearchChange,
                modifier = Modifier.testTag("search_field"),
                placeholder = { Text(stringResource(R.string.search_button_title)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { if (term.isNotBlank()) navController.openSearchResults(term) }),
            )
            TextButton(onClick = ScanClickHandler(viewModel) { navController.navigate(Screen.Camera.route) }, modifier = Modifier.testTag("scan_button")) {
                Text(stringResource(R.string.search_button_barcode_description))
            }
        }
        val autocomplete = viewModel.autocompleteState.value.data as Autocomplete?
        if (autocomplete != null) {
            val onSuggestion = AutocompleteClickReference(viewModel) { navController.openSearchResults(it) }
            items(autocomplete.searchSuggestions) { suggestion ->
                Text(suggestion, Modifier.clickable { onSuggestion(suggestion, term) }.testTag("suggestion"))
            }
            items(autocomplete.productSuggestions) { product -> ProductRow(product) { navController.openSearchedProduct(product.id, term) } }
        } else {
            val popular = (viewModel.popularSearchesState.value.data as List<*>?)?.filterIsInstance<String>() ?: emptyList()
            if (popular.isNotEmpty()) item { Text(stringResource(R.string.search_screen_popular_searches)) }
            items(popular) { popularTerm ->
                Text(popularTerm, Modifier.clickable { navController.openSearchResults(popularTerm) }.testTag("popular_search"))
            }
            val showcases = (viewModel.showcasesState.value.data as List<*>?)?.filterIsInstance<Showcase>() ?: emptyList()
            showcases.forEach { showcase ->
                item { Text(showcase.title) }
                items(showcase.products) { product -> ProductRow(product) { navController.openSearchedProduct(product.id, term) } }
            }
        }
    }
}

@Composable
private fun ProductRow(product: ProductSearch, onClick: () -> Unit) {
    Text(listOfNotNull(product.brand, product.name).joinToString(" "), Modifier.clickable(onClick = onClick).testTag("product"))
}
