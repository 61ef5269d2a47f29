/*
 * Combines a collapsible WrappedView title with a TextView for long text, with an optional height
 * cap. The inflated long_caption layout supplies both children. The short text becomes the
 * WrappedView's title while the long text goes into tvCaption, and the checked, or expanded, state
 * is delegated entirely to the WrappedView. XML attributes are applied once during construction,
 * and saved state keeps only the checked flag alongside the parent's state.
 */
package com.zennelin.libwrappedview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class LongCaption extends LinearLayout implements Checkable {
	private TextView tvCaption;
	private WrappedView wvContent;
	/**
	 * Height cap in dp used by onMeasure; -1 means no cap.
	 */
	private int maxHeightInDp = -1;
	
	public LongCaption(Context context) {
		super(context);
		inflate(context, null);
	}
	
	public LongCaption(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, attrs);
	}
	
	public LongCaption(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, attrs);
	}
	
	public LongCaption(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		inflate(context, attrs);
	}
	
	private void inflate(final Context context, AttributeSet attrs) {		
		inflate(context, R.layout.long_caption, this);
		
		tvCaption = findViewById(R.id.tvCaption);
		wvContent = findViewById(R.id.wvContent);
		
		if(attrs!=null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LongCaption);
			String title = a.getString(R.styleable.LongCaption_titleText);
			String longText = a.getString(R.styleable.LongCaption_longText);
			// wrapped defaults to true and checked is its inverse, so with no attribute the
			// caption starts collapsed.
			boolean checked = !a.getBoolean(R.styleable.LongCaption_wrapped, true);
			// The text color defaults to white and is applied to both the title and the long text.
			int textColor = a.getColor(R.styleable.LongCaption_textColor, Color.WHITE);
			
			setTextShort(title);
			setTextLong(longText);
			setChecked(checked);
			setTextColor(textColor);
			
			a.recycle();
		}
	}
	
	public void setTextColor(int color) {
		wvContent.setTitleColor(color);
		tvCaption.setTextColor(color);
	}
	
	public void setTextShort(CharSequence text) {
		wvContent.setTitleText(text);
	}
	
	public void setTextShort(int strId) {
		wvContent.setTitleText(strId);
	}
	
	public void setTextLong(CharSequence text) {
		tvCaption.setText(text);
	}
	
	public void setTextLong(int strId) {
		tvCaption.setText(strId);
	}
	
	public void setTextLinkColor(int color) {
		// Takes a color resource id, not a color value, and resolves it against this view's
		// context.
		tvCaption.setLinkTextColor(ContextCompat.getColor(getContext(), color));
	}
	
	public void setMaxHeight(Integer height) {
		// null turns the cap off; passing -1 has the same effect because -1 is the off marker.
		maxHeightInDp = (height != null) ? height : -1;
	}
	
	 @Override
    public void setChecked(boolean checked) {
		 wvContent.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return wvContent.isChecked();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
    
    private static final String PARENT_KEY = "PARENT_KEY";
    private static final String CHECKED_KEY = "CHECKED_KEY";
    
    @Override
    protected Parcelable onSaveInstanceState() {
    	// The parent's state is stored under PARENT_KEY and the checked flag under CHECKED_KEY;
    	// onRestoreInstanceState casts the state back to Bundle and reads the same keys.
    	Bundle result = new Bundle();
    	result.putParcelable(PARENT_KEY, super.onSaveInstanceState());
        result.putBoolean(CHECKED_KEY, isChecked());
    	return result;
    }
	
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
    	Bundle savedState = (Bundle) state;
    	super.onRestoreInstanceState(savedState.getParcelable(PARENT_KEY));
        setChecked(savedState.getBoolean(CHECKED_KEY));
    }
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int height = heightMeasureSpec;
    	if(maxHeightInDp != -1) {
    		// Example: a cap of 150 dp at density 2.0 gives 300 px, and AT_MOST lets the view be
    		// shorter but not taller; the height spec passed in by the parent is discarded in this
    		// case.
    		int maxHeightPx = dpToPxInt(maxHeightInDp);
    		height = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
    	}
    	super.onMeasure(widthMeasureSpec, height);
    }
    
    public static int dpToPxInt(float dp) {
        // Uses the system display density rather than this view's context and truncates the
        // result: 10 dp at density 2.625 is 26.25, giving 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
