// Stand-in for the maker's UI library: the base of the app's fragments (options menu, state
// restore hook, background loading, navigation level).
package com.weldanor.utils.user_interface.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldanor.utils.user_interface.BackgroundLoader;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;

public class BaseFragment extends Fragment {

    private static final String LEVEL_KEY = "com.weldanor.utils.NAVIGATION_LEVEL";

    private NavigationLevel currentLevel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BackgroundLoader.BackgroungTask task = doInBackground();
        if (task != null) {
            BackgroundLoader.load(requireActivity(), this, task, result -> {
                if (isAdded()) {
                    onLoadFinished(result);
                }
            });
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreFragmentState(savedInstanceState);
        }
    }

    /** Called once the view exists, when the fragment is recreated from saved state. */
    public void onRestoreFragmentState(Bundle savedInstanceState) {
    }

    /** @return a task to run off the main thread once the view is created, or null for none */
    protected BackgroundLoader.BackgroungTask doInBackground() {
        return null;
    }

    /** Receives, on the main thread, the result of the task from doInBackground. */
    protected void onLoadFinished(Object result) {
    }

    /** Records the level the fragment is shown at, also in its arguments so it survives recreation. */
    public void setCurrentLevel(NavigationLevel level) {
        currentLevel = level;
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        arguments.putString(LEVEL_KEY, level.name());
    }

    /** @return the level the fragment was navigated at (the flag makes no difference in one pane) */
    public NavigationLevel getCurrentLevel(boolean b) {
        if (currentLevel == null && getArguments() != null && getArguments().getString(LEVEL_KEY) != null) {
            currentLevel = NavigationLevel.valueOf(getArguments().getString(LEVEL_KEY));
        }
        return currentLevel;
    }

    public NavigateActivity getActivityBase() {
        return (NavigateActivity) getActivity();
    }
}
