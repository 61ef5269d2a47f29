/*
 * Checks the Polish plural in the "Znaleziono N …" count text on the drug-interaction screen and
 * the food-interaction screen. Each screen is opened with real data and its first text checked.
 * Then its adapter is fed lists of each length in SIZES, and the text is read after each setData.
 * Within these sizes, 1 takes the singular; 2, 4 and 22 take the form for a few; 0, 5, 12, 21 and
 * 25 take the form for many.
 */
package com.weldanor.interakcje;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.adapters.DrugInteractionsAdapter;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.DrugInteractionData;
import com.weldanor.interakcje.fragments.FoodInteractFragment;
import com.weldanor.interakcje.fragments.InteractionWithDrugsFragment;
import com.weldanor.utils.user_interface.enums.NavigationLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Polish plural of the count text of the drug and the food interaction lists. */
@RunWith(RobolectricTestRunner.class)
public class CountTextsTest {

    /**
     * 12 and 21 end in 2 and 1 yet take the form for many, while 22 returns to the few-form.
     * Ending on 0 checks that an empty list still gets a text.
     */
    private static final int[] SIZES = {1, 2, 4, 5, 12, 21, 22, 25, 0};

    @Test
    public void pluralOfTheCountInBothLists() throws Exception {
        MainActivity activity = TestApp.startMain();
        Bundle bundle = new Bundle();
        bundle.putSerializable(InteractionWithDrugsFragment.DRUG_KEY,
                InteractionsListStorageTest.find(DB.getInstance(activity).getSearchData(activity), 13, false));
        activity.navigate(InteractionWithDrugsFragment.newInstance(bundle), NavigationLevel.SECOND);
        TestApp.idle();
        TextView count = activity.findViewById(R.id.tvInteractCount);
        // The text fills in only after the interactions load, so the test waits for it before
        // asserting.
        TestApp.waitUntil(() -> count.getText().toString().startsWith("Znaleziono"));
        assertEquals("Znaleziono 9 interakcji", count.getText().toString());
        assertEquals(Arrays.asList("Znaleziono 1 interakcję", "Znaleziono 2 interakcje", "Znaleziono 4 interakcje",
                "Znaleziono 5 interakcji", "Znaleziono 12 interakcji", "Znaleziono 21 interakcji", "Znaleziono 22 interakcje",
                "Znaleziono 25 interakcji", "Znaleziono 0 interakcji"), texts(activity));

        activity.navigate(FoodInteractFragment.newInstace(6000010), NavigationLevel.SECOND);
        TestApp.idle();
        // The food screen's count is read right after idling, without waiting for it to change.
        assertEquals("Znaleziono 10 leków", ((TextView) activity.findViewById(R.id.tvInteractCount)).getText().toString());
        assertEquals(Arrays.asList("Znaleziono 1 lek", "Znaleziono 2 leki", "Znaleziono 4 leki", "Znaleziono 5 leków",
                "Znaleziono 12 leków", "Znaleziono 21 leków", "Znaleziono 22 leki", "Znaleziono 25 leków", "Znaleziono 0 leków"),
                texts(activity));
    }

    /** Hands lists of each size to the screen's adapter and reads the count text after each. */
    private static List<String> texts(MainActivity activity) {
        ExpandableListView list = activity.findViewById(R.id.elvDrugs);
        // Both screens back elvDrugs with a DrugInteractionsAdapter, so one helper serves both.
        DrugInteractionsAdapter adapter = (DrugInteractionsAdapter) list.getExpandableListAdapter();
        TextView count = activity.findViewById(R.id.tvInteractCount);
        List<String> texts = new ArrayList<>();
        for (int size : SIZES) {
            List<DrugInteractionData> drugs = new ArrayList<>();
            // Only the list's size is checked against the count text.
            for (int i = 0; i < size; i++) drugs.add(new DrugInteractionData(200 + i, "Lek " + i, "Substancja"));
            // The text is read right after setData with no wait, so setData must update the count
            // at once.
            adapter.setData(drugs);
            texts.add(count.getText().toString());
        }
        return texts;
    }
}
