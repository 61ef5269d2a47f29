/*
 * Gives typed access to the two text views of the row_interaction layout, whose root is a
 * FrameLayout rather than a LinearLayout. The inflate methods create the layout and pass its root
 * to bind. bind resolves ia_descr and then ia_level, and throws when either is absent.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;

public final class RowInteractionBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, which matches the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView iaDescr;

  @NonNull
  public final TextView iaLevel;

  private RowInteractionBinding(@NonNull FrameLayout rootView, @NonNull TextView iaDescr,
      @NonNull TextView iaLevel) {
    this.rootView = rootView;
    this.iaDescr = iaDescr;
    this.iaLevel = iaLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the row root that bind expects. A requested
    // attach then goes through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInteractionBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the first absent view's id. For example, if
    // ia_descr is missing, ia_level is never searched.
    missingId: {
      id = R.id.ia_descr;
      TextView iaDescr = ViewBindings.findChildViewById(rootView, id);
      if (iaDescr == null) {
        break missingId;
      }

      id = R.id.ia_level;
      TextView iaLevel = ViewBindings.findChildViewById(rootView, id);
      if (iaLevel == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here, even though both
      // children were found.
      return new RowInteractionBinding((FrameLayout) rootView, iaDescr, iaLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
