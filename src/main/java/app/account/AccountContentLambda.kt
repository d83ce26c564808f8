/*
 * Renders one of five UI pieces chosen by pick: a password-change save button, an address list
 * item, an edit-form save button, the click-and-collect unavailable actions, or an expandable row
 * header with a rotating chevron. The untyped first and second are cast in each branch to what
 * that branch needs. flag takes a different role per branch: enabled state, invalid-address
 * marker, store-versus-delivery label, or accent tint. Callers must pair pick with matching
 * argument types. A mismatch throws a ClassCastException at the cast or where the value is later
 * used, because generic type arguments are not checked. scope is read only in the default branch,
 * where it must be a RowScope.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.address.formatAddress
import app.clickandcollect.ClickAndCollectUnavailableViewModel
import app.form.EditForm
import app.form.EditFormSaveButton
import shop.model.Address
import app.ui.components.AppBadge
import app.ui.components.AppButton
import app.ui.components.AppIcon
import app.ui.components.BadgeStyle
import app.ui.components.BodyText
import app.ui.components.ButtonStyle
import app.ui.components.ErrorText
import app.ui.components.HorizontalSpacer
import app.ui.components.TitleText
import app.ui.components.VerticalSpacer
import app.ui.components.rotateModifier
import app.ui.modifier.screenPadding
import app.ui.theme.ColorTokens
import app.model.Dimens
import app.ui.theme.PaletteColors
import latam.valnodor.R

internal class AccountContentLambda(private val pick: Int, private val first: Any?, private val flag: Boolean, private val second: Any?) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        scope: Any,
    ) {
        // Any pick outside 0 to 3, negatives included, falls through to the chevron header branch.
        when (pick) {
            0 -> {
                val form = first as PasswordChangeForm
                val onSave = second as (PasswordChangeForm) -> Unit
                // Keying remember on form and onSave rebuilds the click lambda whenever either
                // changes, so it never calls an old callback with an old form.
                val onClick = remember(form, onSave) { { onSave(form) } }
                ChangePasswordSaveButton(enabled = flag, onClick = onClick)
            }
            1 -> {
                val address = first as Address
                val menuExpanded = second as MutableState<Boolean>
                Column {
                    Row(
                        modifier = Modifier.padding(start = Dimens.rowStartPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null name shows an empty title. weight(1f) gives the title all
                        // leftover width, which pushes the badge and the menu icon to the end of
                        // the row.
                        TitleText(text = address.name ?: "", modifier = Modifier.weight(1f))
                        HorizontalSpacer()
                        // isDefault is nullable, and null is treated the same as false, so no
                        // badge is shown.
                        if (address.isDefault == true) {
                            AppBadge(
                                text = stringResource(R.string.address_item_address_default),
                                style = BadgeStyle.Neutral,
                            )
                        }
                        val contentDescription = stringResource(R.string.address_item_address_open_menu_description)
                        // The click lambda is remembered without keys, so it keeps the
                        // menuExpanded state passed in the first composition at this position and
                        // only ever sets it to true.
                        AppIcon(
                            iconRes = R.drawable.ic_more_vertical,
                            modifier = Modifier.testTag("address_list_options_button"),
                            contentDescription = contentDescription,
                            onClick = remember { { menuExpanded.value = true } },
                        )
                    }
                    Column(modifier = Modifier.screenPadding(false)) {
                        BodyText(
                            text = formatAddress(address),
                            modifier = Modifier.testTag("address_list_address_text"),
                        )
                        VerticalSpacer()
                        // In this branch flag marks the address as invalid. It adds an error line
                        // plus an extra spacer below the formatted address.
                        if (flag) {
                            ErrorText(stringResource(R.string.address_item_invalid))
                            VerticalSpacer()
                        }
                    }
                }
            }
            2 -> {
                val form = first as EditForm
                val onSave = second as (EditForm) -> Unit
                val onClick = remember(form, onSave) { { onSave(form) } }
                EditFormSaveButton(enabled = flag, onClick = onClick)
            }
            // flag picks the first button label: true shows the change-store text, false shows the
            // change-delivery text.
            3 -> {
                val onChangeClick = first as () -> Unit
                val viewModel = second as ClickAndCollectUnavailableViewModel
                Column(modifier = Modifier.screenPadding(false)) {
                    VerticalSpacer(large = true)
                    AppButton(
                        text = if (flag) {
                            stringResource(R.string.click_and_collect_unavailable_screen_change_store)
                        } else {
                            stringResource(R.string.click_and_collect_unavailable_screen_change_delivery)
                        },
                        onClick = onChangeClick,
                        style = ButtonStyle.Secondary,
                        fillWidth = true,
                    )
                    VerticalSpacer(large = true)
                    // uiState.isLoading is read during composition, so the continue button's
                    // loading look follows the view model's state on each recomposition.
                    AppButton(
                        text = stringResource(R.string.click_and_collect_unavailable_screen_continue),
                        onClick = viewModel::handleContinueClick,
                        style = ButtonStyle.Primary,
                        fillWidth = true,
                        loading = viewModel.uiState.isLoading,
                    )
                    VerticalSpacer(large = true)
                }
            }
            else -> {
                // rotation.value is read inside composition, so the chevron recomposes as the
                // angle changes, for example from 0f to 180f.
                val rotation = first as State<Float>
                val content = second as @Composable RowScope.() -> Unit
                val rowScope = scope as RowScope
                // weight comes from the caller's RowScope, so the inner row fills the remaining
                // width of the caller's row and keeps the chevron at its end.
                Row(modifier = with(rowScope) { Modifier.weight(1f) }) {
                    content()
                }
                HorizontalSpacer()
                // Tint is ColorTokens.accent when flag is true and PaletteColors.neutral
                // otherwise.
                AppIcon(
                    iconRes = R.drawable.ic_chevron_down,
                    modifier = rotateModifier(rotation.value),
                    tint = if (flag) ColorTokens.accent else PaletteColors.neutral,
                )
            }
        }
    }
}
