/*
 * Drives MainActivity under Robolectric the way a user would: the splash start, the drawer,
 * opening the search list from the add button, filtering it with the SearchView, tapping rows, and
 * removing a row. Results are read back from the views and from the sharedPreferences file the
 * drug list writes. Each test starts through TestApp.resetDb or TestApp.startMain, and a
 * TestApp.idle or waitUntil call comes between user actions and the assertions that read their
 * effects. The static helpers addDrug and texts are also used by MenuTest.
 */
package com.weldanor.interakcje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.view.LeftMenuView;
import com.weldanor.utils.user_interface.NavigateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Start, adding drugs through the search list, interaction counts, removing a drug. */
@RunWith(RobolectricTestRunner.class)
public class DrugListTest {

    /**
     * The launch intent carries IS_DOCTOR, and the test expects it to reappear as user_type
     * "doctor" in MainActivity's default preferences. It also expects the splash to hand over to
     * MainActivity, finish itself, and leave 42 search entries in the database.
     */
    @Test
    public void splashLoadsTheDatabaseAndOpensTheDrugListWithTheSideMenu() throws Exception {
        TestApp.resetDb();
        Intent launch = new Intent().putExtra("IS_DOCTOR", true);
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, launch).setup();
        // peekNextStartedActivity only looks, so the getNextStartedActivity call below still
        // receives the same intent; the wait covers a start that does not happen during setup().
        TestApp.waitUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // 42 is the full unfiltered search list, the same count the next test sees in the search
        // screen.
        assertEquals(42, DB.getInstance().getSearchData(null).size());

