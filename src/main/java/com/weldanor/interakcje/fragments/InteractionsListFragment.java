/*
 * Keeps the user's list of chosen substances (Inn) and groups, capped at MAX_DRUGS, and shows it
 * through InteractionsAdapter with a duplicate warning. Both lists are stored as JSON in
 * SharedPreferences together with a running order counter. onCreateView loads them, appends any
 * item passed under SELECTED_ITEM_KEY with the next order number and writes the lists back, then
 * merges and sorts everything by order for the adapter. The add button opens SelectDrugFragment,
 * and tapping an entry opens DrugDetailsViewFragment with that entry's interactions. The same JSON
 * also goes into the instance state bundle, and onRestoreFragmentState rebuilds the list from it
 * and writes it to the preferences again.
 */
package com.weldanor.interakcje.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldanor.interakcje.R;
import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.adapters.InteractionsAdapter;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.Inn;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InteractionsListFragment extends BaseFragment implements  InteractionsAdapter.OnDrugClickListener {

	/**
	 * Preference and bundle keys for the JSON arrays of groups and substances. The arrays are kept
	 * apart so that each one deserializes to its own concrete type.
	 */
	public static final String MyPREFERENCES_Group = "MyPrefsGroup";
	public static final String MyPREFERENCES_Inn = "MyPrefsInn";
	public static final String SHARED_PREFS = "sharedPreferences";

	/**
	 * Key for the next order number to hand out; it defaults to 1.
	 */
	public static final String ORDER = "order";
	public static final String SELECTED_ITEM_KEY = "SELECTED_ITEM_KEY";
	public static final String SELECTED_ITEM_CODE = "SELECTED_ITEM_CODE";

	/**
	 * Passed to SelectDrugFragment under SELECTED_ITEM_KEY when the add button is tapped.
	 */
	public static final int SELECT_ITEM_CODE = 1;

	private InteractionsAdapter interactionsAdapter;
	private ListView lvDrugs;
	private Button bAddDrug;
	private View llDuplicatedDrug;
	/**
	 * At this many entries the add button is hidden and a warning toast is shown.
	 */
	public static final int MAX_DRUGS = 10;

	private List<Group> groupList = null;
	private List<Inn> innList     = null;
	private int orderOnList;
	/**
	 * Merged, order-sorted view of both lists; it is cleared each time it is filled.
	 */
	private List<SearchData> list;

	public static InteractionsListFragment newInstance(Bundle bundle) {
		InteractionsListFragment interactionsListFragment = new InteractionsListFragment();
		interactionsListFragment.setArguments(bundle);
		return interactionsListFragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		NavigateActivity navigateActivity = (NavigateActivity) getActivity();
		if (navigateActivity != null)
			navigateActivity.showNavigationAsArrow(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_main, container, false);
		bAddDrug = view.findViewById(R.id.bAddDrug);
		llDuplicatedDrug = view.findViewById(R.id.duplicatedDrug);
		lvDrugs = view.findViewById(R.id.lvDrugs);
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		interactionsAdapter = new InteractionsAdapter(appCompatActivity, this);

		Gson gson = new Gson();
		String jsonForSetGroup = sharedPreferences.getString(MyPREFERENCES_Group, null);
		String jsonForSetInn = sharedPreferences.getString(MyPREFERENCES_Inn, null);
		orderOnList = sharedPreferences.getInt(ORDER, 1);

		if (jsonForSetGroup != null) {
			groupList = gson.fromJson(jsonForSetGroup, new TypeToken<ArrayList<Group>>() {
			}.getType());
		}
		if (jsonForSetInn != null) {
			innList = gson.fromJson(jsonForSetInn, new TypeToken<ArrayList<Inn>>() {
			}.getType());
		}
		if (innList == null) {
			innList = new ArrayList<>();
		}
		if (groupList == null) {
			groupList = new ArrayList<>();
		}
		if (list == null) {
			list = new ArrayList<>();
		}

		// A newly selected item takes the current counter as its order, so with the counter at 3
		// it gets order 3 and 4 is stored. Clearing the arguments afterwards keeps a re-created
		// view from adding the same item again.
		if (getArguments().getSerializable(SELECTED_ITEM_KEY) != null) {
			SearchData newChoice = (SearchData) getArguments().getSerializable(SELECTED_ITEM_KEY);
			if (newChoice instanceof Group) {
				Group group = (Group) getArguments().getSerializable(SELECTED_ITEM_KEY);
				if (group != null) group.setOrder(orderOnList);
				groupList.add(group);
			} else if (newChoice instanceof Inn) {
				Inn inn = (Inn) getArguments().getSerializable(SELECTED_ITEM_KEY);
				if (inn != null) inn.setOrder(orderOnList);
				innList.add(inn);
			}

			getArguments().clear();
			orderOnList++;

			// The lists and counter are written back at once, so the addition is stored even if
			// the fragment is later destroyed.
			String groupToSave = gson.toJson(groupList);
			String innToSave = gson.toJson(innList);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(MyPREFERENCES_Group, groupToSave);
			editor.putString(MyPREFERENCES_Inn, innToSave);
			editor.putInt(ORDER, orderOnList);
			editor.apply();
		}

		// list is a field that outlives the view, so it is emptied before both lists are merged
		// into it.
		list.clear();
		list.addAll(innList);
		list.addAll(groupList);
		// Sorting by order interleaves both types in the sequence they were added, for example Inn
		// 1, group 2, Inn 3.
		Collections.sort(list, new OrderListComparator());
		interactionsAdapter.setOnDrugClickListener(this);

		lvDrugs.setItemsCanFocus(true);
		lvDrugs.setAdapter(interactionsAdapter);
		// Each entry goes through addDrugItem, which refreshes the add button and the duplicate
		// warning after every addition.
		for (int i = 0; i < list.size(); i++) addDrugItem(list.get(i));

		interactionsAdapter.calcInteractionsHard(getContext());
		interactionsAdapter.setData(list);

		setAddButonVisibility();
		calcDuplicated();
		bAddDrug.setOnClickListener((v) -> {
			searchDrug();
		} );

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Sets the MainActivity.OBROT flag in the same preferences file before state is saved.
		getActivity().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
				.edit().putBoolean(MainActivity.OBROT, true).apply();

		Gson gson = new Gson();
		// When the adapter holds fewer entries than the two lists together, the lists are rebuilt
		// from the adapter's items so the saved JSON matches what is shown. Any item that is not a
		// Group is cast to Inn.
		if (interactionsAdapter.getCount() < groupList.size() + innList.size()) {
			groupList.clear();
			innList.clear();
			for (int i = 0; i < interactionsAdapter.getCount(); i++) {
				SearchData data = interactionsAdapter.getItem(i);
				if (data instanceof Group) groupList.add((Group) data);
				else                        innList.add((Inn) data);
			}
		}

		String jsonForGetGroup = gson.toJson(groupList);
		String jsonForGetInn   = gson.toJson(innList);
		outState.putString(MyPREFERENCES_Group, jsonForGetGroup);
		outState.putString(MyPREFERENCES_Inn,   jsonForGetInn);
		outState.putInt(ORDER, orderOnList );
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreFragmentState(Bundle savedInstanceState) {
		super.onRestoreFragmentState(savedInstanceState);

		Gson gson = new Gson();
		String jsonForSetGroup = savedInstanceState.getString(MyPREFERENCES_Group, null);
		String jsonForSetInn   = savedInstanceState.getString(MyPREFERENCES_Inn,   null);
		orderOnList = savedInstanceState.getInt(ORDER, 1);

		// The fields are reset so the lists are rebuilt from the bundle alone; a missing key
		// yields an empty list.
		groupList = null;
		innList = null;
		list = null;
		if (jsonForSetGroup != null) {
			groupList = gson.fromJson(jsonForSetGroup, new TypeToken<ArrayList<Group>>() {
			}.getType());
		}
		if (jsonForSetInn != null) {
			innList = gson.fromJson(jsonForSetInn, new TypeToken<ArrayList<Inn>>() {
			}.getType());
		}

		if (innList == null)   innList = new ArrayList<>();
		if (groupList == null) groupList = new ArrayList<>();
		if (list == null)      list = new ArrayList<>();

		list.addAll(innList);
		list.addAll(groupList);
		Collections.sort(list, new OrderListComparator());

		interactionsAdapter.calcInteractionsHard(getContext());
		interactionsAdapter.setData(list);
		calcDuplicated();
		setAddButonVisibility();

		// Writing the restored lists back keeps the preferences in step with what the adapter now
		// shows.
		String groupToSave = gson.toJson(groupList);
		String innToSave  =  gson.toJson(innList);
		SharedPreferences.Editor editor = getActivity().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(MyPREFERENCES_Group, groupToSave);
		editor.putString(MyPREFERENCES_Inn, innToSave);
		editor.putInt( ORDER, orderOnList);
		editor.apply();
	}

	private void searchDrug() {
		Bundle args = new Bundle();
		// SELECT_ITEM_CODE goes under the same key from which onCreateView reads a chosen
		// SearchData.
		args.putInt(SELECTED_ITEM_KEY, SELECT_ITEM_CODE);
		SelectDrugFragment addedFragment = SelectDrugFragment.newInstance(args);
		((NavigateActivity) requireActivity()).navigate(addedFragment, NavigationLevel.SECOND);
	}

	private void addDrugItem(SearchData data) {
		// Adds the item to the adapter, then hands the adapter the full list again and refreshes
		// the controls.
		interactionsAdapter.add(data);
		interactionsAdapter.setData(list);
		setAddButonVisibility();
		calcDuplicated();
	}

	public void setAddButonVisibility() {
		// Below MAX_DRUGS the button stays visible. From 10 on it is hidden, and a toast is shown
		// on each call if the fragment is attached.
		if (interactionsAdapter.getCount() < MAX_DRUGS) {
			bAddDrug.setVisibility(View.VISIBLE);
		} else {
			if (getActivity() != null)
				Toast.makeText(getActivity(), getString(R.string.maxDrugsWarning), Toast.LENGTH_SHORT).show();
			bAddDrug.setVisibility(View.GONE);
		}
	}

	/**
	 * Entries count as duplicates when adapter item ids repeat. For example, ids 5, 7, 5 give a
	 * set of 2 against 3 entries, so the warning is shown.
	 */
	public void calcDuplicated() {
		Set<Long> checkList = new HashSet<>();
		for (int i = 0; i < interactionsAdapter.getCount(); i++) {
			checkList.add(interactionsAdapter.getItemId(i));
		}
		if (checkList.size() == interactionsAdapter.getCount())
			llDuplicatedDrug.setVisibility(View.GONE);
		else
			llDuplicatedDrug.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(SearchData searchData) {
		// The details screen receives the entry and the interactions the adapter computed for it.
		DrugDetailsViewFragment drugDetailsViewFragment = DrugDetailsViewFragment.newInstace(searchData,
				interactionsAdapter.getInteractionsPerDrug(searchData));
		((NavigateActivity) requireActivity()).navigate(drugDetailsViewFragment, NavigationLevel.SECOND);
	}

	static class OrderListComparator implements Comparator<SearchData> {
		@Override
		public int compare(SearchData first, SearchData second) {
			// Sorts ascending by order number; a negative result puts first before second.
			return first.getOrder() - second.getOrder();
		}
	}
}
