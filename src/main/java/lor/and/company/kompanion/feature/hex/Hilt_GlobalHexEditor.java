/*
 * Base activity that injects GlobalHexEditor's fields when a context becomes available. The
 * constructor registers a context listener that calls inject. The injected flag makes the Hilt
 * component's injector run at most once for this activity.
 */
package lor.and.company.kompanion.feature.hex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import lor.and.company.kompanion.core.ads.AdInterruptActivity;

public abstract class Hilt_GlobalHexEditor extends AdInterruptActivity {
  private boolean injected = false;

  Hilt_GlobalHexEditor() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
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
      // Because the flag is set before injecting, a nested inject call during injection returns
      // without injecting twice.
      injected = true;
      ((GlobalHexEditor_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectGlobalHexEditor(UnsafeCasts.<GlobalHexEditor>unsafeCast(this));
    }
  }
}
