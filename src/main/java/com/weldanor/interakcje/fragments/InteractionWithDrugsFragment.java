/*
 * Lists every interaction recorded for one selected substance or group, and lets the user narrow
 * the list by search text and by level and probability ranges. The selection arrives as a
 * SearchData under DRUG_KEY. A group is expanded to its substance ids, and the interactions of
 * each id are merged into one list handed to DrugInteractionsAdapter. Search text from the menu
 * SearchView and ranges from InteractFilterView both end in the adapter's filter. Both are kept in
 * the instance state bundle so that onCreateView can reapply them. Tapping a child row opens
 * InteractionDetailsFragment one navigation level deeper.
 */
package com.weldanor.interakcje.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.adapters.DrugInteractionsAdapter;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.DictionaryItem;
import com.weldanor.interakcje.entity.DrugInteractionData;
import com.weldanor.interakcje.entity.EnumSearchType;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.view.InteractFilterView;
import com.weldanor.interakcje.view.RangeChooserView;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InteractionWithDrugsFragment extends BaseFragment  implements  InteractFilterView.OnRangeChange{

	public final static String DRUG_KEY = "DRUG_KEY";
	/**
	 * Bundle keys for the search text and the two ranges saved in onSaveInstanceState.
	 */
	public final static String QUERY_KEY = "QUERY_KEY";

	public final static String LEVEL_RANGE = "LEVEL_RANGE";
	public final static String PROB_RANGE  = "PROB_RANGE";

	private SearchView sv;
	private ExpandableListView elvDrugs;
	/**
	 * Substance ids whose interactions are loaded: one id for a substance, several for a group.
	 */
	private ArrayList<Integer> innId;
	private List<DrugInteractionData> interactionsForDrug = new ArrayList<>(0);
	/**
	 * Search text restored from saved state; it is used until the SearchView exists.
	 */
	private CharSequence query;
	private DrugInteractionsAdapter drugsAdapter;
	private TextView tvInteractCount;
	private InteractFilterView ifFilter;
	/**
	 * Last ranges passed to onChange. They are restored from saved state and reapplied at the end
	 * of onCreateView, and are null on a first start.
	 */
	private RangeChooserView.Range<DictionaryItem> savedLevel = null;
	private RangeChooserView.Range<DictionaryItem> savedProbability = null;

	public InteractionWithDrugsFragment() { }

	public static InteractionWithDrugsFragment newInstance(Bundle bundle) {
		InteractionWithDrugsFragment newFragment = new InteractionWithDrugsFragment();
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.interact_with_drugs, container, false);
		TextView tvDrugName = view.findViewById(R.id.tvDrugName);
		tvInteractCount = view.findViewById(R.id.tvInteractCount);
		elvDrugs = view.findViewById(R.id.elvDrugs);

		if (getArguments() != null && getArguments().containsKey(DRUG_KEY)) {
			SearchData sdItem = (SearchData) getArguments().getSerializable(DRUG_KEY);
			String strName = "";
			if (sdItem != null) {
				int id = sdItem.getId();
				strName = sdItem.getName();
				// A GROUP loads the ids of its substances. Any other item is a substance (Inn),
				// whose id is its own mid.
				if (EnumSearchType.GROUP == sdItem.getType()) {
					Group g = (Group) sdItem;
					strName = strName.concat(" (").concat(g.getInn()).concat(")");
					if (innId != null) innId.clear();
					innId = DB.getInstance(getContext()).getInnId(getContext(), id);
				} else {
					innId = new ArrayList<>(Collections.singletonList(id));
				}
			}

			// Saved state is read only after the selection is resolved. The query and ranges take
			// effect later, in onChange and onCreateOptionsMenu.
			if (savedInstanceState != null) {
				if (savedInstanceState.containsKey(QUERY_KEY)) query = savedInstanceState.getCharSequence(QUERY_KEY);
				if (savedInstanceState.containsKey(LEVEL_RANGE)) {
					savedLevel = (RangeChooserView.Range<DictionaryItem>) savedInstanceState.getSerializable(LEVEL_RANGE);
				}
				if (savedInstanceState.containsKey(PROB_RANGE)) {
					savedProbability = (RangeChooserView.Range<DictionaryItem>) savedInstanceState.getSerializable(PROB_RANGE);
				}
			}

			elvDrugs.setAdapter(drugsAdapter = new DrugInteractionsAdapter(getContext()));
			// Picks the word form for the count: 1 uses one_result, 5 to 21 use results, other
			// counts ending in 2, 3 or 4 use other_results, and the rest use results. For example,
			// 3 and 22 give other_results, while 12 and 25 give results.
			drugsAdapter.setOnDataChangeListener((int count) -> {
				String s = String.valueOf(count);
				String results;
				if (count == 1)
					results = getString(R.string.one_result);
				else if (count >= 5 && count <= 21) {
					results = getString(R.string.results);
				} else if (s.endsWith("2") || s.endsWith("3") || s.endsWith("4")) {
					results = getString(R.string.other_results);
				} else {
					results = getString(R.string.results);
				}
				tvInteractCount.setText(String.format(getString(R.string.founded), s, results));
			});
			elvDrugs.setOnChildClickListener((parent, childView, groupPosition, childPosition, rowId) -> {
				DrugInteractionData.Interaction interaction = drugsAdapter.getChild(groupPosition, childPosition);
				InteractionDetailsFragment detailsFragment = InteractionDetailsFragment.newInstace(interaction.getId());
				((NavigateActivity) getActivity()).navigate(detailsFragment, NavigationLevel.THIRD, true);
				// Returning false leaves the click unconsumed after the navigation has started.
				return false;
			});

			EditTextUtils.setTextFormHtml(tvDrugName, strName);
			ifFilter = view.findViewById(R.id.ifFilter);
			ifFilter.setOnRangeChangeListener(this);

			// Interactions of every id are appended in id order; with no resolved ids the list
			// stays empty.
			ArrayList<DrugInteractionData> data = new ArrayList<>();
			if (innId != null) {
				for (int id : innId)
					data.addAll(DB.getInstance(getContext())
							.getInteractionsForDrug(getActivity(), id));
			}

			interactionsForDrug = data;
			drugsAdapter.setData(data);
			// Shows the plain total until the data-change listener replaces it with the worded
			// count.
			tvInteractCount.setText(String.format(Utils.PL, "%d", interactionsForDrug.size()));
			// Reapplies the restored ranges and query so a re-created view shows the same filtered
			// rows.
			onChange(savedLevel, savedProbability);
			return view;


		} else {
			// Without a DRUG_KEY argument, a toast is shown and the activity goes back, yet the
			// inflated view is still returned.
			Toast.makeText(getActivity(), R.string.notRightDrug, Toast.LENGTH_SHORT).show();
			requireActivity().onBackPressed();
			return view;
		}
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		inflater.inflate(R.menu.search, menu);
		MenuItem item = menu.findItem(R.id.search);
		sv = (SearchView) item.getActionView();
		sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String newText) {
				// Each keystroke refilters the adapter; submitting does nothing further.
				drugsAdapter.getFilter().filter(newText);
				return true;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				return true;
			}

		});
		// Puts the saved text, which is null on a first start, into the new SearchView and expands
		// it.
		sv.setQuery(query, true);
		sv.setIconified(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// sv is null until the options menu is created, so no query is stored before then.
		if (sv != null) outState.putCharSequence(QUERY_KEY, sv.getQuery());
		if (ifFilter != null) {
			outState.putSerializable(LEVEL_RANGE,     ifFilter.getLevelRange());
			outState.putSerializable(PROB_RANGE, ifFilter.getProbabilityRange());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("TRACKING", "ON PAUSE: level: " + ifFilter.getLevelRange() +
				" probability: " + ifFilter.getProbabilityRange());
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("TRACKING", "ON RESUME: " + " level: " + ifFilter.getLevelRange() +
				" probability: " + ifFilter.getProbabilityRange());

		NavigateActivity activity = (NavigateActivity) getActivity();
		// On phones the navigation icon is shown as a back arrow; on tablets this call is skipped.
		if (activity != null && !Utils.isTablet(activity))
			activity.showNavigationAsArrow(true);
	}

	@Override
	public void onChange(RangeChooserView.Range<DictionaryItem> level, RangeChooserView.Range<DictionaryItem> probability) {
		// The live SearchView text takes priority. Before the menu exists, the restored query is
		// used instead, so a range change keeps the current search.
		CharSequence cs = query;
		if (sv != null) cs = sv.getQuery();

		drugsAdapter.getFilter(level, probability).filter(cs);
		// Remembered so the latest ranges are the ones reapplied if the view is created again.
		savedLevel = level;
		savedProbability = probability;
	}
}
