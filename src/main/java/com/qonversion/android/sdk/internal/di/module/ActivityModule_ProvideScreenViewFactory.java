/*
 * Wraps ActivityModule.provideScreenView() as a Factory: each get() asks the module again and
 * turns a null result into a NullPointerException. Keeping a single view instance is left to the
 * provider that holds this factory.
 */
package com.qonversion.android.sdk.internal.di.module;

import com.qonversion.android.sdk.automations.mvp.ScreenContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideScreenViewFactory implements Factory<ScreenContract.View> {
  private final ActivityModule module;

  public ActivityModule_ProvideScreenViewFactory(ActivityModule module) {
    // The module is not null-checked here; a null module fails only when get() first calls into
    // it.
    this.module = module;
  }

  @Override
  public ScreenContract.View get() {
    return provideScreenView(module);
  }

  public static ActivityModule_ProvideScreenViewFactory create(ActivityModule module) {
    return new ActivityModule_ProvideScreenViewFactory(module);
  }

  /**
   * Calls the module's method directly, so the same null check applies whether the caller uses
   * get() or this static helper.
   */
  public static ScreenContract.View provideScreenView(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScreenView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
