/*
 * Three text strings and a list of CommonBaseBean rule items, with no logic.
 */
package com.yt.news.bean;

import com.example.ace.common.bean.CommonBaseBean;

import java.util.List;

public class InviteRuleActivityModelBean {
    public String text1;
    public String text2;
    public String text3;
    public List<CommonBaseBean> rule_data;
}
