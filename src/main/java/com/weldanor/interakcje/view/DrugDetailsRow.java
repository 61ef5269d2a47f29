/*
 * Shows a title and a caption as one row, built by inflating drug_details_row into itself. Every
 * constructor calls inflate, so both text views exist before any setter runs.
 */
package com.weldanor.interakcje.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldanor.interakcje.R;

public class DrugDetailsRow extends LinearLayout {
    private TextView title;
    private TextView caption;

    public DrugDetailsRow(Context context) {
        super(context);
        inflate(context);
    }

    public DrugDetailsRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public DrugDetailsRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    private void inflate(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.drug_details_row, this, true);
        title = findViewById(R.id.title);
        caption = findViewById(R.id.caption);
    }

    public void setTitle(CharSequence data) {
        title.setText(data);
    }

    /**
     * Accepts styled text as well; Util.setTextFormHtml passes HTML-rendered spans here.
     */
    public void setCaption(CharSequence data) {
        caption.setText(data);
    }
}
