package com.alnorix.base.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.alnorix.base.safe.SafeUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers posted events to the @Subscribe methods of registered objects, each on the looper it
 * was registered with (the main looper by default). Delivery is always posted, never inline.
 */
public class EventBus {

    private static class Subscriber {
        final Object target;
        final Handler handler;
        final List<Method> methods;

        Subscriber(Object target, Looper looper, List<Method> methods) {
            this.target = target;
            this.handler = new Handler(looper);
            this.methods = methods;
        }
    }

    private final List<Subscriber> mSubscribers = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        register(target, Looper.getMainLooper());
    }

    /** Registering an object twice keeps one registration. */
    public void register(Object target, Looper looper) {
        if (isRegistered(target)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                methods.add(m);
            }
        }
        mSubscribers.add(new Subscriber(target, looper, methods));
    }

    public void unregister(Object target) {
        for (Subscriber s : mSubscribers) {
            if (s.target == target) {
                mSubscribers.remove(s);
            }
        }
    }

    public void post(Object event) {
        for (Subscriber s : mSubscribers) {
            for (Method m : s.methods) {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    s.handler.post(() -> invoke(s, m, event));
                }
            }
        }
    }

    private void invoke(Subscriber s, Method m, Object event) {
        // an object unregistered after the post gets nothing
        if (!mSubscribers.contains(s)) {
            return;
        }
        try {
            m.invoke(s.target, event);
        } catch (Exception e) {
            SafeUtil.reportException(e);
        }
    }

    private boolean isRegistered(Object target) {
        for (Subscriber s : mSubscribers) {
            if (s.target == target) {
                return true;
            }
        }
        return false;
    }
}
