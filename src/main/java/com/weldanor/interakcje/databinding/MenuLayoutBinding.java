/*
 * Gives typed access to the menu_layout layout: a LinearLayout root holding five Buttons. The
 * inflate overloads create the tree and pass its root to bind. bind resolves the buttons in a
 * fixed order and throws on the first that is missing. The returned holder exposes the buttons as
 * final public fields and the root through getRoot.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;

public final class MenuLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this; the buttons are children of it, found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAbout;

  @NonNull
  public final Button bFoodInteract;

  @NonNull
  public final Button bNewSearch;

  @NonNull
  public final Button bQuit;

  @NonNull
  public final Button bSettings;

  private MenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button bAbout,
      @NonNull Button bFoodInteract, @NonNull Button bNewSearch, @NonNull Button bQuit,
      @NonNull Button bSettings) {
    this.rootView = rootView;
    this.bAbout = bAbout;
    this.bFoodInteract = bFoodInteract;
    this.bNewSearch = bNewSearch;
    this.bQuit = bQuit;
    this.bSettings = bSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root keeps only the layout params written in its own layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation, so bind always sees the menu root, not the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order of checks: bAbout, bFoodInteract, bNewSearch, bQuit, bSettings. Only the first
      // missing id reaches the message.
      id = R.id.bAbout;
      Button bAbout = ViewBindings.findChildViewById(rootView, id);
      if (bAbout == null) {
        break missingId;
      }

      id = R.id.bFoodInteract;
      Button bFoodInteract = ViewBindings.findChildViewById(rootView, id);
      if (bFoodInteract == null) {
        break missingId;
      }

      id = R.id.bNewSearch;
      Button bNewSearch = ViewBindings.findChildViewById(rootView, id);
      if (bNewSearch == null) {
        break missingId;
      }

      id = R.id.bQuit;
      Button bQuit = ViewBindings.findChildViewById(rootView, id);
      if (bQuit == null) {
        break missingId;
      }

      id = R.id.bSettings;
      Button bSettings = ViewBindings.findChildViewById(rootView, id);
      if (bSettings == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after all five buttons
      // were found.
      return new MenuLayoutBinding((LinearLayout) rootView, bAbout, bFoodInteract, bNewSearch,
          bQuit, bSettings);
    }
    // The id is turned into its package:id/name form for the exception text, for example
    // "com.weldanor.interakcje:id/bQuit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
