/*
 * Builds the address screens in Jetpack Compose: a form of address fields, a card for each saved
 * address with an options sheet and a delete confirmation, a list that falls back to a placeholder
 * when empty, and a screen that feeds AddressesState into that list. Data flows down from
 * AddressesScreen, which hands state.addresses to AddressList. AddressList creates one AddressItem
 * per address and binds each callback to that address. Each AddressItem keeps its own sheet and
 * dialog visibility, so deletion goes from the sheet to the dialog and only then to onDeleteClick.
 * AddressFormFields reads each field from AddressFormState and reports edits back only for the
 * postal code, through onPostalCodeChange.
 */
package address.form

import addresses.AddressesState
import addresses.addresses
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.datastore.preferences.protobuf.r1_2
import components.PlaceholderContent
import components.SelectableCard
import dialogs.ConfirmationDialog
import forms.FormDropdownField
import forms.FormTextField
import inputs.AddressPhoneField
import inputs.ReferencesField
import layouts.ScrollableContent
import latam.valnodor.R
import sheets.OptionsBottomSheet
import shop.model.Address
import app.ui.spacing.HorizontalSpacer as horizontalSpacer
import app.ui.spacing.VerticalSpacer as verticalSpacer

/**
 * Options sheet of a saved address, offering edit and delete.
 */
@Composable
fun AddressOptionsSheet(
    address: Address,
    visible: Boolean,
    onDismiss: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // The sheet title is the address id, or an empty string when the id is null.
    OptionsBottomSheet(
        title = address.id ?: "",
        visible = visible,
        onDismissRequest = onDismiss,
    ) {
        // Both callbacks pass through unchanged here; AddressItem is where the delete action is
        // redirected to its confirmation dialog.
        AddressOptions(onEditClick = onEditClick, onDeleteClick = onDeleteClick)
    }
}

/**
 * Address form fields stacked in a column.
 */
@Composable
fun AddressFormFields(
    state: AddressFormState,
    onPostalCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    postalCodeLoading: Boolean = false,
) {
    // Fields render in a fixed order, each bound to its own entry in state. Every text field
    // except the postal code uses ImeAction.Next, and the postal code uses Done.
    Column(modifier = modifier) {
        FormTextField(
            field = state.addressId,
            label = stringResource(R.string.address_form_fields_address_id_label),
            content = {
                AddressFieldContent(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                )
            },
        )
        verticalSpacer()
        FormTextField(
            field = state.firstName,
            label = stringResource(R.string.address_form_fields_first_name_label),
            content = {
                AddressFieldContent(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                )
            },
        )
        verticalSpacer()
        FormTextField(
            field = state.lastName,
            label = stringResource(R.string.address_form_fields_last_name_label),
            content = {
                AddressFieldContent(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                )
            },
        )
        verticalSpacer()

        // The error message joins the validator text and the accessibility min-length text with ".
        // ", and that same accessibility text is also the contentDescription.
        FormTextField(
            field = state.phone,
            label = stringResource(R.string.address_form_fields_phone_label),
            contentDescription = stringResource(R.string.accessibility_phone_min_length_error),
            errorMessage = "${stringResource(R.string.validator_phone_error_message)}. ${stringResource(R.string.accessibility_phone_min_length_error)}",
            content = {
                AddressFieldContent(
                    fieldState = state.phone,
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                )
            },
        )
        verticalSpacer()

        AddressPhoneField(state.mobilePhone, null)

        // The postal code is the only field that forwards edits through onPostalCodeChange and
        // shows postalCodeLoading. Its dropdown options come from state.postalCodeField.toList(),
        // and it uses a Number keyboard.
        FormDropdownField(
            enabled = true,
            options = state.postalCodeField.toList(),
            label = stringResource(R.string.address_form_fields_postal_code_label),
            contentDescription = stringResource(R.string.accessibility_postal_code_min_length_error),
            errorMessage = "${stringResource(R.string.validator_postal_code_error_message)}. ${stringResource(R.string.accessibility_postal_code_min_length_error)}",
            content = {
                AddressFieldContent(
                    fieldState = state.postalCodeField,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    onValueChange = onPostalCodeChange,
                    isLoading = postalCodeLoading,
                )
            },
        )
        verticalSpacer()

        FormTextField(
            field = state.street,
            label = stringResource(R.string.address_form_fields_street_label),
            content = {
                AddressFieldContent(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                )
            },
        )
        verticalSpacer()
        // Number and complement share one row with weights 0.8 and 1.2. Number therefore takes 0.8
        // / 2.0 = 40% of the width left after the spacer, and complement takes 60%.
        Row {
            FormTextField(
                field = state.number,
                modifier = Modifier.weight(0.8f),
                label = stringResource(R.string.address_form_fields_number_label),
                content = {
                    AddressFieldContent(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    )
                },
            )
            horizontalSpacer()
            FormTextField(
                field = state.complement,
                modifier = Modifier.weight(1.2f),
                label = stringResource(R.string.address_form_fields_complement_label),
                content = {
                    AddressFieldContent(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    )
                },
            )
        }
        verticalSpacer()

        FormTextField(
            field = state.neighborhood,
            label = stringResource(R.string.address_form_fields_neighborhood_label),
            content = {
                AddressFieldContent(
                    fieldState = state.neighborhood,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                )
            },
        )
        verticalSpacer()

        ReferencesField(state.references, null)
        FormTextField(
            field = state.city,
            label = stringResource(R.string.address_form_fields_city_label),
            content = {
                AddressFieldContent(
                    fieldState = state.city,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                )
            },
        )
        verticalSpacer()
        FormTextField(
            field = state.state,
            label = stringResource(R.string.address_form_fields_state_label),
            content = {
                AddressFieldContent(
                    fieldState = state.state,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                )
            },
        )
        verticalSpacer()
        // The preferred field has no label and passes only fieldState, so AddressFieldContent uses
        // its default keyboard type and IME action.
        FormTextField(
            field = state.preferred,
            content = {
                AddressFieldContent(fieldState = state.preferred)
            },
        )
    }
}

