/*
 * Search result entry with a type, id, name, an optional specialNames list and a list position;
 * Inn narrows it to the INN type. Equality and hashing cover all five fields and require the same
 * runtime class, so an Inn never equals a plain SearchData with identical fields.
 */
package com.weldanor.interakcje.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SearchData implements Serializable {

    private static final long serialVersionUID = 1L;
    private EnumSearchType type;
    private String name;
    /**
     * Null until set; equals and hashCode handle null through Objects.
     */
    private List<String> specialNames = null;
    private int id;
    private int orderOnList;

    public SearchData() {
        this.orderOnList = 0;
    }

    public SearchData(EnumSearchType type, int id, String name) {
        this.orderOnList = 0;
        this.type = type;
        this.name = name;
        this.id = id;
    }

    /**
     * The only constructor that sets orderOnList; the other two leave it at 0.
     */
    public SearchData(EnumSearchType type, int id, String name, int orderOnList) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.orderOnList = orderOnList;
    }

    public EnumSearchType getType() {
        return type;
    }

    public void setType(EnumSearchType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getSpecialNames() {
        return specialNames;
    }

    public void setSpecialNames(List<String> specialNames) {
        this.specialNames = specialNames;
    }

    /**
     * Decided by runtime class, not by the type field, so a plain SearchData built with GROUP
     * still returns false.
     */
    public boolean isGroup() {
        return this instanceof Group;
    }

    public int getOrder() {
        return orderOnList;
    }

    public void setOrder(int orderOnList) {
        this.orderOnList = orderOnList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchData that = (SearchData) o;
        return id == that.id &&
                orderOnList == that.orderOnList &&
                type == that.type &&
                Objects.equals(name, that.name) &&
                Objects.equals(specialNames, that.specialNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name, specialNames, id, orderOnList);
    }
}
