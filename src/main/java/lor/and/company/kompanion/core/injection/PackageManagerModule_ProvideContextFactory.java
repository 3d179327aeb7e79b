package lor.and.company.kompanion.core.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PackageManagerModule.provideContext per get(), reading the
 * application Context from its provider each time.
 */
public final class PackageManagerModule_ProvideContextFactory implements Factory<Context> {
  private final PackageManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * The module instance is shared by every get(). Only the context is fetched per call.
   */
  public PackageManagerModule_ProvideContextFactory(PackageManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // Nothing is cached: each get() calls the module method again.
    return provideContext(module, contextProvider.get());
  }

  public static PackageManagerModule_ProvideContextFactory create(PackageManagerModule module, Provider<Context> contextProvider) {
    return new PackageManagerModule_ProvideContextFactory(module, contextProvider);
  }

  public static Context provideContext(PackageManagerModule instance, Context context) {
    // A @Provides method may not return null, so a null result fails here rather than later.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(context));
  }
}
