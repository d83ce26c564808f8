/*
 * Routes a single-argument callback to one of many actions, chosen by the integer kind. The object
 * is built as a Kotlin function reference whose bound receiver is the target object, such as an
 * editor state or a view model. Kind 0 handles hardware key events for a text editor, including
 * dead-key accents and mapped editing commands. Most other kinds cast the argument and either call
 * a view-model helper or launch a coroutine in that view model's scope. Kinds 0, 5, 7, 10, 12 and
 * 14 return a value; every other branch falls through and returns Unit.
 */
package app.ui

import app.account.AccountScreenViewModel
import app.account.AccountScreenViewModel2
import app.account.CreditCardViewModel
import app.account.PasswordChangeForm
import app.account.ProfileFormFields
import account.ProfileUpdateLambda
import app.auth.forms.SocialLoginViewModel
import app.address.AddAddressViewModel
import address.form.AddressFormState
import app.analytics2.AnalyticsTracker
import app.analytics2.Event2
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.auth.forms.SocialLoginSuspendLambda
import coroutines.CoroutineLauncher
import app.formfield.CharacterFilters
import app.ui5.KeyEventWrapper
import app.ui5.UiHelpers
import kitprices.KitItemPrices
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import shop.model.AppResult
import shop.model.CreditCard
import model.ProductDetailsWithKit
import shop.model.ProductItem
import shop.model.ProductSearch
import shop.model.ProductVariant
import model.Showcase
import shop.model.SocialUser
import app.checkout3.PaymentFormState
import app.product.ui.LoadShowcasesLambda
import app.product.ui.ProductDetailViewModel
import app.product.ui.ProductLoadLambda
import app.product.ui.ProductSections
import app.product.ui.ProductSelectedVariant
import app.product.ui.ShippingMethodsFormState
import app.product.ui.ShowcaseViewModel
import product.StockAlertLambda
import productprices.ProductPrices
import richtext.PackedRangeUtil
import tasks.ViewModelTask
import textfield.PreparedSelection
import textvalue.TextCommit
import validation.RangeValidator

/**
 * The arity, receiver, owner, name, signature and flags go unchanged to FunctionReferenceImpl, so
 * receiver is the bound object each branch casts; kind decides which branch of invoke runs and
 * must match the receiver's actual type, or the cast throws.
 */
