/*
 * Builds AppEditorViewModel instances for Dagger from two providers, one for a PackageManager and
 * one for an IconPackHelper. get resolves both providers and passes the results to newInstance,
 * which calls the constructor, so every call yields a new view model. Callers that already hold
 * both dependencies can use newInstance directly and skip the providers.
 */
package lor.and.company.kompanion.feature.app;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import lor.and.company.kompanion.helpers.IconPackHelper;

public final class AppEditorViewModel_Factory implements Factory<AppEditorViewModel> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<IconPackHelper> iconPackHelperProvider;

  public AppEditorViewModel_Factory(Provider<PackageManager> packageManagerProvider,
      Provider<IconPackHelper> iconPackHelperProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.iconPackHelperProvider = iconPackHelperProvider;
  }

  @Override
  public AppEditorViewModel get() {
    // The providers are queried in constructor-argument order, package manager first.
    return newInstance(packageManagerProvider.get(), iconPackHelperProvider.get());
  }

  public static AppEditorViewModel_Factory create(
      Provider<PackageManager> packageManagerProvider,
      Provider<IconPackHelper> iconPackHelperProvider) {
    return new AppEditorViewModel_Factory(packageManagerProvider, iconPackHelperProvider);
  }

  public static AppEditorViewModel newInstance(PackageManager packageManager,
      IconPackHelper iconPackHelper) {
    return new AppEditorViewModel(packageManager, iconPackHelper);
  }
}
