/*
 * Side menu of five buttons that passes taps to one OnItemClick listener. The view is the click
 * handler for every button, and onClick maps the button id to the matching callback. beforeAction
 * runs first, ahead of the specific action.
 */
package com.weldanor.interakcje.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldanor.interakcje.R;

public class LeftMenuView extends LinearLayout implements View.OnClickListener {

    private OnItemClick onItemClickListener = null;

    public LeftMenuView(Context context) {
        super(context);
        inflate(context);
    }

    public LeftMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public LeftMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    private void inflate(Context context) {
        inflate(context, R.layout.menu_layout, this);

        Button bNewSearch    = findViewById(R.id.bNewSearch);
        Button bFoodInteract = findViewById(R.id.bFoodInteract);
        Button bSettings     = findViewById(R.id.bSettings);
        Button bAbout        = findViewById(R.id.bAbout);
        Button bQuit         = findViewById(R.id.bQuit);

        bNewSearch.setOnClickListener(this);
        bFoodInteract.setOnClickListener(this);
        bSettings.setOnClickListener(this);
        bAbout.setOnClickListener(this);
        bQuit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing and beforeAction is not called either.
        if (onItemClickListener == null) {
            return;
        }
        onItemClickListener.beforeAction();
        if (view.getId() == R.id.bNewSearch) {
            // A new search first clears every entry in the "sharedPreferences" file and then tells
            // the listener. apply updates memory at once and writes to disk in the background.
            getContext().getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().clear().apply();
            onItemClickListener.onNewSearchAction();
        }
        else if (view.getId() == R.id.bFoodInteract) {
            onItemClickListener.onFoodInteractAction();
        }
        else if (view.getId() == R.id.bSettings) {
            onItemClickListener.onSettingsAction();
        }
        else if (view.getId() == R.id.bAbout) {
            onItemClickListener.onAboutAction();
        }
        else if (view.getId() == R.id.bQuit) {
            onItemClickListener.onQuitAction();
        }
    }

    /**
     * Replaces any earlier listener; passing null makes the buttons do nothing.
     */
    public void setOnItemClickListener(OnItemClick onItemClick) {
        onItemClickListener = onItemClick;
    }

    /**
     * Implemented by the menu's owner; beforeAction is called before each of the other callbacks.
     */
    public interface OnItemClick {
        void onNewSearchAction();
        void onFoodInteractAction();
        void onSettingsAction();
        void onAboutAction();
        void onQuitAction();
        void beforeAction();
    }
}
