/*
 * Exposes KeyModule.provide as a Dagger Factory for the HexViewModel key string. The factory holds
 * no state, so create always returns one lazily built shared instance.
 */
package lor.and.company.kompanion.feature.hex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalHexEditor_HexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlobalHexEditor_HexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws at this point if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(GlobalHexEditor_HexViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GlobalHexEditor_HexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlobalHexEditor_HexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