/**
 * Card of a saved address with its options sheet and delete confirmation dialog.
 */
@Composable
fun AddressItem(
    address: Address,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean,
    showActions: Boolean,
    onClick: (() -> Unit)?,
) {
    // Each AddressItem holds these two flags in remember, so they survive recomposition and are
    // separate for every card. Both start false.
    var showOptions by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    // The card is only clickable when a click handler is given.
    SelectableCard(
        selected = selected,
        onClick = { onClick?.invoke() },
        modifier = modifier,
        enabled = onClick != null,
    ) {
        // Tapping the card's options control sets showOptions, which opens the sheet below.
        AddressCardContent(
            address = address,
            showActions = showActions,
            onOptionsClick = { showOptions = true },
        )
    }
    // Delete hides the sheet before showing the dialog, so the two are never visible together.
    // Edit is passed straight through and does not change showOptions.
    AddressOptionsSheet(
        address = address,
        visible = showOptions,
        onDismiss = { showOptions = false },
        onEditClick = onEditClick,
        onDeleteClick = {
            showOptions = false
            showDeleteDialog = true
        },
    )
    // Confirm hides the dialog and then calls onDeleteClick. Dismiss only hides it, so no deletion
    // happens without confirmation.
    ConfirmationDialog(
        title = stringResource(R.string.address_item_delete_dialog_title),
        text = stringResource(R.string.address_item_delete_dialog_text),
        confirmText = stringResource(R.string.address_item_delete_dialog_confirm),
        dismissText = stringResource(R.string.address_item_delete_dialog_dismiss),
        visible = showDeleteDialog,
        onConfirm = {
            showDeleteDialog = false
            onDeleteClick()
        },
        onDismiss = { showDeleteDialog = false },
    )
}

/**
 * Shows a placeholder with an add button when addresses is empty, and the title is not drawn in
 * that case. Otherwise it draws the optional title, then one AddressItem per address in list
 * order, with actions always shown. An item counts as selected when address.id ==
 * selectedAddressId. Because null equals null in Kotlin, an address with a null id is selected
 * when selectedAddressId is also null.
 */
@Composable
fun AddressList(
    addresses: List<Address>,
    selectedAddressId: String?,
    onAddAddressClick: () -> Unit,
    onDeleteAddressClick: (Address) -> Unit,
    onEditAddressClick: (Address) -> Unit,
    modifier: Modifier,
    title: String?,
    onAddressClick: ((Address) -> Unit)?,
    bottomContent: (@Composable ColumnScope.() -> Unit)?,
) {
    ScrollableContent(
        modifier = modifier,
        bottomContent = bottomContent,
    ) {
        // The empty case forces showButton = true, so the placeholder's button calls
        // onAddAddressClick.
        if (addresses.isEmpty()) {
            NoAddressPlaceholder(onClick = onAddAddressClick, showButton = true)
        } else {
            title?.let { Text(text = it) }
            // Each lambda captures its own address, so edit, delete and click report the right
            // item. When onAddressClick is null, onClick is null too, and AddressItem then passes
            // enabled = false to its card.
            addresses.forEach { address ->
                AddressItem(
                    address = address,
                    onEditClick = { onEditAddressClick(address) },
                    onDeleteClick = { onDeleteAddressClick(address) },
                    modifier = Modifier,
                    selected = address.id == selectedAddressId,
                    showActions = true,
                    onClick = onAddressClick?.let { select -> { select(address) } },
                )
            }
        }
    }
}

/**
 * Screen entry point that passes state and several lambdas to r1_2.b. The trailing lambda renders
 * AddressList from state.addresses and forwards every other parameter unchanged. The selection,
 * title, click and bottom-content parameters default to null.
 */
@Composable
fun AddressesScreen(
    state: AddressesState,
    onAddAddressClick: () -> Unit,
    onDeleteAddressClick: (Address) -> Unit,
    onEditAddressClick: (Address) -> Unit,
    modifier: Modifier,
    selectedAddressId: String? = null,
    title: String? = null,
    onAddressClick: ((Address) -> Unit)? = null,
    bottomContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The arguments are state, a lambda drawing a CircularProgressIndicator, null, a lambda
    // drawing an AddAddressButton wired to onAddAddressClick, and the trailing list lambda.
    r1_2.b(
        state,
        { CircularProgressIndicator() },
        null,
        { AddAddressButton(onClick = onAddAddressClick) },
    ) {
        AddressList(
            addresses = state.addresses,
            selectedAddressId = selectedAddressId,
            onAddAddressClick = onAddAddressClick,
            onDeleteAddressClick = onDeleteAddressClick,
            onEditAddressClick = onEditAddressClick,
            modifier = modifier,
            title = title,
            onAddressClick = onAddressClick,
            bottomContent = bottomContent,
        )
    }
}

/**
 * Placeholder for an empty address list, with a fixed description, image and button label.
 * showButton decides whether the button is offered, and onClick becomes its handler.
 */
@Composable
fun NoAddressPlaceholder(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showButton: Boolean,
) {
    PlaceholderContent(
        description = stringResource(R.string.placeholders_no_address_description),
        image = R.drawable.img_box_placeholder,
        modifier = modifier,
        buttonLabel = stringResource(R.string.placeholders_no_address_button_label),
        onButtonClick = onClick,
        showButton = showButton,
    )
}
