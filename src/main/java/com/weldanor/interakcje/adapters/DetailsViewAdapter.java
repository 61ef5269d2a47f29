/*
 * Feeds an ExpandableListView with titled groups of ItemModel rows. Each row is either an
 * Interaction, shown with strength, probability, substances and a link to its detail screen, or a
 * warning-style item shown as text with an optional icon and info popup. setData supplies the
 * groups. The food and warning lists are loaded from DB once in the constructor; they are
 * consulted while binding rows and when deciding which rows are selectable. Group headers show the
 * group title and its child count.
 */
package com.weldanor.interakcje.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.Interaction;
import com.weldanor.interakcje.entity.InteractionProbability;
import com.weldanor.interakcje.entity.InteractionStrenght;
import com.weldanor.interakcje.entity.Warning;
import com.weldanor.interakcje.fragments.InteractionDetailsFragment;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DetailsViewAdapter extends BaseExpandableListAdapter {
    private final Context context;

    /**
     * Sets the group order. Each entry is a key into data, and setData keeps the two in step.
     */
    private List<String> headers = new ArrayList<String>(0);
    private Map<String, List<ItemModel>> data = new TreeMap<String, List<ItemModel>>();

    /**
     * Warnings under sparse int keys. A row finds its description here by matching a warning's
     * name to the row text.
     */
    private final SparseArray<Warning> warnings;
    /**
     * A Warning row counts as selectable only when it equals an entry of this list.
     */
    private final List<Warning> food;

    public DetailsViewAdapter(Context context) {
        this.context = context;
        this.food = DB.getInstance(context).getFood(context);
        this.warnings = DB.getInstance(context).getWarnings(context);
    }

    /**
     * A null map clears both collections in place. Otherwise headers follow the given map's key
     * iteration order, while lookups go through a TreeMap copy, so keys later added to or removed
     * from the caller's map are not seen.
     */
    public void setData(Map<String, List<ItemModel>> d) {
        if (d == null) {
            headers.clear();
            data.clear();
        } else {
            this.headers = new ArrayList<String>(d.keySet());
            this.data = new TreeMap<String, List<ItemModel>>(d);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(headers.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // A negative position yields the generic drug label instead of a header.
        if (groupPosition < 0) {
            return context.getString(R.string.drug);
        } else {
            return headers.get(groupPosition);
        }
    }

    @Override
    public ItemModel getChild(int groupPosition, int childPosition) {
        // Negative positions have no child and give null.
        if (groupPosition < 0) {
            return null;
        }
        return data.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they change whenever the
        // data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (v == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = infalInflater.inflate(R.layout.details_header, null);
        }
        TextView tv = v.findViewById(R.id.tvText);
        String s = headers.get(groupPosition);
        tv.setText(s);

        TextView counter = v.findViewById(R.id.counter);
        // The counter shows the group's child count, formatted with the Utils.PL locale.
        counter.setText(String.format(Utils.PL, "%d", data.get(s).size()));
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ItemModel model = data.get(headers.get(groupPosition)).get(childPosition);
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Always inflate a fresh row, since interaction and warning rows use different layouts
        View vv;
        if (model instanceof Interaction) {
            vv = infalInflater.inflate(R.layout.row_interact_drug, null);
        } else {
            vv = infalInflater.inflate(R.layout.row_warning, null);
        }

        ImageView iv = vv.findViewById(R.id.warn_img);
        TextView title = vv.findViewById(R.id.warn_descr);
        View more = vv.findViewById(R.id.ivMore);
        ImageView info = vv.findViewById(R.id.info_warn);

        String txt = null;
        String descr = null;
        // A non-interaction row shows its own text. The first warning whose name equals that text
        // supplies the description for the info button; with no match, the button stays hidden.
        if (!(model instanceof Interaction)) {
            txt = model.getText();
            for (int ii = 0; ii < warnings.size(); ii++) {
                final int keyAt = warnings.keyAt(ii);
                Warning warning = warnings.get(keyAt);
                if (warning != null && warning.getName() != null && warning.getName().equals(model.getText())) {
                    descr = warning.getDescr();
                    break;
                }
            }
        } else {
            ImageView img = vv.findViewById(R.id.strengthImage);
            TextView strengthText = vv.findViewById(R.id.strengthText);
            ImageView imgProb = vv.findViewById(R.id.probabilityImage);
            TextView probabilityText = vv.findViewById(R.id.probabilityText);
            TextView subst = vv.findViewById(R.id.substanceText);
            Button fullInteract = vv.findViewById(R.id.seeFullInteract);


            Interaction item = (Interaction) model;
            // The strength and probability icons are the InteractionStrenght and
            // InteractionProbability drawables chosen by the interaction's level and probability
            // values.
            strengthText.setText(item.getIaLevelName());
            // Only a missing probability name has a fallback text.
            img.setImageResource(InteractionStrenght.fromLevel(item.getIaLevel()).getDrawableRes());

            probabilityText.setText(item.getIaProbName() == null ? context.getString(R.string.noDataInteract) : item.getIaProbName());
            imgProb.setImageResource(InteractionProbability.fromLevel(item.getIaProb()).getDrawableRes());

            // Fills the substance template with both substance names, first then second.
            subst.setText(String.format(context.getString(R.string.substanceOneAndTwo), item.getM1Name(), item.getM2Name()));
            txt = item.getIadDescr1();

            // Both the button and the whole row open the interaction's detail fragment at
            // NavigationLevel.SECOND. The cast requires the adapter's context to be a
            // NavigateActivity.
            View.OnClickListener onClickListener = v -> ((NavigateActivity) context).navigate(InteractionDetailsFragment.newInstace(item.getId()), NavigationLevel.SECOND);
            fullInteract.setOnClickListener(onClickListener);
            vv.setOnClickListener(onClickListener);

        }

        // Row text is rendered as HTML: either the warning text or an interaction's first
        // description.
        EditTextUtils.setTextFormHtml(title, txt);

        if (descr != null) {
            info.setVisibility(View.VISIBLE);

            // descr is reassigned above, so it is copied into an effectively final local that the
            // lambda can capture.
            String descrFinal = descr;
            info.setOnClickListener(v -> {
                FragmentDialogUtil.showOneAnswerInfoDialogWithTitle(context, context.getString(R.string.warning), descrFinal, null, Gravity.START);
            });
        } else {
            info.setVisibility(View.GONE);
        }

        // getIdentifier returns 0 when no drawable has that name. So a known name shows its icon,
        // an unknown name falls back to the unknown-warning icon, and a null name hides the icon.
        String iconName = model.getResourceName();
        Integer resourceImage = null;
        if (iconName != null) {
            resourceImage = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        }

        if (resourceImage != null) {
            iv.setImageResource(resourceImage != 0 ? resourceImage : Warning.getNotKnownWarning(context));
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }

        // The more arrow uses INVISIBLE rather than GONE, so it keeps its space whether or not the
        // row is selectable.
        if (isChildSelectable(groupPosition, childPosition)) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.INVISIBLE);
        }

        vv.setBackgroundResource(android.R.color.transparent);
        return vv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A warning is selectable when it is present in the food list, judged by Warning equality.
        // Every other model needs a non-null clickId.
        ItemModel item = getChild(groupPosition, childPosition);
        if (item instanceof Warning) {
            return food.contains(item);
        } else {
            return item.clickId() != null;
        }
    }

    /**
     * Row contract: the text to show, an optional click id that makes non-warning rows selectable,
     * an optional background resource and an optional drawable name for the row icon.
     */
    public interface ItemModel extends Serializable {
        public String getText();

        public Integer clickId();

        public Integer getBackgroundResource();

        public String getResourceName();
    }

    /**
     * Plain text row. With no click id and no icon name, it is never selectable and shows no icon.
     */
    public static class ItemModelImpl implements ItemModel {

        private final String text;

        public ItemModelImpl(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public Integer clickId() {
            return null;
        }

        @Override
        public Integer getBackgroundResource() {
            return null;
        }

        @Override
        public String getResourceName() {
            return null;
        }
    }
}
