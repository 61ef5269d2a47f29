/*
 * Gives typed access to the row_inn layout: a FrameLayout root with two TextViews. inflate creates
 * the tree and bind finds both children by id, throwing on the first that is missing. The holder
 * keeps them and the root in final fields.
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

public final class RowInnBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout; its type differs from the LinearLayout roots of the other
   * row holders.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView innName;

  /**
   * Uses the same R.id.section_header as the group row. The search is limited to this root, so the
   * shared id does not clash.
   */
  @NonNull
  public final TextView sectionHeader;

  private RowInnBinding(@NonNull FrameLayout rootView, @NonNull TextView innName,
      @NonNull TextView sectionHeader) {
    this.rootView = rootView;
    this.innName = innName;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand after inflating requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_inn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInnBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If inn_name is missing, section_header is never checked and the message names inn_name.
      id = R.id.inn_name;
      TextView innName = ViewBindings.findChildViewById(rootView, id);
      if (innName == null) {
        break missingId;
      }

      id = R.id.section_header;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found.
      return new RowInnBinding((FrameLayout) rootView, innName, sectionHeader);
    }
    // Gives text such as "Missing required view with ID:
    // com.weldanor.interakcje:id/section_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
