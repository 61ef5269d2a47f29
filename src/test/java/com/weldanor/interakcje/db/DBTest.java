/*
 * Checks DB's query results on the sample database the app ships, with a fresh DB instance for
 * each test: setUp clears the instance through TestApp.resetDb and reopens it with the application
 * context. Some tests first change the database file through insert, which opens its own
 * read-write connection on the same path and closes it before the next query. After changing
 * variant warnings, the test resets the instance again before reading the search list. Helpers
 * flatten results into strings, such as sorted id keys for interactions and "gid name [ids]
 * level/prob" rows for partner products, so each list is checked in one assertion.
 */
package com.weldanor.interakcje.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weldanor.interakcje.TestApp;
import com.weldanor.interakcje.entity.DictionaryItem;
import com.weldanor.interakcje.entity.DrugInteractionData;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.Interaction;
import com.weldanor.interakcje.entity.InteractionDescription;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.entity.Warning;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The SQL results of DB on the sample data (search list, interactions, descriptions, dictionaries). */
@RunWith(RobolectricTestRunner.class)
public class DBTest {

    private Context context;
    private DB db;

    @Before
    public void setUp() throws Exception {
        // Must run before getInstance, so that this test gets its own instance rather than the
        // previous test's.
        TestApp.resetDb();
        context = RuntimeEnvironment.getApplication();
        db = DB.getInstance(context);
    }

    @Test
    public void searchDataMergesGroupsAndSubstancesInPolishOrder() throws Exception {
        // Products (Group) and substances come back together in one Polish alphabetical order:
        // digits first, Ł after L, Ś after S, Ż after W.
        List<SearchData> data = db.getSearchData(context);
        List<String> names = new ArrayList<>();
        for (SearchData sd : data) names.add(sd.getName());
        assertEquals(Arrays.asList("2-KC", "4-Flex", "5-Fluorouracyl Onkomed", "Acesal", "Ciprofloksacyna", "Cipronex",
                "Diazepam", "Fluorouracyl", "Glukozamina", "Ibumax Forte", "Ibuprofen", "Ibuvit", "Ibuvit Max", "Klarimed",
                "Klarytromycyna", "Klopidogrel", "Klopigrel", "Kofeina", "Kwas acetylosalicylowy", "Lewotyroksyna", "Łatwosen",
                "Metfogen", "Metformina", "Metotreksat", "Metrexal", "Omeprazol", "Omeprol", "Paracetamol", "Paracofen",
                "Paramol", "Potasu chlorek", "Sertagen", "Sertralina", "Simvacard", "Simwastatyna", "Śletram", "Tramadol",
                "Tyrolek", "Warfaryna", "Warfin", "Żelaza siarczan", "Żelazovit"), names);

        // Index 11 is Ibuvit, a product, hence the cast to Group.
        Group ibuvit = (Group) data.get(11);
        assertEquals("104 Ibuprofen Zdrowit S.A.", ibuvit.getId() + " " + ibuvit.getInn() + " " + ibuvit.getCompany());
        // Both variants carry '4000003,6000010': each warning is kept once
        assertEquals("[4000003, 6000010]", warningIds(ibuvit.getWarnings()));
        // Index 20 is Łatwosen; its warning ids come back in ascending order.
        assertEquals("[4000001, 4000007, 6000010, 6000015]", warningIds(((Group) data.get(20)).getWarnings()));
        // A product without warnings gives an empty array, not null.
        assertEquals("[]", warningIds(((Group) data.get(0)).getWarnings()));
        // A product's special names are its substance's names; a substance's are its Polish and Latin names
        assertEquals(Arrays.asList("Kwas acetylosalicylowy", "aspiryna", "Acidum acetylsalicylicum"), data.get(3).getSpecialNames());
        // Index 18 is the substance Kwas acetylosalicylowy, with id 14.
        SearchData kwas = data.get(18);
        assertFalse(kwas.isGroup());
        assertEquals(14, kwas.getId());
        // A substance's own name is not among its special names, unlike Acesal's list, which
        // starts with that substance's name.
        assertEquals(Arrays.asList("aspiryna", "Acidum acetylsalicylicum"), kwas.getSpecialNames());

        // Variants with differing warnings: the product has the warnings of all of them
        insert("UPDATE v SET warns='4000003,6000010,6000015' WHERE vid=1005");
        // The update went through another connection, so a new instance is made before the search
        // list is read again.
        TestApp.resetDb();
        // The 6000015 from variant 1005 joins the 4000003 and 6000010 of the other variant.
        assertEquals("[4000003, 6000010, 6000015]", warningIds(((Group) DB.getInstance(context).getSearchData(context).get(11)).getWarnings()));
    }

