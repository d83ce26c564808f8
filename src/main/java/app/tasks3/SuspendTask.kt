/*
 * Runs one of six suspend jobs, chosen by an integer kind, and casts the single target object to
 * the type that job expects. The jobs call a pointer handler, read an asset as text or bytes,
 * collect two view-model stores into a StateEmitter, page orders into a shared state flow, and
 * pick payment cards.
 */
package app.tasks3

import android.content.Context
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.account.StateEmitter
import app.account2.PipelineNode
import app.brands.ActionHandler
import app.checkout3.AddCardViewModel
import app.core.TaggedDispatcher
import app.graphics2.OrderListLoader
import app.order.compose.GiftViewModel
import app.order.compose.OrderDetailsViewModel
import app.order.compose.OrderViewModel
import app.scroll.UiState
import assets.AssetContent
import assets.BinaryAssetContent
import assets.TextAssetContent
import auth2.AuthRepository2
import java.io.InputStreamReader
import kotlin.text.Charsets
import shop.model.AppError
import shop.model.AppResult

class SuspendTask(private val kind: Int, private val target: Any) {

    /**
     * Any kind outside 0 to 4 falls through to the card loader. A target of the wrong type throws
     * a ClassCastException.
     */
    suspend fun run(): Any? = when (kind) {
        0 -> handleSearch(target as SearchResultsEventData)
        1 -> loadAsset(target as ActionHandler)
        2 -> collectGifts(target as GiftViewModel)
        3 -> collectDetails(target as OrderDetailsViewModel)
        4 -> refreshOrders(target as OrderViewModel)
        else -> loadDefaultCards(target as AddCardViewModel)
    }

    private suspend fun handleSearch(m: SearchResultsEventData) {
        val handler: PointerInputEventHandler = m.pointerInputHandler
        with(handler) { m.invoke() }
    }

    private fun loadAsset(m: ActionHandler): AssetContent {
        val path = m.payload as String
        val ctx = m.target as Context
        val stream = ctx.assets.open(path)
        return stream.use {
            // Paths ending in .json or .lot are decoded as UTF-8 text, and any other path is read
            // raw as bytes. The use block closes the stream on both paths.
            if (path.endsWith(".json") || path.endsWith(".lot")) {
                TextAssetContent(InputStreamReader(it, Charsets.UTF_8).readText())
            } else {
                BinaryAssetContent(it.readBytes())
            }
        }
    }

    private suspend fun collectGifts(m: GiftViewModel) {
        m.store.state.collect(StateEmitter(m, 16))
    }

    private suspend fun collectDetails(m: OrderDetailsViewModel) {
        m.store.state.collect(StateEmitter(m, 17))
    }

    private suspend fun refreshOrders(m: OrderViewModel) {
        val ds = m.mutableDetails
        val pn = m.pageNumber

        // Retries the compare-and-set until loading is switched on without overwriting an update
        // made at the same time.
        while (true) {
            val old = ds.value
            if (ds.compareAndSet(old, old.copy(loading = true))) break
        }

        val repository = m.orderRepository
        // Each page holds ten items, so page 2 gives offset 20.
        val offset = pn.value * 10
        val userId = (repository.second as AuthRepository2).getCustomer()?.userId

        // Without a customer user id no request is made, and an error result stands in.
        val result = if (userId != null) {
            val node = repository.first as PipelineNode
            (node.delegate as TaggedDispatcher).runOnDispatcher(
                OrderListLoader(node, userId, offset, null)
            )
        } else {
            AppResult(error = AppError())
        }

        // The page number advances even when the load failed.
        pn.value = pn.value + 1

        while (true) {
            val old = ds.value
            // New items go before the items already held. A result without data replaces the held
            // data with null.
            val newData = if (result.data != null) {
                result.data.copy(
                    items = result.data.items + (old.data?.items ?: emptyList())
                )
            } else {
                null
            }
            val newState = UiState(newData, result.error, false)
            if (ds.compareAndSet(old, newState)) break
        }
    }

    private suspend fun loadDefaultCards(m: AddCardViewModel) {
        val result = m.checkoutPaymentOptionsUseCase.getPaymentOptions()
        val options = result.data?.options ?: emptyList()
        // Takes the cards of the first option that has a non-null card list. If no option has one,
        // the selection becomes null.
        val cards = options.firstOrNull { it.cards != null }?.cards
        m.selectedOption.value = cards
    }
}
