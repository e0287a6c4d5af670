package com.alnorix.reader.ui.read.page.load;

/** Pages left until the next interstitial and the next reward video. */
public class CountDownInfo implements Cloneable {
    public int interstitial;
    public int rewardVideo;

    public CountDownInfo(int interstitial, int rewardVideo) {
        this.interstitial = interstitial;
        this.rewardVideo = rewardVideo;
    }

    @Override
    public CountDownInfo clone() {
        return new CountDownInfo(interstitial, rewardVideo);
    }
}
