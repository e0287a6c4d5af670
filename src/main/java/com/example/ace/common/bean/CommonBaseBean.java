package com.example.ace.common.bean;

/** A heading with its text (e.g. a rule). */
public class CommonBaseBean {

    public String title;
    public String subTitle;
}
