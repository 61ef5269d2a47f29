/*
 * Gives typed access to the views of the interact_filter_view layout, whose root is a ScrollView.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up five
 * required children by id in a fixed order and stops at the first one that is absent. On success,
 * the object keeps the root and those children in final fields, so callers never search the tree
 * again.
 */
package com.weldanor.interakcje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.view.RangeChooserView;
import com.weldanor.libflowlayout.FlowLayout;
import com.zennelin.libwrappedview.WrappedView;

public final class InteractFilterViewBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same object bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FlowLayout fl;

  @NonNull
  public final RangeChooserView rcvLevel;

  @NonNull
  public final RangeChooserView rcvProb;

  @NonNull
  public final WrappedView wv1;

  @NonNull
  public final WrappedView wv2;

  private InteractFilterViewBinding(@NonNull ScrollView rootView, @NonNull FlowLayout fl,
      @NonNull RangeChooserView rcvLevel, @NonNull RangeChooserView rcvProb,
      @NonNull WrappedView wv1, @NonNull WrappedView wv2) {
    this.rootView = rootView;
    this.fl = fl;
    this.rcvLevel = rcvLevel;
    this.rcvProb = rcvProb;
    this.wv1 = wv1;
    this.wv2 = wv2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params for the
    // root. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.interact_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractFilterViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that failed. For
      // example, if fl is found but rcvLevel is not, id still equals R.id.rcvLevel when the block
      // is left.
      id = R.id.fl;
      FlowLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.rcvLevel;
      RangeChooserView rcvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rcvLevel == null) {
        break missingId;
      }

      id = R.id.rcvProb;
      RangeChooserView rcvProb = ViewBindings.findChildViewById(rootView, id);
      if (rcvProb == null) {
        break missingId;
      }

      id = R.id.wv1;
      WrappedView wv1 = ViewBindings.findChildViewById(rootView, id);
      if (wv1 == null) {
        break missingId;
      }

      id = R.id.wv2;
      WrappedView wv2 = ViewBindings.findChildViewById(rootView, id);
      if (wv2 == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed. A root that is not a ScrollView
      // therefore ends in a ClassCastException, not the missing-view error.
      return new InteractFilterViewBinding((ScrollView) rootView, fl, rcvLevel, rcvProb, wv1, wv2);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: com.weldanor.interakcje:id/wv2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
