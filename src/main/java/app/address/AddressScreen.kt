package app.address

import address.form.AddressFormFields
import address.form.AddressFormState
import address.form.ValidationPatterns
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.s_2
import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import app.compose.EffectHelper
import app.extras.EmptyCreationExtras
import app.format2.MaskFormats
import app.ui.DispatchingFunction2
import app.ui.SuspendDispatch
import app.layout.FormContainer
import app.modifier.Modifier2
import app.modifier.Modifier3
import app.owner.ViewModelOwners
import app.screens.AddressListRestart
import app.scroll.UiState
import app.snackbar.SnackbarController
import app.snackbar.SnackbarDefaults
import app.ui.ComposableBlock
import app.ui.ComposableBlocks
import app.account.ComposeScreenLambda
import app.ui.components.ScreenRestartLambda
import app.ui4.ComposeUiHelpers
import app.util6.AppUtils
import app.viewmodel.NavUtils
import app.util.UiHelpers
import latam.valnodor.R
import shop.model.Address
import validation.CharacterRules

/**
 * One shared instance, so passing it to r1_2.c never counts as a changed argument between
 * recompositions.
 */
val cachedLambda = ComposableBlock(
    false,
    604354848,
    DispatchingFunction2(18)
)

fun AddressActionButton(
    label: String,
    enabled: Boolean,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier3,
    composer: Composer,
    flags: Int
) {
    val s = composer as ComposerImpl
    s.startRestartGroup(34737115)

    // Each parameter takes three bits. label uses 0x4 when changed and 0x2 when not, enabled uses
    // 0x20/0x10, and so on. 0x6000 is fixed for modifier.
    val l = flags or
            (if (s.changed(label)) 0x4 else 0x2) or
            (if (s.changedBoolean(enabled)) 0x20 else 0x10) or
            (if (s.changedInstance(onPrimary)) 0x100 else 0x80) or
            (if (s.changedInstance(onSecondary)) 0x800 else 0x400) or
            0x6000

    val effectiveModifier: Modifier3
    // 0x2492 is every "unchanged" bit (0x2|0x10|0x80|0x400|0x2000). The second argument is false
    // only when all of them match.
    if (s.shouldExecute(l and 1, (l and 0x2493) != 0x2492)) {

        val button = ComposableBlocks.remember(
            261431296,
            AddressActionButtonContent(label, onPrimary, enabled, onSecondary),
            s
        )
        effectiveModifier = Modifier2.INSTANCE
        UiHelpers.container(
            effectiveModifier,
            false,
            false,
            button,
            s,
            0xc06,
            0x6
        )
    } else {
        s.skipToGroupEnd()
        effectiveModifier = modifier
    }

    // The restart block replays this call with the same arguments and the modifier actually used.
    s.endRestartGroup()?.let {
        it.block = AddressActionButtonRestart(
            label,
            enabled,
            onPrimary,
            onSecondary,
            effectiveModifier,
            flags,
            0
        )
    }
}

