// Stand-in for the maker's navigation library: what shows a fragment at a navigation level
// (NavigateActivity implements it).
package com.weldanor.utils.user_interface;

import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

public interface NavigateListener {
    void navigate(BaseFragment fragment, NavigationLevel level, boolean b);
}
