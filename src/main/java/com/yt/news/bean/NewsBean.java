/*
 * A news item: its title, id, image URL, share text, share image, target URL and subtitle.
 */
package com.yt.news.bean;

public class NewsBean {
    public String title;
    public String id;
    public String img_url;
    public String shareText;//分享详情
    public String shareImage;//分享图片
    public String target_url;//分享链接
    public String subTitle;//副标题
}
