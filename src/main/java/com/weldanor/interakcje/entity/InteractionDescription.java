/*
 * Plain serializable holder for the detail text of one interaction, identified by iaId, with its
 * level, two descriptions, mechanism, lit and comments text, and the names of both INN sides. It
 * has no logic. The full constructor sets every field; the no-argument constructor leaves the ints
 * at 0 and the strings null for later setters.
 */
package com.weldanor.interakcje.entity;

import java.io.Serializable;

public class InteractionDescription implements Serializable {

    private int iaId;
    private int level;
    private String descr1;
    private String descr2;
    private String mechanism;
    private String lit;
    private String comments;
    private String inn1Name;
    private String inn2Name;

    public InteractionDescription() {
    }

    /**
     * Arguments follow field order. The seven strings share one type, so the compiler will not
     * catch two of them swapped; check positions when adding or reordering a field.
     */
    public InteractionDescription(int iaId, int level, String descr1, String descr2, String mechanism, String lit, String comments, String inn1Name, String inn2Name) {
        this.iaId = iaId;
        this.level = level;
        this.descr1 = descr1;
        this.descr2 = descr2;
        this.mechanism = mechanism;
        this.lit = lit;
        this.comments = comments;
        this.inn1Name = inn1Name;
        this.inn2Name = inn2Name;
    }

    public int getIaId() {
        return iaId;
    }

    public void setIaId(int iaId) {
        this.iaId = iaId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getMechanism() {
        return mechanism;
    }

    public void setMechanism(String mechanism) {
        this.mechanism = mechanism;
    }

    public String getLit() {
        return lit;
    }

    public void setLit(String lit) {
        this.lit = lit;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getInn1Name() {
        return inn1Name;
    }

    public void setInn1Name(String inn1Name) {
        this.inn1Name = inn1Name;
    }

    public String getInn2Name() {
        return inn2Name;
    }

    public void setInn2Name(String inn2Name) {
        this.inn2Name = inn2Name;
    }
}
