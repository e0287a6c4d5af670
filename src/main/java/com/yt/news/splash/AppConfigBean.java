/*
 * Holds the open-screen configuration that Welcome parses from the server response with Gson and
 * passes to AppConfig.loadConfig. Because each class has an implicit no-arg constructor, Gson
 * keeps the field initializer values (qq, redEnvelopeChance, officialWebsite, dialogBtnText)
 * whenever the JSON leaves those keys out, while the other object fields stay null. The nested
 * classes describe center style images and dialog ad entries, and @Keep stops code shrinking from
 * renaming fields, so JSON keys still match them by name.
 */
package com.yt.news.splash;

import android.support.annotation.Keep;

import com.example.ace.common.bean.RewardVideoBean;
import com.yt.news.bean.TabIconBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AppConfigBean {
    /**
     * Built from the initializer values alone, so its splash image, slot id, type and lists are
     * null and isExamineStatus is false. It is a single static instance, so a setter called on it
     * changes what every reader of EMPTY sees.
     */
    public static AppConfigBean EMPTY = new AppConfigBean();

    /**
     * 小视频广告位id
     */
    private long smallVideoSlotId = 0L;
    /**
     * When non-empty, Welcome shows this image behind a skip countdown instead of starting a
     * splash ad.
     */
    private String splashImage;
    private String slotId;
    /**
     * Welcome passes this to AdAdapter.getSplashAdapter to pick the splash ad launcher and passes
     * slotId to its startSplashAd; both are used only when splashImage is empty.
     */
    private String type;
    /**
     * Read through isIsExamineStatus in Welcome and copied to MainTabActivity.isExamineStatus,
     * which Welcome checks before starting a splash ad.
     */
    private boolean isExamineStatus;

    private String qq = "100000001";

    /**
     * The 50 applies only when the response omits the key; a value in the JSON replaces it.
     */
    private int redEnvelopeChance = 50;

    private List<TabIconBean> tabIconList;
    private List<TabIconBean> tabDarkIconList;

    private String centerIcon;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList of RewardVideoBean from the JSON array.
     */
    private ArrayList<RewardVideoBean> rewardVideoFailurePlan;
    private String officialWebsite = "http://www.news-app.example/";
    private DialogAdConfigBean dialogAdConfig;
    private String videoTips;
    private String dialogBtnText = "领取福利";
    private CenterStyleConfigBean centerStyle;

    public long getSmallVideoSlotId() {
        return smallVideoSlotId;
    }

    public void setSmallVideoSlotId(long smallVideoSlotId) {
        this.smallVideoSlotId = smallVideoSlotId;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public void setSplashImage(String splashImage) {
        this.splashImage = splashImage;
    }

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

    /**
     * This pair and isExamineStatus/setExamineStatus below read and write the same field, so a
     * change through either name shows through the other.
     */
    public boolean isIsExamineStatus() {
        return isExamineStatus;
    }

    public void setIsExamineStatus(boolean isExamineStatus) {
        this.isExamineStatus = isExamineStatus;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getRedEnvelopeChance() {
        return redEnvelopeChance;
    }

    public void setRedEnvelopeChance(int redEnvelopeChance) {
        this.redEnvelopeChance = redEnvelopeChance;
    }

    public List<TabIconBean> getTabIconList() {
        return tabIconList;
    }

    public void setTabIconList(List<TabIconBean> tabIconList) {
        this.tabIconList = tabIconList;
    }

    public String getCenterIcon() {
        return centerIcon;
    }

    public void setCenterIcon(String centerIcon) {
        this.centerIcon = centerIcon;
    }

    public boolean isExamineStatus() {
        return isExamineStatus;
    }

    public void setExamineStatus(boolean examineStatus) {
        isExamineStatus = examineStatus;
    }

    public ArrayList<RewardVideoBean> getRewardVideoFailurePlan() {
        return rewardVideoFailurePlan;
    }

    public void setRewardVideoFailurePlan(ArrayList<RewardVideoBean> rewardVideoFailurePlan) {
        this.rewardVideoFailurePlan = rewardVideoFailurePlan;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public DialogAdConfigBean getDialogAdConfig() {
        return dialogAdConfig;
    }

    public void setDialogAdConfig(DialogAdConfigBean dialogAdConfig) {
        this.dialogAdConfig = dialogAdConfig;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public String getDialogBtnText() {
        return dialogBtnText;
    }

    public void setDialogBtnText(String dialogBtnText) {
        this.dialogBtnText = dialogBtnText;
    }

    public CenterStyleConfigBean getCenterStyle() {
        return centerStyle;
    }

    public void setCenterStyle(CenterStyleConfigBean centerStyle) {
        this.centerStyle = centerStyle;
    }

    public List<TabIconBean> getTabDarkIconList() {
        return tabDarkIconList;
    }

    public void setTabDarkIconList(List<TabIconBean> tabDarkIconList) {
        this.tabDarkIconList = tabDarkIconList;
    }

    /**
     * Five image strings, each null unless the JSON supplies it.
     */
    @Keep
    public static class CenterStyleConfigBean {
        private String personImage;
        private String buttonImage;
        private String goldImage;
        private String meterImage;
        private String bgImage;

        public String getPersonImage() {
            return personImage;
        }

        public void setPersonImage(String personImage) {
            this.personImage = personImage;
        }

        public String getButtonImage() {
            return buttonImage;
        }

        public void setButtonImage(String buttonImage) {
            this.buttonImage = buttonImage;
        }

        public String getGoldImage() {
            return goldImage;
        }

        public void setGoldImage(String goldImage) {
            this.goldImage = goldImage;
        }

        public String getMeterImage() {
            return meterImage;
        }

        public void setMeterImage(String meterImage) {
            this.meterImage = meterImage;
        }

        public String getBgImage() {
            return bgImage;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }
    }

    /**
     * Two lists of StyleBean entries, one under darkStyle and one under lightStyle, each null
     * rather than empty when the key is absent.
     */
    @Keep
    public static class DialogAdConfigBean {
        private List<StyleBean> darkStyle;
        private List<StyleBean> lightStyle;

        public List<StyleBean> getDarkStyle() {
            return darkStyle;
        }

        public void setDarkStyle(List<StyleBean> darkStyle) {
            this.darkStyle = darkStyle;
        }

        public List<StyleBean> getLightStyle() {
            return lightStyle;
        }

        public void setLightStyle(List<StyleBean> lightStyle) {
            this.lightStyle = lightStyle;
        }

        @Keep
        public static class StyleBean {

            private String type;
            private String slotId;
            /**
             * Has no initializer, so an entry without a chance key parses as 0.
             */
            private int chance;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSlotId() {
                return slotId;
            }

            public void setSlotId(String slotId) {
                this.slotId = slotId;
            }

            public int getChance() {
                return chance;
            }

            public void setChance(int chance) {
                this.chance = chance;
            }
        }
    }
}
