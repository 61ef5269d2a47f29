/*
 * Gives typed access to the two NumberPicker children of the view_range_chooser layout, along with
 * the layout root. The inflate methods create the layout and pass its root to bind. bind resolves
 * npFrom and then npTill, and throws an exception naming the first id it cannot find.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;
import com.weldanor.libnumberpicker.NumberPicker;

public final class ViewRangeChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set in bind to the same object as rootView, so ll and getRoot() return one and the same view.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final NumberPicker npFrom;

  @NonNull
  public final NumberPicker npTill;

  private ViewRangeChooserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull NumberPicker npFrom, @NonNull NumberPicker npTill) {
    this.rootView = rootView;
    this.ll = ll;
    this.npFrom = npFrom;
    this.npTill = npTill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRangeChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRangeChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind receives the layout root. Attaching is done
    // through addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_range_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRangeChooserBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws a
    // ClassCastException before any child is searched.
    LinearLayout ll = (LinearLayout) rootView;

    int id;
    // A break leaves id set to the picker that was not found. For example, a missing npFrom means
    // npTill is never looked up.
    missingId: {
      id = R.id.npFrom;
      NumberPicker npFrom = ViewBindings.findChildViewById(rootView, id);
      if (npFrom == null) {
        break missingId;
      }

      id = R.id.npTill;
      NumberPicker npTill = ViewBindings.findChildViewById(rootView, id);
      if (npTill == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as ll, so both fields refer to the same
      // LinearLayout.
      return new ViewRangeChooserBinding((LinearLayout) rootView, ll, npFrom, npTill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
