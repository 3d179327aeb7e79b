/*
 * Exposes KeyModule.provide as a Dagger Factory of the AppEditorViewModel key string. The factory
 * holds no state, so create always returns one shared instance.
 */
package lor.and.company.kompanion.feature.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws at this point if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(AppEditorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built lazily, on first use of the holder, through JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final AppEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
