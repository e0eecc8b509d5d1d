/*
 * Keeps one row's lookups in a SparseArray made on the first call and stored as that row's tag, so
 * the tag must be null or such an array. A null from findViewById is stored as null, so it is
 * looked up again on the next call.
 */
package com.ixmelio.everydaytaichi.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches a row's child views in a SparseArray kept as the convertView's tag, so findViewById
 * runs once per id and recycled row.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
