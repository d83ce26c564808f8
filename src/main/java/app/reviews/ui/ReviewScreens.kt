/*
 * Two screens for product reviews: a paged, sortable and searchable review list, and a form for
 * writing a review. The list reads the view model's reviewsState and steers it through sortOrder,
 * searchQuery and page, with each change followed by loadReviews; a new sort or a new search first
 * sets page back to 1. The form keeps one FormFieldState per field, each with its validators, and
 * draws them with RatingRow, FormText and CheckRow. Sending marks every field focused so its
 * errors show, and submits only when there are params and no field has an error; isSubmitted then
 * triggers onSubmitted.
 */
package app.reviews.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.sheet.BottomSheet
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.formfield.FormFieldState
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import shop.model.ProductRating
import shop.model.Review
import shop.model.Reviews
import shop.model.SortOption
import validation.TextValidator
import validation.ValidatorType

/**
 * A product's reviews: statistics, sort chips, a search over the reviews, the list (10 a page) and
 * "write a review". [onWriteReview] gets the product's params.
 */
@Composable
fun reviewsScreen(
    params: ProductNavParams?,
    onBack: () -> Unit,
    onWriteReview: (ProductNavParams) -> Unit,
    modifier: Modifier? = null,
    viewModel: ReviewListViewModel? = null,
) {
    // With no params the id is empty. The key ties the view model instance to the product, so each
    // product keeps its own list, sort and page state.
    val productId = params?.id ?: ""
    val vm = viewModel ?: koinViewModel<ReviewListViewModel>(key = "reviews:$productId") { parametersOf(productId) }
    // Keyed on the view model, so the first load runs once per instance and recomposition does not
    // reload.
    LaunchedEffect(vm) { vm.loadReviews() }
    val reviews = vm.reviewsState.data as Reviews?
    LazyColumn((modifier ?: Modifier).testTag("product_reviews_screen")) {
        item {
            params?.let { Text("${it.brand} ${it.name}") }
            reviews?.let { Text(stringResource(R.string.product_reviews_screen_total, it.totalReviews)) }
            // The sort: its button opens the original sort sheet, which applies the chosen order.
            var sortSheet by remember { mutableStateOf(false) }
            // Every sort option becomes a chip, none marked selected; the sheet's current choice
            // is held separately in chosenSort.
            val sortItems = SortOption.entries.map { ReviewChipItem(stringResource(sortLabel(it)), it, false) }
            val chosenSort = remember { mutableStateOf(listOf<ReviewChipItem>()) }
            // Before the sheet opens, chosenSort is set to the chip matching the current order, so
            // the sheet shows that order as chosen.
            TextButton(onClick = {
                chosenSort.value = sortItems.filter { it.value == vm.sortOrder.value }
                sortSheet = true
            }, Modifier.testTag("reviews_sort")) { Text(stringResource(sortLabel(vm.sortOrder.value))) }
            BottomSheet(null, sortSheet, { sortSheet = false }) {
                SortBottomSheetContent(stringResource(R.string.basket_screen_bottomsheet_button_label), sortItems, chosenSort,
                    { chosenSort.value = listOf(it) }) {
                    // With no chip chosen the order stays as it was. The page goes back to 1
                    // because a new order starts the list again.
                    chosenSort.value.firstOrNull()?.let { vm.sortOrder.value = it.value }
                    sortSheet = false
                    vm.page = 1
                    vm.loadReviews()
                }
            }
            // Typing only stores the query; the search runs when the button below is pressed.
            OutlinedTextField(
                value = vm.searchQuery.value,
                onValueChange = { vm.searchQuery.value = it },
                modifier = Modifier.testTag("reviews_search"),
                placeholder = { Text(stringResource(R.string.product_reviews_screen_search_placeholder)) },
                singleLine = true,
            )
            Row {
                // A new search starts at page 1. Without the reset it would load whatever page was
                // last shown.
                TextButton(onClick = { vm.page = 1; vm.loadReviews() }) { Text(stringResource(R.string.search_button_title)) }
                TextButton(onClick = { params?.let(onWriteReview) }) { Text(stringResource(R.string.product_reviews_screen_write_review)) }
            }
        }
        // Only Review entries are listed; any other entry, including null, is dropped, and a list
        // not yet loaded shows no rows.
        items(reviews?.reviews?.filterIsInstance<Review>() ?: emptyList()) { review ->
            Column {
                // One filled star per rating point, so a rating of 4 draws four stars; unlike
                // RatingStars, no empty stars follow.
                Text("★".repeat(review.rating.rating))
                review.title?.let { Text(it) }
                Text(review.description)
                review.customerNickname?.let { Text(it) }
            }
        }
        // The next-page button shows only when hasNextPage is true; it is hidden while reviews is
        // still null.
        if (reviews?.hasNextPage == true) {
            item {
                // Each tap moves one page on, for example from 2 to 3, and loads it.
                TextButton(onClick = { vm.page += 1; vm.loadReviews() }) { Text(stringResource(R.string.product_reviews_screen_next_page)) }
            }
        }
    }
}

/**
 * The when covers every SortOption, so a new option needs its own label here or the file no longer
 * compiles.
 */
