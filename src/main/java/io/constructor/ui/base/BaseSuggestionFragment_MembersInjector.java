/*
 * Sets the presenter field of a BaseSuggestionFragment from a provider. The Object overload casts
 * and forwards to the typed overload, which asks the provider for a SuggestionsPresenter on each
 * call and assigns it through injectPresenter.
 */
package io.constructor.ui.base;

import io.constructor.ui.suggestion.SuggestionsPresenter;

public final class BaseSuggestionFragment_MembersInjector implements mj.a_2 {
  private final nl.a_2 presenterProvider;

  public BaseSuggestionFragment_MembersInjector(nl.a_2 presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static mj.a_2 create(nl.a_2 presenterProvider) {
    return new BaseSuggestionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(BaseSuggestionFragment instance, SuggestionsPresenter presenter) {
    instance.presenter = presenter;
  }

  public void injectMembers(Object instance) {
    injectMembers((BaseSuggestionFragment) instance);
  }

  public void injectMembers(BaseSuggestionFragment instance) {
    injectPresenter(instance, (SuggestionsPresenter) presenterProvider.get());
  }
}
