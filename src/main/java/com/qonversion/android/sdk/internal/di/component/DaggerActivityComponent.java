/*
 * Wires the dependencies of a ScreenActivity. A Builder collects an ActivityModule and an
 * AppComponent, and build() refuses to continue unless both were set. The constructor then wraps
 * the module's view and processor factories in memoizing providers. inject() fills the activity
 * with the app component's automations manager, a newly built presenter and the memoized screen
 * processor. The repository and the automations manager are read from the app component on every
 * injection, while the view and the processor come from this component's providers, so each is
 * created at most once per component.
 */
package com.qonversion.android.sdk.internal.di.component;

import com.qonversion.android.sdk.automations.internal.macros.ScreenProcessor;
import com.qonversion.android.sdk.automations.mvp.ScreenActivity;
import com.qonversion.android.sdk.automations.mvp.ScreenActivity_MembersInjector;
import com.qonversion.android.sdk.automations.mvp.ScreenContract;
import com.qonversion.android.sdk.automations.mvp.ScreenPresenter;
import com.qonversion.android.sdk.internal.di.module.ActivityModule;
import com.qonversion.android.sdk.internal.di.module.ActivityModule_ProvideScreenProcessorFactory;
import com.qonversion.android.sdk.internal.di.module.ActivityModule_ProvideScreenViewFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoized, so every presenter built by this component receives the same view instance.
   */
  private Provider<ScreenContract.View> provideScreenViewProvider;

  private Provider<ScreenProcessor> provideScreenProcessorProvider;

  /**
   * Used on each injection rather than cached, so a value it returns later is picked up by later
   * injections.
   */
  private final AppComponent appComponent;

  private DaggerActivityComponent(
      ActivityModule activityModuleParam,
      AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    // The providers must exist before inject() runs, and it is only reachable through this
    // constructor.
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call, and only the view inside it is shared between calls. A
   * null repository from the app component fails here with a NullPointerException carrying the
   * given message.
   */
  private ScreenPresenter getScreenPresenter() {
    return new ScreenPresenter(
        Preconditions.checkNotNull(appComponent.repository(), "Cannot return null from a non-@Nullable component method"), provideScreenViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck calls the module factory on the first get() only, under a lock, and returns the
    // cached value after that.
    this.provideScreenViewProvider = DoubleCheck.provider(ActivityModule_ProvideScreenViewFactory.create(activityModuleParam));
    this.provideScreenProcessorProvider = DoubleCheck.provider(ActivityModule_ProvideScreenProcessorFactory.create(activityModuleParam));
  }

  @Override
  public void inject(ScreenActivity screenActivity) {
    injectScreenActivity(screenActivity);
  }

  /**
   * The steps run in a fixed order: automations manager, then presenter, then processor. A null
   * automations manager therefore throws before any presenter is built.
   */
  private ScreenActivity injectScreenActivity(ScreenActivity instance) {
    ScreenActivity_MembersInjector.injectAutomationsManager(instance, Preconditions.checkNotNull(appComponent.automationsManager(), "Cannot return null from a non-@Nullable component method"));
    ScreenActivity_MembersInjector.injectPresenter(instance, getScreenPresenter());
    ScreenActivity_MembersInjector.injectScreenProcessor(instance, provideScreenProcessorProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at the setter rather than later at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // A setter that was never called leaves its field null, so the requirement check throws
      // IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
