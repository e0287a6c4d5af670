/*
 * Empty ViewModel subclass; it holds no state and adds no behavior.
 */
package com.yt.news.person_center.appeal;

import android.arch.lifecycle.ViewModel;

public class AppealViewModel extends ViewModel {

    public AppealViewModel() {
    }
}
