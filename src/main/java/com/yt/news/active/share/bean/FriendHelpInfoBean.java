/*
 * A data holder for a friend-help reward summary, with a count, a gold amount, a list of posts and
 * a list of reward steps. @Keep on the outer class and on both nested classes stops code shrinking
 * from removing or renaming them. The getters and setters are plain field access, except that
 * getGold substitutes a default when no amount is set.
 */
package com.yt.news.active.share.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.List;

@Keep
public class FriendHelpInfoBean {

    /**
     * Held as text, not a number, and passed back without any parsing or checks.
     */
    private String count;

    private String gold;

    private List<PostDataBean> postData;

    private List<StepBean> step;

    public String getCount() {
        return count;
    }

    /**
     * Returns "0" when gold is null or "", so callers always get a non-empty string. For example,
     * an unset field gives "0", while "15" is returned unchanged.
     */
    public String getGold() {
        if (TextUtils.isEmpty(gold)) {
            return "0";
        }
        return gold;
    }

    public List<PostDataBean> getPostData() {
        return postData;
    }

    public List<StepBean> getStep() {
        return step;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setPostData(List<PostDataBean> postData) {
        this.postData = postData;
    }

    public void setStep(List<StepBean> step) {
        this.step = step;
    }

    @Keep
    public static class PostDataBean {

        private String image;
        private String title;
        private String sub_title;
        private String url;
        private String author;

        public String getAuthor() {
            return author;
        }

        public String getImage() {
            return image;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public static class StepBean {

        private int gold;
        private int people;
        private int status;
        private int step;

        public int getGold() {
            return gold;
        }

        public int getPeople() {
            return people;
        }

        public int getStatus() {
            return status;
        }

        public int getStep() {
            return step;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
