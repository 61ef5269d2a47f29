/*
 * Filter panel with two range pickers, one over interaction levels and one over probabilities,
 * both filled from DB when the view is inflated. It listens to both pickers. On a change in either
 * one, it reports the current level and probability ranges together to its own OnRangeChange
 * listener.
 */
package com.weldanor.interakcje.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.DictionaryItem;

public class InteractFilterView extends LinearLayout implements RangeChooserView.OnChange<DictionaryItem> {

    private RangeChooserView<DictionaryItem> rcvLevel;

    private RangeChooserView<DictionaryItem> rcvProb;

    private OnRangeChange onRangeChangeListener;

    public InteractFilterView(Context context) {
        super(context);
        inflate(context);
    }

    public InteractFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public InteractFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    private void inflate(Context context) {
        inflate(context, R.layout.interact_filter_view, this);

        rcvLevel = findViewById(R.id.rcvLevel);
        rcvProb  = findViewById(R.id.rcvProb);

        // Picker values are loaded once here, at construction; this view does not reload them
        // later.
        DB db = DB.getInstance(context);

        rcvLevel.setValues(db.getInteractLevels(context));
        rcvProb.setValues(db.getInteractProbabilities(context));

        rcvLevel.setOnChangeListener(this);
        rcvProb.setOnChangeListener(this);
    }

    public RangeChooserView.Range<DictionaryItem> getProbabilityRange() {
       return rcvProb.getRange();
    }

    public RangeChooserView.Range<DictionaryItem> getLevelRange() {
        return rcvLevel.getRange();
    }

    /**
     * The range argument is ignored. Both pickers are read again, so the listener always gets the
     * current pair whichever picker moved.
     */
    @Override
    public void onChange(RangeChooserView.Range<DictionaryItem> range) {
        RangeChooserView.Range<DictionaryItem> level = rcvLevel.getRange();
        RangeChooserView.Range<DictionaryItem> prob  = rcvProb.getRange();
        // With no listener set, the change is dropped.
        if (onRangeChangeListener != null) {
            onRangeChangeListener.onChange(level, prob);
        }
    }

    public void setOnRangeChangeListener(OnRangeChange onRangeChangeListener) {
        this.onRangeChangeListener = onRangeChangeListener;
    }

    public interface OnRangeChange {
        void onChange(RangeChooserView.Range<DictionaryItem> level, RangeChooserView.Range<DictionaryItem> prob);
    }
}
