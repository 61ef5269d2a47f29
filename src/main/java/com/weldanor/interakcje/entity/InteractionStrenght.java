/*
 * Maps an interaction level to a background color and an icon: FOOD at -1, levels 1 to 5, and
 * DEFAULT for anything unmatched. DEFAULT also covers the Integer.MAX_VALUE sentinel that
 * DrugInteractionData keeps when it finds no level.
 */
package com.weldanor.interakcje.entity;

import android.util.SparseArray;

import com.weldanor.interakcje.R;

public enum InteractionStrenght {
    /**
     * FOOD and DEFAULT both use a transparent color and differ only in icon.
     */
    FOOD(-1, android.R.color.transparent, R.drawable.food_icon), _1(1, R.color.interaction_1, R.drawable.interact_1), _2(2, R.color.interaction_2, R.drawable.interact_2), _3(3, R.color.interaction_3, R.drawable.interact_3), _4(4, R.color.interaction_4, R.drawable.interact_4), _5(5, R.color.interaction_5, R.drawable.interact_5), DEFAULT(Integer.MAX_VALUE, android.R.color.transparent, R.drawable.interact_none);

    private final int id;
    private final int colorRes;
    private final int drawableRes;
    private static final SparseArray<InteractionStrenght> mapping;

    static {
        mapping = new SparseArray<>(5);
        for (InteractionStrenght i : InteractionStrenght.values()) {
            mapping.put(i.getId(), i);
        }

    }

    InteractionStrenght(int id, int colorRes, int drawableRes) {
        this.id = id;
        this.colorRes = colorRes;
        this.drawableRes = drawableRes;
    }

    /**
     * fromLevel(-1) gives FOOD, fromLevel(3) gives _3, and fromLevel(0) gives DEFAULT.
     */
    public static InteractionStrenght fromLevel(int level) {
        InteractionStrenght strenght = mapping.get(level);
        return strenght == null ? DEFAULT : strenght;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getId() {
        return id;
    }
}
