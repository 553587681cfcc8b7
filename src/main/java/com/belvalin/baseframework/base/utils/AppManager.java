/*
 * Keeps a process-wide stack of live Activities in creation order, and the last one added is
 * treated as current. finishCurrActivity and finishActivity remove entries before calling finish.
 * Class lookups compare exact classes, so subclasses never match.
 */
package com.belvalin.baseframework.base.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈，销毁时出栈
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice leaves two entries; removeActivity then removes only the
        // first occurrence.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前（最后入栈的）Activity，栈空时为 null
     */
    public Activity getCurrActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishCurrActivity() {
        Activity activity = getCurrActivity();
        if (activity != null) {
            // Removed before finish, so the stack stops pointing at it at once; a later
            // removeActivity for the same object finds nothing and changes nothing.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束栈中所有该类的 Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match: instances of subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                // iterator.remove keeps the loop valid; calling activityStack.remove inside the
                // loop would throw ConcurrentModificationException.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public boolean isExist(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