    @Test
    public void interactionsFanOutToPairsOfListedIds() {
        // Paracetamol (11) and Kofeina (12), both in Paracofen, get an interaction of their own
        insert("INSERT INTO ia (id, mid1, mid2, level, iad_id, prob_id) VALUES (521, 11, 12, 3, 706, 2)");
        // Paracofen (106: 11, 12), Warfin (108: 13), Tyrolek (118: 21), Ibuprofen itself (10) and Ibuvit (104: 10)
        List<Interaction> found = sorted(db.getInteractions(context, Arrays.asList(new DB.SearchId(106, true),
                new DB.SearchId(108, true), new DB.SearchId(118, true), new DB.SearchId(10), new DB.SearchId(104, true))));
        // 521 joins Paracofen with itself and is dropped
        assertEquals("[500:10-108, 500:104-108, 505:10-118, 505:104-118, 506:106-108, 507:106-108]", keys(found).toString());

        // The first key, 500:10-108, is the interaction with Ibuprofen listed directly rather than
        // through a product.
        Interaction direct = found.get(0);
        assertEquals("Ibuprofen", direct.getM1Name());
        // A substance listed by itself has no variant, so the variant name is null.
        assertNull(direct.getV1Name());
        assertEquals("Poważna interakcja", direct.getIaLevelName());
        assertEquals("Udowodniona", direct.getIaProbName());
        assertEquals("Ibuprofen nasila działanie przeciwzakrzepowe warfaryny i zwiększa ryzyko krwawień z przewodu pokarmowego.",
                direct.getIadDescr1());
        // Interaction 505 (Ibuprofen with Tyrolek) has no level or probability name, only the
        // standard text for missing data.
        Interaction unknown = found.get(2);
        assertNull(unknown.getIaLevelName());
        assertNull(unknown.getIaProbName());
        assertEquals("Brak wystarczających danych o interakcji.", unknown.getIadDescr1());
        // When a product is listed, the variant name carries its full name with form and strength.
        Interaction paracofen = found.get(4);
        assertEquals("Paracofen, tabletki 500 mg + 65 mg", paracofen.getV1Name());
        assertEquals("Regularne przyjmowanie paracetamolu może zwiększać INR u chorych leczonych warfaryną.", paracofen.getIadDescr1());

        // Paracetamol listed itself next to Paracofen: the pair of the two ids stays
        assertEquals("[521:11-106]", keys(sorted(db.getInteractions(context,
                Arrays.asList(new DB.SearchId(11), new DB.SearchId(106, true))))).toString());
        // A listed substance that does not exist ends the search before the products
        assertTrue(db.getInteractions(context, Arrays.asList(new DB.SearchId(99), new DB.SearchId(108, true))).isEmpty());
    }

    @Test
    public void interactionsForDrugOneEntryPerLevelAndProbability() {
        // Warfaryna (13): Paracofen meets it through two substances at different levels
        assertEquals(Arrays.asList("101 4-Flex [518] 4/6", "102 5-Fluorouracyl Onkomed [513] 2/4", "103 Acesal [511] 1/2",
                "105 Ibumax Forte [500] 2/1", "104 Ibuvit [500] 2/1", "121 Ibuvit Max [500] 2/1", "106 Paracofen [506] 3/2",
                "106 Paracofen [507] 5/5", "107 Paramol [506] 3/2"), describe(db.getInteractionsForDrug(context, 13)));
        // The partner's substance names are its keywords, kept by the entries of a split product
        assertTrue(db.getInteractionsForDrug(context, 13).get(0).match("Glucosamini"));
        // The second Paracofen row (507) still answers to the product's Kofeina keyword.
        assertTrue(db.getInteractionsForDrug(context, 13).get(6).match("kofe"));
        // A substance without interactions gives an empty list.
        assertEquals(0, db.getInteractionsForDrug(context, 27).size());

        // A second product with the same name and substance: only the last one stays
        insert("INSERT INTO g (gid, name, inn, atc, company, ix, iiid) VALUES (122, 'Ibuvit', 'Ibuprofen', 'M01AE01', 'Medika Sp. z o.o.', 23, NULL)",
                "INSERT INTO v (vid, gid, name, warns) VALUES (1024, 122, 'Ibuvit, kapsułki 200 mg', NULL)",
                "INSERT INTO vm (vid, mid) VALUES (1024, 10)");
        // Product 122 has Ibuvit's name and substance, and the expected list holds 122 where 104
        // was.
        List<String> withDuplicate = describe(db.getInteractionsForDrug(context, 13));
        // There are still nine rows, because 122 replaces 104 instead of being added.
        assertEquals(9, withDuplicate.size());
        assertEquals("122 Ibuvit [500] 2/1", withDuplicate.get(4));
    }

    @Test
    public void interactionsForFoodWithoutTheMarkerSortedByName() {
        // Each row has an empty interaction list and -1/0 tops, as flushInteract gives for the
        // food marker; Łatwosen and Śletram sort after Warfin here, unlike in the search list.
        List<DrugInteractionData> alcohol = db.getInteractionsForFood(context, 6000010);
        assertEquals(Arrays.asList("105 Ibumax Forte [] -1/0", "104 Ibuvit [] -1/0", "121 Ibuvit Max [] -1/0",
                "117 Metfogen [] -1/0", "109 Metrexal [] -1/0", "106 Paracofen [] -1/0", "120 Sertagen [] -1/0",
                "108 Warfin [] -1/0", "114 Łatwosen [] -1/0", "115 Śletram [] -1/0"), describe(alcohol));
        // Id 600001 is a part of 6000010 and 6000015: only whole ids match
        insert("INSERT INTO w (id, name, descr) VALUES (600001, 'Kawa', 'Nie popijać leku kawą.')",
                "INSERT INTO food (wid) VALUES (600001)", "UPDATE v SET warns='600001' WHERE vid=1008");
        // Variant 1008 now carries only 600001, and only its product Paramol is returned; the
        // holders of 6000010 and 6000015 are not.
        assertEquals(Arrays.asList("107 Paramol [] -1/0"), describe(db.getInteractionsForFood(context, 600001)));
    }

