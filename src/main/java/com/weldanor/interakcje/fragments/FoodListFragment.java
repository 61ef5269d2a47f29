/*
 * Shows the food warnings and opens FoodInteractFragment, at the second navigation level, for the
 * one tapped. The list is read from DB on first creation and otherwise taken from the saved state,
 * where onSaveInstanceState stores it under FOOD_KEY, so recreation skips the query.
 */
package com.weldanor.interakcje.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.adapters.FoodWarningsAdapter;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.Warning;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class FoodListFragment extends BaseFragment {

    public static final String FOOD_KEY = "FOOD_KEY";
    private List<Warning> food;

    /**
     * Attaches the arguments unchanged; this fragment reads none of them.
     */
    public static FoodListFragment newInstace(Bundle b) {
        FoodListFragment fragment = new FoodListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_food, container, false);

        food=null;

        if (savedInstanceState == null) {
            DB instance = DB.getInstance(getActivity());
            food = instance.getFood(getActivity());
        }
        else{
            // Reuses the list stored by onSaveInstanceState below.
            food= (List<Warning>) savedInstanceState.getSerializable(FOOD_KEY);
        }

        ListView lvFood = view.findViewById(R.id.FoodListView);
        FoodWarningsAdapter listAdapter= new FoodWarningsAdapter(requireActivity(), food);
        lvFood.setAdapter(listAdapter);
        lvFood.setOnItemClickListener((parent, itemView, position, id) -> {
            // The adapter's item id is used as the warning id, narrowed from long to int.
            FoodInteractFragment fragment = FoodInteractFragment.newInstace((int) listAdapter.getItemId(position));
            ((NavigateActivity) requireActivity()).navigate(fragment, NavigationLevel.SECOND);
        });
        return  view;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigateActivity navigateActivity = (NavigateActivity) getActivity();
      if(navigateActivity!=null){
          // This list turns the back arrow off, unlike the detail screens, which turn it on.
          navigateActivity.showNavigationAsArrow(false);
      }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the list from DB, or the restored one, to be Serializable.
        outState.putSerializable(FOOD_KEY, (Serializable) food);
    }
}
