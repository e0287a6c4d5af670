package com.example.ace.common.bean;

import java.util.List;

/** A news item of the partner feed: id, topic, source, date, address and thumbnails. */
public class DFtoutiaoNewsBean {

    public String pk;
    public String topic;
    public String source;
    public String date;
    public String url;
    public List<Image> miniimg;

    public static class Image {
        public String src;
    }
}