    @Test
    public void descriptionsAndSubstancesOfProducts() {
        // Looked up by interaction id; 509 comes back at level 1 with both substance names filled
        // in.
        InteractionDescription d = db.getInteractionFullDescription(context, 509);
        assertEquals("509 1", d.getIaId() + " " + d.getLevel());
        assertEquals("Klarytromycyna silnie zwiększa stężenie simwastatyny; ryzyko miopatii i rabdomiolizy.", d.getDescr1());
        assertEquals("Simwastatyna + Klarytromycyna", d.getInn1Name() + " + " + d.getInn2Name());
        // Interaction 505 exists but has no comments, which gives null rather than an empty text.
        assertNull(db.getInteractionFullDescription(context, 505).getComments());
        // An unknown interaction id gives null, not an empty description.
        assertNull(db.getInteractionFullDescription(context, 599));

        assertEquals("Warfaryna ma wąski indeks terapeutyczny. Każdą zmianę leczenia skojarzonego należy połączyć z kontrolą INR.",
                db.getInteractionDescriptionForGid(context, 108));
        // A product without a description gives null.
        assertNull(db.getInteractionDescriptionForGid(context, 104));

        List<Integer> paracofen = db.getInnId(context, 106);
        // Sorted so the comparison does not depend on the order in which DB returns the ids.
        Collections.sort(paracofen);
        assertEquals(Arrays.asList(11, 12), paracofen);
        // A single-substance product gives a one-element list.
        assertEquals(Collections.singletonList(10), db.getInnId(context, 104));
    }

    @Test
    public void dictionariesDescendWithoutUnknownAndRefundDate() {
        // Ids descend from 5 to 1, and no item with id 6 is listed, even though the adapter filter
        // always lets level and probability 6 through.
        assertEquals("[5 Brak istotnej interakcji, 4 Słaba interakcja, 3 Umiarkowana interakcja, 2 Poważna interakcja, 1 Przeciwwskazane]",
                items(db.getInteractLevels(context)));
        assertEquals("[5 Mało prawdopodobna, 4 Możliwa, 3 Prawdopodobna, 2 Bardzo prawdopodobna, 1 Udowodniona]",
                items(db.getInteractProbabilities(context)));
        assertEquals("2026-11-01", db.getRefundDate(context));
    }

    private void insert(String... statements) {
        // The file name comes from com.weldanor.utils.db.embeded.DB, not from this package's DB,
        // hence the full name.
        String path = context.getDatabasePath(com.weldanor.utils.db.embeded.DB.DATABASE_NAME).getPath();
        // Try-with-resources closes the write connection before the test queries again, and any
        // SQL error propagates and fails the test.
        try (SQLiteDatabase write = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)) {
            for (String sql : statements) write.execSQL(sql);
        }
    }

    private static List<Interaction> sorted(Collection<Interaction> interactions) {
        List<Interaction> list = new ArrayList<>(interactions);
        // Keys compare as text, so "500:10-108" sorts before "500:104-108" because '-' (0x2D) is
        // below '4' (0x34).
        list.sort((a, b) -> key(a).compareTo(key(b)));
        return list;
    }

    private static String key(Interaction i) {
        return i.getId() + ":" + i.getV1Gid() + "-" + i.getV2Gid();
    }

    private static List<String> keys(List<Interaction> interactions) {
        List<String> keys = new ArrayList<>();
        for (Interaction i : interactions) keys.add(key(i));
        return keys;
    }

    private static List<String> describe(List<DrugInteractionData> drugs) {
        List<String> out = new ArrayList<>();
        for (DrugInteractionData d : drugs) {
            List<Integer> ids = new ArrayList<>();
            for (DrugInteractionData.Interaction i : d.getInteractions()) ids.add(i.getId());
            // Gives rows such as "106 Paracofen [506] 3/2".
            out.add(d.getGid() + " " + d.getName() + " " + ids + " " + d.getTopLevel() + "/" + d.getTopProb());
        }
        return out;
    }

    private static String warningIds(Warning[] warnings) {
        List<Integer> ids = new ArrayList<>();
        for (Warning w : warnings) ids.add(w.getId());
        return ids.toString();
    }

    private static String items(List<DictionaryItem> items) {
        List<String> out = new ArrayList<>();
        for (DictionaryItem item : items) out.add(item.getId() + " " + item.getName());
        return out.toString();
    }
}
