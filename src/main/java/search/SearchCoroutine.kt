/*
 * Runs one of three suspend operations, chosen by variant: autocomplete suggestions for
 * SearchViewModel (0), handing a holder's InputScope to a SuspendHandler (1), and term search for
 * TermSearchViewModel (any other value). invoke is the entry point. For the term variants it
 * builds a fresh instance that holds the term in input and calls invokeSuspend on it, so one
 * shared instance can serve many terms without calls overwriting each other's term. Results go
 * back into the view models' state rather than through the return value, which is Unit in every
 * branch.
 */
package search

import androidx.lifecycle.ViewModel
import app.result.safeApiCall
import app.scroll.UiState
import app.search2.SearchSuggestionsFetchLambda
import handlers.SuspendHandler
import io.constructor.core.ConstructorIo
import model.SearchInfo
import model.SearchResult
import pointer.InputScope
import repository.SearchRepository
import requests.Holder
import requests.SearchCall
import session.SessionStore
import state.SearchState
import termsearch.TermSearchViewModel

// Suspending block shared by several callers; the variant selects which operation runs.
class SearchCoroutine private constructor(
    val variant: Int,
    val receiver: Any?,
    var input: Any?,
) : suspend (Any?, Any?) -> Any? {
    // Search block bound to a view model; the term is supplied on each invocation.
    constructor(receiver: ViewModel, variant: Int) : this(variant, receiver, null)
    // Hands the holder's value to the given handler.
    constructor(input: Holder, block: SuspendHandler) : this(1, block, input)
    override suspend fun invoke(scope: Any?, term: Any?): Any? {
        return when(this.variant) {
            0 -> {
                val ext = SearchCoroutine(receiver as SearchViewModel, 0)
                ext.input = term as String
                ext.invokeSuspend()
            }
            1 -> {
                // The scope and term arguments are ignored here; the holder given at construction
                // supplies the input.
                SearchCoroutine(input as Holder, receiver as SuspendHandler).invokeSuspend()
            }
            else -> {
                val ext = SearchCoroutine(receiver as TermSearchViewModel, 2)
                ext.input = term as String
                ext.invokeSuspend()
            }
        }
    }
    suspend fun invokeSuspend(): Any? {
        when(variant) {
            0 -> {
                val viewModel = receiver as SearchViewModel
                val term = input as String
                
                // Query Constructor.io for the term
                val result = safeApiCall(SearchSuggestionsFetchLambda(ConstructorIo, term))
                // Drops stale answers: if the user typed "shoe" and then "shoes", the reply for
                // "shoe" arrives while query() is "shoes" and is not published.
                if (viewModel.query() == term) {
                    viewModel.autocompleteState.value = UiState(result.data, result.error)
                }
                return Unit
            }
            1 -> {
                val holder = this.input as Holder
                val scope = holder.value as InputScope
                val block = this.receiver as SuspendHandler
                
                // Perform the block invocation as part of the coroutine
                block.invoke(scope)
                return Unit
            }
            else -> {
                val vm = receiver as TermSearchViewModel
                val term = input as String
                
                val interactor = vm.interactor
                val custId = (interactor.sessionStore as SessionStore).current()?.id
                // With no current customer id no request is made, and an empty SearchResult is
                // built instead.
                val res = (if (custId != null) {
                    val holder = interactor.holder as Holder
                    (holder.repository as SearchRepository).runRequest(SearchCall(holder, custId, term, null, 2))
                } else {
                    SearchResult(null, SearchInfo(null, null, null, 15), false, 5)
                }) as SearchResult
                
                // Publish results to UI state
                val uiState = vm.uiState
                while (true) {
                    val ui = uiState.value as SearchState
                    // Compare-and-set retry: if another writer replaced the state between the read
                    // and the set, the loop rereads and tries again. The new state has loading
                    // false and does not depend on the old value.
                    if (uiState.compareAndSet(ui, SearchState(res.items, res.info, false))) break
                }
                return Unit
            }
        }
    }
}