fun AddAddressScreen(
    addressType: String?,
    submitText: String,
    onSubmitCompleted: (String) -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier3,
    viewModel: AddAddressViewModel,
    composer: Composer,
    flags: Int
) {
    val s = composer as ComposerImpl
    s.startRestartGroup(-532035109)

    val start = flags or
            (if (s.changed(addressType)) 0x4 else 0x2) or
            (if (s.changed(submitText)) 0x20 else 0x10) or
            (if (s.changedInstance(onSubmitCompleted)) 0x100 else 0x80) or
            (if (s.changedInstance(onCancelClick)) 0x800 else 0x400) or
            // 0x16000 puts fixed bits in the modifier and viewModel slots, so those two are never
            // compared and read as unchanged in the check below.
            0x16000

    val effectiveModifier: Modifier3
    val currentViewModel: AddAddressViewModel

    if (s.shouldExecute(start and 1, (start and 0x12493) != 0x12492)) {
        s.startDefaults()

        val resolvedFlags: Int
        // With bit 0 set and defaults still valid, the caller's modifier and viewModel are kept.
        // Otherwise both are resolved again.
        if ((flags and 1) != 0 && !s.defaultsInvalid()) {
            s.skipToGroupEnd()
            resolvedFlags = start and 0x70000.inv()
            effectiveModifier = modifier
            currentViewModel = viewModel
        } else {
            // Throws when no ViewModelStoreOwner is in scope, so the screen cannot build without
            // one.
            val viewModelStoreOwner = ViewModelOwners.current(s)
                ?: throw IllegalStateException(
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                )

            val factory = ComposeUiHelpers.viewModelFactory(viewModelStoreOwner, s)

            val defaultCreationExtras =
                if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }

            currentViewModel = NavUtils.createViewModel(
                AddAddressViewModel::class,
                viewModelStoreOwner,
                factory,
                defaultCreationExtras,
                s
            ) as AddAddressViewModel
            // Clears the viewModel slot (0x70000), so later checks use changedInstance on the
            // resolved view model instead.
            resolvedFlags = start and 0x70000.inv()
            effectiveModifier = Modifier2.INSTANCE
        }

        s.endDefaults()

        // (resolvedFlags and 0xe) == 4 means addressType arrived marked changed. A different view
        // model also rebuilds the effect.
        val addressTypeChanged = ((resolvedFlags and 0xe) == 4) or s.changedInstance(currentViewModel)
        var existingEffect = s.rememberedValue()

        if (addressTypeChanged || existingEffect == ComposerEmpty.EMPTY) {
            existingEffect = s_2(
                addressType,
                currentViewModel,
                null,
                6
            )
            s.updateRememberedValue(existingEffect)
        }

        // Keyed on addressType, so a new type cancels the running effect and starts it again.
        EffectHelper.LaunchedEffect(
            addressType,
            existingEffect as Function2<Any?, Any?, Any?>,
            s
        )

        val snackbarState = s.consume(SnackbarDefaults.scope) as SnackbarController

        val scope = currentViewModel.savedAddress()
        val addressIdState = currentViewModel.searchText
        val formState = currentViewModel.addressState

        val submitChanged = s.changedInstance(currentViewModel) or
                ((resolvedFlags and 0x380) == 0x100) or
                s.changedInstance(snackbarState)
        var submitEffect = s.rememberedValue()

        if (submitChanged || submitEffect == ComposerEmpty.EMPTY) {
            submitEffect = SuspendDispatch(
                currentViewModel,
                onSubmitCompleted,
                snackbarState,
                null,
                6
            )
            s.updateRememberedValue(submitEffect)
        }

        // Restarts each time the saved address value changes.
        EffectHelper.LaunchedEffect(
            scope,
            submitEffect as Function2<Any?, Any?, Any?>,
            s
        )

        val zipMaskFormat = MaskFormats.zipMask
        val addressId = addressIdState.value as String

        // Insert the mask's fixed characters between the typed characters.
        var formatted = ""
        var snapshot = 0

        // Before each typed character, any mask symbols whose positions come next are written.
        // snapshot counts characters written so far. With positions {2} and '-' at mask[2], "1234"
        // becomes "12-34". Mask symbols after the last typed character are never added, and empty
        // text gives "".
        for (index in addressId.indices) {
            val digit = addressId[index]

            while (zipMaskFormat.positions.contains(snapshot)) {
                val maskSymbol = zipMaskFormat.mask[snapshot]
                formatted += maskSymbol
                snapshot++
            }

            formatted += digit
            snapshot++
        }

        val errorText = AppUtils.getFormattedString(
            R.string.add_address_screen_search_error,
            arrayOf<Any?>(formatted),
            s
        )

        val currentAddressId = addressIdState.value as String
        val errorChanged = s.changedInstance(currentViewModel) or
                s.changedInstance(snackbarState) or
                s.changed(errorText)
        var searchErrorEffect = s.rememberedValue()

        if (errorChanged || searchErrorEffect == ComposerEmpty.EMPTY) {
            searchErrorEffect = SnackbarMessageEffect(
                currentViewModel,
                snackbarState,
                errorText,
                null,
                0
            )
            s.updateRememberedValue(searchErrorEffect)
        }

        // Keyed on the raw search text, so each edit restarts the message effect with the text
        // formatted above.
        EffectHelper.LaunchedEffect(
            currentAddressId,
            searchErrorEffect as Function2<Any?, Any?, Any?>,
            s
        )

        val changedWarningText = AppUtils.getStringResource(
            s,
            R.string.add_address_changed_fields
        )

        val showWarning = currentViewModel.showChangedFields.value as Boolean

        val warningChanged = s.changedInstance(currentViewModel) or
                s.changedInstance(snackbarState) or
                s.changed(changedWarningText)
        var warningEffect = s.rememberedValue()

        if (warningChanged || warningEffect == ComposerEmpty.EMPTY) {
            warningEffect = SnackbarMessageEffect(
                currentViewModel,
                snackbarState,
                changedWarningText,
                null,
                1
            )
            s.updateRememberedValue(warningEffect)
        }

        // Keyed on showChangedFields, so the warning effect restarts whenever the flag flips.
        EffectHelper.LaunchedEffect(
            showWarning,
            warningEffect as Function2<Any?, Any?, Any?>,
            s
        )

        // The address counts as selected when no type is given, an empty one included, or when the
        // form state already holds data.
        val isAddressSelected =
            addressType == null ||
                    addressType.length == 0 ||
                    (formState.value as UiState).data != null

        // addressTypeText holds the loading flag, and addressTypeExpanded holds whether an error
        // is present.
        val addressTypeText = (formState.value as UiState).isLoading
        val addressTypeExpanded = (formState.value as UiState).error != null

        val topBarEntries = ComposableBlocks.remember(
            1395445923,
            ComposeScreenLambda(
                currentViewModel,
                submitText,
                onCancelClick,
                effectiveModifier,
                5
            ),
            s
        )

        val cachedLambdaInstance = cachedLambda

        r1_2.c(
            isAddressSelected,
            addressTypeText,
            addressTypeExpanded,
            cachedLambdaInstance,
            null,
            null,
            topBarEntries,
            s,
            1575936,
            48
        )

    } else {
        s.skipToGroupEnd()

        effectiveModifier = modifier
        currentViewModel = viewModel
    }

    s.endRestartGroup()?.let {
        // Passes the original flags, not the resolved ones, so a restart decides defaults again.
        it.block = ScreenRestartLambda(
            addressType,
            submitText,
            onSubmitCompleted,
            onCancelClick,
            effectiveModifier,
            currentViewModel,
            flags
        )
    }
}


