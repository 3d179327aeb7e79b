/*
 * Creates GlobalHexEditor.HexViewModel for Dagger from a SavedStateHandle supplied by a provider.
 * get asks the provider for a handle each time and passes it to newInstance, so every call builds
 * a fresh view model. The static create and newInstance methods serve callers that hold the
 * provider or the handle.
 */
package lor.and.company.kompanion.feature.hex;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalHexEditor_HexViewModel_Factory implements Factory<GlobalHexEditor.HexViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GlobalHexEditor_HexViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GlobalHexEditor.HexViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static GlobalHexEditor_HexViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GlobalHexEditor_HexViewModel_Factory(savedStateHandleProvider);
  }

  public static GlobalHexEditor.HexViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new GlobalHexEditor.HexViewModel(savedStateHandle);
  }
}
