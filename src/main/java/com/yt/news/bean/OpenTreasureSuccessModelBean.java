/*
 * Result of opening a treasure box: the reward, the share text and a watermark base image, all as
 * strings.
 */
package com.yt.news.bean;

/**
 * 开启宝箱成功的实体类
 */
public class OpenTreasureSuccessModelBean {
    public String reward;//  692
    public String shareText;//恭喜您获得 692 金币的大奖，记得领取独家秘籍
    public String shareWatermarkImage;//水印底图
}
