/*
 * Dagger factory for HexStringFragment. get and newInstance each return a new fragment with no
 * dependencies, and create returns a single factory held by the nested holder class.
 */
package lor.and.company.kompanion.feature.hex.fragments;

import dagger.internal.Factory;

public final class HexStringFragment_Factory implements Factory<HexStringFragment> {
  @Override
  public HexStringFragment get() {
    return newInstance();
  }

  public static HexStringFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HexStringFragment newInstance() {
    return new HexStringFragment();
  }

  private static final class InstanceHolder {
    private static final HexStringFragment_Factory INSTANCE = new HexStringFragment_Factory();
  }
}
