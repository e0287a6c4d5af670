/*
 * Holds one MutableLiveData of the task data. The activity observes it, and the loader is built
 * with this model.
 */
package com.yt.news.maintab.important;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ImportantTaskViewModel extends ViewModel {
    private MutableLiveData<ImportantTaskBean> liveData;

    public ImportantTaskViewModel() {
        liveData = new MutableLiveData<>();
    }

    public MutableLiveData<ImportantTaskBean> getLiveData() {
        return liveData;
    }

}
