package handlers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.text.BodyText
import shop.model.AppResult

/** A remembered click that hands its [argument] to [target] (kind 8, the product page's "add to basket"; missing altogether, written from its call). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ClickLambda(private val kind: Int, private val target: Any, private val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? = (target as Function1<Any?, Any?>)(argument)
}

/** The content a state switch shows once [state] holds items (kind 7: each of its items; missing altogether, written from its call). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class StateContentLambda(private val state: AppResult, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val draw: @Composable () -> Unit = {
            Column { (state.data as List<*>?).orEmpty().forEach { BodyText(it.toString()) } }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
