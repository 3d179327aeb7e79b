/*
 * Builds an AppListActivity.AppListViewModel for the Dagger graph. get asks the held provider for
 * a PackageManager on every call and passes it to newInstance, so each get returns a new view
 * model rather than a cached one.
 */
package lor.and.company.kompanion.app.appList;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppListActivity_AppListViewModel_Factory implements Factory<AppListActivity.AppListViewModel> {
  private final Provider<PackageManager> packageManagerProvider;

  public AppListActivity_AppListViewModel_Factory(Provider<PackageManager> packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public AppListActivity.AppListViewModel get() {
    // The provider is consulted only here, when a view model is requested, not when the factory
    // itself is created.
    return newInstance(packageManagerProvider.get());
  }

  public static AppListActivity_AppListViewModel_Factory create(
      Provider<PackageManager> packageManagerProvider) {
    return new AppListActivity_AppListViewModel_Factory(packageManagerProvider);
  }

  public static AppListActivity.AppListViewModel newInstance(PackageManager packageManager) {
    return new AppListActivity.AppListViewModel(packageManager);
  }
}
