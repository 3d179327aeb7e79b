/*
 * Injects AdComposeActivity's networkListener and prefs fields from two providers. injectMembers
 * reads each provider once per call and delegates to the static setters, which write the
 * package-visible fields directly and can also be called alone.
 */
package lor.and.company.kompanion.core.ads;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import lor.and.company.kompanion.core.network.NetworkListener;

public final class AdComposeActivity_MembersInjector implements MembersInjector<AdComposeActivity> {
  private final Provider<NetworkListener> networkListenerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public AdComposeActivity_MembersInjector(Provider<NetworkListener> networkListenerProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.networkListenerProvider = networkListenerProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Only wraps the providers; nothing is requested from them until injectMembers runs.
   */
  public static MembersInjector<AdComposeActivity> create(
      Provider<NetworkListener> networkListenerProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new AdComposeActivity_MembersInjector(networkListenerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(AdComposeActivity instance) {
    // The network listener is set before prefs. Neither setter checks for null, so a null from a
    // provider is stored as is.
    injectNetworkListener(instance, networkListenerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectNetworkListener(AdComposeActivity instance,
      NetworkListener networkListener) {
    instance.networkListener = networkListener;
  }

  public static void injectPrefs(AdComposeActivity instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
