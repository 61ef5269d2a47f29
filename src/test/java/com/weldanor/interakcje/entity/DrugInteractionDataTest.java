/*
 * Checks DrugInteractionData without the database: flushInteract is called after each change to
 * the interaction list, and the test then reads the list and the top level and probability it
 * leaves. The match check covers the name and the added keywords, but not the substance text given
 * to the constructor.
 */
package com.weldanor.interakcje.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** DrugInteractionData.flushInteract (dedupe, order, top level/probability, food marker) and match. */
@RunWith(RobolectricTestRunner.class)
public class DrugInteractionDataTest {

    @Test
    public void flushDedupesSortsCountsTheTopAndDropsTheFoodMarker() {
        DrugInteractionData drug = new DrugInteractionData(106, "Paracofen", "Paracetamol + Kofeina");
        // The list holds 507 twice and is not in id order.
        drug.setInteractions(Arrays.asList(interaction(507, 2, 4), interaction(506, 3, 2), interaction(507, 2, 4), interaction(508, 4, 1)));
        drug.flushInteract();
        // The duplicate 507 is kept once, and the rest are ordered by id.
        assertEquals("[506, 507, 508]", ids(drug));
        // 2 is the lowest level among 3, 2 and 4.
        assertEquals(2, drug.getTopLevel());
        // Only interactions at the lowest level seen so far count for the probability: 508's 1 is weaker
        assertEquals(2, drug.getTopProb());

        DrugInteractionData.Interaction food = new DrugInteractionData.Interaction();
        // An empty Interaction with only the FOOD level set serves as the food marker.
        food.setLevel(InteractionStrenght.FOOD.getId());
        drug.getInteractions().add(food);
        drug.flushInteract();
        // The next flush removes the marker from the list.
        assertEquals("[506, 507, 508]", ids(drug));
        // Its presence still sets the tops to -1 and 0.
        assertEquals(-1, drug.getTopLevel());
        assertEquals(0, drug.getTopProb());

        drug.setInteractions(null);
        drug.flushInteract();
        // flushInteract accepts a null list and leaves both tops at Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, drug.getTopLevel());
        assertEquals(Integer.MAX_VALUE, drug.getTopProb());
    }

    @Test
    public void matchIsAPrefixOfTheNameOrAKeyword() {
        DrugInteractionData drug = new DrugInteractionData(106, "Paracofen", "Paracetamol + Kofeina");
        drug.addKeyword("Kofeina");
        drug.addKeyword("Coffeinum");
        // Matching ignores case and needs a prefix: "PARA" matches Paracofen, while "cofen", which
        // is inside the name, does not.
        assertTrue(drug.match("PARA"));
        assertTrue(drug.match("kof"));
        // Keywords match the same way as the name: "kof" through Kofeina and "Coff" through
        // Coffeinum.
        assertTrue(drug.match("Coff"));
        assertFalse(drug.match("cofen"));
        // The product's INN text is not searched
        assertFalse(drug.match("Paracet"));
    }

    private static DrugInteractionData.Interaction interaction(int id, int level, int prob) {
        return new DrugInteractionData.Interaction(id, 10, 13, level, prob, "opis " + id, null);
    }

    private static String ids(DrugInteractionData drug) {
        List<Integer> ids = new ArrayList<>();
        for (DrugInteractionData.Interaction i : drug.getInteractions()) ids.add(i.getId());
        return ids.toString();
    }
}
