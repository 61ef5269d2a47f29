/*
 * Display row for one interaction between two drugs, each side carried as gid, name, mid and
 * substance name, plus the level and probability with their display names and two descriptions. As
 * a DetailsViewAdapter.ItemModel it gives the adapter a click id, an HTML text block and a
 * background color chosen through InteractionStrenght from iaLevel. Equality compares every field
 * while hashing uses only id, so equal objects always hash alike.
 */
package com.weldanor.interakcje.entity;

import com.weldanor.interakcje.adapters.DetailsViewAdapter;

import java.io.Serializable;

public final class Interaction implements DetailsViewAdapter.ItemModel, Cloneable, Serializable {
    private static final long serialVersionUID = -2356216823994676015L;
    private int id;
    private int v1Gid;
    private int v2Gid;
    private String v1Name;
    private String v2Name;
    private String iaMid1;
    private String iaMid2;
    private String m1Name;
    private String m2Name;
    /**
     * 0 means no level, and getBackgroundResource returns null for it instead of looking up a
     * color.
     */
    private int iaLevel = 0;
    private String iaLevelName;
    private int iaProb;
    private String iaProbName;
    private String iadDescr1;
    private String iadDescr2;

    /**
     * The adapter receives id as the click key.
     */
    @Override
    public Integer clickId() {
        return id;
    }

    public int getV1Gid() {
        return v1Gid;
    }

    public void setV1Gid(int v1Gid) {
        this.v1Gid = v1Gid;
    }

    public int getV2Gid() {
        return v2Gid;
    }

    public void setV2Gid(int v2Gid) {
        this.v2Gid = v2Gid;
    }

    public String getV1Name() {
        return v1Name;
    }

    public void setV1Name(String v1Name) {
        this.v1Name = v1Name;
    }

    public String getV2Name() {
        return v2Name;
    }

    public void setV2Name(String v2Name) {
        this.v2Name = v2Name;
    }

    public String getIaMid1() {
        return iaMid1;
    }

    public void setIaMid1(String iaMid1) {
        this.iaMid1 = iaMid1;
    }

    public String getIaMid2() {
        return iaMid2;
    }

    public void setIaMid2(String iaMid2) {
        this.iaMid2 = iaMid2;
    }

    public String getM1Name() {
        return m1Name;
    }

    public void setM1Name(String m1Name) {
        this.m1Name = m1Name;
    }

    public String getM2Name() {
        return m2Name;
    }

    public void setM2Name(String m2Name) {
        this.m2Name = m2Name;
    }

    public int getIaLevel() {
        return iaLevel;
    }

    public void setIaLevel(int iaLevel) {
        this.iaLevel = iaLevel;
    }

    public String getIaLevelName() {
        return iaLevelName;
    }

    public void setIaLevelName(String iaLevelName) {
        this.iaLevelName = iaLevelName;
    }

    public int getIaProb() {
        return iaProb;
    }

    public void setIaProb(int iaProb) {
        this.iaProb = iaProb;
    }

    public String getIaProbName() {
        return iaProbName;
    }

    public void setIaProbName(String iaProbName) {
        this.iaProbName = iaProbName;
    }

    public String getIadDescr1() {
        return iadDescr1;
    }

    public void setIadDescr1(String iadDescr1) {
        this.iadDescr1 = iadDescr1;
    }

    public String getIadDescr2() {
        return iadDescr2;
    }

    public void setIadDescr2(String iadDescr2) {
        this.iadDescr2 = iadDescr2;
    }

    /**
     * Two rows with the same id but any differing field are unequal. Since hashCode uses only id,
     * such rows share a hash bucket without matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Interaction that = (Interaction) o;

        if (iaLevel != that.iaLevel) return false;
        if (iaProb != that.iaProb) return false;
        if (id != that.id) return false;
        if (v1Gid != that.v1Gid) return false;
        if (v2Gid != that.v2Gid) return false;
        if (iaLevelName != null ? !iaLevelName.equals(that.iaLevelName) : that.iaLevelName != null) return false;
        if (iaMid1 != null ? !iaMid1.equals(that.iaMid1) : that.iaMid1 != null) return false;
        if (iaMid2 != null ? !iaMid2.equals(that.iaMid2) : that.iaMid2 != null) return false;
        if (iaProbName != null ? !iaProbName.equals(that.iaProbName) : that.iaProbName != null) return false;
        if (iadDescr1 != null ? !iadDescr1.equals(that.iadDescr1) : that.iadDescr1 != null) return false;
        if (iadDescr2 != null ? !iadDescr2.equals(that.iadDescr2) : that.iadDescr2 != null) return false;
        if (m1Name != null ? !m1Name.equals(that.m1Name) : that.m1Name != null) return false;
        if (m2Name != null ? !m2Name.equals(that.m2Name) : that.m2Name != null) return false;
        if (v1Name != null ? !v1Name.equals(that.v1Name) : that.v1Name != null) return false;
        if (v2Name != null ? !v2Name.equals(that.v2Name) : that.v2Name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Builds HTML with the bold level name, the probability name and both substance names,
     * followed by iadDescr1. A null iaProbName is shown as "brak danych", while other null fields
     * are appended by StringBuilder as the text null. iadDescr2 is not included.
     */
    @Override
    public String getText() {
        StringBuilder builder = new StringBuilder();
        builder.append("Siła interakcji: <b>").append(iaLevelName)
                .append("</b><br/>")
                .append("Prawdopodobieństwo interakcji: <b>").append(iaProbName == null ? "brak danych" : iaProbName)
                .append("</b><br/>")
                .append("Substancje: <b>").append(m1Name).append("</b> oraz <b>").append(m2Name).append("</b>.<br/>")
                .append(iadDescr1);

        return builder.toString();
    }

    /**
     * Level 0 yields null. Any other level goes through InteractionStrenght.fromLevel, so an
     * unknown level such as 9 falls back to DEFAULT and its transparent color.
     */
    @Override
    public Integer getBackgroundResource() {
        return iaLevel != 0 ? InteractionStrenght.fromLevel(iaLevel).getColorRes() : null;
    }

    /**
     * Shallow field copy from Object.clone. The class implements Cloneable, so the catch branch
     * only wraps an exception that does not arise here.
     */
    @Override
    public Interaction clone() {
        try {
            return (Interaction) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Interaction rows carry no named resource, unlike Warning.
     */
    @Override
    public String getResourceName() {
        return null;
    }


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
