/*
 * Fills the injectable fields of a GlobalHexEditor from four providers. injectMembers sets the
 * KustomHelper and AdUtils fields declared at the AdInterruptActivity level through that class's
 * injector. It then assigns the HSLFragment and HexStringFragment fields on GlobalHexEditor. Every
 * call resolves each provider again, so whether the fragments are new objects on each injection
 * depends on how the providers are bound.
 */
package lor.and.company.kompanion.feature.hex;

import dagger.MembersInjector;

import javax.inject.Provider;

import lor.and.company.kompanion.core.ads.AdInterruptActivity_MembersInjector;
import lor.and.company.kompanion.core.ads.AdUtils;
import lor.and.company.kompanion.core.kustom.KustomHelper;
import lor.and.company.kompanion.feature.hex.fragments.HSLFragment;
import lor.and.company.kompanion.feature.hex.fragments.HexStringFragment;

public final class GlobalHexEditor_MembersInjector implements MembersInjector<GlobalHexEditor> {
  private final Provider<KustomHelper> helperProvider;

  private final Provider<AdUtils> adCheckProvider;

  private final Provider<HSLFragment> hslFragmentProvider;

  private final Provider<HexStringFragment> hexFragmentProvider;

  public GlobalHexEditor_MembersInjector(Provider<KustomHelper> helperProvider,
      Provider<AdUtils> adCheckProvider, Provider<HSLFragment> hslFragmentProvider,
      Provider<HexStringFragment> hexFragmentProvider) {
    this.helperProvider = helperProvider;
    this.adCheckProvider = adCheckProvider;
    this.hslFragmentProvider = hslFragmentProvider;
    this.hexFragmentProvider = hexFragmentProvider;
  }

  public static MembersInjector<GlobalHexEditor> create(Provider<KustomHelper> helperProvider,
      Provider<AdUtils> adCheckProvider, Provider<HSLFragment> hslFragmentProvider,
      Provider<HexStringFragment> hexFragmentProvider) {
    return new GlobalHexEditor_MembersInjector(helperProvider, adCheckProvider, hslFragmentProvider, hexFragmentProvider);
  }

  @Override
  public void injectMembers(GlobalHexEditor instance) {
    // Inherited fields are filled before the subclass's own fields, which follows Dagger's
    // supertype-first injection order.
    AdInterruptActivity_MembersInjector.injectHelper(instance, helperProvider.get());
    AdInterruptActivity_MembersInjector.injectAdCheck(instance, adCheckProvider.get());
    injectHslFragment(instance, hslFragmentProvider.get());
    injectHexFragment(instance, hexFragmentProvider.get());
  }

  /**
   * These assign the fields directly, which requires hslFragment and hexFragment to be visible
   * within this package.
   */
  public static void injectHslFragment(GlobalHexEditor instance, HSLFragment hslFragment) {
    instance.hslFragment = hslFragment;
  }

  public static void injectHexFragment(GlobalHexEditor instance, HexStringFragment hexFragment) {
    instance.hexFragment = hexFragment;
  }
}
