/*
 * Gives typed access to the row_group layout, whose LinearLayout root is also exposed as the group
 * field. bind looks up five TextViews by id and takes group from the root without searching. It
 * throws with the first missing id. The holder keeps the root twice, as rootView and group, along
 * with the text views.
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

public final class RowGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView company;

  /**
   * Same object as rootView; assigned from the root in bind, not found by id.
   */
  @NonNull
  public final LinearLayout group;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView inn;

  @NonNull
  public final TextView innLabel;

  @NonNull
  public final TextView sectionHeader;

  private RowGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView company,
      @NonNull LinearLayout group, @NonNull TextView groupName, @NonNull TextView inn,
      @NonNull TextView innLabel, @NonNull TextView sectionHeader) {
    this.rootView = rootView;
    this.company = company;
    this.group = group;
    this.groupName = groupName;
    this.inn = inn;
    this.innLabel = innLabel;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // company is checked before the root cast. So with company absent, the missing-view error
      // wins even if the root is not a LinearLayout.
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      // No lookup is made here, so group is never reported missing. A non-LinearLayout root throws
      // a ClassCastException at this point once company was found.
      LinearLayout group = (LinearLayout) rootView;

      // The layout id group_name maps to the camel-case field groupName, like inn_label and
      // section_header below.
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.inn;
      TextView inn = ViewBindings.findChildViewById(rootView, id);
      if (inn == null) {
        break missingId;
      }

      id = R.id.inn_label;
      TextView innLabel = ViewBindings.findChildViewById(rootView, id);
      if (innLabel == null) {
        break missingId;
      }

      id = R.id.section_header;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // rootView is passed both as the root and as group.
      return new RowGroupBinding((LinearLayout) rootView, company, group, groupName, inn, innLabel,
          sectionHeader);
    }
    // id holds whichever of the five searched ids failed first, turned into its package:id/name
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
