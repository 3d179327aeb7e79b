/*
 * Collects the five TextViews of the recycler_debug_apps layout, debugAppName, debugContentUri,
 * debugIndex, debugPackageName and debugResourceId, under a ConstraintLayout root. Each inflate
 * overload creates the layout and defers to bind. bind looks the five up in that order and stops
 * at the first one missing with a NullPointerException naming its id. When all are present, the
 * private constructor stores them in public final fields that callers read directly.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lor.and.company.kompanion.R;

public final class RecyclerDebugAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView debugAppName;

  @NonNull
  public final TextView debugContentUri;

  @NonNull
  public final TextView debugIndex;

  @NonNull
  public final TextView debugPackageName;

  @NonNull
  public final TextView debugResourceId;

  /**
   * Called only from bind with views already checked, so none of the five fields is null.
   */
  private RecyclerDebugAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView debugAppName, @NonNull TextView debugContentUri,
      @NonNull TextView debugIndex, @NonNull TextView debugPackageName,
      @NonNull TextView debugResourceId) {
    this.rootView = rootView;
    this.debugAppName = debugAppName;
    this.debugContentUri = debugContentUri;
    this.debugIndex = debugIndex;
    this.debugPackageName = debugPackageName;
    this.debugResourceId = debugResourceId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDebugAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDebugAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root that parent's layout params;
    // the branch below attaches it when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_debug_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDebugAppsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the search so the failure path reports the right view; e.g. a
    // missing debugPackageName leaves id at R.id.debugPackageName and skips the debugResourceId
    // lookup.
    missingId: {
      id = R.id.debugAppName;
      TextView debugAppName = ViewBindings.findChildViewById(rootView, id);
      if (debugAppName == null) {
        break missingId;
      }

      id = R.id.debugContentUri;
      TextView debugContentUri = ViewBindings.findChildViewById(rootView, id);
      if (debugContentUri == null) {
        break missingId;
      }

      id = R.id.debugIndex;
      TextView debugIndex = ViewBindings.findChildViewById(rootView, id);
      if (debugIndex == null) {
        break missingId;
      }

      id = R.id.debugPackageName;
      TextView debugPackageName = ViewBindings.findChildViewById(rootView, id);
      if (debugPackageName == null) {
        break missingId;
      }

      id = R.id.debugResourceId;
      TextView debugResourceId = ViewBindings.findChildViewById(rootView, id);
      if (debugResourceId == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails this cast.
      return new RecyclerDebugAppsBinding((ConstraintLayout) rootView, debugAppName,
          debugContentUri, debugIndex, debugPackageName, debugResourceId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
