/*
 * Acts as many different one-argument callbacks in one class, choosing its behaviour by the kind
 * given at construction. Each branch casts the argument and the bound receiver to the types that
 * kind expects. It then forwards to a view model, writes observable state, launches a coroutine in
 * the view model's scope, or returns a filtered string. Arity, owner, name and signature go to
 * FunctionReferenceImpl only, and invoke dispatches on kind alone. A kind paired with a receiver
 * or argument of another type fails with ClassCastException.
 */
package app.address

import address.form.AddressFormState
import app.auth.forms.AuthViewModel
import app.auth.forms.LoginFormState
import app.auth.forms.RegistrationFormState
import app.auth.forms.RegistrationViewModel
import app.auth.forms.SocialLoginViewModel
import app.auth.forms.SocialSignInTask
import app.formfield.CharacterFilters
import app.formfield.FormFieldState
import app.reviews.ui.ReviewListViewModel
import app.ui.actions.ActionsKt
import common.BoundSuspendLambda
import coroutines.CoroutineLauncher
import geometry.Offset
import handlers.ActionHandler
import app.ui3.DefaultModifiers
import app.ui.ActionLambda
import app.ui3.EventSink
import kotlin.jvm.internal.FunctionReferenceImpl
import search.SearchViewModel
import search.SearchViewModel2
import shop.model.Address
import shop.model.AppResult
import shop.model.Showcase
import shop.model.SocialUser
import shop.model.SortOption
import state.StateHolder
import tasks.ActionTask

/**
 * The kind must match both the receiver and the argument callers pass; for example FormFieldLambda
 * builds kind 4 with CharacterFilters as receiver, so invoke returns onlyNumbers of the typed
 * text.
 */
class DelegatingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int          // which delegating branch this is
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature),
    Function1<Any?, Any?> {

    /**
     * Side-effect branches return Unit; the filter branches return a String and kind 16 returns
     * the wishlist lookup result.
     */
    override fun invoke(a: Any?): Any? {
        when (kind) {
            0 -> {
                val payload = a as AddressFormState
                val vm = receiver as AddAddressViewModel
                // The coroutine starts in the scope obtained from z0_2.j(vm) with vm and the form
                // state bound into it, so invoke returns before any of that work runs.
                CoroutineLauncher.launch(androidx.lifecycle.z0_2.j(vm), null, null, BoundSuspendLambda(vm, payload, null, 13), 3)
                return Unit
            }
            1 -> {
                val address = a as Address
                val vm = receiver as AddressViewModel
                vm.deleteAddress(address)
                return Unit
            }
            2 -> {
                val incomingFocused = a as Boolean
                val formFieldState = receiver as FormFieldState
                // Only a false argument is acted on: if the field's focused state is also false it
                // becomes true; a true argument leaves the state untouched.
                if (!incomingFocused) {
                    val previousFocused = formFieldState.focused.value as Boolean
                    if (!previousFocused) {
                        formFieldState.setFocused(true)
                    }
                }
                return Unit
            }
            // Filter branches never read the receiver; CharacterFilters is called directly, so
            // several kinds can share one filter.
            3, 4, 26, 27 -> {
                val value = a as String
                return CharacterFilters.onlyNumbers(value)
            }
            5, 6, 8, 10 -> {
                val value = a as String
                return CharacterFilters.filterAlpha(value)
            }
            7, 9 -> {
                val value = a as String
                return CharacterFilters.filterDigits(value)
            }
            11 -> {
                val query = a as String
                val vm = receiver as ReviewListViewModel
                // Only the query state is written here; unlike the sort branch below, no reload is
                // started.
                vm.searchQuery.value = query
                return Unit
            }
            12 -> {
                val sortOption = a as SortOption
                val vm = receiver as ReviewListViewModel
                vm.sortOrder.value = sortOption
                // Page is reset to 1 before loadReviews, so a new sort order is loaded from the
                // first page rather than from the page last shown.
                vm.page = 1
                vm.loadReviews()
                return Unit
            }
            13 -> {
                val updatedShowcase = a as Showcase
                val vm = receiver as SearchViewModel2
                vm.sendShowcaseImpressionAnalyticsUseCase.send(updatedShowcase)
                return Unit
            }
            14 -> {
                val key = a as String
                val vm = receiver as SearchViewModel
                vm.onSearchChanged(key)
                return Unit
            }
            15 -> {
                val updatedShowcase = a as Showcase
                val vm = receiver as SearchViewModel
                vm.showcaseUseCase.send(updatedShowcase)
                return Unit
            }
            16 -> {
                val key = a as String
                val vm = receiver as SearchViewModel
                return vm.wishlistDelegate.isInWishlist(key)
            }
            17 -> {
                val key = a as String
                val vm = receiver as SearchViewModel
                vm.wishlistDelegate.addToWishlist(key)
                return Unit
            }
            18 -> {
                val key = a as String
                val vm = receiver as SearchViewModel
                vm.wishlistDelegate.removeFromWishlist(key)
                return Unit
            }
            19 -> {
                val key = a as String
                val vm = receiver as SearchViewModel
                vm.wishlistDelegate.toggleWishlist(key)
                return Unit
            }
            20 -> {
                val email = a as String
                val vm = receiver as AuthViewModel
                CoroutineLauncher.launch(androidx.lifecycle.z0_2.j(vm), null, null, androidx.lifecycle.p0_2(vm, email, null, 11), 3)
                return Unit
            }
            21 -> {
                val user = a as AppResult
                val vm = receiver as SocialLoginViewModel
                // Kinds 21 and 23 differ only in the flag they clear; both keep the whole result
                // in selectedUser and start a SocialSignInTask only when its data is non-null,
                // where that data must be a SocialUser.
                vm.isRegistering.value = false
                vm.selectedUser.value = user
                val payload = user.data
                if (payload != null) {
                    CoroutineLauncher.launch(androidx.lifecycle.z0_2.j(vm), null, null, SocialSignInTask(vm, payload as SocialUser, null, 0), 3)
                }
                return Unit
            }
            22 -> {
                val loginForm = a as LoginFormState
                val vm = receiver as SocialLoginViewModel
                // Here the form state comes first and the view model second, the reverse of kind
                // 0.
                CoroutineLauncher.launch(androidx.lifecycle.z0_2.j(vm), null, null, BoundSuspendLambda(loginForm, vm, null, 24), 3)
                return Unit
            }
            23 -> {
                val user = a as AppResult
                val vm = receiver as SocialLoginViewModel
                vm.isLoggingIn.value = false
                vm.selectedUser.value = user
                val payload = user.data
                if (payload != null) {
                    CoroutineLauncher.launch(androidx.lifecycle.z0_2.j(vm), null, null, SocialSignInTask(vm, payload as SocialUser, null, 0), 3)
                }
                return Unit
            }
            24, 25 -> {
                val registrationState = a as RegistrationFormState
                val vm = receiver as RegistrationViewModel
                // Kinds 24 and 25 both hand the complete form state to updateForm.
                vm.updateForm(registrationState)
                return Unit
            }
            28 -> {
                val position = (a as Offset).packedValue
                val vm = receiver as EventSink
                // With no handler available from localHandler, the event is dropped and no
                // coroutine is launched.
                val handler = ActionsKt.currentValueOf(vm, DefaultModifiers.localHandler) as ActionHandler?
                if (handler != null) {
                    val callback = ActionLambda(vm, position)
                    CoroutineLauncher.launch(vm.coroutineScope(), null, null, ActionTask(vm, handler, callback, null, 16), 3)
                }
                return Unit
            }
            else -> {
                // Every other kind, including unknown values, takes the argument as a one-argument
                // function and adds it to the StateHolder's registry.
                val listener = a as Function1<Any?, Any?>
                (receiver as StateHolder).registry.add(listener)
                return Unit
            }
        }
    }
}
