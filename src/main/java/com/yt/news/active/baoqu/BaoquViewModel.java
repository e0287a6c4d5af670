/*
 * Holds the three LiveData streams that carry game-info, play-time reward and red-envelope results
 * from the presenter to the activity's observers; each is created lazily on first access and then
 * reused.
 */
package com.yt.news.active.baoqu;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class BaoquViewModel extends ViewModel
{
    private MutableLiveData<GameInfoBean> gameInfoLiveData;
    private MutableLiveData<GameInfoBean> rewardLiveData;
    private MutableLiveData<GameInfoBean> redEnvelopeLiveData;

    /**
     * The same instance is returned every time, so the activity can read its current value in its
     * callbacks.
     */
    public MutableLiveData<GameInfoBean> getGameInfoLiveData()
    {
        if (gameInfoLiveData == null) gameInfoLiveData = new MutableLiveData<>();
        return gameInfoLiveData;
    }

    public MutableLiveData<GameInfoBean> getRewardLiveData()
    {
        if (rewardLiveData == null) rewardLiveData = new MutableLiveData<>();
        return rewardLiveData;
    }

    public MutableLiveData<GameInfoBean> getRedEnvelopeLiveData()
    {
        if (redEnvelopeLiveData == null) redEnvelopeLiveData = new MutableLiveData<>();
        return redEnvelopeLiveData;
    }
}
