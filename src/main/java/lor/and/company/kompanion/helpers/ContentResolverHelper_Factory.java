/*
 * Dagger factory that builds a ContentResolverHelper from a Context taken from a Provider. create
 * makes a new factory on each call instead of sharing one.
 */
package lor.and.company.kompanion.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentResolverHelper_Factory implements Factory<ContentResolverHelper> {
  private final Provider<Context> contextProvider;

  public ContentResolverHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolverHelper get() {
    // The Context is read from the provider on every get, so each call builds a new helper.
    return newInstance(contextProvider.get());
  }

  public static ContentResolverHelper_Factory create(Provider<Context> contextProvider) {
    return new ContentResolverHelper_Factory(contextProvider);
  }

  public static ContentResolverHelper newInstance(Context context) {
    return new ContentResolverHelper(context);
  }
}
