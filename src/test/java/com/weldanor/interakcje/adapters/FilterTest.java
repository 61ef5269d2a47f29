/*
 * Checks the two list filters against the app's sample database and against hand-built partner
 * entries, reading back what each adapter shows after every query. Each test opens the main screen
 * through TestApp.startMain, which also drops the earlier test's database. The filter helper
 * starts a filter with a completion listener and drives the main looper until that listener has
 * run, because results arrive asynchronously. The header, names and shown helpers flatten adapter
 * state into strings so one assertion compares a whole list, while drug and range build inputs
 * from bare ids and numbers.
 */
package com.weldanor.interakcje.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.TestApp;
import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.DictionaryItem;
import com.weldanor.interakcje.entity.DrugInteractionData;
import com.weldanor.interakcje.view.RangeChooserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The filters of SearchDataAdapter (search list) and DrugInteractionsAdapter (interaction list). */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void searchFilterPrefixSpecialNamesResetAndSections() throws Exception {
        MainActivity activity = TestApp.startMain();
        // Warfin (108) is a special product: pinned at the top of a long list
        SearchDataAdapter adapter = new SearchDataAdapter(activity, Collections.singletonList(108));
        // The 42 search entries listed in DBTest plus Warfin's pinned copy at position 0 give the
        // expected count of 43.
        adapter.setData(DB.getInstance(activity).getSearchData(activity));
        assertEquals(43, adapter.getCount());
        assertEquals("Warfin", adapter.getItem(0).getName());
        // Position 0 is the pinned copy under its own "W*" section; position 1 is 2-KC, which
        // opens the digit section, and 4-Flex at position 2 stays in that section, so its header
        // is hidden.
        assertEquals("W*", header(adapter, 0));
        assertEquals("0 - 9", header(adapter, 1));
        assertNull(header(adapter, 2));
        assertEquals("A", header(adapter, 4));
        // Position 21 holds Łatwosen (index 20 without the pin), which opens its own Ł section
        // instead of joining L.
        assertEquals("Ł", header(adapter, 21));

        // Names are matched by prefix: all four results start with "Ib", and the pinned Warfin
        // does not match, so no pin is shown.
        filter(adapter.getFilter(), "ib");
        assertEquals("[Ibumax Forte, Ibuprofen, Ibuvit, Ibuvit Max]", names(adapter));
        // Filtering narrows the shown list: a query that does not extend the last one needs the reset
        filter(adapter.getFilter(), "kwas");
        // "kwas" is searched only among the four Ib entries left by the previous query, so nothing
        // is found.
        assertEquals("[]", names(adapter));
        adapter.resetData();
        filter(adapter.getFilter(), "kwas");
        // Acesal is found through its substance name, not its own name.
        assertEquals("[Acesal, Kwas acetylosalicylowy]", names(adapter));
        filter(adapter.getFilter(), "");
        // An empty query keeps the narrowed list instead of bringing back every entry.
        assertEquals("[Acesal, Kwas acetylosalicylowy]", names(adapter));
        adapter.resetData();
        filter(adapter.getFilter(), "aspi");
        // Only the substance itself is expected here, not Acesal.
        assertEquals("[Kwas acetylosalicylowy]", names(adapter));
        adapter.resetData();
        filter(adapter.getFilter(), null);
        // A null query after a reset shows the whole list again, pin included.
        assertEquals(43, adapter.getCount());
        // A short list gets no pinned copy
        adapter.setData(DB.getInstance(activity).getSearchData(activity).subList(30, 42));
        // subList(30, 42) keeps Potasu chlorek through Żelazovit, Warfin among them, yet the count
        // stays 12 and the first row is not a pin.
        assertEquals(12, adapter.getCount());
        assertEquals("Potasu chlorek", adapter.getItem(0).getName());
    }

    @Test
    public void interactionFilterTextNarrowingAndRanges() throws Exception {
        MainActivity activity = TestApp.startMain();
        DrugInteractionsAdapter adapter = new DrugInteractionsAdapter(activity);
        DrugInteractionData paracofen = drug(106, "Paracofen", "Paracetamol", 506, 3, 2, 507, 5, 5);
        adapter.setData(new ArrayList<>(Arrays.asList(drug(120, "Sertagen", "Sertralina", 504, 4, 5),
                drug(103, "Acesal", "Kwas acetylosalicylowy", 501, 3, 2), drug(113, "Klopigrel", "Klopidogrel", 503, 3, 4),
                drug(109, "Metrexal", "Metotreksat", 502, 2, 3), paracofen, drug(118, "Tyrolek", "Lewotyroksyna", 505, 6, 6),
                drug(108, "Warfin", "Warfaryna", 500, 2, 1))));

        filter(adapter.getFilter(), "kwas");
        // Acesal is found through its keyword, the substance name given to drug, and shows its one
        // interaction id.
        assertEquals("[Acesal 501]", shown(adapter));
        filter(adapter.getFilter(), "s");
        // "s" does not extend "kwas", so every entry is searched again, and only Sertagen starts
        // with s in its name or keyword.
        assertEquals("[Sertagen 504]", shown(adapter));
        // A query that does not extend the last one searches everything
        filter(adapter.getFilter(), "me");
        assertEquals("[Metrexal 502]", shown(adapter));
        filter(adapter.getFilter(), "m");
        // "m" is shorter than "me", so it does not extend it either, and the full search still
        // finds only Metrexal.
        assertEquals("[Metrexal 502]", shown(adapter));

        // Bounds either way round; level and probability 6 always pass; a group keeps only what fits
        filter(adapter.getFilter(range(3, 2), range(1, 6)), null);
        // With levels 2 to 3, Sertagen (level 4) drops out, Paracofen keeps only 506 because 507
        // is at level 5, and Tyrolek at 6/6 stays; the order is the input order without Sertagen.
        assertEquals("[Acesal 501, Klopigrel 503, Metrexal 502, Paracofen 506, Tyrolek 505, Warfin 500]", shown(adapter));
        // Group 3 is the filtered Paracofen, whose top level 3 comes from 506.
        assertEquals(3, adapter.getGroup(3).getTopLevel());
        // The entry passed to setData still holds both interactions, so the filtered group is a
        // separate object.
        assertEquals(2, paracofen.getInteractions().size());
        filter(adapter.getFilter(range(1, 5), range(2, 1)), "");
        // Probabilities 1 to 2 drop Klopigrel (4), Metrexal (3), Sertagen (5) and Paracofen's 507
        // (5); the empty text query adds no text condition.
        assertEquals("[Acesal 501, Paracofen 506, Tyrolek 505, Warfin 500]", shown(adapter));
        filter(adapter.getFilter(range(1, 2), range(1, 5)), "s");
        // Sertagen is the only "s" match, and its level 4 is outside 1 to 2, so nothing is left.
        assertEquals("[]", shown(adapter));
    }

    /**
     * Filter.filter returns at once; the one-element array lets the completion lambda set a flag,
     * and waitUntil keeps the main looper running until it does, failing after 10 s.
     */
    private static void filter(Filter filter, CharSequence constraint) throws InterruptedException {
        boolean[] done = {false};
        filter.filter(constraint, count -> done[0] = true);
        TestApp.waitUntil(() -> done[0]);
    }

    /**
     * A fresh row is built for the position, with no view to reuse and no parent; null means its
     * section header is hidden.
     */
    private static String header(SearchDataAdapter adapter, int position) {
        TextView header = adapter.getView(position, null, null).findViewById(R.id.section_header);
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
    }

    private static String names(SearchDataAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getItem(i).getName());
        return names.toString();
    }

    /**
     * Each group becomes its name followed by the ids of its children, for example "Paracofen 506
     * 507".
     */
    private static String shown(DrugInteractionsAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            StringBuilder row = new StringBuilder(adapter.getGroup(g).getName());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) row.append(' ').append(adapter.getChild(g, c).getId());
            out.add(row.toString());
        }
        return out.toString();
    }

    /** A partner product with its substance as keyword and (id, level, probability) triples. */
    private static DrugInteractionData drug(int gid, String name, String substance, int... interactions) {
        DrugInteractionData drug = new DrugInteractionData(gid, name, substance);
        drug.addKeyword(substance);
        // The varargs are read three at a time, so their count must be a multiple of three or
        // interactions[i + 1] throws; every interaction gets the same 10, 13 and description.
        for (int i = 0; i < interactions.length; i += 3) {
            drug.getInteractions().add(new DrugInteractionData.Interaction(interactions[i], 10, 13, interactions[i + 1], interactions[i + 2], "opis", null));
        }
        // Called after the list is filled, so the entry's top level and probability reflect the
        // added interactions before the adapter sees them.
        drug.flushInteract();
        return drug;
    }

    /**
     * Only the ids matter to the filter tests, so the names are left empty.
     */
    private static RangeChooserView.Range<DictionaryItem> range(int from, int till) {
        return new RangeChooserView.Range<>(new DictionaryItem(from, ""), new DictionaryItem(till, ""));
    }
}
