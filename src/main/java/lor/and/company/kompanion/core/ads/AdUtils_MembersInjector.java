/*
 * Sets AdUtils's prefs field from a SharedPreferences provider, either through injectMembers or
 * through the static injectPrefs that AdUtils_Factory calls right after constructing an instance.
 */
package lor.and.company.kompanion.core.ads;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdUtils_MembersInjector implements MembersInjector<AdUtils> {
  private final Provider<SharedPreferences> prefsProvider;

  public AdUtils_MembersInjector(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AdUtils> create(Provider<SharedPreferences> prefsProvider) {
    return new AdUtils_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AdUtils instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * A plain field write with no checks; calling it again replaces the earlier preferences.
   */
  public static void injectPrefs(AdUtils instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
