/*
 * A SearchData entry whose type the constructor always sets to INN.
 */
package com.weldanor.interakcje.entity;

public class Inn extends SearchData {

    private static final long serialVersionUID = 1L;

    public Inn(int id, String name) {
        super(EnumSearchType.INN, id, name);
    }
}
