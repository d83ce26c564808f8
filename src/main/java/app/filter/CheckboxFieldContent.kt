/*
 * Renders one filter option's label as a Text, with the form chosen by variant. Variants 0 and 2
 * use the name-with-count string only when amount is positive, and otherwise show the bare name.
 * Variant 1 always uses the formatted string and adds a brand-option test tag. Every other value
 * also always shows the count.
 */
package app.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import shop.model.SearchFilterList
import androidx.compose.material3.Text
import latam.valnodor.R

class CheckboxFieldContent(private val option: SearchFilterList, private val variant: Int) {

  @Composable
  operator fun invoke(rowScope: RowScope) {
    when (variant) {
      0 -> Text(
        if (option.amount > 0) {
          stringResource(R.string.product_filter_checkbox_list, option.name, option.amount)
        } else {
          option.name
        }
      )
      // Only this variant gets a test tag, and it shows the count even when the count is zero.
      1 -> Text(
        stringResource(R.string.product_filter_checkbox_list, option.name, option.amount),
        Modifier.testTag("plp_filter_brand_option")
      )
      2 -> Text(
        if (option.amount > 0) {
          stringResource(R.string.product_filter_checkbox_list, option.name, option.amount)
        } else {
          option.name
        }
      )
      3 -> Text(stringResource(R.string.product_filter_checkbox_list, option.name, option.amount))
      4 -> Text(stringResource(R.string.product_filter_checkbox_list, option.name, option.amount))
      else -> Text(stringResource(R.string.product_filter_checkbox_list, option.name, option.amount))
    }
  }
}
