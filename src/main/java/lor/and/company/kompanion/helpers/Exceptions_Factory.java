/*
 * Dagger factory that builds an Exceptions object from a Context and a Uri, each supplied by its
 * own Provider. create wraps both providers in a new factory.
 */
package lor.and.company.kompanion.helpers;

import android.content.Context;
import android.net.Uri;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Exceptions_Factory implements Factory<Exceptions> {
  private final Provider<Context> contextProvider;

  private final Provider<Uri> uriProvider;

  public Exceptions_Factory(Provider<Context> contextProvider, Provider<Uri> uriProvider) {
    this.contextProvider = contextProvider;
    this.uriProvider = uriProvider;
  }

  @Override
  public Exceptions get() {
    // Both providers are queried on each get, the Context first, and a new Exceptions is built
    // from the values they return.
    return newInstance(contextProvider.get(), uriProvider.get());
  }

  public static Exceptions_Factory create(Provider<Context> contextProvider,
      Provider<Uri> uriProvider) {
    return new Exceptions_Factory(contextProvider, uriProvider);
  }

  public static Exceptions newInstance(Context context, Uri uri) {
    return new Exceptions(context, uri);
  }
}
