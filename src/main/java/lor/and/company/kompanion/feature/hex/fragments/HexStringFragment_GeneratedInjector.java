/*
 * Hilt entry point in the fragment component. Its single method receives a HexStringFragment and
 * injects that fragment's dependencies.
 */
package lor.and.company.kompanion.feature.hex.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HexStringFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HexStringFragment_GeneratedInjector {
  void injectHexStringFragment(HexStringFragment hexStringFragment);
}
