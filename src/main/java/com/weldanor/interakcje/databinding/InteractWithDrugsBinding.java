/*
 * Gives typed access to the interact_with_drugs layout: a LinearLayout root holding an
 * ExpandableListView, an InteractFilterView and two TextViews. An inflate overload creates the
 * tree and forwards it to bind. bind resolves each child by id and builds the holder only if every
 * one is present; otherwise it throws, naming the first absent id.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.view.InteractFilterView;

public final class InteractWithDrugsBinding implements ViewBinding {
  /**
   * Kept so getRoot can hand back the inflated LinearLayout for use as a content view or list
   * item.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elvDrugs;

  @NonNull
  public final InteractFilterView ifFilter;

  @NonNull
  public final TextView tvDrugName;

  @NonNull
  public final TextView tvInteractCount;

  private InteractWithDrugsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvDrugs, @NonNull InteractFilterView ifFilter,
      @NonNull TextView tvDrugName, @NonNull TextView tvInteractCount) {
    this.rootView = rootView;
    this.elvDrugs = elvDrugs;
    this.ifFilter = ifFilter;
    this.tvDrugName = tvDrugName;
    this.tvInteractCount = tvInteractCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractWithDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractWithDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Adding it manually afterwards keeps the
    // parent's layout params applied either way. attachToParent must be false when parent is null.
    View root = inflater.inflate(R.layout.interact_with_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractWithDrugsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order: elvDrugs, ifFilter, tvDrugName, tvInteractCount. Only the
      // first missing id is reported, even if later ones are absent too.
      id = R.id.elvDrugs;
      ExpandableListView elvDrugs = ViewBindings.findChildViewById(rootView, id);
      if (elvDrugs == null) {
        break missingId;
      }

      id = R.id.ifFilter;
      InteractFilterView ifFilter = ViewBindings.findChildViewById(rootView, id);
      if (ifFilter == null) {
        break missingId;
      }

      id = R.id.tvDrugName;
      TextView tvDrugName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugName == null) {
        break missingId;
      }

      id = R.id.tvInteractCount;
      TextView tvInteractCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractCount == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the ClassCastException appears only once every child
      // was found.
      return new InteractWithDrugsBinding((LinearLayout) rootView, elvDrugs, ifFilter, tvDrugName,
          tvInteractCount);
    }
    // The exception type is NullPointerException, so callers catching a missing layout view must
    // catch that, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
