package components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The kit's widgets as the product footer's lowered body calls them, with its composer (written from its calls). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object Widgets {
    /** The string [id] of the resources. */
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String {
        val read: @Composable () -> String = { androidx.compose.ui.res.stringResource(id) }
        return (read as (Composer, Int) -> String)(composer, 0)
    }

    /** The basket line's [quantity] with its steps: "-" one less, "+" one more up to [limit]; both while not [loading]. */
    @JvmStatic
    fun quantitySelector(quantity: Int, onQuantityChange: Function1<*, *>, limit: Int, loading: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
        val onChange = onQuantityChange as (Int) -> Unit
        val draw: @Composable () -> Unit = {
            Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onChange(quantity - 1) }, enabled = !loading, modifier = Modifier.testTag("product_quantity_minus")) { Text("-") }
                Text(quantity.toString(), Modifier.testTag("product_quantity"))
                TextButton(onClick = { onChange(quantity + 1) }, enabled = !loading && quantity < limit, modifier = Modifier.testTag("product_quantity_plus")) { Text("+") }
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
