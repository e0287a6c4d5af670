/*
 * Search screen model: a search task, a list of strings, a URL prefix and a default key.
 */
package com.yt.news.bean;

import java.util.List;

public class SearchActivityModelBean {
    public SearchTaskBean searchTaskBean;
    public List<String> data;
    public String searchUrlPrefix;
    public String defaultSearchKey;
}
