package com.alnorix.reader.base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data kept per activity and key (an ad requested for a page, say), dropped with its activity.
 * Data can pass between activities: a "move" rule hands an activity, when it is created, the
 * data under a key prefix held by other activities; a "share" rule lets pollData of an activity
 * take such data from another one when it has none of its own.
 */
public class ActivityLifeCycler implements Application.ActivityLifecycleCallbacks {

    /** Stands for every activity class in share rules. */
    public abstract static class AllActivity extends Activity {
    }

    /** Data of one activity and key; built through its public no-argument constructor. */
    public abstract static class LifeData {
        /** The data now belongs to activity (moved or shared to it). */
        public void onReset(Activity activity) {
        }

        /** Its activity is gone. */
        public abstract void onClear();
    }

    private static class Rule {
        final String prefix;
        final Class<? extends Activity> cls;

        Rule(String prefix, Class<? extends Activity> cls) {
            this.prefix = prefix;
            this.cls = cls;
        }

        boolean matches(String key, Activity activity) {
            return key.startsWith(prefix) && (cls == AllActivity.class || cls.isInstance(activity));
        }
    }

    private final Map<Activity, Map<String, LifeData>> mDatas = new IdentityHashMap<>();
    private final List<Rule> mShareNeed = new ArrayList<>();
    private final List<Rule> mShareNoNeed = new ArrayList<>();
    private final List<Rule> mMoves = new ArrayList<>();

    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    public synchronized void configShareNeed(String prefix, Class<? extends Activity> cls) {
        mShareNeed.add(new Rule(prefix, cls));
    }

    public synchronized void configShareNoNeed(String prefix, Class<? extends Activity> cls) {
        mShareNoNeed.add(new Rule(prefix, cls));
    }

    public synchronized void configMove(Class<? extends Activity> cls, String prefix) {
        mMoves.add(new Rule(prefix, cls));
    }

    /** The activity's data under key, created when it has none. */
    public synchronized <T extends LifeData> T getData(Activity activity, String key, Class<T> cls) {
        Map<String, LifeData> datas = datasOf(activity);
        LifeData data = datas.get(key);
        if (!cls.isInstance(data)) {
            data = create(cls);
            datas.put(key, data);
        }
        return cls.cast(data);
    }

    /**
     * Like getData, but when the activity has none and sharing is allowed for it, data another
     * activity holds under the key is taken over.
     */
    public synchronized <T extends LifeData> T pollData(Activity activity, String key, Class<T> cls) {
        Map<String, LifeData> datas = datasOf(activity);
        if (!cls.isInstance(datas.get(key)) && isShareAllowed(key, activity)) {
            LifeData other = takeFromOthers(activity, key, cls);
            if (other != null) {
                datas.put(key, other);
                other.onReset(activity);
            }
        }
        return getData(activity, key, cls);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends LifeData> T removeData(Activity activity, String key) {
        Map<String, LifeData> datas = mDatas.get(activity);
        return datas == null ? null : (T) datas.remove(key);
    }

    private boolean isShareAllowed(String key, Activity activity) {
        for (Rule r : mShareNoNeed) {
            if (r.matches(key, activity)) {
                return false;
            }
        }
        for (Rule r : mShareNeed) {
            if (r.matches(key, activity)) {
                return true;
            }
        }
        return false;
    }

    private LifeData takeFromOthers(Activity activity, String key, Class<?> cls) {
        for (Map.Entry<Activity, Map<String, LifeData>> e : mDatas.entrySet()) {
            if (e.getKey() != activity && cls.isInstance(e.getValue().get(key))) {
                return e.getValue().remove(key);
            }
        }
        return null;
    }

    private Map<String, LifeData> datasOf(Activity activity) {
        Map<String, LifeData> datas = mDatas.get(activity);
        if (datas == null) {
            datas = new HashMap<>();
            mDatas.put(activity, datas);
        }
        return datas;
    }

    private static LifeData create(Class<? extends LifeData> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls, e);
        }
    }

    // ----------------------------------------------------------- Application.ActivityLifecycleCallbacks

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Map<String, LifeData> mine = datasOf(activity);
        for (Rule rule : mMoves) {
            if (!rule.cls.isInstance(activity)) {
                continue;
            }
            for (Map.Entry<Activity, Map<String, LifeData>> e : mDatas.entrySet()) {
                if (e.getKey() == activity) {
                    continue;
                }
                Iterator<Map.Entry<String, LifeData>> it = e.getValue().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, LifeData> d = it.next();
                    if (d.getKey().startsWith(rule.prefix)) {
                        it.remove();
                        mine.put(d.getKey(), d.getValue());
                        d.getValue().onReset(activity);
                    }
                }
            }
        }
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        Map<String, LifeData> datas = mDatas.remove(activity);
        if (datas == null) {
            return;
        }
        for (LifeData d : datas.values()) {
            d.onClear();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
