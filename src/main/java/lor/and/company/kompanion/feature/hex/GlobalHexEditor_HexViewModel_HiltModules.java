/*
 * Registers GlobalHexEditor.HexViewModel with Hilt's view-model support through two Dagger modules
 * that share one key string. BindsModule adds the view model to a string-keyed map of ViewModel
 * bindings, and KeyModule adds the same string to a key set.
 */
package lor.and.company.kompanion.feature.hex;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GlobalHexEditor_HexViewModel_HiltModules {
  private GlobalHexEditor_HexViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the nested class's binary name, with a dollar sign between GlobalHexEditor and
     * HexViewModel. It matches the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("lor.and.company.kompanion.feature.hex.GlobalHexEditor$HexViewModel")
    public abstract ViewModel binds(GlobalHexEditor.HexViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "lor.and.company.kompanion.feature.hex.GlobalHexEditor$HexViewModel";
    }
  }
}
