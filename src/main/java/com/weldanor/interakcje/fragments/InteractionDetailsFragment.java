/*
 * Shows the full description of one interaction between two substances, looked up in DB by the id
 * passed under INTERACT_ID. newInstace packs the id into the arguments, and onCreateView reads it
 * back, fills the layout and shows only the sections whose text is not blank.
 */
package com.weldanor.interakcje.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.InteractionDescription;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import org.apache.commons.lang3.StringUtils;

public class InteractionDetailsFragment extends BaseFragment {

	/**
	 * Argument key for the interaction id; onCreateView reads -1 when the key is absent.
	 */
	public static final String INTERACT_ID = "INTERACT_ID";

	public InteractionDetailsFragment() {

	}

	public static InteractionDetailsFragment newInstace(int interactId) {
		Bundle args = new Bundle();
		InteractionDetailsFragment newFragment = new InteractionDetailsFragment();
		args.putInt(InteractionDetailsFragment.INTERACT_ID, interactId);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_details, container, false);
		// -1 means no id was supplied. In that case the bare layout is returned with nothing
		// filled in, as it also is when DB finds no description for the id.
		int interId = getArguments().getInt(InteractionDetailsFragment.INTERACT_ID, -1);
		InteractionDescription interactDescription;
		if (interId == -1) {
			return view;
		} else {
			interactDescription = DB.getInstance(getActivity()).getInteractionFullDescription(getActivity(), interId);
			if (interactDescription == null)
				return view;
		}

		ActionBar ab = getActivityBase().getSupportActionBar();
		if (ab != null) ab.setDisplayShowHomeEnabled(false);
		TextView tvInns = view.findViewById(R.id.tvInns);
		LinearLayout llDescr = view.findViewById(R.id.llDescr);
		LinearLayout llCaution = view.findViewById(R.id.llCaution);
		LinearLayout llMechanism = view.findViewById(R.id.llMechanism);
		LinearLayout llComments = view.findViewById(R.id.llComments);

		TextView tvDescr = view.findViewById(R.id.tvDescr);
		TextView tvCaution = view.findViewById(R.id.tvCaution);
		TextView tvMechanism = view.findViewById(R.id.tvMechanism);
		TextView tvComments = view.findViewById(R.id.tvComments);
		TextView tvLit = view.findViewById(R.id.tvLit);

		// The heading wraps both substance names in bold HTML tags, so it goes through the HTML
		// setter rather than plain setText.
		EditTextUtils.setTextFormHtml(tvInns, String.format("<b>%s</b> i <b>%s</b>", interactDescription.getInn1Name(), interactDescription.getInn2Name()));

		// Each of the four optional sections is made visible only when its text is not blank
		// (null, empty or whitespace all fail the check), so an absent field leaves its block as
		// the layout defines it.
		String content = interactDescription.getDescr1();
		if (StringUtils.isNotBlank(content))
		{
			llDescr.setVisibility(View.VISIBLE);
			tvDescr.setText(content);
		}
		content = interactDescription.getDescr2();
		if (StringUtils.isNotBlank(content))
		{
			tvCaution.setText(content);
			llCaution.setVisibility(View.VISIBLE);
		}
		content = interactDescription.getMechanism();
		if (StringUtils.isNotBlank(content))
		{
			tvMechanism.setText(content);
			llMechanism.setVisibility(View.VISIBLE);
		}
		content = interactDescription.getComments();
		if (StringUtils.isNotBlank(content))
		{
			tvComments.setText(content);
			llComments.setVisibility(View.VISIBLE);
		}
		// The literature field is always set, as HTML, with no blank check.
		EditTextUtils.setTextFormHtml(tvLit, interactDescription.getLit());

		NavigateActivity navigateActivity = (NavigateActivity) requireActivity();
		// After the view is filled, the host activity is asked to hide sections for this
		// fragment's current navigation level. The cast requires the host to be a
		// NavigateActivity.
		navigateActivity.hideInvisibleSections(getCurrentLevel(true));

		return view;
	}

}
