package com.weldanor.interakcje.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.weldanor.interakcje.R;
import com.weldanor.libdrwidgetseries.recomended.RecommendedListView;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

/**
 * Shows a RecommendedListView with fixed background and text colours.
 */
public class RecommendedFragment extends BaseFragment {

	public static RecommendedFragment newInstace(int id) {
		Bundle args = new Bundle();
		RecommendedFragment newFragment = new RecommendedFragment();
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecommendedListView recView = new RecommendedListView(getContext());
		recView.setBackgroundResource(R.color.light_gray);
		recView.setTextColorResource(R.color.dark_gray);

		// When attached, this also sets the window background to white. The list is returned as
		// the fragment's view, so it must not be put on the activity as well.
		if (getActivity() != null) {
			Window window = getActivity().getWindow();
			window.setBackgroundDrawableResource(android.R.color.white);
		}
		return recView;
	}

}
