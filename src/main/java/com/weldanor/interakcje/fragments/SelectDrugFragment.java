/*
 * Lets the user search the drug list and pick an entry. onCreateView fills a SearchDataAdapter
 * with search data from DB, and the options-menu SearchView filters that adapter as the text
 * changes. Picking a row hands the chosen item to InteractionsListFragment, and the menu's extra
 * button opens AddDrugFragment. The search text survives recreation through the QUERY key:
 * onSaveInstanceState writes it, onRestoreFragmentState reads it into query, and
 * onCreateOptionsMenu replays it into the new SearchView.
 */
package com.weldanor.interakcje.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.adapters.SearchDataAdapter;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.BackgroundLoader;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectDrugFragment extends BaseFragment {

    public static final String QUERY = "QUERY";

    private SearchDataAdapter searchDataAdapter;
    /**
     * Set only in onCreateOptionsMenu, so it stays null until the menu is built;
     * onSaveInstanceState checks it for that reason.
     */
    private SearchView sv = null;
    private CharSequence query = null;
    /**
     * Last text passed to the filter, kept so the next query can decide whether the adapter must
     * be reset first.
     */
    private String previousSearchQuery = null;

    public static SelectDrugFragment newInstance(Bundle bundle) {
        SelectDrugFragment fragment = new SelectDrugFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_drug, container, false);

        ListView lv = view.findViewById(R.id.groupList);

        searchDataAdapter = new SearchDataAdapter(getActivity(), DB.getInstance(getContext()).getSpecialGids(getContext()));

        // Loaded synchronously so the list has data at once; doInBackground reloads the same data
        // later.
        ArrayList<SearchData> initialData = DB.getInstance(getActivity()).getSearchData(getActivity());

        if (lv != null) {
            //set resources to adapter
            lv.setAdapter(searchDataAdapter);

            lv.setOnItemClickListener((parent, itemView, position, id) -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SELECTED_ITEM_KEY", searchDataAdapter.getItem(position));
                InteractionsListFragment fragment = InteractionsListFragment.newInstance(bundle);
                ((NavigateActivity)getActivity()).navigate(fragment, NavigationLevel.FIRST);
            });

            lv.setTextFilterEnabled(true);
            lv.setItemsCanFocus(false);
        }
        searchDataAdapter.setData(initialData);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sv != null) {
            // Stores the live text of the SearchView rather than the query field, so edits made
            // since the last restore are kept.
            outState.putCharSequence(QUERY, sv.getQuery());
        }
    }

    @Override
    public void onRestoreFragmentState(Bundle savedInstanceState) {
        super.onRestoreFragmentState(savedInstanceState);
        query = savedInstanceState.getCharSequence(QUERY);
    }

    @Override
    protected BackgroundLoader.BackgroungTask doInBackground() {
        // The task reloads the full search data from DB; onLoadFinished casts its result to a List
        // of SearchData.
        return (activity, fragment) -> DB.getInstance(activity).getSearchData(getActivity());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLoadFinished(Object searchData) {
        searchDataAdapter.setData((List<SearchData>) searchData);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.noDrugButt);
        item.setVisible(true);
        item.setOnMenuItemClickListener(menuItem -> {
            AddDrugFragment addDrugFragment = AddDrugFragment.newInstace(new Bundle());
            ((NavigateActivity)getActivity()).navigate(addDrugFragment, NavigationLevel.THIRD);
            return false;
        });

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        sv = (SearchView) menu.findItem(R.id.search).getActionView();

        if (searchManager != null) {
            sv.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }

        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Resets the adapter whenever the new text does not extend the previous one. After
                // "asp", typing "aspi" filters without a reset, while going back to "as" resets
                // first. On the first query previousSearchQuery is null, so no reset happens.
                if (s != null && previousSearchQuery != null && !s.startsWith(previousSearchQuery)) {
                    searchDataAdapter.resetData();
                }
                searchDataAdapter.getFilter().filter(s);
                previousSearchQuery = s;
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke takes the same path as a submit, so the list filters as the user
                // types.
                return onQueryTextSubmit(s);
            }
        });

        sv.setOnCloseListener(() -> {
            searchDataAdapter.resetData();
            // A null constraint follows the reset; returning false keeps the SearchView's default
            // close behaviour.
            searchDataAdapter.getFilter().filter(null);
            return false;
        });

        // Opens the SearchView expanded, then replays the restored text; the true flag submits it,
        // so the filter listener runs on it.
        sv.setIconified(false);
        sv.setQuery(query, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigateActivity activity = (NavigateActivity) getActivity();
        if (activity != null) {
            // The options menu, and with it the search field, is turned on here only on tablets.
            if (Utils.isTablet(activity)) {
                setHasOptionsMenu(true);
            }
            activity.showNavigationAsArrow(false);
        }
    }
}
