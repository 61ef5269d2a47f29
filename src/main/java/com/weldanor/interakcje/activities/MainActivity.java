/*
 * Hosts the drug interaction app's screens inside the NavigateActivity frame. It opens on an
 * interactions list fragment and builds a LeftMenuView side menu whose item clicks land in the
 * action methods here. Those methods swap fragments through navigateListener or navigate. It also
 * receives fragments through the UpdateService callback and shows them one navigation level
 * deeper. On stop and destroy it either wipes the "sharedPreferences" file or, when one of two
 * flag keys is set, removes only those flags.
 */
package com.weldanor.interakcje.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.weldanor.interakcje.SettingsActivity;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.fragments.DrugDetailsViewFragment;
import com.weldanor.interakcje.fragments.FoodListFragment;
import com.weldanor.interakcje.fragments.InteractionsListFragment;
import com.weldanor.interakcje.view.LeftMenuView;
import com.weldanor.libdrwidgetseries.fragments.AboutSectionFragment;
import com.weldanor.utils.db.embeded.UpdateService;
import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.rate.RateUtils;
import com.weldanor.utils.user_interface.AbstractSplashActivity;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends NavigateActivity implements LeftMenuView.OnItemClick, UpdateService.Callback<BaseFragment> {
    /**
     * Preference key that, like DrugDetailsViewFragment.GO_TO_APP, keeps the "sharedPreferences"
     * file from being cleared in onStop and onDestroy. Both handlers remove it, so it protects a
     * single stop only.
     */
    public static String OBROT = "OBROT";

    /**
     * Filled in onCreate with the SearchData passed under "SELECTED_ITEM_KEY". The added entry is
     * null when the intent carries no such extra.
     */
    private final List<SearchData> data = new ArrayList<>(0);

    /**
     * getStartFragment returns this instance and onNewSearchAction reuses it, so going back to the
     * list does not build a new fragment.
     */
    private InteractionsListFragment listFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These intent flags are stored before super.onCreate, so they are in place when the base
        // activity's creation code runs.
        AbstractSplashActivity.putDontAskIsADoctorQuestionFlagAndSetUserADoctor(this, getIntent());
        AbstractSplashActivity.putAdvertFlag(getIntent());
        super.onCreate(savedInstanceState);
        RateUtils.setNoRateQuestion(getIntent());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        SearchData searchData = (SearchData) getIntent().getSerializableExtra("SELECTED_ITEM_KEY");
        data.add(searchData);
    }

    @Override
    protected BaseFragment getStartFragment() {
        listFragment = InteractionsListFragment.newInstance(new Bundle());
        return listFragment;
    }

    @Override
    protected View getMenuView(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        LeftMenuView leftMenuView = new LeftMenuView(this);
        leftMenuView.setOnItemClickListener(this);
        return leftMenuView;
    }

    @Override
    protected void onStop() {
        // If neither flag key exists, the whole preference file is cleared. Otherwise only the two
        // flags are removed, so the next stop clears everything unless a flag is written again.
        if (!getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).contains(DrugDetailsViewFragment.GO_TO_APP) && !getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).contains(OBROT)) {
            getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().clear().apply();
        } else {
            getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().remove(DrugDetailsViewFragment.GO_TO_APP).apply();
            getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().remove(OBROT).apply();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Applies the same flag rule as onStop.
        if (!getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).contains(DrugDetailsViewFragment.GO_TO_APP) && !getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).contains(OBROT)) {
            getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().clear().apply();
        } else {
            getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().remove(DrugDetailsViewFragment.GO_TO_APP).apply();
            getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().remove(OBROT).apply();
        }
        super.onDestroy();
    }


    @Override
    public void beforeAction() {
        closeMenu();
    }

    @Override
    public void onNewSearchAction() {
        Bundle bundle = new Bundle();
        // The bundle only reaches a newly built fragment; an existing list fragment is navigated
        // to as it is.
        if (listFragment == null) {
            listFragment = InteractionsListFragment.newInstance(bundle);
        }
        navigateListener.navigate(listFragment, NavigationLevel.FIRST, true);
    }

    @Override
    public void onFoodInteractAction() {
        FoodListFragment fragment = FoodListFragment.newInstace(new Bundle());
        navigateListener.navigate(fragment, NavigationLevel.FIRST, true);
    }

    @Override
    public void onSettingsAction() {
        // Settings opens as a separate activity, not as a fragment in this navigation stack.
        startActivity(SettingsActivity.getStartIntent(this));
    }

    @Override
    public void onAboutAction() {
        // Unlike the list screens, the about section opens at FIRST_BACKABLE rather than FIRST.
        navigateListener.navigate(AboutSectionFragment.newInstance(this), NavigationLevel.FIRST_BACKABLE, true);
    }

    @Override
    public void onQuitAction() {
        finish();
    }

    @Override
    protected View getSmallAdvert() {
        // Only users flagged as doctors get a banner from the local DB. Everyone else, and doctors
        // when the DB has no banner, gets the base class advert.
        if (FragmentDialogUtil.UserDialog.isDoctor(this)) {
            Banner banner = DB.getInstance(this).getSmallAdvert(this);
            if (banner != null) {
                return advertFromBitmap(banner);
            }
            return super.getSmallAdvert();
        }

        return super.getSmallAdvert();
    }

    @Override
    public void callback(BaseFragment baseFragment) {
        // Each fragment delivered through the UpdateService callback is shown at the second
        // navigation level.
        navigate(baseFragment, NavigationLevel.SECOND);
    }
}
