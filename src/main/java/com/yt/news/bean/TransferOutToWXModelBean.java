/*
 * Gathers the data for withdrawal: account details, the balance in two string forms plus display
 * text, lists of WithdrawItemBean options, verification flags, an ad slot config and a cash-group
 * entry. Phone and real-name status can be read two ways: from the is_p_auth and is_r_auth int
 * flags, or from the presence of phoneNumber and realName through the have... helpers.
 */
package com.yt.news.bean;

import com.example.ace.common.util.CommonUtil;

import java.util.List;

public class TransferOutToWXModelBean {
    public String nickName;
    public String avatar;
    public String phoneNumber;
    public String realName;

    /**
     * data and dataA are two separate option lists of the same item type, and shopData below is a
     * third.
     */
    public List<WithdrawItemBean> data;
    public List<WithdrawItemBean> dataA;
    public EntryBean lotteryBean;
    /**
     * money and money_rmb are two string forms of the balance with no conversion done here, while
     * moneyShow holds separate display text.
     */
    private String money;
    private String money_rmb;
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Plain int flags with no helper here; haveSetRealName and haveBindPhone look at realName and
     * phoneNumber instead and do not read these flags.
     */
    private int is_r_auth;//是否实名认证
    private int is_p_auth;//是否绑定手机号

    public int getIs_r_auth() {
        return is_r_auth;
    }

    public void setIs_r_auth(int is_r_auth) {
        this.is_r_auth = is_r_auth;
    }

    public int getIs_p_auth() {
        return is_p_auth;
    }

    public void setIs_p_auth(int is_p_auth) {
        this.is_p_auth = is_p_auth;
    }

    private String contract_no;//提现协议号

    public String getContract_no() {
        return contract_no;
    }

    public void setContract_no(String contract_no) {
        this.contract_no = contract_no;
    }

    private List<WithdrawItemBean> shopData;//提现商品列表

    public List<WithdrawItemBean> getShopData() {
        return shopData;
    }

    public void setShopData(List<WithdrawItemBean> shopData) {
        this.shopData = shopData;
    }

    private String moneyShow;//可用金额文本展示
    public boolean withdrawn_today;//今日是否提现

    public String getMoneyShow() {
        return moneyShow;
    }

    public void setMoneyShow(String moneyShow) {
        this.moneyShow = moneyShow;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney_rmb() {
        return money_rmb;
    }

    public void setMoney_rmb(String money_rmb) {
        this.money_rmb = money_rmb;
    }

    private AdConfigBean adConfig;


    public AdConfigBean getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfigBean adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Ad placement given by a slot id and a type string, both null until set.
     */
    public static class AdConfigBean {

        private String slotId;
        private String type;

        public String getSlotId() {
            return slotId;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * True when CommonUtil.isNull does not flag phoneNumber; is_p_auth is not consulted.
     */
    public boolean haveBindPhone() {
        return !CommonUtil.isNull(phoneNumber);
    }

    /**
     * Applies the same test to realName; is_r_auth is not consulted.
     */
    public boolean haveSetRealName() {
        return !CommonUtil.isNull(realName);
    }


    private CashGroupBean cash_group;

    public CashGroupBean getCash_group() {
        return cash_group;
    }

    public void setCash_group(CashGroupBean cash_group) {
        this.cash_group = cash_group;
    }

    /**
     * Pairs a title with a GroupDetailsBean, the same group type that TaskListActivityItemBean
     * carries.
     */
    public static class CashGroupBean {

        private String title;
        private GroupDetailsBean groupDetails;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public GroupDetailsBean getGroupDetails() {
            return groupDetails;
        }

        public void setGroupDetails(GroupDetailsBean groupDetails) {
            this.groupDetails = groupDetails;
        }

    }


    private EntryBean assembly;

    public EntryBean getAssembly() {
        return assembly;
    }

    public void setAssembly(EntryBean assembly) {
        this.assembly = assembly;
    }

}
