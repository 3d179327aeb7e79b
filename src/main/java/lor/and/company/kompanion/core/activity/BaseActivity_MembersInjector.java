/*
 * Fills BaseActivity's helper field with a KustomHelper. injectMembers takes one from the provider
 * on each call, and the static injectHelper does the assignment so it can also be called directly.
 */
package lor.and.company.kompanion.core.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import lor.and.company.kompanion.core.kustom.KustomHelper;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<KustomHelper> helperProvider;

  public BaseActivity_MembersInjector(Provider<KustomHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<KustomHelper> helperProvider) {
    return new BaseActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on the
    // provider's scope.
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(BaseActivity instance, KustomHelper helper) {
    instance.helper = helper;
  }
}
