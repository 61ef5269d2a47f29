// Stand-in for the maker's navigation library: the levels a fragment is shown at.
package com.weldanor.utils.user_interface.enums;

public enum NavigationLevel {
    FIRST, FIRST_BACKABLE, SECOND, THIRD
}
