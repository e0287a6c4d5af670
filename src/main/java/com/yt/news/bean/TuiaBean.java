/*
 * Holds an error code, image URL and click URL as strings.
 */
package com.yt.news.bean;

import android.support.annotation.Keep;

@Keep
public class TuiaBean {
    public String error_code;
    public String img_url;
    public String click_url;
}
