/*
 * Registers AppListActivity.AppListViewModel with Hilt's view-model lookup in two halves.
 * KeyModule adds the class's binary name to the key set, and BindsModule maps that same name to
 * the view model typed as a ViewModel.
 */
package lor.and.company.kompanion.app.appList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppListActivity_AppListViewModel_HiltModules {
  private AppListActivity_AppListViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule so the key-set entry and the map entry name
      // the same class; the dollar sign is the binary form of a nested class name.
      return "lor.and.company.kompanion.app.appList.AppListActivity$AppListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Only upcasts the view model; building it is left to whatever binding supplies
     * AppListActivity.AppListViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("lor.and.company.kompanion.app.appList.AppListActivity$AppListViewModel")
    public abstract ViewModel binds(AppListActivity.AppListViewModel vm);
  }
}
