/*
 * Holds the invite record response that Gson fills by reflection: top-level summary strings plus a
 * list of per-friend rows, each row possibly carrying a nested title and content pair. The adapter
 * reads the rows to build both its item views and its date headers.
 */
package com.yt.news.invite.record;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Keep stops shrinking tools from renaming or removing these members, which matters because Gson
 * matches JSON keys to field names.
 */
@Keep
public class InviteRecordBean {

    /**
     * Field names must match the response keys exactly, underscores included; a key absent from
     * the JSON leaves its String field null.
     */
    private String img_reward_rule;

    private String income_invite;
    private String income_invite2;
    private String gold;
    private String invitePerson;
    private String inviteCode;
    /**
     * Rows for the adapter; null when the response carries no list key.
     */
    private List<ListBean> list;
    private String estimatedMoney;

    public String getImg_reward_rule() {
        return img_reward_rule;
    }

    public void setImg_reward_rule(String img_reward_rule) {
        this.img_reward_rule = img_reward_rule;
    }

    public String getIncome_invite() {
        return income_invite;
    }

    public void setIncome_invite(String income_invite) {
        this.income_invite = income_invite;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getInvitePerson() {
        return invitePerson;
    }

    public void setInvitePerson(String invitePerson) {
        this.invitePerson = invitePerson;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getIncome_invite2() {
        return income_invite2;
    }

    public void setIncome_invite2(String income_invite2) {
        this.income_invite2 = income_invite2;
    }

    public String getEstimatedMoney() {
        return estimatedMoney;
    }

    public void setEstimatedMoney(String estimatedMoney) {
        this.estimatedMoney = estimatedMoney;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One invited friend's record; the adapter binds one row per instance.
     */
    @Keep
    public static class ListBean {

        /**
         * Read with new BigDecimal by the adapter, so it has to be a decimal number string.
         */
        private String money;
        private String gold;
        private String nickname;
        private String avatar;
        /**
         * Becomes the sticky header id once hyphens are removed, so the remainder must be digits
         * that fit in an int, and rows with equal strings share a header.
         */
        private String date;
        private String be_invite;
        /**
         * 0 shows the rule icon and picks the first of the adapter's two no-reward texts; any
         * other value hides the icon. Gson leaves it 0 when the key is missing.
         */
        private int is_new;
        private String tips;

        /**
         * A value above 0 selects the tip that quotes further gold; when missing from the JSON it
         * stays 0 and the other tip is used.
         */
        private int s_gold;

        /**
         * Nested object mapped from the row's title key; null if the key is absent.
         */
        private TitleBean title;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public int getS_gold() {
            return s_gold;
        }

        public void setS_gold(int s_gold) {
            this.s_gold = s_gold;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBe_invite() {
            return be_invite;
        }

        public void setBe_invite(String be_invite) {
            this.be_invite = be_invite;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public TitleBean getTitle() {
            return title;
        }

        public void setTitle(TitleBean title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Title and content strings nested inside a row.
         */
        @Keep
        public static class TitleBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }


}
