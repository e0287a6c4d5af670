/*
 * Holds the small-withdrawal page state as two LiveData values: the page response and the result
 * of a withdrawal. Both are exposed as MutableLiveData, so any holder of the ViewModel can set
 * them, and the activity observes both.
 */
package com.yt.news.withdraw.small;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class SmallWithdrawalViewModel extends ViewModel {

    private MutableLiveData<SmallWithdrawalResponse> smallWithdrawalLiveData;

    private MutableLiveData<DataResponseBean> withdrawalResultLiveData;

    /**
     * Both holders start empty, so observers receive nothing until a value is set.
     */
    public SmallWithdrawalViewModel() {
        smallWithdrawalLiveData = new MutableLiveData<>();

        withdrawalResultLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<SmallWithdrawalResponse> getSmallWithdrawalLiveData() {
        return smallWithdrawalLiveData;
    }

    public MutableLiveData<DataResponseBean> getWithdrawalResultLiveData() {
        return withdrawalResultLiveData;
    }
}
