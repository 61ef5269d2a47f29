// Stand-in for the maker's missing-item report library: the kinds of item a report is about.
package com.weldanor.libsendnoitem;

public enum NoItemTypes {
    DRUG
}
