/*
 * Produces AdUtils in two steps. The Context from the provider goes to the constructor, then
 * AdUtils_MembersInjector.injectPrefs sets the prefs field on the new object.
 */
package lor.and.company.kompanion.core.ads;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdUtils_Factory implements Factory<AdUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public AdUtils_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AdUtils get() {
    AdUtils instance = newInstance(contextProvider.get());
    // prefs is assigned only after construction, so code running inside the AdUtils constructor
    // sees the field before injection.
    AdUtils_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  public static AdUtils_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new AdUtils_Factory(contextProvider, prefsProvider);
  }

  public static AdUtils newInstance(Context context) {
    return new AdUtils(context);
  }
}