class LambdaDispatcher(
    arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, flags, owner, boundReceiver, name, signature), (Any?) -> Any? {
    /**
     * Returns true or false for kinds 0 and 14, a filtered String for kinds 5, 7, 10 and 12, and
     * Unit for every other kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val keyEvent = (p1 as KeyEventWrapper).event
                val ref0 = receiver as EditorState
                val composing = ref0.composing
                val acceptInput = ref0.acceptsInput

                // Only key-down events that carry a printable character can produce committed
                // text; control characters and key-up events go on to the command lookup below.
                val textCommit =
                    if (keyEvent.action == KeyEvent.ACTION_DOWN &&
                        !Character.isISOControl(keyEvent.unicodeChar)) {
                        val ref = ref0.deadKey
                        val c2 = keyEvent.unicodeChar
                        val composedChars =
                            if (c2 and KeyCharacterMap.COMBINING_ACCENT != 0) {
                                ref.pendingChar = c2 and KeyCharacterMap.COMBINING_ACCENT_MASK
                                null
                            } else {
                                // With an accent pending, getDeadChar tries to merge it with this
                                // key; if the map has no combination it returns 0, the let yields
                                // null, and the Elvis falls back to the plain character, so the
                                // accent is dropped.
                                val composedChar: Int? = ref.pendingChar?.let { pendingChar ->
                                    ref.pendingChar = null
                                    val composed = KeyCharacterMap.getDeadChar(pendingChar, c2)
                                    if (composed != 0) composed else null
                                } ?: c2
                                composedChar?.let { composedChar ->
                                    val composedString = StringBuilder().appendCodePoint(composedChar).toString()
                                    TextCommit(composedString, 1)
                                }
                            }
                        composedChars
                    } else null

                if (textCommit != null) {
                    // When the editor does not accept input, typed text is reported as unhandled
                    // rather than applied.
                    if (acceptInput) {
                        ref0.commitText(listOf(textCommit))
                        // Committing typed text ends any active composition.
                        composing.composingText = null
                        return true
                    }
                    else return false
                }
                // Key events whose action type is not 2 are reported as unhandled.
                if (UiHelpers.toKeyActionType(keyEvent) != 2)
                    return false
                val command = ref0.keyMapper.lookup(keyEvent) ?: return false
                // Commands that only move the cursor or selection run even when input is not
                // accepted; commands that edit text need acceptsInput.
                if (!command.editsText || acceptInput) {
                    // The command lambda receives this flag and may set it to false, which then
                    // becomes the return value.
                    val consumed = Ref.BooleanRef()
                    consumed.element = true
                    val commandAction = KeyCommandLambda(command, ref0, consumed, 4)
                    val value = ref0.holder
                    val prepared = PreparedSelection(
                        value, ref0.layoutDirection, ref0.measurer.currentLayout(), composing
                    )
                    // The command mutates the prepared copy only; changes reach the editor through
                    // onValueChange below.
                    commandAction.invoke(prepared)
                    // onValueChange fires only if the selection or the annotated text actually
                    // changed, so a no-op command produces no update.
                    if (!PackedRangeUtil.areEqual(prepared.selection, value.selection) ||
                        prepared.annotatedText != value.annotatedText) {
                        ref0.onValueChange.invoke(
                            value.copy(annotatedText = prepared.annotatedText, selection = prepared.selection)
                        )
                    }
                    // Marks the undo history so the next edit can be merged; UndoHistory.pushState
                    // clears the flag again.
                    ref0.history?.isMerging = true
                    return consumed.element
                }
                return false
            }

            1 -> {
                (receiver as SocialLoginViewModel).run {
                    // Kinds 1 and 2 differ only in which flag they clear (isRegistering or
                    // isLoading); both store the result and continue only when it carries user
                    // data.
                    isRegistering.value = false
                    _pendingAction.value = p1 as AppResult<SocialUser>
                    (p1 as AppResult<SocialUser>).data?.let {
                        CoroutineLauncher.launch(
                            viewModelScope, null, null, SocialLoginSuspendLambda(this, it, null, 0), 3
                        )
                    }
                }
            }

            2 -> {
                (receiver as SocialLoginViewModel).run {
                    isLoading.value = false
                    _pendingAction.value = p1 as AppResult<SocialUser>
                    (p1 as AppResult<SocialUser>).data?.let {
                        CoroutineLauncher.launch(
                            viewModelScope, null, null, SocialLoginSuspendLambda(this, it, null, 0), 3
                        )
                    }
                }
            }

            3, 4 -> {
                // Kinds 3 and 4 behave the same: they start the password change for the submitted
                // form in the view model's scope.
                val form = p1 as PasswordChangeForm
                val viewModel = receiver as AccountScreenViewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, null, null, ChangePasswordTask(viewModel, form, null, 5), 3
                )
            }

            5 -> {
                // Kinds 5, 7, 10 and 12 all return the input string after
                // CharacterFilters.filterSpecial.
                return CharacterFilters.filterSpecial(p1 as String)
            }

            6 -> {
                // Starts a coroutine task in the view model's scope for the submitted card.
                val card = p1 as CreditCard
                val viewModel = receiver as CreditCardViewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, null, null, ViewModelTask(viewModel, card, null, 3), 3
                )
            }

            7, 10, 12 -> return CharacterFilters.filterSpecial(p1 as String)

            8 -> {
                // Kinds 8 and 9 both start the same profile update with the submitted fields.
                val fields = p1 as ProfileFormFields
                val viewModel = receiver as AccountScreenViewModel2
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, null, null, ProfileUpdateLambda(viewModel, fields, null, 1), 3
                )
            }

            9 -> {
                val fields = p1 as ProfileFormFields
                val viewModel = receiver as AccountScreenViewModel2
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, null, null, ProfileUpdateLambda(viewModel, fields, null, 1), 3
                )
            }

            11 -> (receiver as PaymentFormState).run {
                val c = p1 as String
                // Picks the first issuer whose numberPrefixes match the start of the typed number;
                // for example, a prefix list containing "4" matches "4111". If none match, or the
                // issuer list is null, the selection becomes null.
                selectedCardState.value = paidAmountState.value?.find { issuer ->
                    issuer.numberPrefixes?.any {
                        c.startsWith(it)
                    } == true
                }
                // Number
                val validation = cardValidation
                val number = this.number
                val placeholder = number.maskPlaceholder as String
                // The placeholder text doubles as the error message. It is shown only when length
                // rules exist and RangeValidator rejects the number; with no validation or no
                // numberLengths the comparison with false fails and the error is cleared.
                number.errorText.value =
                    if (validation?.numberLengths?.let {
                            RangeValidator(placeholder, it).check(c)
                        } == false) placeholder else ""
                number.hasError.value = number.errorText.value != ""
                number.formField.setText(c)
                // CVV:
                securityCode.maxLength.value = cardValidation?.securityCodeLength ?: 3
            }

            13 -> (receiver as AnalyticsTracker).track((p1 as Event2))

            14 -> {
                val viewModel = receiver as ShowcaseViewModel
                // Returns whether the given product id is wishlisted.
                return viewModel.wishlistDelegate.isWishlisted((p1 as String))
            }

            15 -> {
                val viewModel = receiver as ShowcaseViewModel
                viewModel.wishlistDelegate.addToWishlist((p1 as String))
            }

            16 -> {
                val viewModel = receiver as ShowcaseViewModel
                viewModel.wishlistDelegate.removeFromWishlist((p1 as String))
            }

            17 -> {
                val viewModel = receiver as ShowcaseViewModel
                viewModel.wishlistDelegate.toggle((p1 as String))
            }

            18 -> {
                val viewModel = receiver as ShowcaseViewModel
                viewModel.productImpressionAnalytics.track((p1 as ProductSearch))
            }

            19 -> {
                val viewModel = receiver as ShowcaseViewModel
                viewModel.showcaseImpressionAnalytics.track((p1 as Showcase))
            }

            20 -> {
                val showcaseId = p1 as String
                val viewModel = receiver as ShowcaseViewModel
                // Loads showcases for the given id in the view model's scope.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, null, null, LoadShowcasesLambda(viewModel, showcaseId, null, 1), 3
                )
            }

            21 -> {
                val selectedVariant = p1 as ProductVariant
                val viewModel = receiver as ProductDetailViewModel
                // Nothing starts unless a ProductItem is currently loaded.
                val productItem = viewModel.productState.data as ProductItem?
                if (productItem != null) {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null, null,
                        androidx.lifecycle.p0_2(viewModel, selectedVariant, productItem, null, 7), 3
                    )
                }
            }

            22 -> {
                val viewModel = receiver as ProductDetailViewModel
                viewModel.wishlistDelegate.addToWishlist((p1 as String))
            }

            23 -> {
                val viewModel = receiver as ProductDetailViewModel
                viewModel.wishlistDelegate.removeFromWishlist((p1 as String))
            }

            24-> {
                val q = p1 as ProductSelectedVariant
                val viewModel = receiver as ProductDetailViewModel
                val kitProduct = viewModel.productState.data as ProductDetailsWithKit
                val productId = q.productId
                val variantId = q.variantId
                // Works on a mutable copy of the kit items; only the first item with the matching
                // productId gets the new variantId and its prices recomputed. An unknown productId
                // leaves the items unchanged, but the product prices are still recomputed.
                val updateList = kitProduct.productKitItems.toMutableList()
                val index = updateList.indexOfFirst { it.productId == productId }
                if (index != -1) {
                    updateList[index] =
                        KitItemPrices.updateItemPrices(updateList[index].copy(variantId = variantId))
                }
                val kitProductUpdate =
                    ProductPrices.updateProductPrices(kitProduct.copy(productKitItems = updateList))
                // The new state is set before the reload coroutine starts and before analytics, so
                // both see the updated kit.
                viewModel.setState(AppResult(kitProductUpdate))

                CoroutineLauncher.launch(
                    viewModel.viewModelScope, null, null, ProductLoadLambda(viewModel, null, 1), 3
                )

                viewModel.analyticsService.track(ProductSections.viewItemEvent(
                    kitProductUpdate,
                    viewModel.promotionClickRepository.current()
                ))

                viewModel.setProductDetails(kitProductUpdate)
            }

            25 -> {
                // The number is truncated to Int, so 2.7 becomes 2.
                val quantity = (p1 as Number).toInt()
                val viewModel = receiver as ProductDetailViewModel
                val current = viewModel.quantityState.value
                // If there is no quantity state yet it stays null, yet onQuantityChanged is still
                // called with the new quantity.
                viewModel.quantityState.value = current?.copy(quantity = quantity)
                viewModel.onQuantityChanged.invoke(quantity)
            }

            26 -> {
                val state = (p1 as ShippingMethodsFormState)
                val viewModel = receiver as ProductDetailViewModel
                // The shipping task needs a loaded product with a non-null id; otherwise the
                // request is silently skipped.
                val productItem = viewModel.productState.data as ProductItem?
                if (productItem != null) {
                    val id = productItem.id
                    if (id != null) {
                        CoroutineLauncher.launch(
                            viewModel.viewModelScope, null, null, ViewModelTask(viewModel, state, id, null, 8), 3
                        )
                    }
                }
            }

            27 -> {
                val email = p1 as String
                val viewModel = receiver as ProductDetailViewModel
                val productItem = viewModel.productState.data as ProductItem?
                if (productItem != null) {
                    // A stock alert is only requested when the loaded product has a variantId.
                    val variantId = productItem.variantId
                    if (variantId != null) {
                        CoroutineLauncher.launch(
                            viewModel.viewModelScope, null, null, StockAlertLambda(viewModel, variantId, email, null), 3
                        )
                    }
                }
            }

            28 -> {
                val viewModel = receiver as ProductDetailViewModel
                viewModel.sendShowcaseImpressionAnalyticsUseCase.send((p1 as Showcase))
            }

            else -> {
                // The else branch covers any kind above 28 and looks up the address for the postal
                // code only when the field reports it valid.
                val addressFormState: AddressFormState = p1 as AddressFormState
                val addAddressViewModel: AddAddressViewModel = this.receiver as AddAddressViewModel
                val postalCode: String = addressFormState.postalCodeField.getPostalCode()
                if (addressFormState.postalCodeField.isValidPostalCode()) {
                    CoroutineLauncher.launch(
                        addAddressViewModel.viewModelScope, null, null,
                        ViewModelTask(addAddressViewModel, postalCode, addressFormState, null, 10), 3
                    )
                }
            }
        }

        // Branches that do not return early end here, so callers receive Unit.
        return Unit
    }
}
