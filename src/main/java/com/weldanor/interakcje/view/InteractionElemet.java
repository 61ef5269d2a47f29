/*
 * A card for one selected drug entry, either an Inn or a Group, showing its names, a warning mark,
 * an interaction count and a progress indicator. The owner sets the entry with setData, supplies
 * results with setInteractions and toggles setWaiting while they are computed; each call updates
 * the visibility of the matching views. Taps go out through OnDrugAction. The remove button
 * reports onRemove, and the title, warning and count all report onDetails, each with the current
 * entry.
 */
package com.weldanor.interakcje.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.Inn;
import com.weldanor.interakcje.entity.Interaction;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.entity.Warning;
import com.weldanor.interakcje.utils.Util;

import java.util.List;

public class InteractionElemet extends LinearLayout {

    private OnDrugAction onInteractionListener = null;
    /**
     * Entry from the last setData call; the callbacks and getGid read it, and it is null until
     * setData runs.
     */
    private SearchData data = null;
    /**
     * Last list passed to setInteractions, returned as is by getInteractions.
     */
    private List<Interaction> interactions = null;
    private TextView groupName = null;
    private TextView groupINN  = null;
    private TextView interactionsNumber = null;
    private View warning = null;
    private ProgressBar loading = null;

    public InteractionElemet(Context context) {
        super(context);
        inflate(context);
    }

    public InteractionElemet(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public InteractionElemet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    public void setOnInteractionListener(OnDrugAction listener) {
        this.onInteractionListener = listener;
    }

    private void inflate(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.interaction_element, this, true);
        groupName = findViewById(R.id.groupName);
        groupINN  = findViewById(R.id.groupINN);
        warning   = findViewById(R.id.warning);
        interactionsNumber = findViewById(R.id.interactionsNumber);
        // Clears layout text so nothing shows before data arrives.
        groupName.setText(null);
        groupINN.setText(null);
        interactionsNumber.setText(null);
        loading = findViewById(R.id.pbWaiting);

        Button closeButton = findViewById(R.id.removeMe);
        closeButton.setOnClickListener(view -> {
            if (onInteractionListener != null) {
                onInteractionListener.onRemove(data);
            }
        });

        View titleSection = findViewById(R.id.titleSection);
        // Three separate tap targets lead to the same details callback.
        titleSection.setOnClickListener(view -> showInteractionsDetails());
        warning.setOnClickListener(view -> showInteractionsDetails());
        interactionsNumber.setOnClickListener(view -> showInteractionsDetails());
    }

    private void showInteractionsDetails() {
        if (onInteractionListener != null) {
            onInteractionListener.onDetails(data);
        }
    }

    public SearchData getData() {
        return data;
    }

    public void setData(SearchData data) {
        this.data = data;
        // The group-name line is hidden first and shown again only for a Group.
        groupName.setVisibility(GONE);
        if (data instanceof Inn) {
            setDataFromInn((Inn) data);
        } else if (data instanceof Group) {
            setDataFromGroup((Group) data);
        } else {
            // Any other type is logged and a short toast is shown. The text fields keep their old
            // values, and the warning is still recomputed below.
            Log.e(getClass().getName(), "Invalid data type!");
            Toast.makeText(getContext(), "Nie", Toast.LENGTH_SHORT).show();
        }
        showWarningIfNeeded();
    }

    private void setDataFromGroup(Group drugGroup) {
        groupName.setText(Util.getProperText(drugGroup.getName()));
        groupINN.setText(Util.getProperText(drugGroup.getInn()));
        groupName.setVisibility(VISIBLE);
    }

    private void setDataFromInn(Inn inn) {
        groupName.setText(null);
        groupINN.setText(Util.getProperText(inn.getName()));
    }

    public boolean hasDetails() {
        // True only while the warning is shown, which showWarningIfNeeded allows only for a Group
        // with at least one warning.
        return warning.getVisibility() == TextView.VISIBLE;
    }

    public int getGid() {
        // Reads the entry given to setData, so call it only after setData.
        return data.getId();
    }

    public List<Interaction> getInteractions() {
        return interactions;
    }

    public void setInteractions(List<Interaction> interactions) {
        this.interactions = interactions;
        // A null or empty list hides the count; a list of three shows "3".
        if (interactions != null && !interactions.isEmpty()) {
            interactionsNumber.setVisibility(TextView.VISIBLE);
            interactionsNumber.setText(String.valueOf(interactions.size()));
        } else {
            interactionsNumber.setVisibility(TextView.GONE);
            interactionsNumber.setText(null);
        }
        showWarningIfNeeded();
    }

    private void showWarningIfNeeded() {
        boolean showWarning = false;
        if (data instanceof Group) {
            Group d = (Group) data;
            Warning[] warnings = d.getWarnings();
            showWarning = warnings != null && warnings.length != 0;
        }
        if (showWarning) {
            warning.setVisibility(View.VISIBLE);
        } else {
            warning.setVisibility(View.GONE);
        }
    }

    public void setWaiting(boolean calculating) {
        if (calculating) {
            // The count is hidden while waiting. Turning waiting off hides only the progress bar,
            // so the count returns only when setInteractions gets a non-empty list.
            interactionsNumber.setText(null);
            interactionsNumber.setVisibility(TextView.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    public boolean isGroup() {
        return data instanceof Group;
    }

    public interface OnDrugAction {
        void onDetails(SearchData data);
        void onRemove(SearchData data);
    }
}
