/*
 * Keeps one shared list of open activities so any code can finish a single activity or close them
 * all at once.
 */
package com.ixmelio.everydaytaichi.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities: BaseActivity adds each one on create and removes it on destroy.
 */
public class AppManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the activity and finishes it unless it is finishing already.
     */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Finishes each activity without removing it inside the loop, since removing there would
        // throw ConcurrentModificationException. The list is emptied once afterwards.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
