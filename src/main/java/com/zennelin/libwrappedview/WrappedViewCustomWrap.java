/*
 * A LinearLayout that inflates a fixed layout into itself and then, once its XML content is
 * inflated, moves the declared children elsewhere: the first goes into the title row and the rest
 * into the wrapped area. A single checked flag shows or hides a separator and a scrolling section,
 * and clicking the title toggles it. A Checkable first child is kept in step in both directions.
 * The flag survives recreation through SavedState.
 */
package com.zennelin.libwrappedview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.LinkedList;
import java.util.List;

public class WrappedViewCustomWrap extends LinearLayout
        implements Checkable {
    private LinearLayout llCheckable;
    private LinearLayout llWrapped;
    private ScrollView svCaption;
    private View vSeparator;

    private Checkable checkableView = null;
    private boolean checked = false;

    public WrappedViewCustomWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, attrs);
    }
    public WrappedViewCustomWrap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int n = getChildCount();
        List<View> toRemove = new LinkedList<>();
        for (int i = 0; i < n; ++i) {
            View v = getChildAt(i);
            // Every child whose id is not wrapped_view is collected here and removed in the next
            // loop, because removing inside this indexed loop would shift the later children.
            if (v.getId() != R.id.wrapped_view)
                toRemove.add(v);
        }
        for (View v : toRemove)
            removeView(v);
        requestLayout();
        // The first declared child goes into the title row, the rest into the wrapped area.
        if (!toRemove.isEmpty()) {
            View llCheckableChild0 = toRemove.get(0);
            if (llCheckableChild0 instanceof Checkable) {
                // checkableView is assigned before setChecked runs, so the child's own state
                // overrides the wrapped attribute, and setChecked writes that same value back to
                // the child.
                setChecked((checkableView = (Checkable)llCheckableChild0).isChecked());
                // The listener reads the child's state after its click has changed it and mirrors
                // that state here.
                llCheckableChild0.setOnClickListener(v -> setChecked(checkableView.isChecked()));
            }
            llCheckable.addView(llCheckableChild0);
            for (int i = 1; i < toRemove.size(); ++i) {
                View child = toRemove.get(i);
                llWrapped.addView(child);
            }
        }
    }

    private void inflate(Context context, AttributeSet attrs) {
        inflate(context, R.layout.wrapped_view_custom, this);
        svCaption = findViewById(R.id.svCaption);
        llWrapped = findViewById(R.id.llWrapped);
        View llTitle = findViewById(R.id.llTitle);
        vSeparator = findViewById(R.id.vSeparator);
        llCheckable = findViewById(R.id.llCheckable);
        llTitle.setOnClickListener(v -> toggle());

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WrappedViewCustomWrap);
            // The attribute defaults to true, so a missing attribute leaves the view unchecked.
            // For example, wrapped=false gives checked=true, which shows the section.
            setChecked(!a.getBoolean(R.styleable.WrappedViewCustomWrap_wrapped, true));
            a.recycle();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // GONE rather than INVISIBLE, so a collapsed view takes no layout space.
        if (checked) {
            vSeparator.setVisibility(View.VISIBLE);
            svCaption.setVisibility(View.VISIBLE);
        } else {
            vSeparator.setVisibility(View.GONE);
            svCaption.setVisibility(View.GONE);
        }
        this.checked = checked;
        // The field stays null until onFinishInflate finds a Checkable first child, so calls made
        // during inflate only update the views.
        if (checkableView != null)
            checkableView.setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, isChecked());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setChecked(ss.checked);
    }

    static class SavedState extends BaseSavedState {
        boolean checked;

        public SavedState(Parcelable superState, boolean checked) {
            super(superState);
            this.checked = checked;
        }

        public SavedState(Parcel in) {
            super(in);
            // Must read in the order writeToParcel writes: the parent state first, then the boxed
            // boolean.
            this.checked = (Boolean) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(this.checked);
        }

        /**
         * The framework uses this creator to rebuild the saved state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
