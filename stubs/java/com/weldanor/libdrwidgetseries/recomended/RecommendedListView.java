// Stand-in for the maker's cross-promotion list: a plain list naming the kinds of the maker's
// other apps (placeholders), in the chosen text colour.
package com.weldanor.libdrwidgetseries.recomended;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class RecommendedListView extends ListView {

    private static final String[] APPS = {
            "Baza leków",
            "Kalkulatory i skale medyczne",
            "Recepty"
    };

    private Integer textColor = null;

    public RecommendedListView(Context context) {
        super(context);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, APPS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (textColor != null) {
                    view.setTextColor(textColor);
                }
                return view;
            }
        });
    }

    public void setTextColorResource(int colorResource) {
        textColor = ContextCompat.getColor(getContext(), colorResource);
        invalidateViews();
    }
}
