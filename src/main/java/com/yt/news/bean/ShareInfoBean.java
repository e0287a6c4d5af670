package com.yt.news.bean;

/**
 * 分享信息实体
 */
public class ShareInfoBean {
    /**
     * Fields for sharing a link, plus a watermark background and QR image for image shares.
     */
    public String shareUrlTitle;//（分享标题）
    public String shareUrlImage;//（分享图片）
    public String shareUrlSubtitle;//（分享副标题）
    public String shareUrlTarget;//（分享 H5 链接）
    public String shareWatermarkImage;// 水印背景图
    public String shareWatermarkImageQR;// 水印二维码
}
