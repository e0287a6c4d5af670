/*
 * Holds everything an account appeal needs: the contact phone number, the free-text reason, and
 * four evidence groups (WechatBean, PhoneBean, IdCardBean, AppBean). Each group reports
 * completeness through ComplaintItem.check() and exposes its strings for upload through
 * getUploadFileMap(), under one map key per group. The outer check() passes only when all four
 * groups pass, and AppealActivity requires this before submitting. Every class here is Parcelable,
 * and each writeToParcel writes fields in exactly the order its Parcel constructor reads them, so
 * adding or reordering a field means changing both together.
 */
package com.yt.news.person_center.appeal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yt.news.func.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AppealInfoBean implements Parcelable {

    /**
     * Required by Parcelable; it rebuilds the bean through the protected Parcel constructor.
     */
    public static final Creator<AppealInfoBean> CREATOR = new Creator<AppealInfoBean>() {
        @Override
        public AppealInfoBean createFromParcel(Parcel in) {
            return new AppealInfoBean(in);
        }

        @Override
        public AppealInfoBean[] newArray(int size) {
            return new AppealInfoBean[size];
        }
    };
    /**
     * Each group starts as an empty instance, so a freshly constructed bean never returns null
     * from these getters, and check() simply fails until the fields are filled.
     */
    private WechatBean wechat = new WechatBean();
    private PhoneBean phone = new PhoneBean();
    private IdCardBean idCard = new IdCardBean();
    private AppBean app = new AppBean();
    /**
     * The phone number and reason are stored as typed; AppealActivity does the validation, not
     * this class.
     */
    private String phoneNumber;
    private String reason;

    public AppealInfoBean() {
    }


    protected AppealInfoBean(Parcel in) {
        // Read order must match writeToParcel: wechat, phone, idCard, app, then the two strings.
        // Each group is restored with its own class loader.
        wechat = in.readParcelable(WechatBean.class.getClassLoader());
        phone = in.readParcelable(PhoneBean.class.getClassLoader());
        idCard = in.readParcelable(IdCardBean.class.getClassLoader());
        app = in.readParcelable(AppBean.class.getClassLoader());
        phoneNumber = in.readString();
        reason = in.readString();
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public void setWechat(WechatBean wechat) {
        this.wechat = wechat;
    }

    public PhoneBean getPhone() {
        return phone;
    }

    public void setPhone(PhoneBean phone) {
        this.phone = phone;
    }

    public IdCardBean getIdCard() {
        return idCard;
    }

    public void setIdCard(IdCardBean idCard) {
        this.idCard = idCard;
    }

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    /**
     * Checks the groups in the order wechat, phone, idCard, app and stops at the first incomplete
     * one; the result equals requiring all four.
     */
    public boolean check() {

        if (!wechat.check()) {
            return false;
        }

        if (!phone.check()) {
            return false;
        }

        if (!idCard.check()) {
            return false;
        }

        if (!app.check()) {
            return false;
        }

        return true;
    }

    /**
     * Returns a fixed-size list in wechat, phone, idCard, app order. AppealActivity builds its own
     * list in a different order for its status labels, so indexes from here don't line up with
     * those labels.
     */
    public List<ComplaintItem> getComplaintList() {

        return Arrays.asList(
                wechat,
                phone,
                idCard,
                app
        );
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.wechat, flags);
        dest.writeParcelable(this.phone, flags);
        dest.writeParcelable(this.idCard, flags);
        dest.writeParcelable(this.app, flags);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.reason);
    }

    /**
     * Complete when both strings are non-empty; both are uploaded under "weChatImg".
     */
    public static class WechatBean implements Parcelable, ComplaintItem {

        public static final Creator<WechatBean> CREATOR = new Creator<WechatBean>() {
            @Override
            public WechatBean createFromParcel(Parcel in) {
                return new WechatBean(in);
            }

            @Override
            public WechatBean[] newArray(int size) {
                return new WechatBean[size];
            }
        };
        private String realName;
        private String timeLine;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getTimeLine() {
            return timeLine;
        }

        public void setTimeLine(String timeLine) {
            this.timeLine = timeLine;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.realName);
            dest.writeString(this.timeLine);
        }

        public WechatBean() {
        }

        protected WechatBean(Parcel in) {
            this.realName = in.readString();
            this.timeLine = in.readString();
        }

        @Override
        public boolean check() {
            // TextUtils.isEmpty treats null and "" alike, so an unset field fails.
            return !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(timeLine);
        }

        @Override
        public Map<String, List<String>> getUploadFileMap() {

            // The four groups put four different keys, so their maps don't overwrite each other if
            // combined.
            Map<String, List<String>> map = RequestParams.newMap();

            String key = "weChatImg";
            // Arrays.asList gives a fixed-size list in realName, timeLine order. Nothing here
            // filters nulls, so callers use check() first if empty entries must be excluded.
            List<String> value = Arrays.asList(
                    realName, timeLine);

            map.put(key, value);

            return map;
        }
    }


    /**
     * Complete only with a model string, an info string and at least one desktop entry.
     */
    public static class PhoneBean implements Parcelable, ComplaintItem {

        public static final Creator<PhoneBean> CREATOR = new Creator<PhoneBean>() {
            @Override
            public PhoneBean createFromParcel(Parcel in) {
                return new PhoneBean(in);
            }

            @Override
            public PhoneBean[] newArray(int size) {
                return new PhoneBean[size];
            }
        };
        private String phoneModel;
        private String phoneInfo;

        /**
         * Starts empty rather than null, so check() and getUploadFileMap can use the list on a new
         * bean. getPhoneDesktopList hands out this same list, so callers can add to it in place.
         */
        private List<String> desktopList = new ArrayList<>();

        public PhoneBean() {
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public String getPhoneInfo() {
            return phoneInfo;
        }

        public void setPhoneInfo(String phoneInfo) {
            this.phoneInfo = phoneInfo;
        }

        public List<String> getPhoneDesktopList() {
            return desktopList;
        }

        public void setPhoneDesktopList(List<String> desktopList) {
            this.desktopList = desktopList;
        }

        @Override
        public Map<String, List<String>> getUploadFileMap() {
            Map<String, List<String>> map = RequestParams.newMap();

            String key = "phoneImg";
            List<String> value = new ArrayList<>();
            // The upload list holds desktop entries first, then model, then info. For example, two
            // desktop entries give [d1, d2, model, info], with the model at index 2.
            value.addAll(desktopList);
            value.add(phoneModel);
            value.add(phoneInfo);

            map.put(key, value);

            return map;
        }

        @Override
        public boolean check() {
            // size() > 0 is the only check on the list; individual entries are not tested for
            // emptiness.
            return !TextUtils.isEmpty(phoneModel) && !TextUtils.isEmpty(phoneInfo) && desktopList.size() > 0;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.phoneModel);
            dest.writeString(this.phoneInfo);
            // writeStringList and createStringArrayList keep the list order, so desktop entries
            // come back in the same sequence.
            dest.writeStringList(this.desktopList);
        }

        protected PhoneBean(Parcel in) {
            this.phoneModel = in.readString();
            this.phoneInfo = in.readString();
            this.desktopList = in.createStringArrayList();
        }

    }


    /**
     * Complete only when all three strings are set; they are uploaded under "IDCard" in positive,
     * negative, handheld order.
     */
    public static class IdCardBean implements Parcelable, ComplaintItem {

        public static final Creator<IdCardBean> CREATOR = new Creator<IdCardBean>() {
            @Override
            public IdCardBean createFromParcel(Parcel in) {
                return new IdCardBean(in);
            }

            @Override
            public IdCardBean[] newArray(int size) {
                return new IdCardBean[size];
            }
        };
        private String positive;
        private String negative;

        private String handheld;

        public String getPositive() {
            return positive;
        }

        public void setPositive(String positive) {
            this.positive = positive;
        }

        public String getNegative() {
            return negative;
        }

        public void setNegative(String negative) {
            this.negative = negative;
        }

        public String getHandheld() {
            return handheld;
        }

        public void setHandheld(String handheld) {
            this.handheld = handheld;
        }

        public IdCardBean() {
        }

        @Override
        public Map<String, List<String>> getUploadFileMap() {
            Map<String, List<String>> map = RequestParams.newMap();

            String key = "IDCard";
            List<String> value = Arrays.asList(
                    positive, negative, handheld);

            map.put(key, value);

            return map;
        }

        @Override
        public boolean check() {
            return !TextUtils.isEmpty(positive) && !TextUtils.isEmpty(negative) && !TextUtils.isEmpty(handheld);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.positive);
            dest.writeString(this.negative);
            dest.writeString(this.handheld);
        }

        protected IdCardBean(Parcel in) {
            this.positive = in.readString();
            this.negative = in.readString();
            this.handheld = in.readString();
        }
    }

    /**
     * Single-field group: complete when banPage is non-empty, and uploaded as a one-element list
     * under "closeImg".
     */
    public static class AppBean implements Parcelable, ComplaintItem {

        public static final Creator<AppBean> CREATOR = new Creator<AppBean>() {
            @Override
            public AppBean createFromParcel(Parcel in) {
                return new AppBean(in);
            }

            @Override
            public AppBean[] newArray(int size) {
                return new AppBean[size];
            }
        };
        private String banPage;

        public String getBanPage() {
            return banPage;
        }

        public void setBanPage(String banPage) {
            this.banPage = banPage;
        }

        public AppBean() {
        }

        @Override
        public boolean check() {
            return !TextUtils.isEmpty(banPage);
        }

        @Override
        public Map<String, List<String>> getUploadFileMap() {

            Map<String, List<String>> map = RequestParams.newMap();

            String key = "closeImg";
            List<String> value = Arrays.asList(banPage);

            map.put(key, value);

            return map;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.banPage);
        }

        protected AppBean(Parcel in) {
            this.banPage = in.readString();
        }

    }

    /**
     * Contract shared by the four groups: check() says whether the group is ready, and
     * getUploadFileMap() returns the group's strings under a fixed group key.
     */
    public interface ComplaintItem {
        boolean check();

        Map<String, List<String>> getUploadFileMap();
    }
}
