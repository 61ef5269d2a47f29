/*
 * Gives typed access to the interaction_element layout, whose root is a LinearLayout that is also
 * exposed as firstGroupSelected. Inflation goes through bind, which takes the root directly for
 * that field. It then looks up seven children by id in order and aborts with the first missing id.
 * The holder keeps the root twice, once as rootView and once as firstGroupSelected, plus the seven
 * children.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;

public final class InteractionElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout firstGroupSelected;

  @NonNull
  public final TextView groupINN;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView interactionsNumber;

  @NonNull
  public final ProgressBar pbWaiting;

  /**
   * Looked up by R.id.removeMe like the other children; the holder attaches no listener to it.
   */
  @NonNull
  public final Button removeMe;

  @NonNull
  public final LinearLayout titleSection;

  @NonNull
  public final ImageView warning;

  private InteractionElementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstGroupSelected, @NonNull TextView groupINN,
      @NonNull TextView groupName, @NonNull TextView interactionsNumber,
      @NonNull ProgressBar pbWaiting, @NonNull Button removeMe,
      @NonNull LinearLayout titleSection, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.firstGroupSelected = firstGroupSelected;
    this.groupINN = groupINN;
    this.groupName = groupName;
    this.interactionsNumber = interactionsNumber;
    this.pbWaiting = pbWaiting;
    this.removeMe = removeMe;
    this.titleSection = titleSection;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractionElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractionElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.interaction_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractionElementBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails immediately
      // with a ClassCastException. Because no lookup is made, this view can never be reported as
      // missing, and its id never appears in the error message.
      LinearLayout firstGroupSelected = (LinearLayout) rootView;

      // From here on, id is set just before each lookup, so a break leaves it equal to the failing
      // view's id. For example, if pbWaiting is absent, the message names pbWaiting even though
      // removeMe, titleSection and warning were never checked.
      id = R.id.groupINN;
      TextView groupINN = ViewBindings.findChildViewById(rootView, id);
      if (groupINN == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.interactionsNumber;
      TextView interactionsNumber = ViewBindings.findChildViewById(rootView, id);
      if (interactionsNumber == null) {
        break missingId;
      }

      id = R.id.pbWaiting;
      ProgressBar pbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pbWaiting == null) {
        break missingId;
      }

      id = R.id.removeMe;
      Button removeMe = ViewBindings.findChildViewById(rootView, id);
      if (removeMe == null) {
        break missingId;
      }

      id = R.id.titleSection;
      // titleSection is a nested LinearLayout found under the root; it is distinct from the
      // root-level firstGroupSelected.
      LinearLayout titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // rootView is passed both as the root and as firstGroupSelected, so both fields point to one
      // view.
      return new InteractionElementBinding((LinearLayout) rootView, firstGroupSelected, groupINN,
          groupName, interactionsNumber, pbWaiting, removeMe, titleSection, warning);
    }
    // Only reached through a break, so id always holds one of the seven searched ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
