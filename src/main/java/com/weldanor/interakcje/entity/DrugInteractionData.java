/*
 * Holds one drug entry keyed by gid, with its name, gInn, a set of mids, search keywords and the
 * Interaction records found for it. Callers fill the interactions through setInteractions or
 * getInteractions, then call flushInteract, which removes duplicates, orders them by id, derives
 * topLevel and topProb and drops food-level entries. getTopLevel and getTopProb only reflect the
 * list after that call. match drives prefix search over the name and keywords, equality follows
 * gid, and sorting follows name.
 */
package com.weldanor.interakcje.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class DrugInteractionData implements Serializable, Comparable<DrugInteractionData>, Cloneable {

    private Set<Integer> mids = new HashSet<>();
    private List<Interaction> interactions = new ArrayList<>(0);
    private int gid;
    private String name;
    private String gInn;
    /**
     * Integer.MAX_VALUE means no level has been seen yet. flushInteract lowers it to the smallest
     * level found, and InteractionStrenght.fromLevel maps this sentinel to DEFAULT.
     */
    private int topLevel = Integer.MAX_VALUE;
    private int topProb = Integer.MAX_VALUE;
    private Set<String> keywords = new HashSet<>();


    public DrugInteractionData() {
    }

    public DrugInteractionData(int gid, String name, String gInn) {
        this.gid = gid;
        this.name = name;
        this.gInn = gInn;
    }

    /**
     * Copy constructor: the mids, interactions and keywords containers are new, but the
     * Interaction objects inside them are shared with the source, so changing a record through one
     * copy also changes it in the other.
     */
    public DrugInteractionData(DrugInteractionData d) {
        this.gid = d.gid;
        this.name = d.name;
        this.gInn = d.gInn;
        this.mids = new HashSet<>(d.mids);
        this.interactions = new ArrayList<>(d.interactions);
        this.topLevel = d.topLevel;
        this.topProb = d.topProb;
        this.keywords = new HashSet<>(d.keywords);
    }

    /**
     * True when the name, or failing that any keyword, starts with input ignoring case; for
     * example, name "Aspirin" with input "asp" matches. StringUtils counts a null name with null
     * input as a match, and only one of them null as no match.
     */
    public boolean match(CharSequence input) {
        boolean matched = StringUtils.startsWithIgnoreCase(name, input);
        if (!matched) {
            for (String name : keywords) {
                if (StringUtils.startsWithIgnoreCase(name, input)) {
                    matched = true;
                    break;
                }
            }
        }
        return matched;
    }


    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getgInn() {
        return gInn;
    }

    public void setgInn(String gInn) {
        this.gInn = gInn;
    }

    public Set<Integer> getMids() {
        return mids;
    }

    /**
     * Stores the given set itself, so later changes by the caller show here, and a null argument
     * leaves mids null.
     */
    public void setMids(Set<Integer> mids) {
        this.mids = mids;
    }

    public List<Interaction> getInteractions() {
        return interactions;
    }

    /**
     * Copies into the existing list rather than keeping the argument; a null argument just empties
     * it.
     */
    public void setInteractions(List<Interaction> interactions) {
        this.interactions.clear();
        if (interactions != null) {
            this.interactions.addAll(interactions);
        }
    }

    public void addKeyword(String keyword) {
        keywords.add(keyword);
    }

    public int getTopLevel() {
        return topLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DrugInteractionData)) {
            return false;
        }
        return gid == ((DrugInteractionData) o).gid;
    }

    @Override
    public int hashCode() {
        return gid;
    }

    /**
     * Orders by name only, and both names must be non-null. Because equals uses gid, a TreeSet
     * would keep only one of two entries with equal names but different gids.
     */
    @Override
    public int compareTo(DrugInteractionData other) {
        return this.name.compareTo(other.name);
    }

    public void flushInteract() {
        topProb = Integer.MAX_VALUE;
        topLevel = Integer.MAX_VALUE;
        //flush interactions
        interactions = new ArrayList<>(new HashSet<>(interactions));
        Collections.sort(interactions);
        for (Iterator<Interaction> it = interactions.iterator(); it.hasNext(); ) {
            Interaction interact = it.next();
            int level = interact.getLevel();
            // topLevel keeps the smallest level seen. topProb is lowered only by entries whose
            // level is at or below the running topLevel, and it is not reset when topLevel drops.
            // Example, in id order (level 2, prob 4), (1, 3), (1, 5): after the first entry the
            // values are 2 and 4, after the second 1 and 3, and the third leaves 1 and 3.
            if (topLevel >= level) {
                topLevel = level;
                if (topProb > interact.getProb()) {
                    topProb = interact.getProb();
                }
            }
            // Food entries are removed only after they have fed the top values, so a food entry at
            // level -1 still leaves topLevel at -1.
            if (interact.getLevel() == InteractionStrenght.FOOD.getId()) {
                it.remove();
            }
        }

    }


    public int getTopProb() {
        return topProb;
    }

    /**
     * Raw interaction between two mids. Identity, hashing and ordering all use id alone, so two
     * records with the same id and different fields count as one.
     */
    public static class Interaction implements Serializable, Comparable<Interaction>, Cloneable {
        private int id;
        private int mid1;
        private int mid2;
        private int level;
        private int prob;
        private String descr1;
        private String descr2;

        public Interaction() {
        }

        public Interaction(int id, int mid1, int mid2, int level, int prob, String descr1, String descr2) {
            this.id = id;
            this.mid1 = mid1;
            this.mid2 = mid2;
            this.level = level;
            this.prob = prob;
            this.descr1 = descr1;
            this.descr2 = descr2;
        }

        /**
         * Returns every record in data with mid on either side; records sharing an id collapse
         * into one in the result.
         */
        public static Set<Interaction> findInteractionsForMid(int mid, Collection<Interaction> data) {
            Set<Interaction> result = new HashSet<>();
            for (Interaction interact : data) {
                if (interact.getMid1() == mid || interact.getMid2() == mid) {
                    result.add(interact);
                }
            }
            return result;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMid1() {
            return mid1;
        }

        public void setMid1(int mid1) {
            this.mid1 = mid1;
        }

        public int getMid2() {
            return mid2;
        }

        public void setMid2(int mid2) {
            this.mid2 = mid2;
        }

        public String getDescr1() {
            return descr1;
        }

        public void setDescr1(String descr1) {
            this.descr1 = descr1;
        }

        public String getDescr2() {
            return descr2;
        }

        public void setDescr2(String descr2) {
            this.descr2 = descr2;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getProb() {
            return prob;
        }

        public void setProb(int prob) {
            this.prob = prob;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Interaction)) {
                return false;
            }
            return id == ((Interaction) o).id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public int compareTo(Interaction another) {
            return Integer.valueOf(id).compareTo(another.getId());
        }

    }

}
