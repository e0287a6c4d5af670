package com.yt.news.active.share.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * One day of friend help: readers, gold earned and the posts read that day.
 */
@Keep
public class FriendHelpHistoryBean {

    private String date;
    private int count;
    private int gold;
    private List<NewsBean> news;

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public int getGold() {
        return gold;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    /**
     * A post and its readers on that day. The day is set when the list is laid out, not parsed.
     */
    @Keep
    public static class NewsBean {
        private String title;
        private String image;
        private int count;
        private transient FriendHelpHistoryBean friendHelpHistory;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getCount() {
            return count;
        }

        public String getDate() {
            return friendHelpHistory.getDate();
        }

        public FriendHelpHistoryBean getFriendHelpHistory() {
            return friendHelpHistory;
        }

        public void setFriendHelpHistory(FriendHelpHistoryBean friendHelpHistory) {
            this.friendHelpHistory = friendHelpHistory;
        }
    }
}
