package com.example.taodousdk.f;

/**
 * An ad view that the host forwards its activity's onResume/onStop to.
 */
public interface LifecycleAware {
    void onResume();

    void onStop();
}
