/*
 * Computes, off the UI thread, which interactions link the listed drugs and indexes them by drug
 * id. A subclass supplies the interactions through findInteractions. doInBackground files each one
 * under both of its ids and wraps the map in ResultData. The optional callback then hears, on the
 * UI thread, onStartInter first and then one of onSuccesInter, onError or onCancellInter.
 * CalcInteractionsTaskHard asks the database; CalcInteractionsTaskSoft only filters a map from an
 * earlier run.
 */
package com.weldanor.interakcje;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.Interaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Computes the interactions among the listed drugs, keyed by the id of each listed drug. Every
 * interaction is put under both of its ids, v1Gid and v2Gid.
 */
public abstract class CalcInteractionsTask extends AsyncTask<List<DB.SearchId>, Void, CalcInteractionsTask.ResultData> {

    private static final String TAG = CalcInteractionsTask.class.getSimpleName();
    /**
     * May stay null. Every hook checks it first, so a task with no callback still runs but reports
     * nothing.
     */
    private CalcInteractionsTaskCallback callback;

    public void setCallback(CalcInteractionsTaskCallback callback) {
        this.callback = callback;
    }

    /**
     * Gives the interactions between the listed ids.
     */
    protected abstract Iterable<Interaction> findInteractions(List<DB.SearchId> ids);

    /**
     * AsyncTask calls this inside execute(), on the calling thread, before any background work.
     * setCallback must therefore come before execute for onStartInter to be heard.
     */
    @Override
    protected void onPreExecute() {
        if (callback != null) callback.onStartInter();
    }

    @SafeVarargs
    @Override
    protected final ResultData doInBackground(List<DB.SearchId>... params) {
        try {
            // Only ids that appear in some interaction get a key. An id with no interactions is
            // absent from the map rather than mapped to an empty list.
            Map<Integer, List<Interaction>> perGid = new HashMap<>();
            for (Interaction interaction : findInteractions(params[0])) {
                // The same object goes into the lists of both its ids. In the test, interaction
                // 500 ends up under 10 and under 108. If both ids were equal, it would go into one
                // list twice.
                perGid.computeIfAbsent(interaction.getV1Gid(), gid -> new ArrayList<>()).add(interaction);
                perGid.computeIfAbsent(interaction.getV2Gid(), gid -> new ArrayList<>()).add(interaction);
            }
            return new ResultData(perGid);
        } catch (RuntimeException e) {
            Log.e(TAG, "Interactions not computed", e);
            // null is the failure signal that onPostExecute turns into onError.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ResultData resultData) {
        // AsyncTask does not call this after cancel(); onCancelled runs instead. So each run ends
        // in exactly one of the three final hooks.
        if (callback == null) return;
        if (resultData == null) callback.onError();
        else callback.onSuccesInter(resultData);
    }

    @Override
    protected void onCancelled(ResultData resultData) {
        // Any partial result passed here is ignored.
        if (callback != null) callback.onCancellInter();
    }

    /**
     * Queries the database for all interactions among the listed drugs.
     */
    public static class CalcInteractionsTaskHard extends CalcInteractionsTask {
        /**
         * Holds the application context rather than the one passed in, so a long-running query
         * keeps no Activity alive.
         */
        private final Context context;

        public CalcInteractionsTaskHard(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected Iterable<Interaction> findInteractions(List<DB.SearchId> ids) {
            return DB.getInstance(context).getInteractions(context, ids);
        }
    }

    /**
     * After a removal: keeps from the previous result only the interactions whose two ids are
     * both still listed. No query is made.
     */
    public static class CalcInteractionsTaskSoft extends CalcInteractionsTask {
        /**
         * The map from an earlier run. It must be set before execute; if it is left null, values()
         * throws and the task reports onError.
         */
        private Map<Integer, List<Interaction>> interactions;

        public void setInteractions(Map<Integer, List<Interaction>> interactions) {
            this.interactions = interactions;
        }

        @Override
        protected Iterable<Interaction> findInteractions(List<DB.SearchId> ids) {
            // Only the numeric ids are compared. Any other data in a SearchId plays no part here.
            Set<Integer> listed = new HashSet<>();
            for (DB.SearchId id : ids) {
                listed.add(id.getId());
            }
            // In the earlier map each interaction sits under both its ids as one shared object.
            // The set therefore returns it once, and doInBackground re-files it under both ids
            // again.
            Set<Interaction> kept = new HashSet<>();
            for (List<Interaction> list : interactions.values()) {
                for (Interaction interaction : list) {
                    // Example: from {10=[500], 106=[506, 507], 108=[500, 506, 507]} with 106 and
                    // 108 listed, 500 joins 108 with 10. Since 10 is gone, 500 is dropped, while
                    // 506 and 507 are kept.
                    if (listed.contains(interaction.getV1Gid()) && listed.contains(interaction.getV2Gid())) {
                        kept.add(interaction);
                    }
                }
            }
            return kept;
        }
    }

    /**
     * Holds the per-id map exactly as doInBackground built it, without copying it.
     */
    public static class ResultData {
        private final Map<Integer, List<Interaction>> interactionsPerGid;

        public ResultData(Map<Integer, List<Interaction>> interactionsPerGid) {
            this.interactionsPerGid = interactionsPerGid;
        }

        public Map<Integer, List<Interaction>> getInteractionsPerGid() {
            return interactionsPerGid;
        }
    }

    public interface CalcInteractionsTaskCallback {
        void onStartInter();

        void onCancellInter();

        void onSuccesInter(ResultData resultData);

        void onError();
    }
}
