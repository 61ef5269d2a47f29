/*
 * Warning item for the details list, identified by id and carrying a name and descr. It maps its
 * id to an Android drawable resource name: each id listed in resourcesMapping uses the name stored
 * for it, often shared with other ids, and every other id uses "warn_" followed by the id.
 * getResourceDrawable resolves that name at runtime through Resources.getIdentifier. Equality and
 * hashing use id alone.
 */
package com.weldanor.interakcje.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.weldanor.interakcje.adapters.DetailsViewAdapter;

import java.util.Map;
import java.util.TreeMap;

public class Warning implements DetailsViewAdapter.ItemModel {
    private final int id;
    private final String name;
    private final String descr;

    public Warning(int id, String name, String descr) {
        this.id = id;
        this.name = name;
        this.descr = descr;
    }


    private static final long serialVersionUID = 1L;

    /**
     * Several ids point to the same name so that they share one drawable; entries are only read by
     * exact id lookup.
     */
    private static final Map<Integer, String> resourcesMapping = new TreeMap<>();

    static {
        resourcesMapping.put(4000010, "warn_4000003");
        resourcesMapping.put(4000011, "warn_4000003");
        resourcesMapping.put(4000012, "warn_4000004");
        resourcesMapping.put(4000013, "warn_4000004");
        resourcesMapping.put(7000001, "warn_4000004");
        resourcesMapping.put(7000002, "warn_4000004");
        resourcesMapping.put(7000003, "warn_4000004");
        resourcesMapping.put(6000005, "warn_4000007");
        resourcesMapping.put(6000003, "warn_4000008");
        resourcesMapping.put(6000004, "warn_4000008");
        resourcesMapping.put(7000011, "warn_4000008");
        resourcesMapping.put(7000012, "warn_4000008");
        resourcesMapping.put(6000011, "warn_6000010");
        resourcesMapping.put(6000012, "warn_6000010");
        resourcesMapping.put(6000013, "warn_6000010");
        resourcesMapping.put(6000014, "warn_6000010");
        resourcesMapping.put(6000016, "warn_6000015");
        resourcesMapping.put(6000017, "warn_6000015");
        resourcesMapping.put(6000018, "warn_6000015");
        resourcesMapping.put(6000019, "warn_6000015");
        resourcesMapping.put(6000021, "warn_6000020");
        resourcesMapping.put(6000022, "warn_6000020");
        resourcesMapping.put(6000023, "warn_6000020");
        resourcesMapping.put(6000024, "warn_6000020");
        resourcesMapping.put(4000006, "warn_4000005");
        resourcesMapping.put(6000000, "warn_4000005");
        resourcesMapping.put(4000002, "warn_prekursor");
        resourcesMapping.put(21107575, "warn_podlega");
        resourcesMapping.put(14478698, "warn_not_pregnant");
        resourcesMapping.put(27959370, "warn_pielegniarki");
        resourcesMapping.put(23505544, "warn_a");
        resourcesMapping.put(23505550, "warn_b");
        resourcesMapping.put(23505551, "warn_c");

    }

    /**
     * Resolves the drawable id of "warn_4000005" in the app package; getIdentifier returns 0 when
     * no such drawable exists.
     */
    public static Integer getNotKnownWarning(Context context){
        return context.getResources().getIdentifier("warn_4000005","drawable", context.getPackageName());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public Integer getBackgroundResource() {
        return null;
    }

    @Override
    public String getResourceName() {
        // Example: an id absent from the map, such as 123, yields "warn_123", and a mapped id such
        // as 6000012 yields "warn_6000010".
        String tmp = resourcesMapping.get(id);
        return tmp == null ? "warn_" + id : tmp;
    }

    /**
     * The resource name must match a drawable in the app package, because getIdentifier returns 0
     * when it does not.
     */
    public Drawable getResourceDrawable(Context context){
        return ContextCompat.getDrawable(context,context.getResources().getIdentifier(getResourceName(),"drawable", context.getPackageName()));
    }

    @Override
    public String getText() {
        return name;
    }

    public String getDescr() {
        return descr;
    }

    @Override
    public Integer clickId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Warning warning = (Warning) o;

        return id == warning.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Returns the name, the same text that getText gives.
     */
    @Override
    public String toString() {
        return name;
    }
}
