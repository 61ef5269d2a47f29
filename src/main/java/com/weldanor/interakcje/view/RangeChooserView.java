/*
 * Picks a from–till range over a list of values, using two number pickers that show the same list.
 * The pickers hold indices into values. getRange maps the current indices back to items, and
 * onValueChange keeps from no greater than till before notifying the OnChange listener. Until
 * setValues gives a non-empty list, getRange returns a Range with both ends null. State is saved
 * as one SavedState holding both indices and the list, and saving of child views is skipped.
 */
package com.weldanor.interakcje.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

import com.weldanor.interakcje.R;
import com.weldanor.libnumberpicker.NumberPicker;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class RangeChooserView<T> extends LinearLayout implements NumberPicker.OnValueChangeListener {


    private NumberPicker npFrom, npTill;

    private List<T> values;

    private OnChange<T> onChangeListener = null;

    public RangeChooserView(Context context) {
        super(context);
        inflate(context);
    }

    public RangeChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public RangeChooserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    private void inflate(Context context) {
        inflate(context, R.layout.view_range_chooser, this);
        npFrom = findViewById(R.id.npFrom);
        npTill = findViewById(R.id.npTill);
        npFrom.setOnValueChangeListener(this);
        npTill.setOnValueChangeListener(this);
        // Blocking descendant focus keeps the pickers' inner fields from taking focus.
        npFrom.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npTill.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setSaveEnabled(true);
    }

    public void setValues(List<T> values) {
        this.values = values;
        npFrom.setDisplayedValues(values);
        npTill.setDisplayedValues(values);
        // With one value max is 0 and till is not moved; with four values till goes to index 3, so
        // the initial range spans the whole list.
        int max = values.size() - 1;
        if (max > 0) {
            npTill.setValue(max);
        }
        setSaveEnabled(true);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The list is saved next to the indices so restore can show the same entries. Its items
        // must be a type Parcel.writeValue accepts.
        Range<Integer> range = new Range<>(npFrom.getValue(), npTill.getValue());
        return new SavedState<>(super.onSaveInstanceState(), range, values);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState<T> savedState = (SavedState<T>) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Values go back first, so the saved indices land on pickers that already hold the list.
        setValues(savedState.data);
        Range<Integer> range = savedState.range;
        npFrom.setValue(range.from);
        npTill.setValue(range.till);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray container) {
        // Only this view is frozen, since the picker positions already travel inside SavedState.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray container) {
        dispatchThawSelfOnly(container);
    }

    public Range<T> getRange() {
        if (CollectionUtils.isEmpty(values)) {
            return new Range<>();
        }
        T from = (T) npFrom.getItem();
        T till = (T) npTill.getItem();
        return new Range<>(from, till);
    }

    public void setInitial(Range<T> range) {
        List<T> localValues = npFrom.getValues();
        if (CollectionUtils.isEmpty(localValues)) {
            return;
        }
        if (range != null) {
            T from = range.getFrom();
            T till = range.getTill();

            // Positions are found with indexOf, so items match by equals; an item not in the list
            // gives -1 and that end stays unchanged.
            int fromPos = localValues.indexOf(from);
            int tillPos = localValues.indexOf(till);

            if (fromPos >= 0 && fromPos < localValues.size()) {
                npFrom.setValue(fromPos);
            }
            if (tillPos >= 0 && tillPos < localValues.size()) {
                npTill.setValue(tillPos);
            }
        }
    }

    public void setOnChangeListener(OnChange<T> onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        int npFromValue = npFrom.getValue();
        int npToValue = npTill.getValue();
        // When from passes till, both pickers jump to the value just chosen. With till at 2,
        // moving from to 4 sets both to 4; with from at 3, moving till to 1 sets both to 1.
        if (npFromValue > npToValue) {
            npFrom.setValue(newValue);
            npTill.setValue(newValue);
        }
        if (onChangeListener != null) {
            onChangeListener.onChange(getRange());
        }
    }

    public interface OnChange<T> {
        void onChange(RangeChooserView.Range<T> range);
    }

    /**
     * Writes range and then data, and the parcel constructor reads them back in that same order.
     */
    static class SavedState<T> extends BaseSavedState {
        Range<Integer> range;
        List<T> data;

        public SavedState(Parcel source) {
            super(source);
            range = (Range<Integer>) source.readValue(SavedState.class.getClassLoader());
            data = (List<T>) source.readValue(SavedState.class.getClassLoader());
        }

        public SavedState(Parcelable superState, Range<Integer> range, List<T> data) {
            super(superState);
            this.range = range;
            this.data  = data;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeValue(range);
            dest.writeValue(data);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * The no-argument form leaves both ends null, which getRange returns for an empty list. It is
     * Serializable, so writeValue can put it in a Parcel.
     */
    public static class Range<T> implements Serializable {
        private T from;
        private T till;

        public Range() {
        }

        public Range(T from, T till) {
            this.from = from;
            this.till = till;
        }

        public T getFrom() {
            return from;
        }

        public T getTill() {
            return till;
        }

    }
}
