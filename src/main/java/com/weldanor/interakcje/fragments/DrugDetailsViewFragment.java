/*
 * Shows details of one SearchData item, a Group or an Inn, as a header plus an expandable list of
 * warnings, interactions and a description. The item and an interactions map arrive as
 * Serializable arguments; prepareData reads them back and merges them, together with a description
 * from DB, into contentData, which DetailsViewAdapter displays. contentData is saved in
 * onSaveInstanceState and restored in onCreateView, and onResume runs prepareData over it again.
 * Header links and the popup menu lead to the DrWidget base or InteractionWithDrugsFragment, and
 * list children lead to interaction or food detail screens.
 */
package com.weldanor.interakcje.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.adapters.DetailsViewAdapter;
import com.weldanor.interakcje.adapters.DetailsViewAdapter.ItemModel;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.EnumSearchType;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.Inn;
import com.weldanor.interakcje.entity.Interaction;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.entity.Warning;
import com.weldanor.interakcje.utils.Util;
import com.weldanor.interakcje.view.DrugDetailsRow;
import com.weldanor.libprescription.MakePrescription;
import com.weldanor.utils.TrackingApplication;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.navigation.NavigationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DrugDetailsViewFragment extends BaseFragment {
    private final static String DRUG_KEY = "DRUG_KEY";
    private final static String INTERACTIONS_KEY = "INTERACTIONS_KEY";
    private final static String SAVE_DATA_KEY = "SAVE_DATA_KEY";
    /**
     * Shared-preferences flag set to true just before the user is sent to the drug base app.
     */
    public static String GO_TO_APP = "GO_TO_APP";

    /**
     * List sections keyed by section title, kept across recreation under SAVE_DATA_KEY.
     */
    private Map<String, List<ItemModel>> contentData = null;
    private SearchData drugData = null;


    public static DrugDetailsViewFragment newInstace(SearchData searchData, Map<String, List<ItemModel>> allInteractionsMap) {
        Bundle b = new Bundle();
        DrugDetailsViewFragment fragment = new DrugDetailsViewFragment();

        // The cast to Serializable requires the caller to pass a map implementation that is
        // Serializable, such as LinkedHashMap.
        b.putSerializable(INTERACTIONS_KEY, (Serializable) allInteractionsMap);
        b.putSerializable(DRUG_KEY, searchData);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.details_view, container, false);

        ExpandableListView elvDetailsContent = rootView.findViewById(R.id.elvDetailsContent);


        View headerView = inflater.inflate(R.layout.details_list_header, elvDetailsContent, false);
        TextView drugHeader =  headerView.findViewById(R.id.drugHeader);

        // Kept in the field so onResume can read the name; later null checks on drugData cover
        // missing arguments.
        if (getArguments() != null) {
            drugData = (SearchData) getArguments().get(DRUG_KEY);
        }

        Button prescriptionButton = headerView.findViewById(R.id.prescriptionButton);

        // A Group gets name, INN and producer rows and a visible prescription button. An Inn gets
        // one INN row rendered from HTML, a changed header title and a hidden button. Other types
        // add no rows.
        if (drugData instanceof Group) {
            LinearLayout llDrugContent = headerView.findViewById(R.id.llDrugContent);
            Group g = (Group) drugData;

            DrugDetailsRow rowName = new DrugDetailsRow(getContext());
            rowName.setTitle(getString(R.string.name));
            rowName.setCaption(g.getName());
            llDrugContent.addView(rowName);


            DrugDetailsRow rowInn = new DrugDetailsRow(getContext());
            rowInn.setTitle(getString(R.string.inn));
            rowInn.setCaption(g.getInn());
            llDrugContent.addView(rowInn);



            DrugDetailsRow rowcompany = new DrugDetailsRow(getContext());
            rowcompany.setTitle(getString(R.string.producer));
            rowcompany.setCaption(g.getCompany());
            llDrugContent.addView(rowcompany);

            prescriptionButton.setVisibility(View.VISIBLE);
        } else if (drugData instanceof Inn) {
            LinearLayout llDrugContent = headerView.findViewById(R.id.llDrugContent);
            DrugDetailsRow rowName = new DrugDetailsRow(getContext());
            rowName.setTitle(getString(R.string.inn));
            Util.setTextFormHtml(rowName, drugData.getName());
            llDrugContent.addView(rowName);

            drugHeader.setText(getString(R.string.innHeader));


            prescriptionButton.setVisibility(View.GONE);
        }

        // A local copy that the click lambdas below capture.
        SearchData drug = drugData;

        RelativeLayout drugBaseLayout = headerView.findViewById(R.id.drugBaseLayout);
        drugBaseLayout.setOnClickListener(v -> {
            // The flag is written before navigating, so it is stored even when the drug base app
            // is missing and the download dialog appears.
            getActivity().getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().putBoolean(GO_TO_APP, true).apply();
            goToDrugbase(drug);
            TrackingApplication.trackerEvent("Przejście_Do_Baza", "Przejście_do_aplikacji");

        });


        RelativeLayout goToInteractLayout = headerView.findViewById(R.id.goToInteractLayout);
        goToInteractLayout.setOnClickListener(item -> goToInteractionsDetails(drug));

        Button popupMenuButton = headerView.findViewById(R.id.bMore);

        // Prescription navigation is bound only when an item is present, using its id as the group
        // id.
        if(drugData!=null){
            int groupId = drugData.getId();
            MakePrescription.navigateToRecipesView(prescriptionButton, getActivity(), groupId);
        }

        popupMenuButton.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), popupMenuButton);
            popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());

            MenuItem item = popup.getMenu().findItem(R.id.mDetails);
            if( item != null) {
                // Drug-base details are enabled only for groups, so the entry is disabled for an
                // Inn or a missing item.
                if (drug != null && drug.getType() == EnumSearchType.GROUP) {
                    item.setEnabled(true);
                } else {
                    item.setEnabled(false);
                }
            }

            // Unknown items return false and stay unhandled; handled ones return true.
            popup.setOnMenuItemClickListener(item1 -> {
                switch (item1.getItemId()) {
                    case R.id.mDetails:
                        goToDrugbase(drug);

                        break;
                    case R.id.mInteractDrugs:
                        goToInteractionsDetails(drug);
                        break;
                    default:
                        return false;
                }
                return true;
            });
            popup.show();

        });

        DetailsViewAdapter adapter = new DetailsViewAdapter(getContext());
        if (elvDetailsContent != null) {
            // The header is added before setAdapter, which older Android versions require for list
            // headers.
            elvDetailsContent.addHeaderView(headerView);
            elvDetailsContent.setAdapter(adapter);
            elvDetailsContent.setHeaderDividersEnabled(true);
        }

        // After recreation the saved map is reused; on a fresh start the map is built by
        // prepareData.
        if (savedInstanceState != null) {
            contentData = (Map<String, List<ItemModel>>) savedInstanceState.getSerializable(SAVE_DATA_KEY);
        } else {
            contentData = null;
        }

        if (contentData == null) {
            contentData = new LinkedHashMap<>();
            prepareData(contentData);
        }
        adapter.setData(contentData);

        if (elvDetailsContent != null) {
            elvDetailsContent.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                DetailsViewAdapter.ItemModel itemModel = adapter.getChild(groupPosition, childPosition);
                // Only children with a click id navigate: an Interaction opens its details and a
                // Warning opens the food screen with that id. Returning false keeps the list's
                // default child click handling.
                Integer clickId = itemModel.clickId();
                if (clickId != null) {
                    if (itemModel instanceof Interaction) {
                        InteractionDetailsFragment interaction = InteractionDetailsFragment.newInstace(clickId);
                        ((NavigateActivity) requireActivity()).navigate(interaction, NavigationLevel.SECOND);
                    } else if (itemModel instanceof Warning) {
                        FoodInteractFragment foodInteractFragment = FoodInteractFragment.newInstace(clickId);
                        ((NavigateActivity) requireActivity()).navigate(foodInteractFragment, NavigationLevel.SECOND);
                    }
                }
                return false;
            });
        }

        return rootView;
    }

    private void goToInteractionsDetails(SearchData drug) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(DRUG_KEY, drug);
        InteractionWithDrugsFragment interaction = InteractionWithDrugsFragment.newInstance(arguments);

        ((NavigateActivity) requireActivity()).navigate(interaction, NavigationLevel.SECOND);
    }

    private void goToDrugbase(SearchData drug) {
        // A null drug or a false navigation result both show the download dialog; short-circuit
        // evaluation keeps getId off a null drug.
        if (drug == null || !NavigationUtils.navigateToDrugBaseDrWidget(getContext(), drug.getId())) {
            NavigationUtils.displayDownloadDrWidgetDialog((AppCompatActivity) getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NavigateActivity) getActivity()).setDrugForAdvert(drugData.getName());
        NavigateActivity navigateActivity = (NavigateActivity) getActivity();
        if (navigateActivity != null) {
            if (!Utils.isTablet(navigateActivity))
                navigateActivity.showNavigationAsArrow(true);
        }

        // prepareData runs on every resume; put replaces the value of an existing key and
        // LinkedHashMap keeps a key's first position, so sections are refreshed rather than
        // duplicated and keep their order.
        if (contentData == null) {
            contentData = new LinkedHashMap<>();
        }
        prepareData(contentData);

    }

    /**
     * Fills sections in order: a Group's warnings under the warnings label when there are any,
     * then every entry of the interactions argument, then a one-item description from DB under the
     * interactions label when it is not blank. A later put with the same title replaces the
     * earlier section.
     */
    private void prepareData(Map<String, List<DetailsViewAdapter.ItemModel>> contentData) {
        List<Warning> warnings=null;
        Map<String, List<DetailsViewAdapter.ItemModel>> allInteractionsMap=null;
        // Read again from the arguments, shadowing the field.
        SearchData drugData=null;
            if (getArguments() != null) {
                drugData = ((SearchData) getArguments().get(DRUG_KEY));
                 allInteractionsMap = (Map<String, List<DetailsViewAdapter.ItemModel>>)
                        getArguments().getSerializable(INTERACTIONS_KEY);
                }
        if (drugData instanceof Group) {
            warnings = Arrays.asList(((Group) drugData).getWarnings());
        }
        if (warnings!= null && !warnings.isEmpty()) {
            // The raw cast lets the Warning list be stored as a list of ItemModel entries.
            contentData.put(getString(R.string.warnings_label), (List) warnings);
        }
        if (allInteractionsMap!=null) {
            contentData.putAll(allInteractionsMap);
        }

        if (drugData != null) {
            int id = drugData.getId();
            DB instance = DB.getInstance(getContext());
            String interactionDescriptionForGid = instance.getInteractionDescriptionForGid(getContext(), id);
            if (StringUtils.isNotBlank(interactionDescriptionForGid)) {
                List<DetailsViewAdapter.ItemModel> description = new ArrayList<>(1);

                description.add(new DetailsViewAdapter.ItemModelImpl(interactionDescriptionForGid));

                contentData.put(getString(R.string.interactions), description);

            }

        }

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreateView can restore the sections without rebuilding them from the
        // database.
        outState.putSerializable(SAVE_DATA_KEY, (Serializable) contentData);
    }
}
