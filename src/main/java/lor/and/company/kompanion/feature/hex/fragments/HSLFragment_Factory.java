/*
 * Dagger factory for HSLFragment. get and newInstance each build a new fragment that needs no
 * dependencies, while create returns one shared factory that its holder class makes on first use.
 */
package lor.and.company.kompanion.feature.hex.fragments;

import dagger.internal.Factory;

public final class HSLFragment_Factory implements Factory<HSLFragment> {
  @Override
  public HSLFragment get() {
    return newInstance();
  }

  public static HSLFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HSLFragment newInstance() {
    return new HSLFragment();
  }

  private static final class InstanceHolder {
    private static final HSLFragment_Factory INSTANCE = new HSLFragment_Factory();
  }
}
