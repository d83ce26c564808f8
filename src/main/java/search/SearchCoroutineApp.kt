package search

import androidx.lifecycle.ViewModel
import app.result.safeApiCall
import app.scroll.UiState
import app.search2.SearchSuggestionsFetchLambda
import io.constructor.core.ConstructorIo

/**
 * The search view model's kind of SearchCoroutine (variant 0), moved here from SearchCoroutine.kt,
 * whose other kinds (the holder handler and the term search of TermSearchViewModel) name classes
 * that exist nowhere yet.
 */
class SearchCoroutine private constructor(
    val variant: Int,
    val receiver: Any?,
    var input: Any?,
) : suspend (Any?, Any?) -> Any? {
    // Search block bound to a view model; the term is supplied on each invocation.
    constructor(receiver: ViewModel, variant: Int) : this(variant, receiver, null)

    /**
     * Each call builds a fresh instance, so calls running at the same time never share the mutable
     * input field.
     */
    override suspend fun invoke(scope: Any?, term: Any?): Any? {
        val ext = SearchCoroutine(receiver as SearchViewModel, 0)
        ext.input = term as String
        return ext.invokeSuspend()
    }

    suspend fun invokeSuspend(): Any? {
        val viewModel = receiver as SearchViewModel
        val term = input as String

        // Query Constructor.io for the term
        val result = safeApiCall(SearchSuggestionsFetchLambda(ConstructorIo, term))
        if (viewModel.query() == term) {
            viewModel.autocompleteState.value = UiState(result.data, result.error)
        }
        return Unit
    }
}
