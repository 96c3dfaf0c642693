/*
 * Keeps a process-wide list of activities in the order they were added, and treats the last
 * element as the top of the stack. The finish methods call finish() on entries, and finishAll and
 * finishAllExcept then drop them from the list. Lookups go by fully qualified class name or by
 * position from the end.
 */
package com.calvivik.mydy.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activit管理类
 */
public class ActivityUtils {
    /**
     * Public, static and unsynchronized. Duplicates are allowed, and remove() drops only the first
     * equal entry.
     */
    public static List<Activity> activites = new ArrayList<Activity>();


    //add activity to activity list
    public static void addActivity(Activity activity) {
        activites.add(activity);
    }


    //delete activity from activity list
    public static void removeActivity(Activity activity) {
        activites.remove(activity);
        //finish the specified activity
        activity.finish();
    }

    //finish the activities with the given class name
    public static void removeSpecifiedActivity(String activityName) {
        // Matches on getClass().getName(), the fully qualified name, and finishes every match. The
        // list itself is left as is, so finished entries still count for getTopActivity and
        // isActivityExistence.
        for (Activity activity : activites) {
            if (activity.getClass().getName().equals(activityName)) {
                //finish the specified activity
                activity.finish();
            }
        }
    }

    public static void finishAll() {//结束所有activity并清空
        for (Activity activity : activites) {
            if (activity != null) {
                if (activity != null) {
                    try {
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        activites.clear();
    }

    public static void finishAllExcept(Activity except) {
        for (Activity activity : activites) {
            if (activity != null) {
                // except is dereferenced here, so it must not be null.
                if (!except.equals(activity)) {
                    if (activity != null) {
                        try {
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // retainAll keeps only entries equal to except. If except was never added, the list ends
        // up empty.
        activites.retainAll(Collections.singleton(except));
    }


    public static Activity getTopActivity() {
        Activity activity = null;
        // Returns null when the list is empty; getSecondTopActivity returns null when the list
        // holds fewer than two entries.
        if (activites.size() > 0) {
            activity = activites.get(activites.size() - 1);
        }
        return activity;
    }

    public static Activity getSecondTopActivity() {
        Activity activity = null;
        if (activites.size() > 1) {
            activity = activites.get(activites.size() - 2);
        }
        return activity;
    }

    public static boolean isActivityExistence(String activityName) {
        for (Activity activity : activites) {
            if (activity.getClass().getName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }


}
