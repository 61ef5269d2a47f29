/*
 * Gives typed access to the row_food_v2 layout: a LinearLayout root with one TextView and one
 * ImageView. inflate creates the row and bind looks up both children, failing with the first
 * missing id. The holder then exposes them as final fields.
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

public final class RowFoodV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.warn_descr; the field name is the camel-case form of the layout id.
   */
  @NonNull
  public final TextView warnDescr;

  /**
   * Found by R.id.warn_img, following the same naming as warnDescr.
   */
  @NonNull
  public final ImageView warnImg;

  private RowFoodV2Binding(@NonNull LinearLayout rootView, @NonNull TextView warnDescr,
      @NonNull ImageView warnImg) {
    this.rootView = rootView;
    this.warnDescr = warnDescr;
    this.warnImg = warnImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFoodV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFoodV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.row_food_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFoodV2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If warn_descr is missing, warn_img is never checked and the message names warn_descr.
      id = R.id.warn_descr;
      TextView warnDescr = ViewBindings.findChildViewById(rootView, id);
      if (warnDescr == null) {
        break missingId;
      }

      id = R.id.warn_img;
      ImageView warnImg = ViewBindings.findChildViewById(rootView, id);
      if (warnImg == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed.
      return new RowFoodV2Binding((LinearLayout) rootView, warnDescr, warnImg);
    }
    // Builds a message such as "Missing required view with ID:
    // com.weldanor.interakcje:id/warn_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
