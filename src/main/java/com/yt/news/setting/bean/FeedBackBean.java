package com.yt.news.setting.bean;

import android.support.annotation.Keep;

import java.util.List;

/** The user's feedback (MyFeedBack): each question with its time and the service's answer. */
@Keep
public class FeedBackBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Keep
    public static class ListBean {
        private String question;
        private String create_time;
        private String answer_content;

        public String getQuestion() {
            return question;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAnswer_content() {
            return answer_content;
        }
    }
}
