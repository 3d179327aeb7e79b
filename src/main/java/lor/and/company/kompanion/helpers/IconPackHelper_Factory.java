/*
 * Dagger factory that makes an IconPackHelper from a Context obtained through a Provider. create
 * returns a new factory for each call.
 */
package lor.and.company.kompanion.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IconPackHelper_Factory implements Factory<IconPackHelper> {
  private final Provider<Context> contextProvider;

  public IconPackHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IconPackHelper get() {
    // The Context comes from the provider at each get, and each call returns a new helper.
    return newInstance(contextProvider.get());
  }

  public static IconPackHelper_Factory create(Provider<Context> contextProvider) {
    return new IconPackHelper_Factory(contextProvider);
  }

  public static IconPackHelper newInstance(Context context) {
    return new IconPackHelper(context);
  }
}
