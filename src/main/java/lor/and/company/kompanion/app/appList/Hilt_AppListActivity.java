/*
 * Base for AppListActivity that starts field injection once a context is available. The
 * constructor registers a listener, and inject casts this activity's component to
 * AppListActivity_GeneratedInjector and hands it the activity.
 */
package lor.and.company.kompanion.app.appList;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import lor.and.company.kompanion.core.activity.BaseActivity;

public abstract class Hilt_AppListActivity extends BaseActivity {

    /**
     * Set before the injector runs, so any later call to inject, from the listener or elsewhere,
     * does nothing.
     */
    private boolean injected = false;

    Hilt_AppListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so injection waits until the activity has a context.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AppListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAppListActivity(UnsafeCasts.<AppListActivity>unsafeCast(this));
        }
    }
}