private fun sortLabel(option: SortOption): Int = when (option) {
    SortOption.MOST_USEFUL -> R.string.product_reviews_sort_most_useful
    SortOption.LOWER_TO_HIGHER -> R.string.product_reviews_sort_lower_to_higher
    SortOption.HIGHER_TO_LOWER -> R.string.product_reviews_sort_higher_to_lower
    SortOption.MOST_RECENT -> R.string.product_reviews_sort_most_recent
}

/**
 * The review form: rating and quality rating (1 to 5), title, review, recommend, nickname,
 * location, e-mail and the terms. Sending checks every field first; [onSubmitted] runs once the
 * review is accepted.
 */
@Composable
fun submitReviewScreen(
    params: ProductNavParams?,
    onSubmitted: () -> Unit,
    modifier: Modifier? = null,
    viewModel: ReviewFormViewModel? = null,
) {
    val vm = viewModel ?: koinViewModel<ReviewFormViewModel>()
    val context = LocalContext.current
    // remember keeps the field states, and what was typed into them, across recompositions. The
    // validator messages are read from the context once.
    val fields = remember {
        val required = TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.REQUIRED)
        // The terms field starts as "false" and is checked with CHECKED. Location and
        // isRecommended have no validators, so they never hold back sending.
        ReviewFormFields(
            rating = FormFieldState(listOf(required)),
            title = FormFieldState(listOf(required)),
            description = FormFieldState(listOf(required)),
            isRecommended = FormFieldState(),
            qualityRating = FormFieldState(listOf(required)),
            nickname = FormFieldState(listOf(required)),
            location = FormFieldState(),
            email = FormFieldState(listOf(required, TextValidator(context.getString(R.string.validator_email_error_message), ValidatorType.EMAIL_ADDRESS))),
            agreedToTermsConditions = FormFieldState(listOf(TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.CHECKED)), "false"),
        )
    }
    // Reruns whenever isSubmitted changes and calls onSubmitted only when it has become true.
    LaunchedEffect(vm.isSubmitted.value) { if (vm.isSubmitted.value) onSubmitted() }
    Column((modifier ?: Modifier).verticalScroll(rememberScrollState()).testTag("submit_review_screen")) {
        params?.let { Text("${it.brand} ${it.name}") }
        RatingRow(fields.rating, "review_rating")
        FormText(fields.title, R.string.submit_review_form_fields_title_placeholder, "review_title")
        FormText(fields.description, R.string.submit_review_form_fields_description_placeholder, "review_description")
        CheckRow(fields.isRecommended, R.string.submit_review_form_fields_recommend, "review_recommend")
        RatingRow(fields.qualityRating, "review_quality")
        FormText(fields.nickname, R.string.submit_review_form_fields_nickname_placeholder, "review_nickname")
        FormText(fields.location, R.string.submit_review_form_fields_location_placeholder, "review_location")
        FormText(fields.email, R.string.submit_review_form_fields_email_placeholder, "review_email")
        CheckRow(fields.agreedToTermsConditions, R.string.submit_review_form_fields_terms, "review_terms")
        // The error's details are shown when present, otherwise its message.
        vm.formState.value.error?.let { Text(it.details ?: it.message) }
        // Rows show an error only once their field is focused, so focusing every field reveals
        // each error at once. The button is disabled while a submission is in progress.
        TextButton(
            onClick = {
                fields.fields.forEach { it.setFocused(true) }
                if (params != null && fields.fields.all { it.getErrors().isEmpty() }) vm.submit(params.id, fields)
            },
            enabled = !vm.isSubmitting.value,
            modifier = Modifier.testTag("review_submit"),
        ) { Text(stringResource(R.string.submit_review_screen_submit)) }
    }
}

@Composable
private fun RatingRow(field: FormFieldState, tag: String) {
    Row(Modifier.testTag(tag)) {
        ProductRating.entries.forEach { rating ->
            val chosen = (field.text.toIntOrNull() ?: 0) >= rating.rating
            Text(if (chosen) "★" else "☆", Modifier.clickable { field.setText(rating.rating.toString()) }.testTag("$tag:${rating.rating}"))
        }
    }
    // Only the first error is shown, and only after the field has been focused.
    field.getErrors().firstOrNull()?.takeIf { field.isFocused }?.let { Text(errorText(it)) }
}

@Composable
private fun FormText(field: FormFieldState, placeholder: Int, tag: String) {
    OutlinedTextField(
        value = field.text,
        onValueChange = field::setText,
        placeholder = { Text(stringResource(placeholder)) },
        modifier = Modifier.testTag(tag),
    )
    field.getErrors().firstOrNull()?.takeIf { field.isFocused }?.let { Text(errorText(it)) }
}

@Composable
private fun CheckRow(field: FormFieldState, label: Int, tag: String) {
    Row {
        // The checked state is stored as the text "true" or "false", so the same string validators
        // apply to it.
        Checkbox(checked = field.text == "true", onCheckedChange = { field.setText(it.toString()) }, modifier = Modifier.testTag(tag))
        Text(stringResource(label))
    }
    field.getErrors().firstOrNull()?.takeIf { field.isFocused }?.let { Text(errorText(it)) }
}

/**
 * An AddressItem error shows its errorMessage; any other error, or an AddressItem whose message is
 * null, shows its toString.
 */
private fun errorText(error: Any): String = (error as? validation.AddressItem)?.errorMessage() ?: error.toString()
