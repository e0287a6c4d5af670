/*
 * Keeps one app-wide stack of open activities, newest on top, that any code can reach through the
 * holder singleton. Callers push with add; the lookups scan from the bottom; the finish methods
 * both drop an activity from the stack and call its finish. The bulk finish methods repeat that
 * from the top until a null top or a matching class ends the loop.
 */
package com.yt.news.stack;

import android.app.Activity;

import java.util.Stack;

/**
 * @explain : 管理所有activity，可以随时调用
 */
public class ActivityStack {
    
    /**
     * Created lazily by getStack, and every member reads it through that method, so it is never
     * used while null.
     */
    private Stack<Activity> stack;
    
    private static class Holder {
        private static final ActivityStack instance = new ActivityStack();
    }
    
    public static ActivityStack getActivity() {
        return Holder.instance;
    }
    
    private Stack<Activity> getStack() {
        if (stack == null) {
            stack = new Stack<>();
        }
        return stack;
    }
    
    /**
     * lastElement throws on an empty stack; the exception is caught so callers get null, which the
     * loops below use as their stop signal.
     */
    private Activity getTopActivity() {
        try {
            return getStack().lastElement();
        } catch (Exception e) {
            return null;
        }
        
    }
    
    public void add(Activity activity) {
        getStack().add(activity);
    }
    
    public Activity get() {
        return getTopActivity();
    }
    
    public Activity get(Class cla) {
        for (Activity activity : getStack()) {
            if (activity.getClass().equals(cla)) {
                return activity;
            }
        }
        return null;
    }
    
    public void remove() {
        remove(getTopActivity());
    }
    
    public void remove(Activity activity) {
        // Removal goes ahead only when some activity of the exact same class is stacked.
        if (activity != null && get(activity.getClass()) != null) {
            getStack().remove(activity);
        }
    }
    
    public void finish() {
        finish(getTopActivity());
    }
    
    public void finish(Activity activity) {
        if (activity != null) {
            getStack().remove(activity);
            activity.finish();
        }
    }
    
    public void finish(Class cla) {
        for (Activity activity : getStack()) {
            if (activity.getClass().equals(cla)) {
                finish(activity);
                // Stops at the first match: finish removes from the stack being iterated, so
                // continuing the for-each would break the iteration.
                break;
            }
        }
    }
    
    /**
     * Finishes from the top down until the top activity is of class cla; if no such activity is
     * stacked, every activity ends up finished.
     */
    public void finishExceptOne(Class cla) {
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(cla)) {
                break;
            }
            finish(activity);
        }
    }
    
    public void finishAll() {
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null) {
                break;
            }
            finish(activity);
        }
    }
}
