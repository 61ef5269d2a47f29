/*
 * Binds a fixed list of Warning objects to simple rows of a name and an optional icon. Rows are
 * reused through a ViewHolder stored as the row's tag.
 */
package com.weldanor.interakcje.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.entity.Warning;

import java.util.List;

public class FoodWarningsAdapter extends BaseAdapter {

    /**
     * Kept as given; getCount and getView read it directly, so positions index this list.
     */
    private final List<Warning> data;

    /**
     * The inflater of the Activity that created this adapter.
     */
    private final LayoutInflater inflater;

    public FoodWarningsAdapter(Activity a, List<Warning> data) {
        this.data = data;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the Warning at that position.
        return position;
    }

    public long getItemId(int position) {
        // Item ids are the warnings' ids.
        return data.get(position).getId();
    }


    private ViewHolder createViewHolder(View rowView) {
        ViewHolder holder = new ViewHolder();

        holder.warningNametv = rowView.findViewById(R.id.warn_descr);
        holder.warningImageiv = rowView.findViewById(R.id.warn_img);

        return holder;
    }

    static class ViewHolder {
        private TextView warningNametv;
        private ImageView warningImageiv;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_food_v2, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A recycled view without a holder tag gets a fresh holder built from its child views.
            if (viewHolder == null) {
                viewHolder = createViewHolder(convertView);
            }

        }

        Warning warning = data.get(position);
        // The drawable is resolved with the image view's context. A null drawable hides the icon
        // with GONE, and a non-null one also restores visibility on a recycled row.
        Drawable drawable = warning.getResourceDrawable(viewHolder.warningImageiv.getContext());

        if (drawable != null) {
            viewHolder.warningImageiv.setImageDrawable(drawable);
            viewHolder.warningImageiv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.warningImageiv.setVisibility(View.GONE);
        }

        viewHolder.warningNametv.setText(warning.getName());
        return convertView;
    }


}
