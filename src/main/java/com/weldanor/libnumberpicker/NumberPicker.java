/*
 * Wraps the platform NumberPicker inside a LinearLayout so it can show either a plain integer
 * range or a list of arbitrary objects picked by index. The constructors build the inner picker,
 * add it, and set a range of 1 to 99 with value 1. setDisplayedValues replaces that range with
 * 0..n-1 and uses each object's toString as its label, and getItem maps the current index back to
 * the object. minValue, maxValue and items are mirrored here so onSaveInstanceState can pack them
 * with the current value into SavedState, which onRestoreInstanceState replays in the order min,
 * max, items, value.
 */
package com.weldanor.libnumberpicker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

@SuppressWarnings("unused")
public class NumberPicker extends LinearLayout {
	
	/**
	 * Receives this wrapper rather than the inner platform picker, with the old and new values,
	 * which are indices while labels are shown.
	 */
	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}
	
    /**
     * Holds the live range and value; every range and value setter here forwards to it.
     */
    private android.widget.NumberPicker picker = null;
    /**
     * Objects behind the displayed labels; while it is empty the picker is in plain numeric mode
     * and getItem returns the integer value.
     */
    private List items = new ArrayList(0);
    private OnValueChangeListener onValueChangeListener = null;
    /**
     * Last range passed to the setters, kept only so it can be saved; the platform picker holds
     * the live range.
     */
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;

	public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
		this.onValueChangeListener = onValueChangeListener;
        // The platform listener is replaced on each call and reads the field when it fires, so
        // setting null later stops forwarding without unregistering anything.
        picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if(NumberPicker.this.onValueChangeListener != null) {
                NumberPicker.this.onValueChangeListener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
	}

    public NumberPicker(Context context) {
        super(context);
        picker = new android.widget.NumberPicker(context);
        inflate();
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new android.widget.NumberPicker(context, attrs);
        inflate();
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        picker = new android.widget.NumberPicker(context, attrs, defStyle);
        inflate();
    }

	private void inflate(){
        addView(picker);
        // Default range 1 to 99 starting at 1, in effect until setDisplayedValues or the range
        // setters change it.
        setMinValue(1);
        setMaxValue(99);
        setValue(1);	
    }

	public void setMinValue(int min){
        picker.setMinValue(min);
        minValue = min;
    }
	
	public void setMaxValue(int max){
		picker.setMaxValue(max);
        maxValue = max;
	}
	
	public void setValue(int value){
		picker.setValue(value);
	}
	
	public int getValue(){
        return picker.getValue();
    }
	
	public void setDisplayedValues(Collection values) {
        // Items are cleared even when values is null or empty, and in that case the range and
        // labels are left as they were.
        items.clear();
		if(CollectionUtils.isNotEmpty(values)) {
			items.addAll(values);
			// The old labels go first, so that a longer range is never looked up in them.
			picker.setDisplayedValues(null);
			// Example: values a, b, c give range 0..2, labels "a", "b", "c" and value 0, so
			// getItem then returns a.
			setMinValue(0);
			boolean hasItems = !items.isEmpty();
			setMaxValue(hasItems ? items.size()-1 : 0);
			String[] labels = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                labels[i] = items.get(i).toString();
            }
			if(hasItems) {
                picker.setDisplayedValues(labels);
                // Wrapping is turned off so the list stops at its first and last entries.
                picker.setWrapSelectorWheel(false);
                setValue(0);
            }
        }
	}
	
	public Object getItem() {
        if(CollectionUtils.isNotEmpty(items)) {
            // The current value is used directly as the list index, which matches because
            // setDisplayedValues set the range to 0..size-1.
            return items.get(getValue());
        } else {
            return getValue();
        }
    }
	
	public List getValues() {
		// Returns the internal list itself rather than a copy.
		return items;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		return new SavedState(superState, minValue, getValue(), maxValue, items);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		
		// The range is restored first so that with no items the value lands in the saved numeric
		// range; with items, setDisplayedValues resets the range to 0..size-1 and the value to 0,
		// and setValue then puts back the saved index.
		setMinValue(ss.min);
		setMaxValue(ss.max);
		setDisplayedValues(ss.items);
		setValue(ss.val);

	}

	@Override
	protected void dispatchSaveInstanceState(SparseArray container) {
		// Only this view's own state is saved, so the inner picker's own state handling does not
		// run alongside SavedState.
		dispatchFreezeSelfOnly(container);
	}

	@Override
	protected void dispatchRestoreInstanceState(SparseArray container) {
		dispatchThawSelfOnly(container);
	}
	
	static class SavedState extends BaseSavedState {
		int min = Integer.MIN_VALUE;
		int val = 0;
		int max = Integer.MAX_VALUE;
		List items = new ArrayList(0);
		
		public SavedState(Parcelable superState, int min, int val, int max, List items) {
			super(superState);
			this.min = min;
			this.val = val;
			this.max = max;
			this.items = items;
		}
		
		public SavedState(Parcel in) {
			super(in);
			// The three ints are read in the order they were written, min, value, max;
			// readIntArray needs an array of exactly that length.
			int[] vals = new int[3];
			in.readIntArray(vals);
			min = vals[0];
			val = vals[1];
			max = vals[2];
			items = (List) in.readValue(null);
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			int[] vals = new int[]{min, val, max};
			dest.writeIntArray(vals);
			// items goes through writeValue and readValue, so every element must be a type Parcel
			// can write.
			dest.writeValue(items);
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
	
	
	
}
