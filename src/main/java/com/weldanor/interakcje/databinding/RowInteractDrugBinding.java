/*
 * Gives typed access to the thirteen child views of the row_interact_drug layout, so callers do
 * not have to look each one up by id. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or hand an existing root view to bind. bind looks up
 * each child in a fixed order. It builds the object only when all of them are found, and otherwise
 * throws an exception naming the first id it could not find. All fields are final and set once, so
 * a binding stays tied to the view tree it was built from.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;

/**
 * Besides the probability, strength and substance views, this row uses the same four ids that
 * RowWarningBinding requires (info_warn, ivMore, warn_descr, warn_img), so both bindings look
 * those ids up the same way.
 */
public final class RowInteractDrugBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot. The LinearLayout type is enforced by the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoWarn;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView probabilityImage;

  @NonNull
  public final TextView probabilityText;

  @NonNull
  public final TextView probabilityTitle;

  @NonNull
  public final Button seeFullInteract;

  @NonNull
  public final ImageView strengthImage;

  @NonNull
  public final TextView strengthText;

  @NonNull
  public final TextView strengthTitle;

  @NonNull
  public final TextView substanceText;

  @NonNull
  public final TextView substanceTitle;

  @NonNull
  public final TextView warnDescr;

  @NonNull
  public final ImageView warnImg;

  private RowInteractDrugBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoWarn,
      @NonNull ImageView ivMore, @NonNull ImageView probabilityImage,
      @NonNull TextView probabilityText, @NonNull TextView probabilityTitle,
      @NonNull Button seeFullInteract, @NonNull ImageView strengthImage,
      @NonNull TextView strengthText, @NonNull TextView strengthTitle,
      @NonNull TextView substanceText, @NonNull TextView substanceTitle,
      @NonNull TextView warnDescr, @NonNull ImageView warnImg) {
    this.rootView = rootView;
    this.infoWarn = infoWarn;
    this.ivMore = ivMore;
    this.probabilityImage = probabilityImage;
    this.probabilityText = probabilityText;
    this.probabilityTitle = probabilityTitle;
    this.seeFullInteract = seeFullInteract;
    this.strengthImage = strengthImage;
    this.strengthText = strengthText;
    this.strengthTitle = strengthTitle;
    this.substanceText = substanceText;
    this.substanceTitle = substanceTitle;
    this.warnDescr = warnDescr;
    this.warnImg = warnImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInteractDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without a parent's LayoutParams and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInteractDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. With true, inflate
    // would return the parent instead of the row root, and bind needs the row root. Passing the
    // parent still lets it supply the root's LayoutParams.
    View root = inflater.inflate(R.layout.row_interact_drug, parent, false);
    // A true attachToParent needs a non-null parent, because the addView call below would
    // otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInteractDrugBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds exactly the id whose view was
    // absent.
    int id;
    // The success path returns from inside this labeled block, so code after the block runs only
    // when some lookup returned null.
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

      id = R.id.probabilityImage;
      ImageView probabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (probabilityImage == null) {
        break missingId;
      }

      id = R.id.probabilityText;
      TextView probabilityText = ViewBindings.findChildViewById(rootView, id);
      if (probabilityText == null) {
        break missingId;
      }

      id = R.id.probabilityTitle;
      TextView probabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (probabilityTitle == null) {
        break missingId;
      }

      id = R.id.seeFullInteract;
      Button seeFullInteract = ViewBindings.findChildViewById(rootView, id);
      if (seeFullInteract == null) {
        break missingId;
      }

      id = R.id.strengthImage;
      ImageView strengthImage = ViewBindings.findChildViewById(rootView, id);
      if (strengthImage == null) {
        break missingId;
      }

      id = R.id.strengthText;
      TextView strengthText = ViewBindings.findChildViewById(rootView, id);
      if (strengthText == null) {
        break missingId;
      }

      id = R.id.strengthTitle;
      TextView strengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (strengthTitle == null) {
        break missingId;
      }

      id = R.id.substanceText;
      TextView substanceText = ViewBindings.findChildViewById(rootView, id);
      if (substanceText == null) {
        break missingId;
      }

      id = R.id.substanceTitle;
      TextView substanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (substanceTitle == null) {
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

      // The root must be a LinearLayout. Any other root type throws a ClassCastException here,
      // after all thirteen lookups have succeeded.
      return new RowInteractDrugBinding((LinearLayout) rootView, infoWarn, ivMore, probabilityImage,
          probabilityText, probabilityTitle, seeFullInteract, strengthImage, strengthText,
          strengthTitle, substanceText, substanceTitle, warnDescr, warnImg);
    }
    // Example: if the layout lacks probabilityText, the first three lookups succeed and the break
    // leaves id equal to R.id.probabilityText. The message then ends with that id's full resource
    // name in the form package:id/probabilityText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
