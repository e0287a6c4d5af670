package com.yt.news.active.playground.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The copper ledger: total income, total spending (negative) and the entries, newest first.
 */
@Keep
public class CopperDetailBean {
    private String in_come_num;
    private String out_come_num;
    private List<ListBean> list;

    public String getIn_come_num() {
        return in_come_num;
    }

    public String getOut_come_num() {
        return out_come_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    @Keep
    public static class ListBean {
        private String desc;
        /** Signed amount, e.g. "1150" or "-1000". */
        private String income;
        private String c_time;

        public String getDesc() {
            return desc;
        }

        public String getIncome() {
            return income;
        }

        public String getC_time() {
            return c_time;
        }
    }
}
