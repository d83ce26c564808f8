/*
 * Runs many small suspend bodies from one SuspendLambda subclass, picking the body by label. A
 * caller builds an instance with one of the three constructors. It then calls invoke, which uses
 * create to make a fresh copy with the same label and captured receiver, and runs invokeSuspend on
 * that copy with a Unit result. invokeSuspend switches on label and then on state, which records
 * where the body suspended. State 0 does the first step and sets state to 1 just before a
 * suspending call, so a resume re-enters at state 1 and reads the call's value from the Result
 * argument. Several bodies cast currentIndex to a view model, publish a loading state, await one
 * repository call and publish its AppResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import account.AccountFlowCollector
import app.account.AccountScreenViewModel
import app.account.CreditCardViewModel
import app.account.HelpCenterViewModel
import app.account.HelpCenterViewModel2
import app.account.HelpCenterViewModel3
import app.brands.ActionHandler
import app.address.AddressViewModel
import auth.AuthRepository
import auth2.AuthRepository2
import com.google.firebase.datastorage.JavaDataStorage
import app.account2.AccountRepository
import app.account2.PipelineNode
import app.contact.HelpCenterFetcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Intrinsics
import app.home.LandingViewModel
import app.di.LaunchViewModel
import app.membership.LoyaltyMembershipRepository
import app.settings.SettingsItemsProvider
import shop.model.AppError
import shop.model.AppResult
import shop.model.AppSettings
import shop.model.BrandsSlot
import shop.model.FeatureFlag2
import shop.model.HomeStructure
import shop.model.RegistrationType
import network.ApiCalls
import search.OnboardingViewModel
import search.SearchViewModel2
import app.auth2.RepositoryHolder
import appsettings.LoadSettingsLambda
import app.product.ui.ShowcaseViewModel
import app.shop.ui.StoreViewModel
import tasks.PendingTask
import app.scroll.UiState
import unnamed.UiStateFactory

/**
 * Several coroutine bodies in one class: [label] picks the body, [state] is the point to
 * resume at and [currentIndex] holds the captured receiver.
 */
