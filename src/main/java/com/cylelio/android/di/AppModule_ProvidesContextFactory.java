/*
 * Adapts AppModule's context binding to Dagger's Factory interface, so get() and the static helper
 * both end in the module's providesContext call.
 */
package com.cylelio.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} that supplies the {@link Context} provided by {@link AppModule}.
 */
public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AppModule_ProvidesContextFactory create(AppModule module) {
    return new AppModule_ProvidesContextFactory(module);
  }

  /**
   * Throws NullPointerException when the module method returns null, so a null Context never
   * enters the graph.
   */
  public static Context providesContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
