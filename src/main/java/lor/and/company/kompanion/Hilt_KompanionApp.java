package lor.and.company.kompanion;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for KompanionApp that owns the singleton component; activities reach the graph through
 * this application.
 */
public abstract class Hilt_KompanionApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * This is set on the first injection so that later calls to hiltInternalInject do nothing.
   */
  private boolean injected = false;

  // The component is built on first use, with this application as the application context.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerKompanionApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_KompanionApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * The application is injected before the subclass's onCreate body runs.
   */
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so injected fields are already set when any onCreate
    // logic runs.
    hiltInternalInject();
    super.onCreate();
  }

  /**
   * This is protected so a subclass may call it early. Only the first call injects; repeat calls
   * are no-ops.
   */
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((KompanionApp_GeneratedInjector) generatedComponent()).injectKompanionApp(UnsafeCasts.<KompanionApp>unsafeCast(this));
    }
  }
}
