package lor.and.company.kompanion.core.injection;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PackageManagerModule.providePackageManager per get(), reading the
 * application Context from its provider each time.
 */
public final class PackageManagerModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final PackageManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * The module instance is shared by every get(). Only the context is fetched per call.
   */
  public PackageManagerModule_ProvidePackageManagerFactory(PackageManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // Nothing is cached: each get() calls the module method again.
    return providePackageManager(module, contextProvider.get());
  }

  public static PackageManagerModule_ProvidePackageManagerFactory create(PackageManagerModule module, Provider<Context> contextProvider) {
    return new PackageManagerModule_ProvidePackageManagerFactory(module, contextProvider);
  }

  public static PackageManager providePackageManager(PackageManagerModule instance, Context context) {
    // A @Provides method may not return null, so a null result fails here rather than later.
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
