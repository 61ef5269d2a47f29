/*
 * Drives MainActivity from the drug list into the detail screens. From a drug's details it reaches
 * the warning dialog, the food screen, interaction details, and the all-interactions list with its
 * level, probability and text filters. DrugListTest's helpers add drugs and read the drug rows.
 * The local helpers click list children and pickers as a user would and read group and child rows
 * straight from the adapters. Expected strings come from the test database's contents.
 */
package com.weldanor.interakcje;

import static com.weldanor.interakcje.DrugListTest.addDrug;
import static com.weldanor.interakcje.DrugListTest.find;
import static com.weldanor.interakcje.DrugListTest.rows;
import static com.weldanor.interakcje.DrugListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.fragments.DrugDetailsViewFragment;
import com.weldanor.interakcje.fragments.FoodInteractFragment;
import com.weldanor.interakcje.fragments.InteractionDetailsFragment;
import com.weldanor.interakcje.fragments.InteractionWithDrugsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drug details, interaction details, all interactions of a product or substance. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Test
    public void drugDetailsShowHeaderWarningsInteractionsAndDescription() throws Exception {
        MainActivity main = TestApp.startMain();
        addDrug(main, "Warfin");
        addDrug(main, "Paracofen");
        addDrug(main, "Paramol");
        // The count on a row appears only after the interaction task finishes. Warfin's 3 matches
        // the two Paracofen interactions and the one Paramol interaction shown in its details.
        TestApp.waitUntil(() -> rows(main).contains("Warfin 3 !"));
        openRow(main, "Warfin");
        assertTrue(TestApp.content(main) instanceof DrugDetailsViewFragment);
        assertEquals("Lek", ((TextView) main.findViewById(R.id.drugHeader)).getText().toString());
        assertEquals(Arrays.asList("Nazwa", "Warfin", "Substancja czynna", "Warfaryna", "Producent", "Medika Sp. z o.o."),
                texts(main.findViewById(R.id.llDrugContent)));
        ExpandableListView list = main.findViewById(R.id.elvDetailsContent);
        // The groups are warnings, then one group per other listed drug with its interaction
        // count, then general interaction notes.
        assertEquals(Arrays.asList("Ostrzeżenia (2)", "Paracofen, tabletki 500 mg + 65 mg (2)", "Paramol, tabletki 500 mg (1)", "Interakcje (1)"), groups(list));
        // Child views are built fresh from the adapter, so their text can be read without
        // expanding anything on screen.
        View pregnancy = child(list, 0, 0);
        View alcohol = child(list, 0, 1);
        assertEquals(Arrays.asList("Nie stosować w ciąży"), texts(pregnancy));
        assertEquals(Arrays.asList("Alkohol"), texts(alcohol));
        // Only the food warning leads further.
        assertEquals(View.INVISIBLE, pregnancy.findViewById(R.id.ivMore).getVisibility());
        assertEquals(View.VISIBLE, alcohol.findViewById(R.id.ivMore).getVisibility());
        // The order of Paracofen's two children is not fixed, so only membership is checked.
        List<String> paracofen = Arrays.asList(substances(child(list, 1, 0)), substances(child(list, 1, 1)));
        assertTrue(paracofen.toString(), paracofen.containsAll(Arrays.asList("Paracetamol i Warfaryna", "Kofeina i Warfaryna")));
        assertEquals("Paracetamol i Warfaryna", substances(child(list, 2, 0)));
        assertEquals(Arrays.asList("Warfaryna ma wąski indeks terapeutyczny. Każdą zmianę leczenia skojarzonego należy połączyć z kontrolą INR."),
                texts(child(list, 3, 0)));

        // The info button of a warning opens an AlertDialog with the warning's full text.
        pregnancy.findViewById(R.id.info_warn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Lek może szkodzić płodowi. Nie stosować w ciąży, a w okresie karmienia piersią tylko po konsultacji z lekarzem.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        // Tapping the food warning, group 0 child 1, opens the food screen for that food.
        clickChild(main, list, 0, 1);
        assertTrue(TestApp.content(main) instanceof FoodInteractFragment);
        assertEquals("Alkohol", ((TextView) main.findViewById(R.id.tvFoodName)).getText().toString());
        main.onBackPressed();
        TestApp.idle();
        // After going back, the list is looked up again instead of reusing the earlier reference.
        clickChild(main, main.findViewById(R.id.elvDetailsContent), 2, 0);
        assertTrue(TestApp.content(main) instanceof InteractionDetailsFragment);
        assertEquals("Paracetamol i Warfaryna", text(main, R.id.tvInns));
    }

    @Test
    public void interactionDetailsShowEveryPresentSection() throws Exception {
        MainActivity main = TestApp.startMain();
        addDrug(main, "Ibuvit");
        addDrug(main, "Tyrolek");
        addDrug(main, "Warfin");
        TestApp.waitUntil(() -> rows(main).contains("Ibuvit 2 !"));
        openRow(main, "Ibuvit");
        ExpandableListView list = main.findViewById(R.id.elvDetailsContent);
        // Groups are matched by prefix because their text also holds the form and the count.
        clickChild(main, list, group(list, "Warfin, tabletki"), 0);
        assertTrue(TestApp.content(main) instanceof InteractionDetailsFragment);
        assertEquals("Ibuprofen i Warfaryna", text(main, R.id.tvInns));
        assertEquals("Ibuprofen nasila działanie przeciwzakrzepowe warfaryny i zwiększa ryzyko krwawień z przewodu pokarmowego.", text(main, R.id.tvDescr));
        assertEquals("Unikać łączenia. Jeśli jest konieczne, często kontrolować INR i obserwować objawy krwawienia.", text(main, R.id.tvCaution));
        assertEquals("Hamowanie agregacji płytek i uszkodzenie błony śluzowej żołądka przez NLPZ.", text(main, R.id.tvMechanism));
        assertEquals("Jako lek przeciwbólowy lepiej wybrać paracetamol w małej dawce.", text(main, R.id.tvComments));
        assertEquals("Przegląd interakcji leków przeciwzakrzepowych, Farmakologia Kliniczna 2019; 12: 44-51.", text(main, R.id.tvLit));
        // Each section that has text shows its container.
        for (int id : new int[]{R.id.llDescr, R.id.llCaution, R.id.llMechanism, R.id.llComments}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }

        // The row's own "full description" button; this interaction has no comments.
        main.onBackPressed();
        TestApp.idle();
        list = main.findViewById(R.id.elvDetailsContent);
        // The button sits inside the child row, so it is clicked there rather than through the
        // list.
        child(list, group(list, "Tyrolek"), 0).findViewById(R.id.seeFullInteract).performClick();
        TestApp.idle();
        assertEquals("Ibuprofen i Lewotyroksyna", text(main, R.id.tvInns));
        assertEquals("Brak wystarczających danych o interakcji.", text(main, R.id.tvDescr));
        assertEquals(View.GONE, main.findViewById(R.id.llComments).getVisibility());
    }

    @Test
    public void allInteractionsOfASubstanceAndOfAProductWithFilters() throws Exception {
        MainActivity main = TestApp.startMain();
        addDrug(main, "Kwas acetylosalicylowy");
        addDrug(main, "Warfin");
        // A count of 1 on Warfin shows its interaction with the other listed drug has been
        // computed.
        TestApp.waitUntil(() -> rows(main).contains("Warfin 1 !"));

        openRow(main, "Kwas acetylosalicylowy");
        assertEquals("Substancja czynna", text(main, R.id.drugHeader));
        assertEquals(Arrays.asList("Substancja czynna", "Kwas acetylosalicylowy"), texts(main.findViewById(R.id.llDrugContent)));
        // A substance has no prescription button.
        assertEquals(View.GONE, main.findViewById(R.id.prescriptionButton).getVisibility());
        main.findViewById(R.id.goToInteractLayout).performClick();
        TestApp.idle();
        assertTrue(TestApp.content(main) instanceof InteractionWithDrugsFragment);
        assertEquals("Kwas acetylosalicylowy", text(main, R.id.tvDrugName));
        TestApp.waitUntil(() -> "Znaleziono 5 interakcji".equals(text(main, R.id.tvInteractCount)));
        ExpandableListView list = main.findViewById(R.id.elvDrugs);
        // One group per product that interacts with the substance, in the list's own order.
        assertEquals(Arrays.asList("Ibumax Forte", "Ibuvit", "Ibuvit Max", "Metrexal", "Warfin"), products(list));

        main.onBackPressed();
        main.onBackPressed();
        TestApp.idle();
        openRow(main, "Warfin");
        // The popup is never really shown; its listener is called with the menu item directly.
        main.findViewById(R.id.bMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.mDetails).isEnabled());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.mInteractDrugs));
        TestApp.idle();
        assertEquals("Warfin (Warfaryna)", text(main, R.id.tvDrugName));
        TestApp.waitUntil(() -> "Znaleziono 9 interakcji".equals(text(main, R.id.tvInteractCount)));
        ExpandableListView products = main.findViewById(R.id.elvDrugs);
        // Nine groups for nine interactions. Paracofen appears twice because it has two
        // interactions with warfarin, as seen above.
        assertEquals(Arrays.asList("4-Flex", "5-Fluorouracyl Onkomed", "Acesal", "Ibumax Forte", "Ibuvit", "Ibuvit Max", "Paracofen", "Paracofen", "Paramol"),
                products(products));

        // Levels run 5 (index 0) .. 1 (index 4), probabilities likewise: level 2..1, then probability 1 only.
        pick(main.findViewById(R.id.rcvLevel), 3);
        TestApp.waitUntil(() -> "Znaleziono 5 interakcji".equals(text(main, R.id.tvInteractCount)));
        assertEquals(Arrays.asList("5-Fluorouracyl Onkomed", "Acesal", "Ibumax Forte", "Ibuvit", "Ibuvit Max"), products(products));
        pick(main.findViewById(R.id.rcvProb), 4);
        TestApp.waitUntil(() -> "Znaleziono 3 interakcje".equals(text(main, R.id.tvInteractCount)));
        // A lowercase query still matches "Ibuvit Max", and only that product remains of the
        // three. setQuery without submitting is enough to filter.
        find(main.getWindow().getDecorView(), SearchView.class).setQuery("ibuvit m", false);
        TestApp.waitUntil(() -> "Znaleziono 1 interakcję".equals(text(main, R.id.tvInteractCount)));
        assertEquals(Arrays.asList("Ibuvit Max"), products(products));

        products.expandGroup(0);
        clickChild(main, products, 0, 0);
        assertTrue(TestApp.content(main) instanceof InteractionDetailsFragment);
        assertEquals("Ibuprofen i Warfaryna", text(main, R.id.tvInns));
    }

    /** Taps the title of the drug list's row that shows the name. */
    private static void openRow(MainActivity main, String name) {
        // rows(main) gives the row texts in list order. A row matches the exact name, or the name
        // followed by a space when a count follows it.
        ListView drugs = main.findViewById(R.id.lvDrugs);
        List<String> rows = rows(main);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).equals(name) || rows.get(i).startsWith(name + " ")) {
                drugs.getChildAt(i).findViewById(R.id.titleSection).performClick();
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError(name + " is not listed: " + rows);
    }

    /** Moves the "from" picker of a range chooser to the index as a user's scroll does. */
    private static void pick(View rangeChooser, int index) {
        // Finds the platform picker nested inside the range chooser's "from" wrapper.
        android.widget.NumberPicker picker = find(rangeChooser.findViewById(R.id.npFrom), android.widget.NumberPicker.class);
        int old = picker.getValue();
        picker.setValue(index);
        // setValue alone does not notify, so the listener is called as a user's scroll would call
        // it.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, index);
    }

    /**
     * Expands the group, converts the packed child position to a flat list position, and performs
     * an item click that the list sends to its child-click handling. idle() then lets any
     * navigation run.
     */
    private static void clickChild(MainActivity main, ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        // Example: with group 0 expanded, its row is at 0 and its children at 1 and 2, so child
        // (0, 1) maps to flat position 2.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(child(list, group, child), flat, child);
        TestApp.idle();
    }

    private static View child(ExpandableListView list, int group, int child) {
        // Builds a new view from the adapter rather than taking the one on screen. Clicks on it
        // run the listeners the adapter set on that view.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /** The group rows of the details list: header text and the counter beside it. */
    private static List<String> groups(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View row = adapter.getGroupView(g, false, null, list);
            // Each entry joins the header text with the counter in parentheses, for example
            // "Interakcje (1)".
            groups.add(((TextView) row.findViewById(R.id.tvText)).getText() + " (" + ((TextView) row.findViewById(R.id.counter)).getText() + ")");
        }
        return groups;
    }

    private static int group(ExpandableListView list, String prefix) {
        List<String> groups = groups(list);
        // Returns the first group whose text starts with the prefix. It fails the test with the
        // full group list when none does.
        for (int g = 0; g < groups.size(); g++) if (groups.get(g).startsWith(prefix)) return g;
        throw new AssertionError("no group " + prefix + " in " + groups);
    }

    /** The product names shown on the group rows of an all-interactions list. */
    private static List<String> products(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            names.add(((TextView) adapter.getGroupView(g, false, null, list).findViewById(R.id.group_name)).getText().toString());
        }
        return names;
    }

    private static String substances(View interactionRow) {
        return ((TextView) interactionRow.findViewById(R.id.substanceText)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
