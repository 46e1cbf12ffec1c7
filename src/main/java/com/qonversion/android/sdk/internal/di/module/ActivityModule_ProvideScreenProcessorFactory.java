/*
 * Adapts ActivityModule.provideScreenProcessor() to the Factory interface: get() calls the module
 * on every invocation, and the static helper rejects a null result. Any caching comes from the
 * component that wraps this factory.
 */
package com.qonversion.android.sdk.internal.di.module;

import com.qonversion.android.sdk.automations.internal.macros.ScreenProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideScreenProcessorFactory implements Factory<ScreenProcessor> {
  private final ActivityModule module;

  public ActivityModule_ProvideScreenProcessorFactory(ActivityModule module) {
    // Holds the module without checking it for null, so a null module fails only when get() is
    // first called.
    this.module = module;
  }

  @Override
  public ScreenProcessor get() {
    return provideScreenProcessor(module);
  }

  public static ActivityModule_ProvideScreenProcessorFactory create(ActivityModule module) {
    return new ActivityModule_ProvideScreenProcessorFactory(module);
  }

  /**
   * Every call invokes the module again. A null return throws NullPointerException with the
   * message below.
   */
  public static ScreenProcessor provideScreenProcessor(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScreenProcessor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
