/*
 * Gives typed access to the interact_with_food layout: a LinearLayout root with an
 * ExpandableListView, an ImageView, a LongCaption and two TextViews. The inflate overloads produce
 * the tree. bind walks the five ids in order, keeping the last tried id so that the failure
 * message can name the first missing view. A successful bind returns an immutable holder of the
 * root and all children.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;
import com.zennelin.libwrappedview.LongCaption;

public final class InteractWithFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.elvDrugs constant as the drugs layout. Lookups stay under this root, so the
   * two layouts do not interfere.
   */
  @NonNull
  public final ExpandableListView elvDrugs;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LongCaption lcCaption;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvInteractCount;

  private InteractWithFoodBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvDrugs, @NonNull ImageView ivIcon,
      @NonNull LongCaption lcCaption, @NonNull TextView tvFoodName,
      @NonNull TextView tvInteractCount) {
    this.rootView = rootView;
    this.elvDrugs = elvDrugs;
    this.ivIcon = ivIcon;
    this.lcCaption = lcCaption;
    this.tvFoodName = tvFoodName;
    this.tvInteractCount = tvInteractCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractWithFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent: the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractWithFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are separate steps, so bind always receives the layout's own root,
    // not the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.interact_with_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractWithFoodBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If elvDrugs is missing, the block is left at once. The message then names elvDrugs
      // regardless of the other four.
      id = R.id.elvDrugs;
      ExpandableListView elvDrugs = ViewBindings.findChildViewById(rootView, id);
      if (elvDrugs == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lcCaption;
      // The lookup returns whatever type the call site expects. A view with this id that is not a
      // LongCaption would fail with a ClassCastException here, not the missing-view error.
      LongCaption lcCaption = ViewBindings.findChildViewById(rootView, id);
      if (lcCaption == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvInteractCount;
      TextView tvInteractCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractCount == null) {
        break missingId;
      }

      // Casting the root after the lookups means a wrong root type surfaces only when all children
      // exist.
      return new InteractWithFoodBinding((LinearLayout) rootView, elvDrugs, ivIcon, lcCaption,
          tvFoodName, tvInteractCount);
    }
    // The resource name includes package and type, for example
    // "com.weldanor.interakcje:id/lcCaption", which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
