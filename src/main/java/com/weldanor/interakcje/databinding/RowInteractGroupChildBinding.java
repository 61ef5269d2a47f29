/*
 * Gives typed access to the two children of the row_interact_group_child layout: the llDescr
 * container and the tvDescr text. inflate creates the layout and passes its root to bind. bind
 * returns a binding only when both ids are found.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;

public final class RowInteractGroupChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDescr;

  @NonNull
  public final TextView tvDescr;

  private RowInteractGroupChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDescr, @NonNull TextView tvDescr) {
    this.rootView = rootView;
    this.llDescr = llDescr;
    this.tvDescr = tvDescr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a root that is not attached to any container, leaving its placement to the caller.
   */
  @NonNull
  public static RowInteractGroupChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInteractGroupChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating with false, so the returned view is this row's root and
    // not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_interact_group_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInteractGroupChildBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups set id before searching, so a break carries the failing id out of the block. If
    // llDescr is missing, tvDescr is never looked up.
    missingId: {
      id = R.id.llDescr;
      LinearLayout llDescr = ViewBindings.findChildViewById(rootView, id);
      if (llDescr == null) {
        break missingId;
      }

      id = R.id.tvDescr;
      TextView tvDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvDescr == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with a different root type throws a
      // ClassCastException here.
      return new RowInteractGroupChildBinding((LinearLayout) rootView, llDescr, tvDescr);
    }
    // Turns the numeric id into its resource name so the message reads, for example,
    // package:id/tvDescr when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
