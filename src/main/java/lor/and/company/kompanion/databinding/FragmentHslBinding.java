/*
 * Binds the fragment_hsl layout under a LinearLayout root. The layout has three
 * HSLColorPickerSeekBar views named hue, sat and lightness, a TextInputEditText paired by name
 * with each, and three TextViews. Both inflate methods delegate to bind, which resolves the nine
 * children in a fixed order and builds the binding only when all of them are present. The object
 * keeps no state beyond these final references, so callers read views straight from its public
 * fields.
 */
package lor.and.company.kompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar;

import com.google.android.material.textfield.TextInputEditText;

import lor.and.company.kompanion.R;

public final class FragmentHslBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once the object exists. The constructor is private and is
   * reached only after every lookup in bind has succeeded.
   */
  @NonNull
  public final HSLColorPickerSeekBar hue;

  @NonNull
  public final TextInputEditText hueText;

  @NonNull
  public final TextInputEditText lightText;

  @NonNull
  public final HSLColorPickerSeekBar lightness;

  @NonNull
  public final HSLColorPickerSeekBar sat;

  @NonNull
  public final TextInputEditText satText;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  private FragmentHslBinding(@NonNull LinearLayout rootView, @NonNull HSLColorPickerSeekBar hue,
      @NonNull TextInputEditText hueText, @NonNull TextInputEditText lightText,
      @NonNull HSLColorPickerSeekBar lightness, @NonNull HSLColorPickerSeekBar sat,
      @NonNull TextInputEditText satText, @NonNull TextView textView11, @NonNull TextView textView4,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.hue = hue;
    this.hueText = hueText;
    this.lightText = lightText;
    this.lightness = lightness;
    this.sat = sat;
    this.satText = satText;
    this.textView11 = textView11;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching, so the caller is responsible for
   * placing the returned root.
   */
  @NonNull
  public static FragmentHslBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent right after inflation. Parent must
    // then be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hsl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHslBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order hue, hueText, lightText, lightness, sat, satText, textView11,
    // textView4, textView6, and the first null stops the rest. With both hueText and sat missing,
    // only hueText is reported.
    missingId: {
      id = R.id.hue;
      HSLColorPickerSeekBar hue = ViewBindings.findChildViewById(rootView, id);
      if (hue == null) {
        break missingId;
      }

      id = R.id.hueText;
      TextInputEditText hueText = ViewBindings.findChildViewById(rootView, id);
      if (hueText == null) {
        break missingId;
      }

      id = R.id.lightText;
      TextInputEditText lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.lightness;
      HSLColorPickerSeekBar lightness = ViewBindings.findChildViewById(rootView, id);
      if (lightness == null) {
        break missingId;
      }

      id = R.id.sat;
      HSLColorPickerSeekBar sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.satText;
      TextInputEditText satText = ViewBindings.findChildViewById(rootView, id);
      if (satText == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      return new FragmentHslBinding((LinearLayout) rootView, hue, hueText, lightText, lightness, sat,
          satText, textView11, textView4, textView6);
    }
    // getResourceName turns the numeric id into a package:type/entry string. The exception text
    // therefore ends in something like id/satText rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