        // The intent the splash started is passed on unchanged, so MainActivity receives its
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestApp.idle();
        assertEquals("doctor", PreferenceManager.getDefaultSharedPreferences(main).getString("user_type", null));
        ListView drugs = main.findViewById(R.id.lvDrugs);
        // On a fresh database the drug list is empty, the add button shows and the duplicate
        // notice is hidden.
        assertEquals(0, drugs.getCount());
        TextView add = main.findViewById(R.id.bAddDrug);
        assertEquals("Dodaj lek", add.getText().toString());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.duplicatedDrug).getVisibility());

        DrawerLayout drawer = main.findViewById(NavigateActivity.DRAWER_ID);
        LeftMenuView menu = find(drawer, LeftMenuView.class);
        assertFalse(drawer.isDrawerOpen(menu));
        // A menu item with android.R.id.home stands for the toolbar's home button; after it the
        // drawer is open and its texts are gathered depth first by texts().
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(drawer.isDrawerOpen(menu));
        assertEquals(Arrays.asList("Nowe wyszukiwanie", "Interakcje z żywnością", "Ustawienia", "O aplikacji", "Zakończ"), texts(menu));
    }

    @Test
    public void addingDrugsFromTheSearchListUpToTenSurvivesRotation() throws Exception {
        TestApp.resetDb();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestApp.idle();
        main.findViewById(R.id.bAddDrug).performClick();
        TestApp.idle();
        ListView search = main.findViewById(R.id.groupList);
        assertEquals(42, search.getCount());
        // Only the first row of a section shows a header: row 0 opens "0 - 9", row 2 continues a
        // section and shows none, row 3 opens "A", and row 20 opens the Polish letter "Ł" as a
        // section of its own.
        assertEquals("0 - 9", sectionHeader(search, 0));
        assertNull(sectionHeader(search, 2));
        assertEquals("A", sectionHeader(search, 3));
        assertEquals("Ł", sectionHeader(search, 20));

        SearchView sv = find(main.getWindow().getDecorView(), SearchView.class);
        // Passing false only filters without submitting; the filtered count is awaited rather than
        // read at once.
        sv.setQuery("diaz", false);
        TestApp.waitUntil(() -> search.getCount() == 2);
        // Łatwosen matches through its substance, Diazepam through its name.
        assertEquals(Arrays.asList("Diazepam", "Łatwosen"), names(search));
        // The combination product Paracofen is found by its first substance too
        sv.setQuery("paracet", false);
        TestApp.waitUntil(() -> search.getCount() == 3);
        assertEquals(Arrays.asList("Paracetamol", "Paracofen", "Paramol"), names(search));
        sv.setQuery("ibu", false);
        TestApp.waitUntil(() -> search.getCount() == 4);
        assertEquals(Arrays.asList("Ibumax Forte", "Ibuprofen", "Ibuvit", "Ibuvit Max"), names(search));
        // In the filtered list ["Ibumax Forte", "Ibuprofen", "Ibuvit", "Ibuvit Max"] position 2 is
        // Ibuvit; a row view is built from the adapter because performItemClick takes one, and
        // position and id are both 2.
        search.performItemClick(search.getAdapter().getView(2, null, search), 2, 2);
        TestApp.idle();

        ListView drugs = main.findViewById(R.id.lvDrugs);
        assertEquals(Arrays.asList("Ibuvit"), names(drugs));
        assertEquals(View.GONE, main.findViewById(R.id.duplicatedDrug).getVisibility());
        // A second Ibuvit is accepted as a separate row and turns the duplicate notice on.
        addDrug(main, "Ibuvit");
        assertEquals(View.VISIBLE, main.findViewById(R.id.duplicatedDrug).getVisibility());

        // Seven more drugs bring the list to 9, below the limit, so the add button stays and no
        // toast has appeared yet.
        for (String name : Arrays.asList("Warfin", "Paramol", "Acesal", "Metrexal", "Simvacard", "Klarimed", "Kwas acetylosalicylowy")) {
            addDrug(main, name);
        }
        assertEquals(9, names(main.findViewById(R.id.lvDrugs)).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bAddDrug).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The tenth drug reaches the limit: the add button hides and the toast names the maximum
        // of 10.
        addDrug(main, "Klopigrel");
        List<String> ten = Arrays.asList("Ibuvit", "Ibuvit", "Warfin", "Paramol", "Acesal", "Metrexal", "Simvacard", "Klarimed", "Kwas acetylosalicylowy", "Klopigrel");
        assertEquals(ten, names(main.findViewById(R.id.lvDrugs)));
        assertEquals(View.GONE, main.findViewById(R.id.bAddDrug).getVisibility());
        assertEquals("Można dodać najwyżej 10 leków", ShadowToast.getTextOfLatestToast());

        // recreate() replaces the activity object, so main is fetched again before checking that
        // the ten rows, the duplicate notice and the hidden button are restored.
        controller.recreate();
        TestApp.idle();
        main = controller.get();
        assertEquals(ten, names(main.findViewById(R.id.lvDrugs)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.duplicatedDrug).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bAddDrug).getVisibility());
    }

    /**
     * A single Ibuvit shows no count but does show the warning marker. With four drugs each row
     * gets a count, and the result is awaited rather than asserted because the rows are read as
     * they are laid out.
     */
    @Test
    public void everyRowShowsItsInteractionCountAndWarningMarker() throws Exception {
        MainActivity main = TestApp.startMain();
        addDrug(main, "Ibuvit");
        assertEquals(Arrays.asList("Ibuvit !"), rows(main));
        addDrug(main, "Warfin");
        addDrug(main, "Paramol");
        addDrug(main, "Kwas acetylosalicylowy");
        List<String> expected = Arrays.asList("Ibuvit 2 !", "Warfin 3 !", "Paramol 1", "Kwas acetylosalicylowy 2");
        TestApp.waitUntil(() -> expected.equals(rows(main)));
    }

    /**
     * Products and substances are stored under separate keys: Ibuvit and Warfin go to
     * MyPrefsGroup, while Kwas acetylosalicylowy is later found under MyPrefsInn.
     */
    @Test
    public void removingADrugRecountsAndShrinksTheStoredList() throws Exception {
        MainActivity main = TestApp.startMain();
        addDrug(main, "Ibuvit");
        addDrug(main, "Warfin");
        addDrug(main, "Kwas acetylosalicylowy");
        TestApp.waitUntil(() -> Arrays.asList("Ibuvit 2 !", "Warfin 2 !", "Kwas acetylosalicylowy 2").equals(rows(main)));
        assertEquals(Arrays.asList("Ibuvit", "Warfin"), stored(main, "MyPrefsGroup"));

        ListView drugs = main.findViewById(R.id.lvDrugs);
        // Child 1 is Warfin's row; removing it drops the counts of both remaining drugs from 2 to
        // 1 and leaves only Ibuvit under MyPrefsGroup.
        drugs.getChildAt(1).findViewById(R.id.removeMe).performClick();
        TestApp.waitUntil(() -> Arrays.asList("Ibuvit 1 !", "Kwas acetylosalicylowy 1").equals(rows(main)));
        assertEquals(Arrays.asList("Ibuvit"), stored(main, "MyPrefsGroup"));
        assertEquals(Arrays.asList("Kwas acetylosalicylowy"), stored(main, "MyPrefsInn"));
    }

    /** Adds the drug of the given name as a user does: "Dodaj lek", then a tap on its row in the search list. */
    static void addDrug(MainActivity main, String name) {
        // Each call reopens the search list unfiltered, so the position is looked up by name
        // there; a missing name fails the test instead of clicking position -1.
        main.findViewById(R.id.bAddDrug).performClick();
        TestApp.idle();
        ListView search = main.findViewById(R.id.groupList);
        int position = names(search).indexOf(name);
        if (position < 0) throw new AssertionError(name + " is not in the search list");
        search.performItemClick(search.getAdapter().getView(position, null, search), position, position);
        TestApp.idle();
    }

    /** The shown rows of the drug list: name, interaction count if shown, "!" if the warning marker shows. */
    static List<String> rows(MainActivity main) {
        ListView drugs = main.findViewById(R.id.lvDrugs);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, unlike names(), which walks adapter items.
        for (int i = 0; i < drugs.getChildCount(); i++) {
            View row = drugs.getChildAt(i);
            TextView name = row.findViewById(R.id.groupName);
            // A row shows either the product name or the substance name, so when groupName is
            // hidden the text comes from groupINN.
            if (name.getVisibility() != View.VISIBLE) name = row.findViewById(R.id.groupINN);
            TextView count = row.findViewById(R.id.interactionsNumber);
            rows.add(name.getText()
                    + (count.getVisibility() == View.VISIBLE ? " " + count.getText() : "")
                    + (row.findViewById(R.id.warning).getVisibility() == View.VISIBLE ? " !" : ""));
        }
        return rows;
    }

    /**
     * Collects getName() of every adapter item, including rows not laid out, which suits the
     * 42-entry search list; every item must be a SearchData or the cast fails.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(((SearchData) list.getItemAtPosition(i)).getName());
        return names;
    }

    /** The names in the drug list stored as JSON under the key. */
    @SuppressWarnings("unchecked")
    private static List<String> stored(Context context, String key) {
        // Gson parses the stored JSON into a list of maps, and only each map's name entry is used.
        String json = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).getString(key, null);
        List<String> names = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) new Gson().fromJson(json, List.class)) {
            names.add((String) item.get("name"));
        }
        return names;
    }

    /** The section letter shown above the search list's row, or null when the row has none. */
    private static String sectionHeader(ListView search, int position) {
        // A fresh row view is built for the position, so rows outside the laid-out area can be
        // checked too.
        TextView header = search.getAdapter().getView(position, null, search).findViewById(R.id.section_header);
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
    }

    /**
     * Collects the text of every TextView under root, depth first in child order, without checking
     * visibility, so hidden texts are included.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /** The first view of the type under the root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root itself is tested before its children, so the first match in depth-first child
        // order wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

