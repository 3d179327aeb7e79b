/*
 * Hilt base for the ad popup: the constructor registers a listener so inject() runs once the
 * activity has a context, and inject() asks the lazily built activity component to fill
 * AdComposeActivity's fields. The injected flag keeps a repeat callback from injecting twice.
 */
package lor.and.company.kompanion.core.ads;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for AdComposeActivity that holds the activity component and triggers field injection
 * once a context exists; it stays a ComponentActivity like the popup itself.
 */
public abstract class Hilt_AdComposeActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AdComposeActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Called from ComponentActivity.onCreate, so the injected fields are set by the time the
        // subclass's super.onCreate call returns.
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile read lets later calls skip the lock; the second check inside it makes threads
    // that race here share one ActivityComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  /**
   * Fills the preferences and network listener fields.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any repeat call, even a re-entrant one, does nothing.
      injected = true;
      ((AdComposeActivity_GeneratedInjector) this.generatedComponent()).injectAdComposeActivity(UnsafeCasts.<AdComposeActivity>unsafeCast(this));
    }
  }
}
