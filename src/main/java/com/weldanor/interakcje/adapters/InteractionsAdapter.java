/*
 * Keeps the user's chosen drugs and groups as list rows and shows, for each row, the interactions
 * found for that item. Rows are InteractionElemet views that report remove and detail taps back to
 * this adapter. A change to the list starts a CalcInteractionsTask. Its callbacks switch the
 * shared waiting flag, replace the id-to-interactions map that getView and getInteractionsPerDrug
 * read, or retry after errors. Removing an item also deletes it by name from a JSON list kept in
 * private shared preferences, then asks the owning fragment to recheck duplicates and its add
 * button.
 */
package com.weldanor.interakcje.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldanor.interakcje.CalcInteractionsTask;
import com.weldanor.interakcje.R;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.Group;
import com.weldanor.interakcje.entity.Inn;
import com.weldanor.interakcje.entity.Interaction;
import com.weldanor.interakcje.entity.SearchData;
import com.weldanor.interakcje.fragments.InteractionsListFragment;
import com.weldanor.interakcje.view.InteractionElemet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InteractionsAdapter extends BaseAdapter implements InteractionElemet.OnDrugAction, CalcInteractionsTask.CalcInteractionsTaskCallback {


    private static final String TAG = InteractionsAdapter.class.getCanonicalName();
    private final Context context;
    private final List<SearchData> data = new ArrayList<>(0);
    /**
     * The most recently started calculation task. It is null before the first one, and it is
     * cleared when an interrupt check finds it finished.
     */
    private CalcInteractionsTask cit;
    /**
     * Passed to every row. It is set while a calculation runs and cleared on success or after the
     * last failed retry.
     */
    private boolean waiting = false;
    /**
     * Interactions keyed by item id, replaced whole by each successful calculation. An item with
     * no entry hands null to its row.
     */
    private Map<Integer, List<Interaction>> interactionsPerGid = new HashMap<>(0);
    /**
     * Consecutive failures since the last success, used to cap retries in onError.
     */
    private int numberOfErrors;
    private final InteractionsListFragment interactionsListFragment;
    private OnDrugClickListener onDrugClickListener = null;

    public InteractionsAdapter(Context context, InteractionsListFragment interactionsListFragment) {
        this.context = context;
        this.interactionsListFragment = interactionsListFragment;
    }

    public void setData(Collection<SearchData> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SearchData getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return data.get(i).getId();
    }

    /**
     * Every row is the same view class, so a recycled row is reused as it is. The action listener
     * is attached only once, when a row is first created. Interactions are looked up by the row's
     * item id.
     */
    public View getView(int pos, View view, ViewGroup parent){
        InteractionElemet interactionElemet = (InteractionElemet) view;
        if (interactionElemet == null) {
            interactionElemet = new InteractionElemet(context);
            interactionElemet.setOnInteractionListener(this);
        }
        interactionElemet.setData(getItem(pos));
        interactionElemet.setWaiting(waiting);
        interactionElemet.setInteractions(interactionsPerGid.get((int) getItemId(pos)));
        return interactionElemet;
    }

    /**
     * An item already present by equals is ignored, so this path adds no duplicates. Adding starts
     * no calculation by itself.
     */
    public void add(SearchData sd) {
        if (!data.contains(sd)) {
            data.add(sd);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onRemove(SearchData sd) {
        // The item leaves the in-memory list first. Its stored copy is then removed from the group
        // list or the inn list, depending on its runtime type.
        data.remove(sd);
        SharedPreferences settings = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
        if (sd instanceof Group) {
            Gson gson = new Gson();
            String json = settings.getString("MyPrefsGroup", null);
            List<Group> groupList = null;
            if (json != null) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Group objects rather than maps.
                Type type = new TypeToken<ArrayList<Group>>(){}.getType();
                groupList = gson.fromJson(json, type);
                if(groupList != null ) {
                    // Stored entries are matched by name, not by id.
                    for(int i = 0; i < groupList.size(); i++) {
                        if(sd.getName().equals(groupList.get(i).getName())) {
                            groupList.remove(i);
                        }
                    }
                }
            }
            String yourJson = gson.toJson(groupList);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("MyPrefsGroup", yourJson);
            editor.apply();
        } else if (sd instanceof Inn) {
            Gson gson = new Gson();
            String json = settings.getString("MyPrefsInn", null);
            List<Inn> innList = null;
            if (json != null) {
                Type type = new TypeToken<ArrayList<Inn>>(){}.getType();
                innList  = gson.fromJson(json, type);
                if(innList != null) {
                    for(int i = 0; i < innList.size(); i++) {
                        if(sd.getName().equals(innList.get(i).getName())) {
                            innList.remove(i);
                        }
                    }
                }
            }
            String yourJson = gson.toJson(innList);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("MyPrefsInn", yourJson);
            editor.apply();
        }
        // After the row disappears, the fragment rechecks duplicates, interactions are
        // recalculated for the remaining items, and the add button visibility is refreshed.
        notifyDataSetChanged();
        interactionsListFragment.calcDuplicated();
        calcInteractionsSoft();
        interactionsListFragment.setAddButonVisibility();
    }

    @Override
    public void onDetails(SearchData sd) {
        if (onDrugClickListener != null) {
            onDrugClickListener.onClick(sd);
        }
    }

    /**
     * Redraws only when the flag actually changes, so repeated calls with the same value do
     * nothing.
     */
    public void setWaiting(boolean newWaitingValue) {
        if (waiting != newWaitingValue) {
            this.waiting = newWaitingValue;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when the task was not finished and was sent a cancel request; that task
     * stays in cit. A finished task is dropped and false is returned, as it is when there is no
     * task.
     */
    private boolean interruptCalcingInteractionsIfNeeded() {
        if (cit != null) {
            if (!AsyncTask.Status.FINISHED.equals(cit.getStatus())) {
                cit.cancel(true);
                return true;
            }
            cit = null;
        }
        return false;
    }

    private void calcInteractionsSoft() {
        boolean interrupt = interruptCalcingInteractionsIfNeeded();
        // When a running task had to be cancelled, a full recalculation replaces the incremental
        // one, unless fewer than two drugs are left, which the full one skips.
        if (interrupt && data.size() > 1) {
            calcInteractionsHard(context);
        } else {
            // The soft task gets plain ids, without the group flag, plus the current interaction
            // map.
            cit = new CalcInteractionsTask.CalcInteractionsTaskSoft();
            cit.setCallback(this);

            List<DB.SearchId> ids = new ArrayList<>(getCount());
            for (SearchData sd : data) {
                ids.add(new DB.SearchId(sd.getId()));
            }
            ((CalcInteractionsTask.CalcInteractionsTaskSoft) cit).setInteractions(interactionsPerGid);
            cit.execute(ids);
        }
    }

    /**
     * Needs at least two items. With zero or one it starts nothing and leaves the previous task,
     * map and waiting flag as they are. Unlike the soft path, each id here carries whether the
     * item is a group.
     */
    public void calcInteractionsHard(Context context) {
        if (data.size() > 1) {
            cit = new CalcInteractionsTask.CalcInteractionsTaskHard(context);
            cit.setCallback(this);
            List<DB.SearchId> ids = new ArrayList<>(data.size());
            for (SearchData sd : data) {
                ids.add(new DB.SearchId(sd.getId(), sd.isGroup()));
            }
            cit.execute(ids);
        }
    }

    /**
     * A starting task puts every row into the waiting state.
     */
    @Override
    public void onStartInter() {
        setWaiting(true);
    }

    /**
     * Cancellation only logs; the waiting flag and the map are left unchanged.
     */
    @Override
    public void onCancellInter() {
        Log.d(TAG, "anulowano");
    }

    @Override
    public void onSuccesInter(CalcInteractionsTask.ResultData resultData) {
        // The whole map is replaced, and rows read the new results on the redraw that follows when
        // waiting goes from true to false.
        interactionsPerGid = resultData.getInteractionsPerGid();
        setWaiting(false);
        numberOfErrors = 0;
    }

    @Override
    public void onError() {
        // The post-increment compares the old count. Counts 0, 1 and 2 each trigger a full
        // recalculation, so three retries follow the first failure. The fourth consecutive error
        // shows a short toast and clears the waiting flag.
        if (numberOfErrors++ < 3) {
            calcInteractionsHard(context);
            return;
        }
        Toast.makeText(context, "Błąd wyliczania interakcji.", Toast.LENGTH_SHORT).show();
        setWaiting(false);
    }

    /**
     * Groups the item's interactions by the name of the other party in each one, with keys in the
     * TreeMap's natural string order. An interaction that names the item on neither side is logged
     * and skipped. A missing other name falls under the localized others label. Example: id 5 with
     * interactions (5, X) and (Y, 5) gives keys X and Y. The result is an empty map when the item
     * has no interactions.
     */
    public Map<String, List<DetailsViewAdapter.ItemModel>> getInteractionsPerDrug(SearchData sd) {
        int id = sd.getId();
        Map<String, List<DetailsViewAdapter.ItemModel>> drugToInteractions = new TreeMap<>();
        List<Interaction> interactions = interactionsPerGid.get(id);
        if (interactions != null) {
            for (Interaction interaction : interactions) {
                final String otherDrugGroup;
                if (id == interaction.getV1Gid()) {
                    otherDrugGroup = interaction.getV2Name();
                } else if (id == interaction.getV2Gid()) {
                    otherDrugGroup = interaction.getV1Name();
                } else {
                    Log.e(TAG, "Interakcja nie powiązana z lekiem ?");
                    continue;
                }
                String drugGroup = otherDrugGroup == null ? context.getString(R.string.others) : otherDrugGroup;
                if (!drugToInteractions.containsKey(drugGroup)) {
                    drugToInteractions.put(drugGroup, new LinkedList<DetailsViewAdapter.ItemModel>());
                }
                drugToInteractions.get(drugGroup).add(interaction);
            }
        }
        return drugToInteractions;
    }
    /**
     * Row ids are the items' own ids, as returned by getItemId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    public void setOnDrugClickListener(OnDrugClickListener onDrugClickListener) {
        this.onDrugClickListener = onDrugClickListener;
    }

    public interface OnDrugClickListener {
        void onClick(SearchData searchData);
    }
}
