/*
 * Holds an immutable id and name pair that can be serialized and is compared by value. Because
 * toString returns the name, an adapter that prints its items shows that name.
 */
package com.weldanor.interakcje.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * One row of a dictionary table (interaction level or probability). The name is what a picker
 * shows.
 */
public class DictionaryItem implements Serializable {

    /**
     * A fixed value keeps serialized items readable while the two fields stay the same.
     */
    private static final long serialVersionUID = 1L;
    private final int id;
    private final String name;

    public DictionaryItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DictionaryItem that = (DictionaryItem) o;
        // Equal only when both id and name match; names are compared null-safely. hashCode uses
        // the same two fields, so equal items hash alike.
        return id == that.id && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        // Returns the name itself, so this may be null.
        return name;
    }
}
