/*
 * Exercises screens reached from the side menu and the drug list: food interactions with their
 * drug search, the settings activity's user type, the about screen, a new search that clears the
 * stored list, quitting, the dialogs offered when other apps are absent, and
 * MainActivity.callback. Tests start from TestApp.startMain, click views by id and read results
 * from views, dialogs and SharedPreferences; DrugListTest.addDrug puts a product on the list where
 * a test needs one. The private helpers build row views straight from list adapters so they do not
 * depend on layout.
 */
package com.weldanor.interakcje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.fragments.FoodInteractFragment;
import com.weldanor.interakcje.fragments.RecommendedFragment;
import com.weldanor.interakcje.fragments.InteractionsListFragment;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Food, settings, about, new search, quit, the other apps and the callback, from the side menu and the drug list. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void foodMenuListsFoodWarningsAndOneOpensItsDrugsWithCountAndSearch() throws Exception {
        MainActivity main = TestApp.startMain();
        main.findViewById(R.id.bFoodInteract).performClick();
        TestApp.idle();
        ListView foods = main.findViewById(R.id.FoodListView);
        assertEquals(List.of("Alkohol", "Sok grejpfrutowy", "Nabiał"), texts(foods, R.id.warn_descr));

        // Position 0 is Alkohol, the first of the three food texts above.
        foods.performItemClick(null, 0, foods.getItemIdAtPosition(0));
        TestApp.idle();
        assertTrue(TestApp.content(main) instanceof FoodInteractFragment);
        assertEquals("Alkohol", ((TextView) main.findViewById(R.id.tvFoodName)).getText().toString());
        TextView count = main.findViewById(R.id.tvInteractCount);
        // The count text follows Polish plural forms: 10 gives "leków", 3 gives "leki" and 1 gives
        // "lek", so each wait matches the whole text for its number.
        assertEquals("Znaleziono 10 leków", count.getText().toString());
        ExpandableListView drugs = main.findViewById(R.id.elvDrugs);

        // The search view is the action view of the toolbar's search item, not a view found in the
        // content.
        SearchView search = (SearchView) toolbar(main).getMenu().findItem(R.id.search).getActionView();
        search.setQuery("Ibu", false);
        TestApp.waitUntil(() -> count.getText().toString().equals("Znaleziono 3 leki"));
        assertEquals(List.of("Ibumax Forte", "Ibuvit", "Ibuvit Max"), groupNames(drugs));
        search.setQuery("Ibuvit M", false);
        TestApp.waitUntil(() -> count.getText().toString().equals("Znaleziono 1 lek"));
        assertEquals(List.of("Ibuvit Max"), groupNames(drugs));
        // A product is found by its substance too, in the whole list
        search.setQuery("Paracetamol", false);
        // Only Paracofen is expected among the drugs listed for Alkohol, so the wait compares
        // names instead of the count text.
        TestApp.waitUntil(() -> groupNames(drugs).equals(List.of("Paracofen")));

        // Back returns to the food list, still holding its three entries.
        main.onBackPressed();
        TestApp.idle();
        assertEquals(3, ((ListView) main.findViewById(R.id.FoodListView)).getCount());
    }

    @Test
    public void settingsAboutNewSearchAndQuit() throws Exception {
        MainActivity main = TestApp.startMain();
        main.findViewById(R.id.bSettings).performClick();
        // Settings are a separate activity started by intent; the test builds it from that intent
        // and changes user_type through its ListPreference dialog.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        ListPreference userType = (ListPreference) settings.findPreference("user_type");
        assertEquals("Typ użytkownika", userType.getTitle().toString());
        assertFalse(FragmentDialogUtil.UserDialog.isDoctor(main));
        // Position 0 of the settings list is the user_type row; its dialog's entry 0 is expected
        // to be the doctor value.
        settings.getListView().performItemClick(null, 0, 0);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
        // ListPreference closes its dialog by a runnable posted on the dialog's window, which
        // Robolectric leaves unrun; the dismiss does what it would.
        choice.dismiss();
        TestApp.idle();
        assertEquals("doctor", userType.getValue());
        assertTrue(FragmentDialogUtil.UserDialog.isDoctor(main));

        // Adding a product opens the database, as the splash screen does before the main screen.
        DrugListTest.addDrug(main, "Warfin");
        // The about screen is checked only for one full text line somewhere among all texts under
        // the content view.
        main.findViewById(R.id.bAbout).performClick();
        TestApp.idle();
        assertTrue(DrugListTest.texts(main.findViewById(NavigateActivity.CONTENT_ID)).contains("Data listy refundacyjnej: 2026-11-01"));
        main.onBackPressed();
        TestApp.idle();
        Context app = main.getApplicationContext();
        // Warfin is stored under MyPrefsGroup in the application's preferences before the new
        // search.
        assertTrue(app.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).getString("MyPrefsGroup", "").contains("Warfin"));
        // A new search empties the drug list and removes the MyPrefsGroup key, which then reads
        // back as the null default, not as an empty list.
        main.findViewById(R.id.bNewSearch).performClick();
        TestApp.idle();
        assertEquals(0, ((ListView) main.findViewById(R.id.lvDrugs)).getCount());
        assertNull(app.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).getString("MyPrefsGroup", null));

        main.findViewById(R.id.bQuit).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * With Warfin on the list, tapping its row's title section opens its details, where the drug
     * base and prescription entries show download dialogs because the other apps are absent.
     */
    @Test
    public void drugBaseAndPrescriptionOfferTheDownloadWhenTheAppsAreAbsent() throws Exception {
        MainActivity main = TestApp.startMain();
        DrugListTest.addDrug(main, "Warfin");
        ListView drugs = main.findViewById(R.id.lvDrugs);
        assertEquals(1, drugs.getChildCount());
        drugs.getChildAt(0).findViewById(R.id.titleSection).performClick();
        TestApp.idle();

        main.findViewById(R.id.drugBaseLayout).performClick();
        TestApp.idle();
        assertEquals("Aby zobaczyć opis leku, pobierz aplikację z bazą leków.", dialogMessage());
        // The drug base tap is also expected to leave GO_TO_APP set; the dialog is dismissed so
        // that getLatestDialog next returns the prescription dialog.
        assertTrue(main.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).getBoolean("GO_TO_APP", false));
        ShadowDialog.getLatestDialog().dismiss();

        main.findViewById(R.id.prescriptionButton).performClick();
        TestApp.idle();
        assertEquals("Aby wystawić receptę, pobierz aplikację do recept.", dialogMessage());
    }

    @Test
    public void callbackOpensTheFragmentAtTheSecondLevel() throws Exception {
        MainActivity main = TestApp.startMain();
        RecommendedFragment handed = RecommendedFragment.newInstace(0);
        main.callback(handed);
        TestApp.idle();
        assertSame(handed, TestApp.content(main));
        assertEquals(NavigationLevel.SECOND, handed.getCurrentLevel(true));
        ListView apps = (ListView) handed.getView();
        assertEquals("Baza leków", apps.getItemAtPosition(0));
        assertEquals(3, apps.getCount());

        main.onBackPressed();
        TestApp.idle();
        assertTrue(TestApp.content(main) instanceof InteractionsListFragment);
        assertFalse(main.isFinishing());
    }

    private static Toolbar toolbar(MainActivity main) {
        // The AppCompat action bar id finds the Toolbar that MainActivity uses as its action bar.
        return main.findViewById(androidx.appcompat.R.id.action_bar);
    }

    private static String dialogMessage() {
        // The latest dialog must still be showing, so a closed dialog's message is never returned.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> texts(ListView list, int textId) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A fresh row is built per position from the adapter, so rows outside the laid-out
            // area are read too; the view at textId must be a TextView.
            View row = list.getAdapter().getView(i, null, list);
            result.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return result;
    }

    private static List<String> groupNames(ExpandableListView list) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // Group views come straight from the expandable adapter in collapsed state, so the
            // filter result is checked without expanding or laying out the list.
            View row = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            result.add(((TextView) row.findViewById(R.id.group_name)).getText().toString());
        }
        return result;
    }
}
