/*
 * Hilt base class for HexStringFragment. It wraps the fragment's context so lookups reach the
 * fragment's Dagger component, and it injects HexStringFragment's dependencies once attached. Each
 * onAttach overload calls initializeComponentContext and then inject. The first call creates the
 * wrapper, and the injected flag turns any repeat into a no-op. componentManager is created lazily
 * under componentManagerLock and is the only way to reach generatedComponent. getContext, the
 * layout inflater and the default ViewModel factory all go through the component, so views and
 * ViewModels made here can be injected.
 */
package lor.and.company.kompanion.feature.hex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HexStringFragment that holds the fragment component and injects once the fragment is
 * attached to its (Hilt) activity.
 */
public abstract class Hilt_HexStringFragment extends ColorFragment implements GeneratedComponentManagerHolder {
  /**
   * Set on the first attach or the first getContext call. onAttach(Activity) checks that later
   * attaches use the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the base context at wrapper creation. When it is true, getContext still returns the
   * wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so a thread passing the unlocked null check sees a manager whose construction has
   * completed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads run during one attach, because androidx onAttach(Context) calls
   * onAttach(Activity) when there is an activity. This flag limits injection to the first call.
   */
  private boolean injected = false;

  Hilt_HexStringFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment moved to another activity would keep the old activity's component.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the wrapped context, or null once the fragment is detached.
   */
  @Override
  public Context getContext() {
    // A detached fragment has no base context, and null is returned then unless the fix is
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped so views inflated here can reach the fragment component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check skips the lock once a manager exists, and the inner check stops a second
    // manager when two threads race past the outer one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is marked first, so re-entry during injection does nothing.
      injected = true;
      ((HexStringFragment_GeneratedInjector) this.generatedComponent()).injectHexStringFragment(UnsafeCasts.<HexStringFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels come from the component, and other ViewModels fall back to the default
    // factory passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
