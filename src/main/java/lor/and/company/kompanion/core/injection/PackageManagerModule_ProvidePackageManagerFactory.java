package lor.and.company.kompanion.core.injection;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the PackageManager through PackageManagerModule.
 */
public final class PackageManagerModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final PackageManagerModule module;

  private final Provider<Context> contextProvider;

  public PackageManagerModule_ProvidePackageManagerFactory(PackageManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, contextProvider.get());
  }

  public static PackageManagerModule_ProvidePackageManagerFactory create(
      PackageManagerModule module, Provider<Context> contextProvider) {
    return new PackageManagerModule_ProvidePackageManagerFactory(module, contextProvider);
  }

  public static PackageManager providePackageManager(PackageManagerModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
