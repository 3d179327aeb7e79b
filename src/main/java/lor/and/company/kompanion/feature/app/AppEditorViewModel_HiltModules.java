/*
 * Registers AppEditorViewModel with Hilt's view-model support through two Dagger modules that
 * share one key string. BindsModule puts the view model into a string-keyed map of ViewModel
 * bindings, and KeyModule adds the same string to a key set, so both entries name the same class.
 */
package lor.and.company.kompanion.feature.app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppEditorViewModel_HiltModules {
  private AppEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("lor.and.company.kompanion.feature.app.AppEditorViewModel")
    public abstract ViewModel binds(AppEditorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "lor.and.company.kompanion.feature.app.AppEditorViewModel";
    }
  }
}
