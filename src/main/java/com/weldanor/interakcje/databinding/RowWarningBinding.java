/*
 * Gives typed access to the four child views of the row_warning layout. The inflate methods create
 * the layout and hand its root to bind. bind looks up each id in order and builds the binding only
 * when all four exist; otherwise it throws an exception naming the first missing one. The same
 * four ids are also required by RowInteractDrugBinding.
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

/**
 * Instances are created only by bind, which checks every child before calling the private
 * constructor, so all public fields are non-null.
 */
public final class RowWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoWarn;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView warnDescr;

  @NonNull
  public final ImageView warnImg;

  private RowWarningBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoWarn,
      @NonNull ImageView ivMore, @NonNull TextView warnDescr, @NonNull ImageView warnImg) {
    this.rootView = rootView;
    this.infoWarn = infoWarn;
    this.ivMore = ivMore;
    this.warnDescr = warnDescr;
    this.warnImg = warnImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent LayoutParams and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the return value as the row root rather
    // than the parent. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.row_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWarningBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the four lookups, and a null result breaks straight out of the
    // block with that id still set.
    missingId: {
      id = R.id.info_warn;
      ImageView infoWarn = ViewBindings.findChildViewById(rootView, id);
      if (infoWarn == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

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

      // Casts the root to LinearLayout, so a root of any other type throws a ClassCastException at
      // this point.
      return new RowWarningBinding((LinearLayout) rootView, infoWarn, ivMore, warnDescr, warnImg);
    }
    // Example: if only warn_img is absent, three lookups succeed and the message names
    // R.id.warn_img as package:id/warn_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
