// Stand-in for the LZ little-game SDK game description (also read from the app server's JSON by
// Gson); bounty games carry their award steps.
package com.lz.aiwan.littlegame.bean;

import java.util.ArrayList;
import java.util.List;

public class GameModel {
    public String gid;
    public String gname;
    private String icon;
    private String bigicon;
    private String tag;
    private String playcnt;
    private List<Awards> awards = new ArrayList<>();

    public GameModel() {
    }

    public GameModel(String gid, String gname, String playcnt, String tag) {
        this.gid = gid;
        this.gname = gname;
        this.playcnt = playcnt;
        this.tag = tag;
    }

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigicon() {
        return bigicon;
    }

    public String getTag() {
        return tag;
    }

    public String getPlaycnt() {
        return playcnt;
    }

    public List<Awards> getAwards() {
        return awards;
    }

    public static class Awards {
        private String rwmoney;
        private String userstatus;

        public Awards() {
        }

        public Awards(String rwmoney, String userstatus) {
            this.rwmoney = rwmoney;
            this.userstatus = userstatus;
        }

        public String getRwmoney() {
            return rwmoney;
        }

        public String getUserstatus() {
            return userstatus;
        }
    }
}
