/*
 * Shows a clickable title row with an expand checkbox above a scrollable area, which is shown or
 * hidden together with a separator line. The constructor inflates wrapped_view into this layout
 * and, when attributes are given, applies the title, the initial expanded state and the title
 * color. After XML inflation finishes, onFinishInflate moves one child declared in XML into the
 * inner llWrapped container. The checkbox's checked state is the one record of the expanded state,
 * and setChecked keeps the visibility of the separator and scroll area in step with it; only that
 * flag is saved and restored through SavedState.
 */
package com.zennelin.libwrappedview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class WrappedView extends LinearLayout implements Checkable {

	/**
	 * Scrollable area that is visible only while the view is checked.
	 */
	private ScrollView svCaption;
	private CheckBox cbCaption;
	private TextView tvCbText;
	private View vSeparator;
	/**
	 * Container that receives the content child moved in by onFinishInflate.
	 */
	private LinearLayout llWrapped;
	
	public WrappedView(Context context) {
		super(context);
		inflate(context, null);
	}
	
	public WrappedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, attrs);
	}
	
	public WrappedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// only the first child view that is not the inflated wrapper is moved into the wrapped container
		int count = getChildCount();
		// Children are moved only after the scan, so removing one never shifts the indexes
		// getChildAt is walking; any further XML children stay as direct children of this layout.
		List<View> toMove = new LinkedList<>();
		for(int i=0; i<count; ++i) {
			View child = getChildAt(i);
			if(child.getId() != R.id.wrapped_view) {
				toMove.add(child);
				break;
			}
		}
		for(View view : toMove) {
			removeView(view);
			llWrapped.addView(view);
		}
	}
	
	private void inflate(final Context context, AttributeSet attrs) {		
		inflate(context, R.layout.wrapped_view, this);
		
		svCaption = findViewById(R.id.svCaption);
		llWrapped = findViewById(R.id.llWrapped); 
		View llTitle = findViewById(R.id.llTitle);
		
		cbCaption = findViewById(R.id.cbCaption);
		// The checkbox draws the cb_expand drawable over a transparent background.
		cbCaption.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.cb_expand));
		cbCaption.setBackgroundResource(android.R.color.transparent);
		
		tvCbText = findViewById(R.id.tvCbText);
		vSeparator = findViewById(R.id.vSeparator);		
		
		// The title row is optional in the layout; when it is present, tapping it toggles the
		// expanded state.
		if(llTitle != null) {
			llTitle.setOnClickListener((v) -> toggle());
		}
		
		if(attrs!=null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WrappedView);
			String titleText = a.getString(R.styleable.WrappedView_titleText);
			// wrapped defaults to true, so with no attribute the view starts collapsed, that is
			// unchecked; textColor defaults to white.
			boolean checked = !a.getBoolean(R.styleable.WrappedView_wrapped, true);
			int textColor = a.getColor(R.styleable.WrappedView_textColor, Color.WHITE);
			
			setTitleText(titleText);
			setChecked(checked);
			setTitleColor(textColor);
			
			a.recycle();
		}
	}
	
	public void setTitleColor(int color) {
		tvCbText.setTextColor(color);
	}
	
	public void setTitleText(CharSequence text) {
		tvCbText.setText(text);
	}
	
	public void setTitleText(int strId) {
		tvCbText.setText(strId);
	}
	
	@Override
	public boolean isChecked() {
		return cbCaption.isChecked();
	}
	
	@Override
	public void setChecked(boolean checked) {
		// GONE is used rather than INVISIBLE, so a collapsed view takes no space for the separator
		// or the scroll area.
		if(checked) {
			vSeparator.setVisibility(View.VISIBLE);
			svCaption.setVisibility(View.VISIBLE);
		} else {
			vSeparator.setVisibility(View.GONE);
			svCaption.setVisibility(View.GONE);
		}
		// The checkbox is updated last, and isChecked reads it, so this is the state that toggle
		// and saving see.
		cbCaption.setChecked(checked);		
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
			// checked was written boxed by writeValue, so it is read back as a Boolean and
			// unboxed.
			checked = (Boolean) in.readValue(null);
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeValue(checked);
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
