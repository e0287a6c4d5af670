/*
 * A feed item parsed from the video list response, where type 0 or 1 is an article and other types
 * are ad slots. Two beans are equal when their ids match. A null argument, a non-bean, or a null
 * id on either side gives false.
 */
package com.yt.news.video.mine;

import android.support.annotation.Keep;

import com.example.ace.common.bean.ADBean;

@Keep
public class VideoNewsBean extends ADBean {
    public String id;
    public String url;
    public String title;
    public String psrc;
    public String tp1st;
    public long videoalltime;
    public String miniajs;

    public boolean isNotAD() {
        return type == 0 || type == 1;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            VideoNewsBean bean = (VideoNewsBean) obj;
            return bean.id.equals(this.id);
        }catch (Exception e){

        }
        return false;
    }

    public String getImgUrl() {
        return miniajs;
    }
}
