/*
 * Two kinds of search entry, INN and GROUP, used by SearchData.
 */
package com.weldanor.interakcje.entity;

public enum EnumSearchType {
    INN,GROUP
}
