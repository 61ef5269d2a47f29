/*
 * Puts two items on the interactions list by navigating to InteractionsListFragment with a
 * selected item, then opens a fresh list screen and checks that the items read back are new
 * objects carrying the same type, id, names, company, order and warnings. choose mimics a tap in
 * the search screen, and find picks a product or substance entry by id and kind from the
 * database's search data.
 */
package com.weldanor.interakcje;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.EnumSearchType;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.Inn;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.entity.Warning;
import com.weldanor.interakcje.fragments.InteractionsListFragment;
import com.weldanor.utils.user_interface.enums.NavigationLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The chosen list stored as JSON comes back with every field of its products and substances. */
@RunWith(RobolectricTestRunner.class)
public class InteractionsListStorageTest {

    @Test
    public void storedListComesBackWithTypesWarningsAndOrder() throws Exception {
        MainActivity activity = TestApp.startMain();
        List<SearchData> all = DB.getInstance(activity).getSearchData(activity);
        // The boolean selects a product entry for id 114 and a substance entry for id 13.
        Group latwosen = (Group) find(all, 114, true);
        choose(activity, latwosen);
        choose(activity, find(all, 13, false));
        // After two additions the stored ORDER is 3, one past order 2 that the second item carries
        // below.
        assertEquals(3, activity.getSharedPreferences(InteractionsListFragment.SHARED_PREFS, Context.MODE_PRIVATE)
                .getInt(InteractionsListFragment.ORDER, 0));

        // A new list screen reads both stored lists back
        activity.navigate(InteractionsListFragment.newInstance(new Bundle()), NavigationLevel.FIRST);
        TestApp.idle();
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lvDrugs)).getAdapter();
        assertEquals(2, adapter.getCount());
        Group group = (Group) adapter.getItem(0);
        // assertNotSame shows the item was rebuilt from storage rather than handed back from
        // memory; the field checks then show what survives the JSON round trip.
        assertNotSame(latwosen, group);
        assertEquals(EnumSearchType.GROUP, group.getType());
        assertEquals(114, group.getId());
        assertEquals("Diazepam", group.getInn());
        assertEquals("Farmex Sp. z o.o.", group.getCompany());
        assertEquals(1, group.getOrder());
        assertEquals(Arrays.asList("Diazepam", "diazepam", "Diazepamum"), group.getSpecialNames());
        Warning[] warnings = group.getWarnings();
        // assertArrayEquals compares the warnings element by element with equals, in the same
        // order.
        assertArrayEquals(latwosen.getWarnings(), warnings);
        assertEquals("Sok grejpfrutowy", warnings[3].getName());
        assertEquals("Nie popijać leku sokiem grejpfrutowym. Sok zwiększa stężenie leku we krwi.", warnings[3].getDescr());
        Inn inn = (Inn) adapter.getItem(1);
        assertEquals("Warfaryna", inn.getName());
        assertEquals(2, inn.getOrder());
        assertEquals(Arrays.asList("warfaryna", "Warfarinum"), inn.getSpecialNames());
        TestApp.idle();
    }

    /** What SelectDrugFragment does with a tapped item. */
    private static void choose(MainActivity activity, SearchData item) {
        // The item travels in the Bundle through putSerializable under SELECTED_ITEM_KEY, so
        // SearchData must be Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable(InteractionsListFragment.SELECTED_ITEM_KEY, item);
        activity.navigate(InteractionsListFragment.newInstance(bundle), NavigationLevel.FIRST);
        TestApp.idle();
    }

    static SearchData find(List<SearchData> all, int id, boolean group) {
        // When nothing matches, the failure names the id being looked for.
        for (SearchData sd : all) if (sd.getId() == id && sd.isGroup() == group) return sd;
        throw new AssertionError("no " + id);
    }
}
