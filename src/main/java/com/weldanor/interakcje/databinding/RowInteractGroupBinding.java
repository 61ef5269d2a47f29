/*
 * Gives typed access to the six child views of the row_interact_group layout, including the
 * levelAndProbLayout container. The inflate overloads create the layout and then pass its root to
 * bind. bind resolves the children in order, returns a filled binding only when all six exist, and
 * otherwise throws an exception that names the first missing id.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;

public final class RowInteractGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView inn;

  @NonNull
  public final ImageView innImage;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivProb;

  /**
   * Unlike the other fields, this one is itself a LinearLayout container rather than a leaf view.
   * It is still looked up only by id, so a view with this id anywhere under the root satisfies it.
   */
  @NonNull
  public final LinearLayout levelAndProbLayout;

  private RowInteractGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupName,
      @NonNull TextView inn, @NonNull ImageView innImage, @NonNull ImageView ivLevel,
      @NonNull ImageView ivProb, @NonNull LinearLayout levelAndProbLayout) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.inn = inn;
    this.innImage = innImage;
    this.ivLevel = ivLevel;
    this.ivProb = ivProb;
    this.levelAndProbLayout = levelAndProbLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInteractGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any container, so the caller is responsible for
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInteractGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView yields the row root rather than the parent,
    // while still using the parent for LayoutParams. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.row_interact_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInteractGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can report which view
    // was missing.
    int id;
    missingId: {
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

      id = R.id.innImage;
      ImageView innImage = ViewBindings.findChildViewById(rootView, id);
      if (innImage == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivProb;
      ImageView ivProb = ViewBindings.findChildViewById(rootView, id);
      if (ivProb == null) {
        break missingId;
      }

      id = R.id.levelAndProbLayout;
      LinearLayout levelAndProbLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelAndProbLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. A root that is not a LinearLayout
      // fails this cast with a ClassCastException.
      return new RowInteractGroupBinding((LinearLayout) rootView, groupName, inn, innImage, ivLevel,
          ivProb, levelAndProbLayout);
    }
    // Example: a layout without ivLevel passes group_name, inn and innImage, then breaks with id
    // equal to R.id.ivLevel, and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
