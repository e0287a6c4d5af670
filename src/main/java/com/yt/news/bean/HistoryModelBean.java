/*
 * Two NewsBean lists, one for pushed items and one for read items, with no logic.
 */
package com.yt.news.bean;

import java.util.List;

public class HistoryModelBean {
    public List<NewsBean> list_push;
    public List<NewsBean> list_read;
}
