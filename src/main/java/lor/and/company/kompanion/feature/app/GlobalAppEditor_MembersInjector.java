/*
 * Fills the injectable fields of a GlobalAppEditor from three providers. injectMembers first sets
 * the KustomHelper and AdUtils fields declared at the AdInterruptActivity level, using that
 * class's injector. It then sets resolverHelper on GlobalAppEditor itself. Every call resolves
 * each provider again, so whether instances are shared depends on how the providers are bound.
 */
package lor.and.company.kompanion.feature.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import lor.and.company.kompanion.core.ads.AdInterruptActivity_MembersInjector;
import lor.and.company.kompanion.core.ads.AdUtils;
import lor.and.company.kompanion.core.kustom.KustomHelper;
import lor.and.company.kompanion.helpers.ContentResolverHelper;

public final class GlobalAppEditor_MembersInjector implements MembersInjector<GlobalAppEditor> {
  private final Provider<KustomHelper> helperProvider;

  private final Provider<AdUtils> adCheckProvider;

  private final Provider<ContentResolverHelper> resolverHelperProvider;

  public GlobalAppEditor_MembersInjector(Provider<KustomHelper> helperProvider,
      Provider<AdUtils> adCheckProvider, Provider<ContentResolverHelper> resolverHelperProvider) {
    this.helperProvider = helperProvider;
    this.adCheckProvider = adCheckProvider;
    this.resolverHelperProvider = resolverHelperProvider;
  }

  public static MembersInjector<GlobalAppEditor> create(Provider<KustomHelper> helperProvider,
      Provider<AdUtils> adCheckProvider, Provider<ContentResolverHelper> resolverHelperProvider) {
    return new GlobalAppEditor_MembersInjector(helperProvider, adCheckProvider, resolverHelperProvider);
  }

  @Override
  public void injectMembers(GlobalAppEditor instance) {
    // Inherited fields are filled before the subclass's own field, which follows Dagger's
    // supertype-first injection order.
    AdInterruptActivity_MembersInjector.injectHelper(instance, helperProvider.get());
    AdInterruptActivity_MembersInjector.injectAdCheck(instance, adCheckProvider.get());
    injectResolverHelper(instance, resolverHelperProvider.get());
  }

  /**
   * This assigns the field directly, so resolverHelper must be visible within this package. The
   * static form lets the field be set without going through the providers.
   */
  public static void injectResolverHelper(GlobalAppEditor instance,
      ContentResolverHelper resolverHelper) {
    instance.resolverHelper = resolverHelper;
  }
}
