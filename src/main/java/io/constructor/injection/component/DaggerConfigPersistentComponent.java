/*
 * Builds a component on top of an existing AppComponent and hands out activity and fragment
 * subcomponents. initialize adapts AppComponent.preferenceHelper into a provider and builds the
 * SuggestionsPresenter provider from it. FragmentComponentImpl is an inner class, so it reads that
 * presenter provider from the enclosing instance when it injects a BaseSuggestionFragment.
 * Instances come from builder(), appComponent(...) and build().
 */
package io.constructor.injection.component;

import io.constructor.data.local.PreferencesHelper;
import io.constructor.features.base.BaseActivity;
import io.constructor.injection.module.ActivityModule;
import io.constructor.injection.module.FragmentModule;
import io.constructor.ui.base.BaseSuggestionFragment;
import io.constructor.ui.base.BaseSuggestionFragment_MembersInjector;
import io.constructor.ui.suggestion.SuggestionsPresenter;
import io.constructor.ui.suggestion.SuggestionsPresenter_Factory;

import java.util.Objects;

import nl.a_2;

import app.util6.j_2;

import app.inject.b_2;

public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  private a_2 preferenceHelperProvider;

  private a_2 suggestionsPresenterProvider;

  /**
   * The AppComponent is not stored in a field; it lives on only inside the preference-helper
   * adapter that initialize builds.
   */
  private DaggerConfigPersistentComponent(AppComponent appComponent) {

    initialize(appComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponent) {
    this.preferenceHelperProvider = new io_constructor_injection_component_AppComponent_preferenceHelper(appComponent);

    // Built once per component, so every fragment component made from this instance draws its
    // presenter from this one provider.
    this.suggestionsPresenterProvider = b_2.b(SuggestionsPresenter_Factory.create(preferenceHelperProvider));
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // Each call returns a new subcomponent; a null module throws NullPointerException here.
    return new ActivityComponentImpl(Objects.requireNonNull(activityModule));
  }

  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(Objects.requireNonNull(fragmentModule));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public ConfigPersistentComponent build() {
      j_2.g(appComponent, AppComponent.class);
      return new DaggerConfigPersistentComponent(appComponent);
    }
  }

  /**
   * Adapts the AppComponent accessor so it can be passed wherever the presenter factory expects a
   * provider.
   */
  public static final class io_constructor_injection_component_AppComponent_preferenceHelper implements a_2 {
    private final AppComponent appComponent;

    public io_constructor_injection_component_AppComponent_preferenceHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesHelper get() {
      // Each get calls preferenceHelper again; with DaggerAppComponent that builds a new helper
      // every time.
      PreferencesHelper preferencesHelper = appComponent.preferenceHelper();
      // A null result throws here instead of reaching the presenter factory.
      if (preferencesHelper == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return preferencesHelper;
    }
  }

  public final class ActivityComponentImpl implements ActivityComponent {
    private ActivityComponentImpl(ActivityModule activityModule) {

    }

    @Override
    public void inject(BaseActivity baseActivity) {
    }
  }

  public final class FragmentComponentImpl implements FragmentComponent {
    private FragmentComponentImpl(FragmentModule fragmentModule) {

    }

    private BaseSuggestionFragment injectBaseSuggestionFragment(BaseSuggestionFragment instance) {
      // Sets the fragment's presenter through the members injector, taking the value from the
      // outer component's provider.
      BaseSuggestionFragment_MembersInjector.injectPresenter(instance, (SuggestionsPresenter) DaggerConfigPersistentComponent.this.suggestionsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BaseSuggestionFragment baseSuggestionFragment) {
      injectBaseSuggestionFragment(baseSuggestionFragment);
    }
  }
}