fun AddressFormScaffold(
    screenTitle: String?,
    onFieldsChanged: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onCancel: () -> Unit,
    forceEnabled: Boolean,
    visible: Boolean,
    modifier: Modifier3,
    state: AddressFormState,
    composer: Composer,
    flags: Int
) {
    val s = composer as ComposerImpl
    s.startRestartGroup(1632872469)

    val l = flags or
            (if (s.changed(screenTitle)) 0x4 else 0x2) or
            (if (s.changedInstance(onFieldsChanged)) 0x20 else 0x10) or
            (if (s.changedInstance(onSubmit)) 0x100 else 0x80) or
            (if (s.changedInstance(onCancel)) 0x800 else 0x400) or
            (if (s.changedBoolean(forceEnabled)) 0x4000 else 0x2000) or
            (if (s.changedBoolean(visible)) 0x20000 else 0x10000) or
            (if (s.changed(modifier)) 0x100000 else 0x80000)

    // state takes the eighth slot, with 0x800000 when changed and 0x400000 when not.
    val combinedFlags = l or (if (s.changed(state)) 0x800000 else 0x400000)

    if (s.shouldExecute(combinedFlags and 1, (combinedFlags and 0x492493) != 0x492492)) {
        s.startDefaults()
        if ((flags and 1) != 0 && !s.defaultsInvalid()) {
            s.skipToGroupEnd()
        }
        s.endDefaults()

        // The effect is rebuilt when state is reported changed, either by its bits or, for other
        // bit patterns, by comparing it again. It is also rebuilt when onFieldsChanged changed
        // (0x20 in the 0x70 slot).
        val shouldUpdate =
            (((combinedFlags and 0x1c00000) xor 0xc00000) > 0x800000 && s.changed(state)) ||
                    (combinedFlags and 0xc00000) == 0x800000 ||
                    (combinedFlags and 0x70) == 0x20

        val cachedEffect = s.rememberedValue()
        val effect = if (shouldUpdate || cachedEffect == ComposerEmpty.EMPTY) {
            s_2(
                state,
                onFieldsChanged,
                null,
                7
            ).also { s.updateRememberedValue(it) }
        } else {
            cachedEffect
        }

        // Keyed on state, so a new form state restarts the effect.
        EffectHelper.LaunchedEffect(
            state,
            effect as Function2<Any?, Any?, Any?>,
            s
        )

        val bodyContent = ComposableBlocks.remember(
            -1173349886,
            AddressFormContent(
                screenTitle,
                forceEnabled,
                state,
                onFieldsChanged,
                onSubmit,
                onCancel
            ),
            s
        )

        val footerContent = ComposableBlocks.remember(
            -373775357,
            AddressFormFooter(state, onFieldsChanged, visible, 0),
            s
        )

        // Moves the modifier's bits (0x1c0000) down to FormContainer's first slot. For example,
        // 0x100000 shr 18 = 0x4.
        val shiftedFlags = combinedFlags shr 18

        FormContainer.render(
            modifier,
            null,
            false,
            bodyContent,
            footerContent,
            s,
            (shiftedFlags and 0xe) or 0x6c00,
            6
        )

    } else {
        s.skipToGroupEnd()
    }

    s.endRestartGroup()?.let {
        it.block = AddressFormScaffoldRestart(
            screenTitle,
            onFieldsChanged,
            onSubmit,
            onCancel,
            forceEnabled,
            visible,
            modifier,
            state,
            flags
        )
    }
}


