/*
 * Shows drugs as expandable groups of DrugInteractionData, each listing its interactions as
 * children tinted by strength. allData holds the full list from setData, and data holds the list
 * currently shown. An InteractFilter, built once and then reused, narrows data by a text
 * constraint and, when both ranges are given, by interaction level and probability ranges. Each
 * notifyDataSetChanged first reports the shown group count to an optional listener, so the owner
 * can react to filter results.
 */
package com.weldanor.interakcje.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.entity.DictionaryItem;
import com.weldanor.interakcje.entity.DrugInteractionData;
import com.weldanor.interakcje.entity.InteractionProbability;
import com.weldanor.interakcje.entity.InteractionStrenght;
import com.weldanor.interakcje.view.RangeChooserView;
import com.weldanor.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DrugInteractionsAdapter extends BaseExpandableListAdapter implements Filterable {

    /**
     * Created lazily and shared by both getFilter methods, so ranges set by one call stay in
     * effect for later text filtering.
     */
    private Filter filter = null;
    /**
     * The shown groups: either allData itself or a sorted result list from the filter.
     */
    private List<DrugInteractionData> data = new ArrayList<>(0);
    private List<DrugInteractionData> allData = new ArrayList<>(0);

    private final Context context;

    private OnDataChangeListener onDataChangeListener = null;

    public DrugInteractionsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself as allData, not a copy, and a null argument empties the
     * current allData list in place. The shown list is then reset to the full list, dropping any
     * filter result.
     */
    public void setData(List<DrugInteractionData> data) {

        if (data == null) {
            this.allData.clear();
        } else {
            this.allData = data;
        }
        this.data = allData;

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's interaction list. After range filtering, that
        // list holds only the interactions in range.
        return data.get(groupPosition).getInteractions().size();
    }

    @Override
    public DrugInteractionData getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public DrugInteractionData.Interaction getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getInteractions().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return data.get(groupPosition).getGid();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return data.get(groupPosition).getInteractions().get(childPosition).getId();
    }

    /**
     * Stable ids rest on gid and interaction ids staying unique and unchanged between data sets.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (v == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = infalInflater.inflate(R.layout.row_interact_group, viewGroup, false);
        }
        ImageView iv = v.findViewById(R.id.ivLevel);
        ImageView probIv = v.findViewById(R.id.ivProb);

        TextView mName = v.findViewById(R.id.group_name);
        TextView inn = v.findViewById(R.id.inn);

        DrugInteractionData group = getGroup(groupPosition);

        final int lvl = group.getTopLevel();
        // Food groups hide the level, probability and INN icons, gray the INN text and bold the
        // name. Other groups set them back, as a recycled row may come from a food group.
        if (lvl == InteractionStrenght.FOOD.getId()) {
            v.findViewById(R.id.levelAndProbLayout).setVisibility(View.GONE);
            v.findViewById(R.id.innImage).setVisibility(View.GONE);
            inn.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            mName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            v.findViewById(R.id.levelAndProbLayout).setVisibility(View.VISIBLE);
            v.findViewById(R.id.innImage).setVisibility(View.VISIBLE);
            inn.setTextColor(ContextCompat.getColor(context, R.color.interact_blue));
            mName.setTypeface(Typeface.DEFAULT);
            iv.setImageResource(getInteractResource(lvl));
            probIv.setImageResource(getProbResource(group.getTopProb()));
        }

        EditTextUtils.setTextFormHtml(mName, group.getName());

        // A blank INN shows the empty string resource, which also clears text left by a recycled
        // row.
        if (StringUtils.isNotBlank(group.getgInn())) {
            EditTextUtils.setTextFormHtml(inn, group.getgInn());
        } else {
            inn.setText(R.string.empty);
        }

        return v;
    }

    private int getInteractResource(int lvl) {
        return InteractionStrenght.fromLevel(lvl).getDrawableRes();
    }

    private int getProbResource(int prob) {
        return InteractionProbability.fromLevel(prob).getDrawableRes();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (v == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = infalInflater.inflate(R.layout.row_interact_group_child, viewGroup, false);
        }

        View rootLayout = v.findViewById(R.id.llDescr);
        TextView descTv = v.findViewById(R.id.tvDescr);

        DrugInteractionData.Interaction interaction = getChild(groupPosition, childPosition);

        // Child rows show the first description, on a background color chosen by the interaction's
        // strength level.
        descTv.setText(interaction.getDescr1());

        rootLayout.setBackgroundResource(InteractionStrenght.fromLevel(interaction.getLevel()).getColorRes());

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is clickable.
        return true;
    }

    @Override
    public Filter getFilter() {
        // The first call builds the filter with no ranges. Later calls return the existing filter
        // with whatever ranges it already has.
        if (filter == null)
            filter = getFilter(null, null);
        return filter;
    }

    public Filter getFilter(RangeChooserView.Range<DictionaryItem> interactLevelRange, RangeChooserView.Range<DictionaryItem> probabilityRange) {
        // Resetting the shown list to the full one makes the next run search allData, even when
        // the constraint extends the last one. A range change therefore re-filters every group
        // rather than an earlier subset. The view is not notified here; it changes when the filter
        // publishes.
        data = allData;
        if (filter == null)
            filter = new InteractFilter();
        ((InteractFilter) filter).setData(interactLevelRange, probabilityRange);
        return filter;
    }

    @Override
    public void notifyDataSetChanged() {
        // The listener sees the group count before the view is refreshed. Both setData and
        // publishResults come through here.
        if (onDataChangeListener != null) {
            onDataChangeListener.changed(getGroupCount());
        }
        super.notifyDataSetChanged();

    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public static interface OnDataChangeListener {
        public void changed(int groupCount);
    }


    private class InteractFilter extends Filter {
        /**
         * Both ranges must be non-null for range filtering; if either is null, groups pass
         * unchanged.
         */
        RangeChooserView.Range<DictionaryItem> interactLevelRange = null;
        RangeChooserView.Range<DictionaryItem> probabilityRange = null;
        /**
         * The constraint of the last published result. It decides whether the next run can search
         * data instead of allData.
         */
        CharSequence lastConstraint = null;

        void setData(RangeChooserView.Range<DictionaryItem> interactLevelRange, RangeChooserView.Range<DictionaryItem> probabilityRange) {
            this.interactLevelRange = interactLevelRange;
            this.probabilityRange = probabilityRange;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Filtering is incremental. If the constraint is longer than the last published one and
            // starts with it, only the shown list is searched; otherwise the full list is. For
            // example, "ab" after "a" searches the "a" results, while "a" after "ab" or "xyz" after
            // "a" searches everything.
            int lastLength = StringUtils.length(lastConstraint);
            int currentLength = StringUtils.length(constraint);

            List<DrugInteractionData> filteredResult = new ArrayList<DrugInteractionData>(allData.size());

            List<DrugInteractionData> dataToFilter = lastLength >= currentLength || !StringUtils.startsWith(constraint, lastConstraint) ? allData : data;

            for (DrugInteractionData dr : dataToFilter) {
                // A null or empty constraint matches every group.
                if (constraint == null || dr.match(constraint) || constraint.toString().isEmpty()) {
                    if (interactLevelRange != null && probabilityRange != null) {
                        // Range filtering works on a copy, so the groups in allData keep all their
                        // interactions. flushInteract runs after the list is replaced, and groups
                        // left with no interactions are dropped.
                        DrugInteractionData compared = new DrugInteractionData(dr);
                        List<DrugInteractionData.Interaction> filteredInteracts = new ArrayList<DrugInteractionData.Interaction>(compared.getInteractions().size());

                        for (DrugInteractionData.Interaction in : compared.getInteractions()) {
                            if (between(interactLevelRange.getFrom().getId(), interactLevelRange.getTill().getId(), in.getLevel())
                                    && between(probabilityRange.getFrom().getId(), probabilityRange.getTill().getId(), in.getProb())) {
                                filteredInteracts.add(in);
                            }
                        }

                        compared.setInteractions(filteredInteracts);
                        compared.flushInteract();

                        if (!filteredInteracts.isEmpty()) {
                            filteredResult.add(compared);
                        }
                    } else {
                        filteredResult.add(dr);
                    }
                }
            }

            FilterResults newResult = new FilterResults();
            newResult.count = filteredResult.size();
            newResult.values = filteredResult;
            return newResult;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null) {
                lastConstraint = constraint;
                // Results replace only the shown list. filteredResult is a new list, so sorting it
                // leaves the order of allData untouched. Groups sort by name, then by INN when the
                // names are equal.
                data = (List<DrugInteractionData>) results.values;
                Collections.sort(data, (o1, o2) -> {
                    if (o1.getName().equals(o2.getName())) {
                        return o1.getgInn().compareTo(o2.getgInn());
                    }
                    return o1.getName().compareTo(o2.getName());
                });

                notifyDataSetChanged();
            }
        }

        /**
         * Inclusive range test that accepts the bounds in either order and always accepts a target
         * of 6. Example: from 3 till 1 swaps to 1..3, so 2 passes, 4 fails and 6 passes.
         */
        boolean between(int min, int max, int targ) {
            return min > max ? between(max, min, targ) :
                    (min <= targ && max >= targ) || (targ == 6);
        }
    }
}
