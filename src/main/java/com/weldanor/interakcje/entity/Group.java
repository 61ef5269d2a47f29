package com.weldanor.interakcje.entity;

/**
 * A product (a row of table g) with its active substances (inn), maker and warnings.
 */
public class Group extends SearchData {

    private static final long serialVersionUID = 1L;
    private final String inn;
    private final String atc;
    private final String company;
    private final Warning[] warnings;

    public Group(int gid, String name, String inn, String atc, String company, Warning[] warnings) {
        super(EnumSearchType.GROUP, gid, name);
        this.inn = inn;
        this.atc = atc;
        this.company = company;
        this.warnings = warnings;
    }

    public String getInn() {
        return inn;
    }

    public String getCompany() {
        return company;
    }

    public Warning[] getWarnings() {
        return warnings;
    }
}
