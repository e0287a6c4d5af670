// Stand-in for the step counter library (com.step.lib), an app-side library no registry serves:
// told the day's step count whenever it changes.
package com.step.lib.core;

public interface StepCallback {
    void updateUi(int stepCount);
}
