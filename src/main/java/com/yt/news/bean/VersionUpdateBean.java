/*
 * Holds an update URL, a type, description text and an int downloadType.
 */
package com.yt.news.bean;

public class VersionUpdateBean {

    public String update_url;
    public String type;
    public String desc;
    public int downloadType;
}
