package lor.and.company.kompanion.core.ads;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for AdInterruptActivity that holds the activity component and triggers field injection
 * once a context exists.
 */
public abstract class Hilt_AdInterruptActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend this base.
   */
  Hilt_AdInterruptActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context because the component is only reachable through it.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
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
    // The component is created at most once. The volatile field plus the second null check inside
    // the lock cover two threads asking first.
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
   * Subclasses with their own Hilt base override this to inject their own fields as well.
   */
  protected void inject() {
    // Injection runs at most once per instance. A subclass override must call this to get these
    // fields as well.
    if (!injected) {
      injected = true;
      ((AdInterruptActivity_GeneratedInjector) this.generatedComponent()).injectAdInterruptActivity(UnsafeCasts.<AdInterruptActivity>unsafeCast(this));
    }
  }

  /**
   * Lets `by viewModels()` build the injected view models of the activity component.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models not bound in the activity component fall back to the parent factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