class StateCoroutine private constructor(
  @JvmField val label: Int,
  @JvmField var state: Int,
  @JvmField var currentIndex: Any?,
  arity: Int,
  completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

  /**
   * Builds the label 19 body with no receiver. create later stores the value passed to invoke as
   * the receiver, so that body gets its scope from the first invoke argument.
   */
  constructor(arity: Int, completion: Continuation<Any?>?) : this(19, 0, null, arity, completion)

  /**
   * Every body except 19 and 28 is built here, with state 0 and arity 2, so it starts from its
   * first step.
   */
  constructor(currentIndex: Any?, completion: Continuation<Any?>?, label: Int) :
      this(label, 0, currentIndex, 2, completion)

  /**
   * Label 28 uses state to carry the target index, because that body never suspends and never
   * reads state as a resume point. For example, index 5 gives state 5, and the body moves the
   * position to item 5.
   */
  constructor(scrollState: u1.x_2, index: Int, completion: Continuation<Any?>?) :
      this(28, index, scrollState, 2, completion)

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val result = completion as Continuation<Any?>
    val created = when (label) {
    0 -> StateCoroutine(currentIndex, result, 0)
    1 -> StateCoroutine(currentIndex, result, 1)
    2 -> StateCoroutine(currentIndex, result, 2)
    3 -> StateCoroutine(currentIndex, result, 3)
    4 -> StateCoroutine(currentIndex, result, 4)
    5 -> StateCoroutine(currentIndex, result, 5)
    6 -> StateCoroutine(currentIndex, result, 6)
    7 -> StateCoroutine(currentIndex, result, 7)
    8 -> StateCoroutine(currentIndex, result, 8)
    9 -> StateCoroutine(currentIndex, result, 9)
    10 -> StateCoroutine(currentIndex, result, 10)
    11 -> StateCoroutine(currentIndex, result, 11)
    12 -> StateCoroutine(currentIndex, result, 12)
    13 -> StateCoroutine(currentIndex, result, 13)
    14 -> StateCoroutine(currentIndex, result, 14)
    15 -> StateCoroutine(currentIndex, result, 15)
    16 -> StateCoroutine(currentIndex, result, 16)
    17 -> StateCoroutine(currentIndex, result, 17)
    18 -> StateCoroutine(currentIndex, result, 18)
    // This constructor sets label 19 itself, and the receiver comes from value rather than from
    // this instance.
    19 -> StateCoroutine(2, result).also { it.currentIndex = value }
    20 -> StateCoroutine(currentIndex, result, 20)
    21 -> StateCoroutine(currentIndex, result, 21)
    22 -> StateCoroutine(currentIndex, result, 22)
    23 -> StateCoroutine(currentIndex, result, 23)
    24 -> StateCoroutine(currentIndex, result, 24)
    25 -> StateCoroutine(currentIndex, result, 25)
    26 -> StateCoroutine(currentIndex, result, 26)
    27 -> StateCoroutine(currentIndex, result, 27)
    // Passes state through so the copy keeps the target index. Any other label, including 29 and
    // above, becomes label 29, which invokeSuspend runs through its else branch.
    28 -> StateCoroutine(currentIndex as u1.x_2, state, result)
    else -> StateCoroutine(currentIndex, result, 29)
    }
    return created as Continuation<Unit>
  }

  /**
   * p2 must be a Continuation, or the cast throws ClassCastException. The fresh copy is the one
   * that runs, so this instance's label, state and receiver stay unchanged.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1, p2 as Continuation<*>) as StateCoroutine).invokeSuspend(Result.success(Unit))
  }

  /**
   * Returns COROUTINE_SUSPENDED when the awaited call suspends; otherwise it returns the body's
   * value, mostly Unit. An unknown state throws IllegalStateException, and getOrThrow rethrows a
   * failure delivered by the awaited call.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // Compared by identity, because suspend calls signal suspension by returning this marker
    // object.
    val suspended = COROUTINE_SUSPENDED
    return when (label) {
    0 -> {
      when (state) {
        0 -> {
          // Rethrows any failure delivered at start, so the body never runs its first step after
          // an error.
          result.getOrThrow()
          val owner = currentIndex as j2.f_2
          // Set before the call, so that a resume after suspension lands in state 1 instead of
          // repeating the step.
          state = 1
          if (wn.d0_2.c(androidx.lifecycle.s_2(owner, null, 25), this) === suspended) {
            return suspended
          }
        }
        // On resume nothing is left to do except surface a failure from the awaited call.
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    1 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val source = currentIndex as a2.v1_2
          state = 1
          val buffer = g1.n0_2()
          // Collects the source's flow with a collector built from a fresh buffer and the source.
          // The body finishes only when that collection ends.
          if (source.a.a().collect(a2.u1_2(buffer, source), this) === suspended) {
            return suspended
          }
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    2 -> {
      val accountScreenViewModel = currentIndex as AccountScreenViewModel
      val uiState = accountScreenViewModel.uiState
      val response: Any?
      when (state) {
        0 -> {
          // Publishes a state built with the loading flag true before anything else, so the UI
          // shows progress even if the session check below fails.
          uiState.value = UiStateFactory.create(result.getOrThrow(), null, null, true, 3)
          val email = accountScreenViewModel.session?.email
          val firstName = accountScreenViewModel.session?.firstName

          // updateCustomer needs both fields. If either is null, the body publishes an error state
          // with loading false and ends without suspending.
          if (email == null || firstName == null) {
            accountScreenViewModel.updateUiState(UiState(null, AppError(null, null, null, 15), false, 5))
            return Unit
          }
          val registrationRepository = accountScreenViewModel.registrationRepository
          state = 1
          // Sends the update as an UPDATE registration. If the call suspends, the body resumes at
          // state 1 with its AppResult.
          response = registrationRepository.updateCustomer(email, firstName, RegistrationType.UPDATE, this)
          if (response === suspended) return suspended
        }
        1 -> response = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      val res = response as AppResult
      // The separate loading flag is raised only when the result carries data; an error leaves it
      // as it was.
      if (res.data != null) {
        accountScreenViewModel.loading.value = true
      }
      // Replaces the loading state with the outcome, with loading false whether the call succeeded
      // or failed.
      uiState.value = UiState(res.data, res.error, false, 4)
      Unit
    }
    3 -> {
      val creditCardViewModel = currentIndex as CreditCardViewModel
      val uiState = creditCardViewModel.uiState
      val response: Any?
      when (state) {
        0 -> {
          // Uses the same loading-first pattern as label 2, then awaits repository.load.
          uiState.value = UiStateFactory.create(result.getOrThrow(), null, null, true, 3)
          val repository = creditCardViewModel.repository
          state = 1
          response = repository.load(this)
          if (response === suspended) return suspended
        }
        1 -> response = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      val res = response as AppResult
      // Copies data, error and the loading flag from the result unchanged.
      uiState.value = UiState(res.data, res.error, res.loading)
      Unit
    }
    4 -> {
      val helpCenterViewModel = currentIndex as HelpCenterViewModel
      val uiState = helpCenterViewModel.uiState
      val response: Any?
      when (state) {
        0 -> {
          uiState.value = UiStateFactory.create(result.getOrThrow(), null, null, true, 3)
          val helpCenterRepository = helpCenterViewModel.helpCenterRepository
          state = 1
          val service = helpCenterRepository.service
          // Fetches through ApiCalls.safeCall with a HelpCenterFetcher over the repository's
          // service. Labels 4 and 5 differ only in the fetcher's last argument and in which view
          // model they write to.
          response = ApiCalls.safeCall(HelpCenterFetcher(service, null, 1), this)
          if (response === suspended) return suspended
        }
        1 -> response = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      val res = response as AppResult
      uiState.value = UiState(res.data, res.error, res.loading)
      Unit
    }
    5 -> {
      val helpCenterViewModel2 = currentIndex as HelpCenterViewModel2
      // This view model exposes its state as state rather than uiState.
      val uiState = helpCenterViewModel2.state
      val response: Any?
      when (state) {
        0 -> {
          uiState.value = UiStateFactory.create(result.getOrThrow(), null, null, true, 3)
          val repository = helpCenterViewModel2.repository
          state = 1
          val service = repository.service
          response = ApiCalls.safeCall(HelpCenterFetcher(service, null, 2), this)
          if (response === suspended) return suspended
        }
        1 -> response = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      val res = response as AppResult
      uiState.value = UiState(res.data, res.error, res.loading)
      Unit
    }
    6 -> {
      val helpCenterViewModel3 = currentIndex as HelpCenterViewModel3
      val uiState = helpCenterViewModel3.uiState
      val response: Any?
      when (state) {
        0 -> {
          uiState.value = UiStateFactory.create(result.getOrThrow(), null, null, true, 3)
          val helpCenterRepository = helpCenterViewModel3.helpCenterRepository
          state = 1
          // Unlike labels 4 and 5, this body calls the repository method directly instead of going
          // through safeCall.
          response = helpCenterRepository.loadHelpCenter(this)
          if (response === suspended) return suspended
        }
        1 -> response = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      val res = response as AppResult
      uiState.value = UiState(res.data, res.error, res.loading)
      Unit
    }
    7 -> {
      val showcaseViewModel = currentIndex as ShowcaseViewModel
      val productState = showcaseViewModel.productState
      when (state) {
        0 -> {
          result.getOrThrow()
          // Reads the current brands result and casts its data to HomeStructure. A null structure
          // skips the fetch, and the body ends with Unit.
          val brandsResult = showcaseViewModel.brandsState.value as AppResult
          val homeStructure = brandsResult.data as HomeStructure?
          if (homeStructure != null) {
            // Brands are fetched only when at least one slot is a BrandsSlot. An empty slot list
            // counts as none, and the body returns at once.
            val hasBrandSlots = homeStructure.slots
                .any { slot -> slot is BrandsSlot }

            if (!hasBrandSlots) return Unit

            // Publishes a loading AppResult before the fetch, so observers of productState see
            // loading first.
            productState.value = AppResult(null, null, true, 3)
            val homeBrandsUseCase = showcaseViewModel.homeBrandsUseCase
            state = 1
            val response = homeBrandsUseCase.fetchBrands(this)
            if (response === suspended) return suspended
            // Runs only when fetchBrands did not suspend; the resume path stores the same value in
            // the state 1 branch.
            productState.value = response as AppResult
          }
        }
        1 -> productState.value = result.getOrThrow() as AppResult
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    8 -> {
      val preferences: Any?
      when (state) {
        0 -> {
          result.getOrThrow()
          // Takes the data flow of the data store owned by the JavaDataStorage receiver.
          val data = (currentIndex as JavaDataStorage).dataStore.data
          state = 1
          preferences = zn.t0_2.l(data, this)
          if (preferences === suspended) return suspended
        }
        // The body's value is the result of calling a on the preferences or, when they are null,
        // the fallback on the next line.
        1 -> preferences = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      (preferences as v6.g_2?)?.a() ?: kotlin.collections.w_2.c()
    }
    9 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val addressViewModel = currentIndex as AddressViewModel
          state = 1
          if (addressViewModel.load(this) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    10 -> {
      val onboardingViewModel = currentIndex as OnboardingViewModel
      val seen: Boolean
      when (state) {
        0 -> {
          result.getOrThrow()
          val localDataSource = onboardingViewModel.onboardingLocalDataSource
          state = 1
          // Reads the flag synchronously and does not suspend. It defaults to false when the key
          // was never written, so a first run goes on to show onboarding.
          seen = localDataSource.preferences.sharedPreferences.getBoolean("pickupStoreOnboardingSeen",
              false)
        }
        1 -> seen = result.getOrThrow() as Boolean
        // Resuming here finishes the display step directly and skips the seen check.
        2 -> {
          result.getOrThrow()
          onboardingViewModel.selectedItem.value = "pickup_store_onboarding.mp4"
          onboardingViewModel.isOnboardingVisible.value = true
          return Unit
        }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }

      // Onboarding is shown once: a stored true ends the body.
      if (seen) return Unit

      val localDataSource = onboardingViewModel.onboardingLocalDataSource
      state = 2
      // Marks onboarding as seen before showing it, so the next run stops at the check above.
      localDataSource.preferences.putBoolean("pickupStoreOnboardingSeen", true)
      onboardingViewModel.selectedItem.value = "pickup_store_onboarding.mp4"
      onboardingViewModel.isOnboardingVisible.value = true
      Unit
    }
    11 -> {
      val searchViewModel2 = currentIndex as SearchViewModel2
      val searchResult = searchViewModel2.searchResult
      val response: Any?
      when (state) {
        0 -> {
          // Publishes a loading search result before querying, calling the factory with the start
          // value, null, null, true and 3, the same argument order as UiStateFactory.create above.
          searchResult.value = com.google.android.gms.internal.mlkit_vision_barcode.b_2.t(
              result.getOrThrow(), null, null, true, 3)
          val selectedItem = searchViewModel2.selectedItem
          val query = searchViewModel2.getQuery()
          state = 1
          // Searches with the view model's current query through selectedItem. If the call
          // suspends, the body resumes at state 1.
          response = selectedItem.search(query, this)
          if (response === suspended) return suspended
        }
        1 -> response = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      // The AppResult replaces the loading value whether it holds data or an error.
      searchResult.value = response as AppResult
      Unit
    }
    12 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val loyaltyMembershipRepository = currentIndex as LoyaltyMembershipRepository
          state = 1
          // Delegates to the static refresh helper. The body only adapts that call to the lambda
          // form.
          if (LoyaltyMembershipRepository.refresh(loyaltyMembershipRepository, this) === suspended) {
            return suspended
          }
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    13 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val storeViewModel = currentIndex as StoreViewModel
          state = 1
          // Delegates to StoreViewModel.load and finishes with Unit when it completes.
          if (storeViewModel.load(this) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    14 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val target = currentIndex as j1.c1_2
          state = 1
          if (j1.c1_2.t(target, this) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    15 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val target = currentIndex as l1.j0_2
          state = 1
          if (fb.h_2.h(target, null, this) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    16 -> {
      val node = currentIndex as l1.x0_2
      // The resume point is kept in a local because the check after the switch depends on where
      // the body resumed, while state is overwritten below.
      val resumePoint = state
      when (resumePoint) {
        0 -> result.getOrThrow()
        1 -> result.getOrThrow()
        // Resuming after the wait at state 2 finishes that pass by calling d on the owner, if one
        // is set.
        2 -> {
          result.getOrThrow()
          val owner = node.t
          if (owner != null) {
            (owner as l1.m1_2).d()
          }
        }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      // After a channel wait (state 1) the body goes straight to the loop. From a fresh start or
      // after state 2, it first waits on the channel if there is one.
      if (resumePoint != 1) {
        val channel = node.y
        if (channel != null) {
          state = 1
          if (channel.g(this) === suspended) return suspended
        }
      }
      // Alternates between waiting for a frame and waiting on the channel until one suspends.
      while (true) {
        // Each pass sets state 2 before the wait tied to node.t and state 1 before the channel
        // wait, so a resume knows which step to finish.
        if (node.t != null) {
          val onFrame = j1.d2_2(17)
          state = 2
          // On suspension the loop breaks and the body returns the marker. The next resume
          // re-enters through the switch above.
          if (q2.a1_2.a(context).B(b3.a_2(onFrame, 1), this) === suspended) break
          val owner = node.t
          if (owner != null) {
            (owner as l1.m1_2).d()
          }
        }
        val channel = node.y
        if (channel != null) {
          state = 1
          if (channel.g(this) === suspended) break
        }
      }
      suspended
    }
    17 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val accountRepository = currentIndex as AccountRepository
          val changes = accountRepository.store.changes
          // Collects every change from the repository's store with an AccountFlowCollector bound
          // to the same repository.
          val collector = AccountFlowCollector(accountRepository, 10)
          state = 1
          if (changes.collect(collector, this) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      // Reaching this line means collect returned, which the body treats as impossible by throwing
      // KotlinNothingValueException.
      throw KotlinNothingValueException()
    }
    18 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          // The pipeline node's state must be a SettingsItemsProvider, or the cast throws
          // ClassCastException.
          val provider = (currentIndex as PipelineNode).state as SettingsItemsProvider
          state = 1
          // The body's value is whatever items() returns; in state 1 it is the value passed to
          // resume.
          provider.items()
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
    }
    19 -> {
      val scope: wn.c0_2
      when (state) {
        0 -> {
          result.getOrThrow()
          scope = currentIndex as wn.c0_2
        }
        1 -> {
          scope = currentIndex as wn.c0_2
          result.getOrThrow()
        }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      // Loops while the check on the scope's coroutine context holds, waiting once per pass. When
      // the check fails, the body ends with Unit.
      while (wn.h0_2.o(scope.coroutineContext)) {
        val onFrame = n1.t_2(2)
        // Stores the scope back in currentIndex before suspending, so the state 1 branch can
        // recover it on resume.
        currentIndex = scope
        state = 1
        if (q2.a1_2.a(context).B(onFrame, this) === suspended) return suspended
      }
      Unit
    }
    20 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val bar = (currentIndex as n2.d2_2).b
          state = 1
          // Calls the helper on the receiver's b field with 0.0f. Label 21 makes the same call on
          // the receiver itself.
          if (j1.c_2.c(bar, 0.0f, null, null, this, 14) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    21 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val t = currentIndex as j1.c_2
          state = 1
          if (j1.c_2.c(t, 0.0f, null, null, this, 14) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    22 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val handler = currentIndex as ActionHandler
          state = 1
          // Invokes the handler as a suspend function and finishes when it does.
          if (handler.invoke(this) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    23 -> {
      val landingViewModel = currentIndex as LandingViewModel
      val uiState = landingViewModel.uiState
      val response: Any?
      when (state) {
        0 -> {
          result.getOrThrow()
          // Before the fetch, replaces the state with a copy of the current value made with null
          // and 3.
          uiState.value = AppResult.copyOf(uiState.value as AppResult, null, 3)
          val brandsUseCase = landingViewModel.brandsUseCase
          state = 1
          response = brandsUseCase.fetchBrands(this)
          if (response === suspended) return suspended
        }
        1 -> response = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      val brands = response as AppResult
      val current = uiState.value as AppResult
      // Keeps the current value and replaces its data with the brand list, its error with the
      // fetch error, and its loading flag with false. Null data gives a null list.
      uiState.value = current.copy(brands.data as List<*>?, brands.error, false)
      Unit
    }
    24 -> {
      val launchViewModel = currentIndex as LaunchViewModel
      val response: Any?
      when (state) {
        0 -> {
          result.getOrThrow()
          val appSettingsRepository = launchViewModel.appSettingsRepository
          state = 1
          // Passes the repository's dispatcher and a new LoadSettingsLambda to the helper, then
          // awaits the resulting AppResult.
          response = wn.h0_2.v(appSettingsRepository.dispatcher,
              LoadSettingsLambda(appSettingsRepository, null), this)
          if (response === suspended) return suspended
        }
        1 -> response = result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      val appResult = response as AppResult
      // True when the loaded settings enable APP_UNAVAILABLE or the dialog is showing. Null data
      // or null features fall through to the dialog check. For example, settings without that flag
      // and a hidden dialog give false.
      val loading =
          (appResult.data as AppSettings?)?.enabledFeatures?.contains(FeatureFlag2.APP_UNAVAILABLE) ==
          true || launchViewModel.dialog.isShown.value as Boolean

      launchViewModel.loading.value = loading
      Unit
    }
    25 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val authRepository = currentIndex as AuthRepository
          state = 1
          // Delegates to the static refresh helper on AuthRepository and finishes with Unit.
          if (AuthRepository.refresh(authRepository, this) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    26 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val pendingTask = currentIndex as PendingTask
          state = 1
          // Runs the pending task and finishes with Unit once it completes.
          if (pendingTask.execute(this) === suspended) return suspended
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    27 -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val repositoryHolder = currentIndex as RepositoryHolder
          // Fills the repository from the provider on first use; later runs reuse the same
          // instance.
          if (repositoryHolder.repository == null) {
            repositoryHolder.repository = repositoryHolder.repositoryProvider.get() as AuthRepository2
          }
          val repository = repositoryHolder.repository
          // Still null means the provider gave none. The body then throws
          // UninitializedPropertyAccessException naming repository.
          if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository")
            throw NullPointerException()
          }
          state = 1
          // The body's value is what load returns, passed back unchanged, including the suspension
          // marker.
          repository.load(this)
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
    }
    28 -> {
      // Runs to the end without suspending. Here state holds the target index, not a resume point.
      result.getOrThrow()
      val scrollState = currentIndex as u1.x_2
      val index = state
      val position = scrollState.d

      // When the stored index differs from the target or the offset is not 0, d is called on the
      // prefetch and its b is cleared. For example, target 3 with the index already at 3 and
      // offset 0 keeps the prefetch.
      if (position.b.h() != index || position.c.h() != 0) {
        val prefetch = scrollState.m_2
        prefetch.d()
        prefetch.b = null
      }

      // Sets the position to the target index with offset 0 and clears e.
      position.a(index, 0)
      position.e = null
      val remeasurement = scrollState.j
      // Calls l on the remeasurement only when one is attached; otherwise the new position is left
      // in place.
      if (remeasurement != null) {
        (remeasurement as c4.o0_2).l()
      }
      Unit
    }
    else -> {
      when (state) {
        0 -> {
          result.getOrThrow()
          val animationState = (currentIndex as r2.l0_2).c as j1.l_2
          // Builds a spec from 0.0f, 400.0f and 0.5f, then passes it to the helper with the
          // receiver's state, target 0.0f and true.
          val spec = j1.d_2.h(0.0f, 400.0f, 0.5f, 1)
          state = 1
          if (j1.m1_2.f(animationState, 0.0f, spec, true, null, this, 8) === suspended) {
            return suspended
          }
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      Unit
    }
    }
  }
}
