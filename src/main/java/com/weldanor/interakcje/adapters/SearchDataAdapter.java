/*
 * Supplies rows for a searchable list of groups and inns, using two row layouts and first-letter
 * section headers. When the visible list holds at least twenty items, groups whose ids were passed
 * in as special are repeated at the top as extra pinned rows. Because of that, every position is
 * mapped through getSearchDataAtPos. A Filter narrows the visible list by name prefix or by parts
 * of the first special name. Its published result becomes the visible list, and the pinned
 * positions are recomputed. resetData points the visible list back at the full data.
 */
package com.weldanor.interakcje.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.entity.EnumSearchType;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.Inn;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class SearchDataAdapter extends BaseAdapter implements Filterable {

    /**
     * Below this many visible items, no rows are pinned.
     */
    private static final int NOT_POSITIONING_UNDER = 20;
    private final List<SearchData> originalData = new ArrayList<>(0);
    /**
     * Indexes into searchData of the special groups, in list order. Their count is also the number
     * of pinned rows ahead of the normal ones.
     */
    private final List<Integer> specialDataPositions = new ArrayList<>();
    private final Set<Integer> specialGids = new HashSet<>();
    /**
     * The list rows are drawn from this. It is the full data itself at first, and after filtering
     * it is a separate filtered list.
     */
    private List<SearchData> searchData = originalData;
    private GroupFilter groupFilter;

    private static final int GROUP_TYPE = 0;
    private static final int INN_TYPE = 1;
    private final Activity activity;

    public SearchDataAdapter(Activity activity, Collection<Integer> specialDrugs) {
        super();
        this.activity = activity;
        this.groupFilter = new GroupFilter();
        if (specialDrugs != null) {
            specialGids.clear();
            specialGids.addAll(specialDrugs);
        }
        findSpecialData();
    }

    /**
     * Must run after every change of searchData or its contents and before notifying, because
     * getCount and the position mapping read its result. Example: 25 items with special groups at
     * 3 and 10 give positions [3, 10]; 19 items give none.
     */
    private void findSpecialData() {
        specialDataPositions.clear();
        int size = searchData.size();
        if (size >= NOT_POSITIONING_UNDER) {
            for (int index = 0; index < size; index++) {
                if (isSpecial(searchData.get(index))) {
                    specialDataPositions.add(index);
                }
            }
        }
    }

    /**
     * Only originalData is replaced, and pinned positions are recomputed. The new items are
     * visible only while searchData still refers to originalData.
     */
    public void setData(List<SearchData> newData) {
        originalData.clear();
        if (newData != null) {
            originalData.addAll(newData);
        }
        findSpecialData();
        notifyDataSetChanged();
    }

    /**
     * A header is shown when the row's label differs from the previous row's label. Labels are the
     * uppercased first letter, digits collapse into one shared label, and pinned rows get a
     * trailing asterisk so they form their own section. Example: pinned row 1 labelled A* followed
     * by row 2 starting with a gives A, so the header appears again.
     */
    public View getView(int pos, View view, ViewGroup parent) {
        final int viewType = getItemViewType(pos);
        SearchData element = getSearchDataAtPos(pos);
        String previousSectionLabel = null;
        // On the first row, or when the previous name is empty, the previous label stays null, and
        // the header is then always shown.
        if (pos > 0) {
            SearchData previousSD = getSearchDataAtPos(pos - 1);
            if (previousSD != null && previousSD.getName().length() > 0) {
                previousSectionLabel = previousSD.getName().substring(0, 1).toUpperCase();
                if (NumberUtils.isDigits(previousSectionLabel)) {
                    previousSectionLabel = "0 - 9";
                }
                if (pos - 1 < specialDataPositions.size()) {
                    previousSectionLabel += "*";
                }
            }
        }

        View row;
        if (viewType == GROUP_TYPE) {
            row = prepareGroupView((Group) element, view);
        } else {// viewType == INN_TYPE
            row = prepareInnView((Inn) element, view);
        }

        String currentSectionLabel;
        // An empty name gives an empty label, and a header with empty text still shows when the
        // previous label was set.
        if (element.getName().isEmpty()) {
            currentSectionLabel = "";
        } else {
            currentSectionLabel = element.getName().substring(0, 1).toUpperCase();
        }

        if (!currentSectionLabel.isEmpty() && NumberUtils.isDigits(currentSectionLabel)) {
            currentSectionLabel = "0 - 9";
        }

        if (pos < specialDataPositions.size()) {
            currentSectionLabel += "*";
        }

        TextView sectionHeader = row.findViewById(R.id.section_header);
        if (previousSectionLabel == null || !previousSectionLabel.equals(currentSectionLabel)) {
            sectionHeader.setText(currentSectionLabel);
            sectionHeader.setVisibility(View.VISIBLE);
        } else {
            sectionHeader.setVisibility(View.GONE);
        }

        return row;
    }

    /**
     * A missing item or a missing recycled view forces a fresh inn layout. A recycled view that
     * lacks the inn name field, such as a group row, is also replaced by a fresh one.
     */
    private View prepareInnView(Inn inn, View convertView) {
        View row;
        if (convertView == null || inn == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_inn, null);
        }
        TextView innNameTV = convertView.findViewById(R.id.inn_name);
        if (innNameTV == null) {
            Log.e(SearchDataAdapter.class.getSimpleName(), "prepareInnView: convertView zlego typu (sytuacja obsluzona)");
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_inn, null);
            innNameTV = convertView.findViewById(R.id.inn_name);
        }
        // A null pointer while setting the text is logged, and the row is still returned.
        try {
            if (inn != null) {
                EditTextUtils.setTextFormHtml(innNameTV, inn.getName());
            }
        } catch (NullPointerException e) {
            Log.e(SearchDataAdapter.class.getSimpleName(), String.format("prepareGroupView: nie udalo sie ustawic View dla inn:  inn: %s innNameTV: %s",
                    inn.getName(), innNameTV));
        }
        row = convertView;
        return row;
    }

    /**
     * Uses the same recycling check as inn rows, but here all four views must be found in the
     * recycled row. Special groups get a distinct background selector, on their in-place rows as
     * well as pinned ones.
     */
    private View prepareGroupView(Group group, View convertView) {
        TextView groupNameTV;
        TextView innNameTV;
        TextView companyNameTV;
        View llRowLinearLayout;
        View row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_group, null);
        }
        groupNameTV = convertView.findViewById(R.id.group_name);
        innNameTV = convertView.findViewById(R.id.inn);
        companyNameTV = convertView.findViewById(R.id.company);
        llRowLinearLayout = convertView.findViewById(R.id.group);
        if (groupNameTV == null || innNameTV == null || companyNameTV == null || llRowLinearLayout == null) {
            Log.e(SearchDataAdapter.class.getSimpleName(), "prepareGroupView: convertView zlego typu (sytuacja obsluzona)");
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_group, null);
            groupNameTV = convertView.findViewById(R.id.group_name);
            innNameTV = convertView.findViewById(R.id.inn);
            companyNameTV = convertView.findViewById(R.id.company);
            llRowLinearLayout = convertView.findViewById(R.id.group);
        }
        try {
            EditTextUtils.setTextFormHtml(groupNameTV, group.getName());
            EditTextUtils.setTextFormHtml(companyNameTV, group.getCompany());
            // An empty inn shows the R.string.empty resource instead of HTML-formatted text.
            if (group.getInn().isEmpty()) {
                innNameTV.setText(R.string.empty);
            } else {
                EditTextUtils.setTextFormHtml(innNameTV, group.getInn());
            }

            if (isSpecial(group.getId())) {
                llRowLinearLayout.setBackgroundResource(R.drawable.row_bg_selector_special);
            } else {
                llRowLinearLayout.setBackgroundResource(R.drawable.row_bg_selector);
            }
        } catch (NullPointerException e) {
            Log.e(SearchDataAdapter.class.getSimpleName(), String.format("prepareGroupView: nie udalo sie ustawic View dla leku:  group: %s groupNameTV: %s companyName: %s innNameTV: %s llRowLinearLayout: %s",
                    group.toString(), groupNameTV, companyNameTV, innNameTV, llRowLinearLayout));
        }
        row = convertView;
        return row;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only GROUP maps to the group layout; every other type is drawn as an inn row.
     */
    @Override
    public int getItemViewType(int position) {
        EnumSearchType type = getSearchDataAtPos(position).getType();
        if (type == EnumSearchType.GROUP) {
            return GROUP_TYPE;
        } else {
            return INN_TYPE;
        }
    }

    /**
     * Unlike a filter publish, this does not notify the list itself.
     */
    public void resetData() {
        searchData = originalData;
        findSpecialData();
    }

    /**
     * Positions below the pinned count map through specialDataPositions, and later positions shift
     * back by that count. Example: with pinned [3, 10], position 0 gives item 3, position 1 gives
     * item 10, and position 2 gives item 0.
     */
    private SearchData getSearchDataAtPos(int pos) {
        int specialPositions = specialDataPositions.size();
        return pos < specialPositions ? searchData.get(specialDataPositions.get(pos)) : searchData.get(pos - specialPositions);
    }

    @Override
    public int getCount() {
        // Pinned special groups are counted twice, once at the top and once in place.
        return searchData.size() + specialDataPositions.size();
    }

    @Override
    public SearchData getItem(int i) {
        return getSearchDataAtPos(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    private boolean isSpecial(int id) {
        return specialGids.contains(id);
    }

    /**
     * Only group items can be special; an inn with a listed id is not.
     */
    private boolean isSpecial(SearchData sd) {
        return sd.getType() == EnumSearchType.GROUP && specialGids.contains(sd.getId());
    }

    @Override
    public Filter getFilter() {
        if (groupFilter == null) {
            groupFilter = new GroupFilter();
        }
        return groupFilter;
    }

    private class GroupFilter extends Filter {

        /**
         * Runs on the filter's worker thread and reads searchData as it stands. A second filter
         * therefore narrows an already filtered list until resetData restores the full data. An
         * empty constraint returns the current list object itself.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Log.i(SearchDataAdapter.class.getSimpleName(), String.format("performFiltering: %s", constraint));

            FilterResults oReturn = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                oReturn.values = searchData;
                oReturn.count = searchData.size();
            } else {
                ArrayList<SearchData> filteredList = new ArrayList<>();
                for (SearchData sd : searchData) {
                    if (matchKeyword(sd, constraint)) {
                        filteredList.add(sd);
                    }
                }
                oReturn.values = filteredList;
                oReturn.count = filteredList.size();
            }
            return oReturn;
        }

        /**
         * Zwraca czy element spełnia wymagane kryteria:
         * - czy name zaczyna się od constraint
         * - jeżeli się nie udało, czy w którymś członie specialName zaczyna się od
         */
        private boolean matchKeyword(SearchData sd, CharSequence constraint) {
            // Both sides are compared in lowercase, so matching ignores case.
            String cons = constraint != null ? constraint.toString().toLowerCase() : "";

            // TODO: zamiast startsWith sprawdzać poszczególne sylaby wyrazów
            if (sd.getName().toLowerCase().startsWith(cons)) {
                return true;
            } else if (sd.getSpecialNames() != null) {
                // Only the first special name is searched. It is split with a regular expression
                // matching any character, a plus sign and any character, and each non-blank part
                // matches when it starts with the text or with a space followed by the text.
                for (String specialName : sd.getSpecialNames().get(0).split(".\\+.")) {
                    if (StringUtils.isNotBlank(specialName) &&
                            (specialName.toLowerCase().startsWith(cons)
                                    || specialName.toLowerCase().startsWith(String.format(" %s", cons)))) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Runs on the UI thread. The cast holds because performFiltering always stores an
         * ArrayList, either a new filtered one or the current list, which starts as an ArrayList.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null) {
                searchData = (ArrayList<SearchData>) results.values;// has the filtered values
                findSpecialData();
                notifyDataSetChanged(); // notifies the data with new filtered values
                Log.i(SearchDataAdapter.class.getSimpleName(), String.format("publishResults"));
            }
        }

    }

}
