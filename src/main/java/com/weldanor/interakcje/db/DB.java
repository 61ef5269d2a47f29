/*
 * Reads a drug interaction database through the inherited execute helper and turns its rows into
 * entity objects for search, interaction checks and warnings. One instance is kept statically, and
 * its constructor fills the search list, warning dictionary and substance list. These, together
 * with the level and probability dictionaries, are each built once per instance and returned from
 * their fields after that. getInteractions takes a mix of substance and group ids, resolves groups
 * to their substances, loads interacting pairs among all of them and expands each pair back into
 * one Interaction per pair of chosen groups. getInteractionsForDrug and getInteractionsForFood
 * build per-group DrugInteractionData lists and attach substance names to them as keywords.
 */
package com.weldanor.interakcje.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.util.SparseArray;

import com.weldanor.interakcje.entity.DictionaryItem;
import com.weldanor.interakcje.entity.DrugInteractionData;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.Inn;
import com.weldanor.interakcje.entity.Interaction;
import com.weldanor.interakcje.entity.InteractionDescription;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.entity.Warning;
import com.weldanor.utils.Utils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class DB extends com.weldanor.utils.db.embeded.DB {

    /**
     * Set only by getInstance(Context) when a non-null context is given and no instance exists
     * yet. It is never cleared afterwards.
     */
    private static DB instance;
    /**
     * Cached results of the loaders below. Each stays null until its loader finishes without an
     * exception, so a failed load is tried again on the next call.
     */
    private ArrayList<SearchData> searchData;
    private ArrayList<Inn> inns;
    private SparseArray<Warning> warnings;
    private List<DictionaryItem> probability;
    private ArrayList<DictionaryItem> levels;

    /**
     * getSearchData already calls getWarnings through parseWarnings and calls getInn itself. The
     * two later calls therefore return the cached fields without running another query.
     */
    protected DB(Context context) {
        super(context);
        getSearchData(context);
        getWarnings(context);
        getInn(context);
    }

    /**
     * @return instance or null if not instance created invoking getInstance(Context)
     */
    public static DB getInstance() {
        return getInstance(null);
    }

    /**
     * Once an instance exists, it is returned whatever context is passed. With no instance and a
     * null context, the result is null.
     */
    public static DB getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DB(context);
        }
        return instance;
    }

    @Override
    public String getRefundDate(Context context) {
        // Without a cfg table the method returns null. With the table but no list_date row, MAX
        // still yields one row holding NULL, so getString returns null as well.
        if (db.isTableExists("cfg")) {
            try (Cursor query = execute(context, "SELECT MAX(val) FROM cfg WHERE key='list_date'")) {
                query.moveToFirst();
                return query.getString(0);
            }
        }
        return null;
    }

    /**
     * Builds the search list in three passes: one Group per g row, with warnings from all of its
     * variants; then the substance names of each group; then every Inn. The combined list is
     * sorted by name with a Polish collator. The first query's ORDER BY ix is lost in that final
     * sort.
     */
    public ArrayList<SearchData> getSearchData(Context context) {
        if (searchData != null) {
            return searchData;
        }
        ArrayList<SearchData> searchData = new ArrayList<>();
        String sql = "SELECT g.gid, g.name, g.inn, g.atc, g.company, " +
                "(SELECT group_concat(v.warns) FROM v where v.gid = g.gid)" +
                " FROM g ORDER BY ix";
        Log.d("DRUGS", sql);
        Log.d("WARNS", "(SELECT group_concat(v.warns) FROM v where v.gid = g.gid)");
        SparseArray<SearchData> drugMap = new SparseArray<>();
        try (Cursor query = execute(context, sql)) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                int gid = query.getInt(0);
                // group_concat joins the warns of every variant of the group with commas. Each
                // warns value may itself hold several comma-separated ids, and parseWarnings
                // splits them all.
                Group group = new Group(gid, query.getString(1), query.getString(2), query.getString(3), query.getString(4), parseWarnings(context, query.getString(5)));
                searchData.add(group);
                drugMap.put(gid, group);
                query.moveToNext();
            }
        }
        try (Cursor query = execute(context, "SELECT g.gid, m.name, m.name_pl, m.name_latin FROM g, v, vm, m WHERE g.gid=v.gid AND v.vid=vm.vid AND m.id=vm.mid")) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                // Only Group objects were put in drugMap, so the cast holds. A group with several
                // substances joins their names as "a + b", which the search splits again; a
                // substance met again in another variant is not added twice.
                Group group = (Group) drugMap.get(query.getInt(0));
                // The index order is kept the same for every row (name, Polish name, Latin name),
                // because the joining loop below pairs names by index.
                List<String> specialNames = new ArrayList<>(3);
                specialNames.add(query.getString(1));
                specialNames.add(query.getString(2));
                specialNames.add(query.getString(3));
                if (group != null) {
                    List<String> known = group.getSpecialNames();
                    if (known == null) {
                        group.setSpecialNames(specialNames);
                    } else if (!Arrays.asList(known.get(0).split(" \\+ ")).contains(specialNames.get(0))) {
                        // Worked example: known ["A","Apl","Alat"] and new ["B","Bpl","Blat"]
                        // become ["A + B","Apl + Bpl","Alat + Blat"].
                        for (int i = 0; i < known.size(); i++) {
                            known.set(i, known.get(i) + " + " + specialNames.get(i));
                        }
                    }
                }
                query.moveToNext();
            }
        }
        // These are the same Inn objects held in the inns cache, not copies.
        searchData.addAll(getInn(context));
        final Collator collator = Collator.getInstance(Utils.PL);
        // At SECONDARY strength, accent differences count but case differences do not, so "abc"
        // and "Abc" compare as equal and keep no defined relative order.
        collator.setStrength(Collator.SECONDARY);
        Collections.sort(searchData, (first, second) -> collator.compare(first.getName(), second.getName()));
        return this.searchData = searchData;
    }

    /**
     * Unlike groups, each substance gets two special names, Polish and Latin; the plain name is
     * passed to the constructor instead. With an empty cursor, isAfterLast is true at once, so the
     * loop never runs.
     */
    private ArrayList<Inn> getInn(Context context) {
        if (inns != null) {
            return inns;
        }
        ArrayList<Inn> innData = new ArrayList<>();
        try (Cursor query = execute(context, "SELECT id, name, m.name_pl, m.name_latin FROM m")) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                Inn drug = new Inn(query.getInt(0), query.getString(1));
                List<String> specialNames = new ArrayList<>(2);
                specialNames.add(query.getString(2));
                specialNames.add(query.getString(3));
                drug.setSpecialNames(specialNames);
                innData.add(drug);
                query.moveToNext();
            }
        }
        return inns = innData;
    }

    /**
     * Returns the descr of the ii row that the group points to through g.iiid. If the group has no
     * such row, the result is null.
     */
    public String getInteractionDescriptionForGid(Context context, int gid) {
        String sql = "SELECT descr FROM ii, g WHERE g.iiid=ii.id AND g.gid=" + gid;
        Log.d("INT_DESCR", sql);
        try (Cursor query = execute(context, sql)) {
            if (query.moveToFirst()) {
                return query.getString(0);
            }
        }
        return null;
    }

    /**
     * The ORDER BY w.id gives keys in ascending order, which is the case SparseArray.append
     * handles by adding at the end.
     */
    public SparseArray<Warning> getWarnings(Context context) {
        if (warnings != null) {
            return warnings;
        }
        SparseArray<Warning> warnings = new SparseArray<>();
        try (Cursor query = execute(context, "SELECT w.id, w.name, w.descr FROM w ORDER BY w.id")) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                warnings.append(query.getInt(0), new Warning(query.getInt(0), query.getString(1), query.getString(2)));
                query.moveToNext();
            }
        }
        return this.warnings = warnings;
    }

    /**
     * Not cached: each call runs the query again and returns a new list of the warnings that have
     * a food row.
     */
    public List<Warning> getFood(Context context) {
        try (Cursor query = execute(context, "SELECT w.id, w.name, w.descr FROM w, food WHERE w.id=food.wid ORDER BY w.id")) {
            List<Warning> warnings = new ArrayList<>(query.getCount());
            query.moveToFirst();
            while (!query.isAfterLast()) {
                warnings.add(new Warning(query.getInt(0), query.getString(1), query.getString(2)));
                query.moveToNext();
            }
            return warnings;
        }
    }

    /**
     * Each SearchId is either a group gid or a substance m.id. idLists maps a substance id to
     * every selected id that leads to it, either the substance itself or the groups that contain
     * it. Pairs from ia are then multiplied out over those lists.
     */
    public Set<Interaction> getInteractions(Context context, List<SearchId> ids) {
        long start = System.currentTimeMillis();
        HashSet<Interaction> interactions = new HashSet<>(0);
        StringBuilder mids = new StringBuilder();
        StringBuilder gids = new StringBuilder();
        Map<Integer, String> gNames = new TreeMap<>();
        Map<String, String> mNames = new TreeMap<>();
        Map<String, List<Integer>> idLists = new TreeMap<>();
        for (SearchId sId : ids) {
            if (sId.isGroup()) {
                gids.append(sId.getId()).append(",");
            } else {
                mids.append(sId.getId()).append(",");
                // A directly chosen substance is listed under its own id. The V1Gid or V2Gid of
                // its interactions is therefore the substance id, not a group id.
                String key = sId.getId() + "";
                idLists.put(key, new LinkedList<>());
                idLists.get(key).add(sId.getId());
            }
        }
        if (mids.length() > 0) {
            StringBuilder sql = new StringBuilder()
                    .append("SELECT m.id, m.name ")
                    .append("FROM m ")
                    .append("WHERE m.id<>993 AND m.id<>12227896 ")
                    .append("AND m.id IN (").append(mids);
            // Removes the trailing comma left by the loop above, so "3,5," becomes "3,5".
            sql.deleteCharAt(sql.length() - 1);
            sql.append(")");
            try (Cursor query = execute(context, sql.toString())) {
                // When none of the chosen substances remain after the id filter, the empty set is
                // returned before any groups are looked at.
                if (!query.moveToFirst()) {
                    return interactions;
                }
                do {
                    mNames.put(query.getString(0), query.getString(1));
                }
                while (query.moveToNext());
            }
        }
        if (gids.length() > 0) {
            StringBuilder sql = new StringBuilder()
                    .append("SELECT DISTINCT v.gid, vm.mid, v.name, m.name ")
                    .append("FROM v, vm, m ")
                    .append("WHERE m.id<>993 AND m.id<>12227896 AND v.vid = vm.vid AND vm.mid = m.id ")
                    .append("AND v.gid IN (").append(gids.deleteCharAt(gids.length() - 1)).append(")");
            try (Cursor query = execute(context, sql.toString())) {
                if (!query.moveToFirst()) {
                    return interactions;
                }
                do {
                    int gid = query.getInt(0);
                    String mid = query.getString(1);
                    // Substances chosen directly were put in first, so a group that contains one
                    // of them is added to the same list. Example: choosing substance 5 and group
                    // 40 that contains 5 gives idLists["5"] = [5, 40].
                    if (!idLists.containsKey(mid)) {
                        idLists.put(mid, new LinkedList<>());
                    }
                    idLists.get(mid).add(gid);
                    // Substance ids can appear more than once in mids. Repeats inside an SQL IN
                    // list do not change the result.
                    mids.append(mid).append(",");
                    gNames.put(gid, query.getString(2));
                    mNames.put(mid, query.getString(3));
                }
                while (query.moveToNext());
            }
        }
        // No direct substances and no group substances were found, so there is nothing to pair.
        if (mids.length() == 0) {
            return interactions;
        }
        mids.deleteCharAt(mids.length() - 1);
        StringBuilder descIds = new StringBuilder();
        StringBuilder sql = new StringBuilder()
                .append("SELECT ia.id, ia.mid1, ia.mid2, ia.level, ia.iad_id, ia.prob_id ")
                .append("FROM ia WHERE ia.mid1 IN (").append(mids)
                .append(") AND ia.mid2 IN (").append(mids).append(")");
        List<DictionaryItem> interactLevels = getInteractLevels(context);
        List<DictionaryItem> interactProbabilities = getInteractProbabilities(context);
        // Maps level and probability ids to names. An ia row with level or probability 6 gets a
        // null name here, because both dictionary queries exclude id 6.
        SparseArray<String> levels = new SparseArray<>(interactLevels.size());
        SparseArray<String> probabilities = new SparseArray<>(interactProbabilities.size());
        for (DictionaryItem level : interactLevels) {
            levels.put(level.getId(), level.getName());
        }
        for (DictionaryItem probability : interactProbabilities) {
            probabilities.put(probability.getId(), probability.getName());
        }
        try (Cursor query = execute(context, sql.toString())) {
            if (!query.moveToFirst()) {
                return interactions;
            }
            interactions = new HashSet<>(query.getCount());
            do {
                Interaction interaction = new Interaction();
                int id = query.getInt(0);
                String m1 = query.getString(1);
                String m2 = query.getString(2);
                interaction.setIaMid1(m1);
                interaction.setIaMid2(m2);
                int iaLvl = query.getInt(3);
                interaction.setIaLevel(iaLvl);
                interaction.setIaLevelName(levels.get(iaLvl));
                String iadId = query.getString(4);
                int iaProb = query.getInt(5);
                interaction.setIaProb(iaProb);
                interaction.setIaProbName(probabilities.get(iaProb));
                interaction.setId(id);
                // For now this field holds the iad id. It is used to build descIds, and the loop
                // at the end replaces it with the description text.
                interaction.setIadDescr1(iadId);
                descIds.append(iadId).append(",");
                interaction.setM1Name(mNames.get(m1));
                interaction.setM2Name(mNames.get(m2));
                // Worked example: a row with mid1 = 5 and mid2 = 7, where idLists maps 5 to [40,
                // 41] and 7 to [50], yields two interactions, (40, 50) and (41, 50). Each one is a
                // clone, so the gid and name setters do not touch the shared template.
                for (int m1Gid : idLists.get(m1)) {
                    for (int m2Gid : idLists.get(m2)) {
                        Interaction tmp = interaction.clone();
                        tmp.setV1Gid(m1Gid);
                        tmp.setV2Gid(m2Gid);
                        tmp.setV1Name(gNames.get(m1Gid));
                        tmp.setV2Name(gNames.get(m2Gid));
                        // A pair whose two ends map to the same gid is dropped. This happens, for
                        // example, when both interacting substances sit in one selected group.
                        if (tmp.getV1Gid() == tmp.getV2Gid()) {
                            continue;
                        }
                        interactions.add(tmp);
                    }
                }
            }
            while (query.moveToNext());
            // The do-while above ran at least once, so descIds has at least one trailing comma to
            // remove.
            descIds.deleteCharAt(descIds.length() - 1);
        }
        sql = new StringBuilder("SELECT id, descr1 FROM iad WHERE id IN (").append(descIds).append(")");
        Map<String, String> descrMap = new TreeMap<>();
        try (Cursor query = execute(context, sql.toString())) {
            // If no iad row matches, the set is returned with the iad ids still held in the
            // description field.
            if (!query.moveToFirst()) {
                return interactions;
            }
            do {
                descrMap.put(query.getString(0), query.getString(1));
            }
            while (query.moveToNext());
        }
        for (Interaction interaction : interactions) {
            // An iad id missing from descrMap leaves a null description.
            interaction.setIadDescr1(descrMap.get(interaction.getIadDescr1()));
        }
        Log.d("getInteractions2", "time=" + (System.currentTimeMillis() - start));
        return interactions;
    }

    /**
     * Joins the ia row with both substance names and its iad texts. Returns null when no ia row
     * has that id. The id is written into the SQL through its string form.
     */
    public InteractionDescription getInteractionFullDescription(Context context, Object id) {
        try (Cursor cursor = execute(context, "SELECT ia.id, ia.level, descr1, descr2, mechanism, lit, comments, m1.name, m2.name" +
                " FROM ia JOIN m AS m1 ON ia.mid1=m1.id JOIN m AS m2 ON ia.mid2=m2.id JOIN iad ON ia.iad_id=iad.id WHERE ia.id = " + id)) {
            return cursor.moveToFirst() ? new InteractionDescription(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)) : null;
        }
    }

    /**
     * Splits the comma-separated ids and sorts them as strings, so "10" comes before "9". Pieces
     * that do not parse, such as an empty piece or one with a space, are skipped, and so are ids
     * that have no warning. Each warning is one shared cached instance, so the LinkedHashSet drops
     * repeats and keeps the sorted order. Example: "3,10,3" gives warnings 10 and 3.
     */
    private Warning[] parseWarnings(Context context, String in) {
        LinkedHashSet<Warning> warnings = new LinkedHashSet<>();
        if (in != null) {
            SparseArray<Warning> mWarnings = getWarnings(context);
            ArrayList<String> warnsSB = new ArrayList<>(Arrays.asList(in.split(",")));
            Collections.sort(warnsSB);
            for (String s : warnsSB) {
                try {
                    int id = Integer.parseInt(s);
                    if (mWarnings.get(id) != null) {
                        warnings.add(mWarnings.get(id));
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return warnings.toArray(new Warning[0]);
    }

    /**
     * Returns the distinct substance ids found in any variant of the group, or an empty list if
     * there are none.
     */
    public ArrayList<Integer> getInnId(Context context, int gid) {
        String sql = "SELECT DISTINCT m.id FROM m JOIN vm ON m.id=vm.mid JOIN v ON v.vid=vm.vid WHERE v.gid=" + gid;
        Log.d("INN_IDS", sql);
        ArrayList<Integer> result = new ArrayList<>();
        try (Cursor query = execute(context, sql)) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                result.add(query.getInt(0));
                query.moveToNext();
            }
        }
        return result;
    }

    /**
     * Here id is a substance id. The method finds every pair that involves it, collects the groups
     * that contain each partner substance, attaches the matching interactions and names, and sorts
     * and deduplicates the groups. Groups with several interactions are split into one entry per
     * level and probability.
     */
    public List<DrugInteractionData> getInteractionsForDrug(Context context, int id) {
        String sql = "SELECT ia.id, ia.mid1, ia.mid2, ia.level, iad.descr1, iad.descr2, ia.prob_id FROM ia JOIN iad ON ia.iad_id=iad.id WHERE ia.mid1=" + id + " OR mid2=" + id;
        Log.d("INTER_DRUG", sql);
        // Ordering and duplicate removal follow the natural ordering of
        // DrugInteractionData.Interaction.
        Set<DrugInteractionData.Interaction> interactions = new TreeSet<>();
        Set<Integer> mids = new TreeSet<>();
        try (Cursor query = execute(context, sql)) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                int aid = query.getInt(0);
                int mid1 = query.getInt(1);
                int mid2 = query.getInt(2);
                int lvl = query.getInt(3);
                int prob = query.getInt(6);
                mids.add(mid1);
                mids.add(mid2);
                interactions.add(new DrugInteractionData.Interaction(aid, mid1, mid2, lvl, prob, query.getString(4), query.getString(5)));
                query.moveToNext();
            }
        }
        // The drug itself is not a partner. If its only pairs are with itself, nothing is left and
        // an empty list is returned.
        mids.remove(id);
        StringBuilder sb = new StringBuilder();
        for (Integer i : mids) {
            sb.append(i);
            sb.append(",");
        }
        if (sb.length() == 0) {
            return new ArrayList<>(0);
        }
        sb.deleteCharAt(sb.length() - 1);
        SparseArray<DrugInteractionData> drugMap = new SparseArray<>();
        sql = "SELECT g.gid, g.name, g.inn, vm.mid FROM g JOIN v ON g.gid=v.gid JOIN vm ON v.vid=vm.vid WHERE vm.mid IN (" + sb + ")";
        Log.d("SEC_INT", sql);

        try (Cursor query = execute(context, sql)) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                DrugInteractionData drug;
                int id1 = query.getInt(0);
                // A group can contain several partner substances. Each row adds its mid and that
                // mid's interactions to the single entry kept for the gid.
                if (drugMap.get(id1) != null) {
                    drug = drugMap.get(id1);
                } else {
                    drug = new DrugInteractionData(id1, query.getString(1), query.getString(2));
                    drugMap.put(id1, drug);
                }
                int mid = query.getInt(3);
                drug.getMids().add(mid);
                drug.getInteractions().addAll(DrugInteractionData.Interaction.findInteractionsForMid(mid, interactions));
                query.moveToNext();
            }
        }

        StringBuilder sql2 = new StringBuilder();
        sql2.append("SELECT DISTINCT g.gid, m.name, m.name_pl, m.name_latin");
        sql2.append(" FROM m, vm, v, g");
        sql2.append(" WHERE m.id=vm.mid AND v.vid=vm.vid AND v.gid=g.gid");
        sql2.append(" AND m.id IN (");
        sql2.append(sb);
        sql2.append(")");

        Log.d("INN_INT", sql2.toString());

        try (Cursor query = execute(context, sql2.toString())) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                int id1 = query.getInt(0);
                String s1 = query.getString(1);
                String s2 = query.getString(2);
                String s3 = query.getString(3);
                DrugInteractionData drugInInter = drugMap.get(id1);
                if (drugInInter != null) {
                    drugInInter.addKeyword(s1);
                    drugInInter.addKeyword(s2);
                    drugInInter.addKeyword(s3);
                } else {
                    Log.e(DB.class.getName(), "Gid not found: " + id1);
                }
                query.moveToNext();
            }
        }

        // The result is treated as possibly null, and a null leads to returning null further down.
        final ArrayList<DrugInteractionData> drugsList = (ArrayList<DrugInteractionData>) Utils.asList(drugMap);

        if (drugsList != null) {
            // Sorts by name, then by gInn, with plain String.compareTo, so case and accents count
            // here, unlike in the search sort.
            Collections.sort(drugsList, (drug1, drug2) -> {
                if (drug1.getName().equals(drug2.getName())) {
                    return drug1.getgInn().compareTo(drug2.getgInn());
                }
                return drug1.getName().compareTo(drug2.getName());
            });
        }

        ArrayList<DrugInteractionData> list = new ArrayList<>();
        if (drugsList != null) {
            // Skip entries duplicated by name and INN, keeping the last of each run
            for (int i = 0; i < drugsList.size() - 1; i++) {
                DrugInteractionData pre = drugsList.get(i);
                DrugInteractionData succ = drugsList.get(i + 1);
                if (!(pre.getName().equals(succ.getName()) && pre.getgInn().equals(succ.getgInn()))) {
                    list.add(pre);
                }
            }
            if (drugsList.size() != 0) {
                list.add(drugsList.get(drugsList.size() - 1));
            }
        }

        if (drugsList == null) {
            return null;
        }

        ArrayList<DrugInteractionData> modifiedListDueToIntLvlAndProb = new ArrayList<>();
        for (DrugInteractionData drug : list) {
            // Only levels and probabilities 0 to 6 are visited. For a drug with more than one
            // interaction, an interaction outside that range goes into no split entry.
            int MAX_LEVEL = 7;
            int MAX_PROB = 7;
            if (drug.getInteractions().size() > 1) {
                // Split into one entry per level/probability combination
                for (int level = 0; level < MAX_LEVEL; level++) {
                    for (int prob = 0; prob < MAX_PROB; prob++) {
                        DrugInteractionData interSpecificLevelProb = getInterSpecificLevelProb(drug, level, prob);
                        if (interSpecificLevelProb.getInteractions().size() > 0) {
                            modifiedListDueToIntLvlAndProb.add(interSpecificLevelProb);
                        }
                    }
                }
            } else {
                modifiedListDueToIntLvlAndProb.add(drug);
            }
        }

        // Runs on every returned entry, including the split copies made by
        // getInterSpecificLevelProb.
        for (DrugInteractionData drug : modifiedListDueToIntLvlAndProb) {
            drug.flushInteract();
        }

        return modifiedListDueToIntLvlAndProb;
    }

    /**
     * Builds a new DrugInteractionData from the given one, passes it the source's mids, and keeps
     * only the interactions whose level and probability both match exactly. The result may have no
     * interactions; the caller then drops it.
     */
    private DrugInteractionData getInterSpecificLevelProb(DrugInteractionData drug, int level, int prob) {
        DrugInteractionData drugInteractionData = new DrugInteractionData(drug);
        drugInteractionData.setMids(drug.getMids());

        List<DrugInteractionData.Interaction> tmp = new ArrayList<>();
        for (DrugInteractionData.Interaction originalInteraction : drug.getInteractions()) {
            if (originalInteraction.getProb() == prob && originalInteraction.getLevel() == level) {
                tmp.add(originalInteraction);
            }
        }
        drugInteractionData.setInteractions(tmp);
        return drugInteractionData;
    }

    /**
     * Here id is a warning id. The method collects every group with a variant whose warns contain
     * that id and gives each group its substance names as keywords. Unlike getInteractionsForDrug,
     * no ia rows are read.
     */
    public List<DrugInteractionData> getInteractionsForFood(Context context, Object id) {
        Set<Integer> mids = new TreeSet<>();
        // The match is on whole ids in the comma-separated warns, so id 1 does not match 12.
        String sql = "SELECT g.gid, g.name, g.inn, vm.mid FROM g JOIN v ON g.gid=v.gid JOIN vm ON v.vid=vm.vid WHERE ','||v.warns||',' LIKE '%," + id + ",%'";
        SparseArray<DrugInteractionData> drugMap = new SparseArray<>();
        // Exactly one placeholder with level -1 is made, and the same object is added to every
        // group, so each entry holds exactly one interaction.
        DrugInteractionData.Interaction fakeInteracton = new DrugInteractionData.Interaction();
        fakeInteracton.setLevel(-1);

        try (Cursor query = execute(context, sql)) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                DrugInteractionData drug;
                int id1 = query.getInt(0);
                drug = drugMap.get(id1);
                if (drug == null) {
                    drug = new DrugInteractionData(id1, query.getString(1), query.getString(2));
                    drug.getInteractions().add(fakeInteracton);
                    drugMap.put(id1, drug);
                }
                int mid = query.getInt(3);
                drug.getMids().add(mid);
                mids.add(mid);
                query.moveToNext();
            }
        }

        StringBuilder sb = new StringBuilder();
        // With no matching groups, sb stays empty and the keyword query gets an empty IN list.
        if (!mids.isEmpty()) {
            for (Integer i : mids) {
                sb.append(i);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }

        StringBuilder sql2 = new StringBuilder();
        sql2.append("SELECT DISTINCT g.gid, m.name, m.name_pl, m.name_latin");
        sql2.append(" FROM m, vm, v, g");
        sql2.append(" WHERE m.id=vm.mid AND v.vid=vm.vid AND v.gid=g.gid");
        sql2.append(" AND m.id IN (");
        sql2.append(sb);
        sql2.append(")");

        try (Cursor query = execute(context, sql2.toString())) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                int id1 = query.getInt(0);
                String s1 = query.getString(1);
                String s2 = query.getString(2);
                String s3 = query.getString(3);
                DrugInteractionData drugInInter = drugMap.get(id1);
                if (drugInInter != null) {
                    drugInInter.addKeyword(s1);
                    drugInInter.addKeyword(s2);
                    drugInInter.addKeyword(s3);
                } else {
                    Log.e(DB.class.getName(), "Gid not found: " + id1);
                }
                query.moveToNext();
            }
        }

        // Each entry is flushed and then sorted by DrugInteractionData's natural ordering. A null
        // result from Utils.asList is returned as null.
        final ArrayList<DrugInteractionData> drugsList = (ArrayList<DrugInteractionData>) Utils.asList(drugMap);

        if (drugsList != null) {
            for (DrugInteractionData drugInteractionData : drugsList) {
                drugInteractionData.flushInteract();
            }
            Collections.sort(drugsList);
        }
        return drugsList;
    }

    /**
     * Looks the id up in the cached warning dictionary and returns null for an unknown id.
     */
    public Warning getWarning(Context context, int id) {
        return getWarnings(context).get(id);
    }

    /**
     * Level dictionary with id 6 left out, ordered by id from highest to lowest. It is loaded once
     * and kept in levels, and getInteractions uses it for level names.
     */
    public List<DictionaryItem> getInteractLevels(Context context) {
        if (levels != null) {
            return levels;
        }
        try (Cursor query = execute(context, "SELECT id, name FROM ia_level WHERE id NOT IN(6) ORDER BY id DESC")) {
            levels = new ArrayList<>(query.getCount());
            query.moveToFirst();
            while (!query.isAfterLast()) {
                DictionaryItem dictionaryItem = new DictionaryItem(query.getInt(0), query.getString(1));
                levels.add(dictionaryItem);
                query.moveToNext();
            }
        }
        return levels;
    }

    /**
     * Probability dictionary with the same rules as the levels: id 6 is left out, the order is by
     * id from highest to lowest, and it is cached after the first call.
     */
    public List<DictionaryItem> getInteractProbabilities(Context context) {
        if (probability != null) {
            return probability;
        }
        try (Cursor query = execute(context, "SELECT id, name FROM ia_prob WHERE id NOT IN(6) ORDER BY id DESC")) {
            probability = new ArrayList<>(query.getCount());
            query.moveToFirst();
            while (!query.isAfterLast()) {
                DictionaryItem dictionaryItem = new DictionaryItem(query.getInt(0), query.getString(1));
                probability.add(dictionaryItem);
                query.moveToNext();
            }
        }
        return probability;
    }

    /**
     * Input item for getInteractions. If group is true, id is a group gid; otherwise it is a
     * substance m.id. The one-argument constructor always makes a substance id.
     */
    public static class SearchId {
        private final int id;
        private final boolean group;

        public SearchId(int id) {
            this.id = id;
            this.group = false;
        }

        public SearchId(int id, boolean group) {
            this.id = id;
            this.group = group;
        }

        public int getId() {
            return id;
        }

        public boolean isGroup() {
            return group;
        }

        @Override
        public String toString() {
            // Example: id 12 with group true gives "12-true".
            return id + "-" + group;
        }
    }
}
