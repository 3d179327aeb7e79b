/*
 * Hilt entry point installed in the fragment component. Its one method injects the dependencies of
 * the HSLFragment it is given.
 */
package lor.and.company.kompanion.feature.hex.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HSLFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HSLFragment_GeneratedInjector {
  void injectHSLFragment(HSLFragment hSLFragment);
}
