/*
 * Runs both task variants against the test database and compares sorted interaction ids per drug
 * id. Hard must file each interaction under both of its ids. Soft, seeded with Hard's map, must
 * drop every interaction that has one end no longer listed.
 */
package com.weldanor.interakcje;

import static org.junit.Assert.assertEquals;

import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.Interaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** CalcInteractionsTask's result per listed id (Hard) and its filtering after a removal (Soft). */
@RunWith(RobolectricTestRunner.class)
public class CalcInteractionsTaskTest {

    @Test
    public void hardKeysEachInteractionByBothIdsAndSoftKeepsOnlyListedPairs() throws Exception {
        // Resets the database so the expected ids below rest on its starting contents.
        TestApp.resetDb();
        // Paracofen (106), Warfin (108) and the substance Ibuprofen (10)
        Map<Integer, List<Interaction>> hard = run(new CalcInteractionsTask.CalcInteractionsTaskHard(RuntimeEnvironment.getApplication()),
                new DB.SearchId(106, true), new DB.SearchId(108, true), new DB.SearchId(10));
        // 500 appears under 10 and 108, so it joins those two. 506 and 507 each join 106 with 108.
        assertEquals("{10=[500], 106=[506, 507], 108=[500, 506, 507]}", ids(hard));

        // Ibuprofen removed: what joined it goes, no query is needed
        CalcInteractionsTask.CalcInteractionsTaskSoft soft = new CalcInteractionsTask.CalcInteractionsTaskSoft();
        // Soft reuses Hard's map as its earlier result, so no query is made.
        soft.setInteractions(hard);
        assertEquals("{106=[506, 507], 108=[506, 507]}", ids(run(soft, new DB.SearchId(106), new DB.SearchId(108))));

        // A new task is needed because an AsyncTask can be executed only once.
        soft = new CalcInteractionsTask.CalcInteractionsTaskSoft();
        soft.setInteractions(hard);
        // With a single id left, no interaction has both ends listed, so the map has no keys at
        // all.
        assertEquals("{}", ids(run(soft, new DB.SearchId(108))));
    }

    /**
     * Records callback events in order and keeps the result in a one-cell array that the anonymous
     * callback can write. It waits for two events and requires them to be start then success.
     */
    private static Map<Integer, List<Interaction>> run(CalcInteractionsTask task, DB.SearchId... ids) throws InterruptedException {
        List<String> events = new ArrayList<>();
        CalcInteractionsTask.ResultData[] result = {null};
        task.setCallback(new CalcInteractionsTask.CalcInteractionsTaskCallback() {
            public void onStartInter() { events.add("start"); }
            public void onCancellInter() { events.add("cancel"); }
            public void onSuccesInter(CalcInteractionsTask.ResultData resultData) { events.add("success"); result[0] = resultData; }
            public void onError() { events.add("error"); }
        });
        task.execute(Arrays.asList(ids));
        // onStartInter arrives inside execute; success comes only after the background work, hence
        // the wait.
        TestApp.waitUntil(() -> events.size() == 2);
        assertEquals(Arrays.asList("start", "success"), events);
        return result[0].getInteractionsPerGid();
    }

    /**
     * The TreeMap sorts the keys and each list is sorted, so the string does not depend on HashMap
     * or HashSet order.
     */
    private static String ids(Map<Integer, List<Interaction>> perId) {
        Map<Integer, List<Integer>> ids = new TreeMap<>();
        for (Map.Entry<Integer, List<Interaction>> e : perId.entrySet()) {
            List<Integer> list = new ArrayList<>();
            for (Interaction i : e.getValue()) list.add(i.getId());
            Collections.sort(list);
            ids.put(e.getKey(), list);
        }
        return ids.toString();
    }
}
