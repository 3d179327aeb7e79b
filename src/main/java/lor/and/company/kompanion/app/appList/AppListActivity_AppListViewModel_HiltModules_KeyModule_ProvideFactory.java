/*
 * Exposes KeyModule.provide as a Factory of String. The factory holds no state, so create returns
 * one shared instance that InstanceHolder creates lazily.
 */
package lor.and.company.kompanion.app.appList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppListActivity_AppListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppListActivity_AppListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so a null key fails at the
    // request instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(AppListActivity_AppListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppListActivity_AppListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppListActivity_AppListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