fun AddressListScreen(
    onAddAddressClick: () -> Unit,
    onEditAddressClick: (Address) -> Unit,
    modifier: Modifier3,
    viewModel: AddressViewModel,
    deletable: Boolean,
    composer: Composer,
    flags: Int
) {
    val s = composer as ComposerImpl
    s.startRestartGroup(-25067700)

    val l = flags or
            (if (s.changedInstance(onAddAddressClick)) 0x4 else 0x2) or
            (if (s.changedInstance(onEditAddressClick)) 0x20 else 0x10) or
            // 0x580 fills the modifier and viewModel slots with fixed bits, so they are not
            // compared.
            0x580 or
            (if (s.changedBoolean(deletable)) 0x4000 else 0x2000)

    val effectiveModifier: Modifier3
    val currentViewModel: AddressViewModel

    if (s.shouldExecute(l and 1, (l and 0x2493) != 0x2492)) {
        s.startDefaults()

        val resolvedFlags: Int
        if ((flags and 1) != 0 && !s.defaultsInvalid()) {
            s.skipToGroupEnd()
            resolvedFlags = l and 0x1c00.inv()
            effectiveModifier = modifier
            currentViewModel = viewModel
        } else {
            val owner = ViewModelOwners.current(s)
                ?: throw IllegalStateException(
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                )

            val factory = ComposeUiHelpers.viewModelFactory(owner, s)

            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                EmptyCreationExtras.INSTANCE
            }

            currentViewModel = NavUtils.createViewModel(
                AddressViewModel::class,
                owner,
                factory,
                extras,
                s
            ) as AddressViewModel
            resolvedFlags = l and 0x1c00.inv()
            effectiveModifier = Modifier2.INSTANCE
        }

        s.endDefaults()

        // 0x4000 in the 0xe000 slot means deletable changed.
        val deletableChanged = (resolvedFlags and 0xe000) == 0x4000
        val effectChanged = s.changedInstance(currentViewModel) or deletableChanged
        var loadEffect = s.rememberedValue()

        if (effectChanged || loadEffect == ComposerEmpty.EMPTY) {
            loadEffect = AddressSuspendLambda(0, currentViewModel, null, deletable)
            s.updateRememberedValue(loadEffect)
        }

        // Keyed on deletable. The lambda starts loading only when deletable is true.
        EffectHelper.LaunchedEffect(
            deletable,
            loadEffect as Function2<Any?, Any?, Any?>,
            s
        )

        val addressState = currentViewModel.addressState.value as UiState

        // The reference to handleDeleteAddress is remembered per view model, so the list does not
        // get a new callback object on each recomposition.
        val onDelete = s.changedInstance(currentViewModel).let { changed ->
            s.rememberedValue().takeIf { !changed && it != ComposerEmpty.EMPTY }
                ?: ViewModelFunctionReference(
                    1,
                    currentViewModel,
                    AddressViewModel::class.java,
                    "handleDeleteAddress",
                    "handleDeleteAddress(Llatam/valnodor/domain/model/Address;)V",
                    0,
                    1
                ).also { s.updateRememberedValue(it) }
        }

        AddressFormFields.render(
            addressState,
            onAddAddressClick,
            onDelete as (Address) -> Unit,
            onEditAddressClick,
            effectiveModifier,
            null,
            null,
            null,
            null,
            s,
            ((resolvedFlags shl 6) and 0x1c00) or ((resolvedFlags shl 3) and 0x70) or 0x6000,
            480
        )

    } else {
        s.skipToGroupEnd()

        effectiveModifier = modifier
        currentViewModel = viewModel
    }

    s.endRestartGroup()?.let {
        it.block = AddressListRestart(
            onAddAddressClick,
            onEditAddressClick,
            effectiveModifier,
            currentViewModel,
            deletable,
            flags
        )
    }
}


