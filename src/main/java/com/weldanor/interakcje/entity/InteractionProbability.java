/*
 * Maps a numeric probability from 1 to 5 to its drawable, with DEFAULT for any other value.
 */
package com.weldanor.interakcje.entity;

import android.util.SparseArray;

import com.weldanor.interakcje.R;

public enum InteractionProbability {
    _1(1, R.drawable.probability_1), _2(2, R.drawable.probability_2), _3(3, R.drawable.probability_3), _4(4, R.drawable.probability_4), _5(5, R.drawable.probability_5), DEFAULT(Integer.MAX_VALUE, R.drawable.probability_none);

    private final int id;
    private final int drawableRes;
    /**
     * Filled once in the static block with every constant, including DEFAULT under
     * Integer.MAX_VALUE. The capacity of 5 only sets the initial size; SparseArray grows to hold
     * the sixth entry.
     */
    private static final SparseArray<InteractionProbability> mapping;

    static {
        mapping = new SparseArray<>(5);
        for (InteractionProbability i : InteractionProbability.values()) {
            mapping.put(i.getId(), i);
        }

    }


    InteractionProbability(int id, int drawableRes) {
        this.id = id;
        this.drawableRes = drawableRes;
    }

    /**
     * An unknown value, such as 0 or 7, returns DEFAULT instead of null.
     */
    public static InteractionProbability fromLevel(int level) {
        InteractionProbability probability = mapping.get(level);
        return probability == null ? DEFAULT : probability;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getId() {
        return id;
    }
}
