/*
 * Lists the drugs that interact with one food warning, picked by the wid argument, under that
 * warning's icon, name and description. Both come from DB at creation. DrugInteractionsAdapter
 * holds the drugs, reports the row count back for the header text, and filters rows as the search
 * text changes. The search text is saved in onSaveInstanceState and put back into the menu's
 * SearchView once the menu is built, so filtering is reapplied after recreation. Tapping a drug
 * tries to open it in the DrWidget base app and otherwise offers a download dialog.
 */
package com.weldanor.interakcje.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.adapters.DrugInteractionsAdapter;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.DrugInteractionData;
import com.weldanor.interakcje.entity.Warning;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.navigation.NavigationUtils;
import com.zennelin.libwrappedview.LongCaption;

import java.util.List;

public class FoodInteractFragment extends BaseFragment {

    private DrugInteractionsAdapter adapter;
    public static final String WID_KEY = "WID_KEY";
    public static final String QUERY_KEY = "QUERY_KEY";

    private SearchView searchView;

    /**
     * Search text restored from saved state; it is applied only when the options menu builds the
     * SearchView.
     */
    private CharSequence query = null;

    public static FoodInteractFragment newInstace(int wid) {
        Bundle b = new Bundle();
        FoodInteractFragment fragment = new FoodInteractFragment();
        b.putInt(WID_KEY, wid);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interact_with_food, container, false);


        // -1 marks a missing id, which shows a toast and requests back navigation.
        int wid = -1;
        if (getArguments() != null) {
            wid = getArguments().getInt(WID_KEY, -1);
        }

        if (wid == -1) {
            Toast.makeText(getContext(), "Nieprawidłowe argumenty", Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }

        List<DrugInteractionData> drugs= DB.getInstance(getContext()).getInteractionsForFood(getContext(),wid);

        if (savedInstanceState != null) {
            query = savedInstanceState.getCharSequence(QUERY_KEY);
        }

        TextView tvFoodName = view.findViewById(R.id.tvFoodName);
        TextView tvInteractCount = view.findViewById(R.id.tvInteractCount);
        ExpandableListView elvDrugs = view.findViewById(R.id.elvDrugs);

        ImageView icon = view.findViewById(R.id.ivIcon);
        LongCaption longCaption = view.findViewById(R.id.lcCaption);
        adapter= new DrugInteractionsAdapter(getContext());
        // Picks the noun form from the row count: 1 uses one_drug, 5 to 21 use drugs, other counts
        // ending in 2, 3 or 4 use other_drugs, and the rest use drugs. For example 3 and 22 give
        // other_drugs, while 12, 25 and 0 give drugs.
        adapter.setOnDataChangeListener(rowsN -> {
            String value = String.valueOf(rowsN);
            String drugString =null;
            if(rowsN==1){
                drugString = getString(R.string.one_drug);
            }else if(rowsN>=5 && rowsN<=21){
                drugString = getString(R.string.drugs);
            }else if (value.endsWith("2") || value.endsWith("3")||value.endsWith("4")){
                drugString = getString(R.string.other_drugs);
            }
            else{
                drugString = getString(R.string.drugs);
            }
            tvInteractCount.setText(String.format(getString(R.string.founded), value,drugString));
        });

        adapter.setData(drugs);
        elvDrugs.setAdapter(adapter);
        // Hides the keyboard, then opens the tapped group by its gid; a null group or a false
        // result shows the download dialog. Returning false keeps the list's own expand and
        // collapse.
        elvDrugs.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            Utils.hideKeyboard(v, getContext());
            if(! (adapter.getGroup(groupPosition)!=null && NavigationUtils.navigateToDrugBaseDrWidget(getContext(), adapter.getGroup(groupPosition).getGid()))){
                NavigationUtils.displayDownloadDrWidgetDialog((AppCompatActivity) getActivity());
            }
            return false;
        });

        Warning warning = DB.getInstance(getContext()).getWarning(getContext(),wid);
        icon.setImageDrawable(warning.getResourceDrawable(requireContext()));
        tvFoodName.setText(warning.getName());
        longCaption.setTextLong(warning.getDescr());

        // Sections are hidden only when this screen sits on the second navigation level.
        if(getCurrentLevel(true)== NavigationLevel.SECOND)
        ((NavigateActivity) getActivity()).hideInvisibleSections(getCurrentLevel(true));


        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // searchView exists only after the options menu is created, so before that no query is
        // saved.
        if (searchView != null) {
            outState.putCharSequence(QUERY_KEY, searchView.getQuery());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem = menu.findItem(R.id.search);
        menuItem.setVisible(true);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Utils.hideKeyboard(searchView, getContext());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        // Setting the restored query fires onQueryTextChange, which refilters the adapter, and
        // true also submits it; the field is then expanded.
        searchView.setQuery(query, true);
        searchView.setIconified(false);
    }
}
