/*
 * Injects AdInterruptActivity's helper and adCheck fields. injectMembers takes a KustomHelper and
 * an AdUtils from their providers and passes each to its own static setter.
 */
package lor.and.company.kompanion.core.ads;

import dagger.MembersInjector;

import javax.inject.Provider;

import lor.and.company.kompanion.core.kustom.KustomHelper;

public final class AdInterruptActivity_MembersInjector implements MembersInjector<AdInterruptActivity> {
  private final Provider<KustomHelper> helperProvider;

  /**
   * Supplies the AdUtils stored in the field named adCheck; the provider is named after that
   * field, not after the type.
   */
  private final Provider<AdUtils> adCheckProvider;

  public AdInterruptActivity_MembersInjector(Provider<KustomHelper> helperProvider,
      Provider<AdUtils> adCheckProvider) {
    this.helperProvider = helperProvider;
    this.adCheckProvider = adCheckProvider;
  }

  public static MembersInjector<AdInterruptActivity> create(Provider<KustomHelper> helperProvider,
      Provider<AdUtils> adCheckProvider) {
    return new AdInterruptActivity_MembersInjector(helperProvider, adCheckProvider);
  }

  @Override
  public void injectMembers(AdInterruptActivity instance) {
    injectHelper(instance, helperProvider.get());
    // Both providers are queried on every injection, so injecting the same activity again fetches
    // new values from both.
    injectAdCheck(instance, adCheckProvider.get());
  }

  public static void injectHelper(AdInterruptActivity instance, KustomHelper helper) {
    instance.helper = helper;
  }

  public static void injectAdCheck(AdInterruptActivity instance, AdUtils adCheck) {
    instance.adCheck = adCheck;
  }
}
