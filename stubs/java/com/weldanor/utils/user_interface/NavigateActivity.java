// Stand-in for the maker's navigation library: a one-pane activity with a side drawer menu and a
// content area that shows one fragment at a time, with a back stack. Adverts are plain stand-ins
// (none shown).
package com.weldanor.utils.user_interface;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

public abstract class NavigateActivity extends AppCompatActivity implements NavigateListener {

    /** Fixed ids (below the resource id range) so that the fragments and the drawer state are restored after recreation. */
    public static final int DRAWER_ID = 0x00FF0001;
    public static final int CONTENT_ID = 0x00FF0002;

    private static final int MENU_WIDTH_DP = 280;

    protected NavigateListener navigateListener = this;

    private DrawerLayout drawerLayout;
    private View menuView;
    private boolean navigationAsArrow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLayout = new DrawerLayout(this);
        drawerLayout.setId(DRAWER_ID);

        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        drawerLayout.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        menuView = getMenuView(getLayoutInflater(), drawerLayout, false);
        if (menuView.getBackground() == null) {
            menuView.setBackgroundColor(Color.WHITE);
        }
        // Touches on the open menu must not reach the content below it.
        menuView.setClickable(true);
        int width = Math.round(MENU_WIDTH_DP * getResources().getDisplayMetrics().density);
        drawerLayout.addView(menuView, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        setContentView(drawerLayout);

        if (savedInstanceState == null) {
            navigate(getStartFragment(), NavigationLevel.FIRST);
        }
    }

    public void navigate(BaseFragment fragment, NavigationLevel level) {
        navigate(fragment, level, false);
    }

    /**
     * Shows the fragment in the content area. FIRST clears the back stack and is not added to it;
     * the other levels are added to it. The flag has no effect in this one-pane layout.
     */
    @Override
    public void navigate(BaseFragment fragment, NavigationLevel level, boolean b) {
        fragment.setCurrentLevel(level);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (level == NavigationLevel.FIRST) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(CONTENT_ID, fragment);
        if (level != NavigationLevel.FIRST) {
            transaction.addToBackStack(level.name());
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(menuView)) {
            drawerLayout.closeDrawer(menuView, false);
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(menuView, false);
    }

    // The menu opens and closes without animation: the drawer's animation only advances while
    // frames are drawn, which the Robolectric host does not do.

    /** With the arrow the home button goes back; otherwise it opens and closes the menu. */
    public void showNavigationAsArrow(boolean arrow) {
        navigationAsArrow = arrow;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(arrow ? null : new DrawerArrowDrawable(actionBar.getThemedContext()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (navigationAsArrow) {
                onBackPressed();
            } else if (drawerLayout.isDrawerOpen(menuView)) {
                drawerLayout.closeDrawer(menuView, false);
            } else {
                drawerLayout.openDrawer(menuView, false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One pane here: every level is the visible one, so there is nothing to hide. */
    public void hideInvisibleSections(NavigationLevel level) {
    }

    /** Advert stand-in: no advert is chosen for a drug. */
    public void setDrugForAdvert(String drugName) {
    }

    /** Advert stand-in: no advert view. */
    protected View getSmallAdvert() {
        return null;
    }

    /** Advert stand-in: no advert view. */
    protected View advertFromBitmap(Banner banner) {
        return null;
    }

    protected abstract BaseFragment getStartFragment();

    protected abstract View getMenuView(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot);
}