/**
 * Every check runs, since listOf builds the whole list before all. complement and references may
 * be null or empty. Otherwise references needs exactly 5 characters matching CharacterRules.code.
 * city has no pattern, only a length of 1 to 50.
 */
fun Address.isAddressValid(): Boolean =
    listOf(
        matchesLengthAndPattern(postalCode, 100, CharacterRules.basic),
        matchesLengthAndPattern(
            firstName,
            50,
            CharacterRules.names
        ),
        matchesLengthAndPattern(
            lastName,
            50,
            CharacterRules.names
        ),
        matchesLengthAndPattern(
            street,
            60,
            CharacterRules.basic
        ),
        matchesLengthAndPattern(
            number,
            10,
            ValidationPatterns.numberPattern
        ),
        complement.isNullOrEmpty() ||
                matchesLengthAndPattern(
                    complement,
                    10,
                    CharacterRules.basic
                ),
        matchesLengthAndPattern(
            neighborhood,
            50,
            CharacterRules.basic
        ),
        matchesLengthAndPattern(
            city,
            50,
            null
        ),
        references.let {
            it.isNullOrEmpty() ||
                    (it.length == 5 && CharacterRules.code.matches(it))
        }
    ).all { it }

/**
 * Null or empty always fails. Length counts UTF-16 chars, so with a limit of 2, "ab" passes and
 * "abc" fails. A null pattern checks length only.
 */
fun matchesLengthAndPattern(
    value: String?,
    maxLength: Int,
    pattern: Regex?
): Boolean =
    !value.isNullOrEmpty() &&
            value.length <= maxLength &&
            (pattern == null || pattern.matches(value))
