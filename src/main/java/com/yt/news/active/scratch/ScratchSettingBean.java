/*
 * Holds the daily schedule of card reminder slots and works out the next one. The default
 * constructor fills six slots at 4, 8, 12, 16, 20 and 24 o'clock. getNextScratchTimeInfo compares
 * each slot's calendar for today against now and returns that slot, its calendar and the
 * milliseconds until it starts. The bean and each slot are Parcelable; the outer bean writes its
 * list and reads it back into the field-initialised list.
 */
package com.yt.news.active.scratch;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.yt.news.func.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Keep
public class ScratchSettingBean implements Parcelable {

    private List<ScratchRemindBean> scratchRemindList = new ArrayList<>();

    public List<ScratchRemindBean> getScratchRemindList() {
        return scratchRemindList;
    }

    public void setScratchRemindList(List<ScratchRemindBean> scratchRemindList) {
        this.scratchRemindList = scratchRemindList;
    }

    /**
     * Expects a non-empty list in ascending time order, because the last slot alone decides
     * whether today's slots are all past. An empty list fails at get(-1).
     */
    public NextScratchTimeInfo getNextScratchTimeInfo() {
        Calendar now = Calendar.getInstance();
        if (scratchRemindList.get(scratchRemindList.size() - 1).getStartCalendar().before(now)) {
            ScratchRemindBean remindBean = scratchRemindList.get(0);
            Calendar nextCalendar = remindBean.getStartCalendar();
            // getStartCalendar returns a fresh Calendar, so moving it to tomorrow does not change
            // the slot. For example, if the last slot were 20:00 and it is 21:00, the result is
            // 4:00 tomorrow, 7 hours or 25,200,000 ms away.
            nextCalendar.add(Calendar.DAY_OF_YEAR, 1);
            long countDownTime = nextCalendar.getTimeInMillis() - now.getTimeInMillis();
            return new NextScratchTimeInfo(
                    nextCalendar,
                    remindBean,
                    countDownTime);
        } else {
            for (ScratchRemindBean remindBean : scratchRemindList) {
                // The comparison is strictly after, so a slot starting exactly now is skipped. At
                // 9:30 the loop passes 4:00 and 8:00 and returns 12:00, about 9,000,000 ms away.
                if (remindBean.getStartCalendar().after(now)) {
                    long countDownTime = remindBean.getStartCalendar().getTimeInMillis() - now.getTimeInMillis();
                    return new NextScratchTimeInfo(
                            remindBean.getStartCalendar(),
                            remindBean,
                            countDownTime);
                }
            }
            // Reached when no slot lies strictly after now, for example when now equals the last
            // slot's time. Callers must handle null.
            return null;
        }
    }

    /**
     * Result of getNextScratchTimeInfo. countDownTime is fixed when the object is created and does
     * not shrink as time passes.
     */
    public static class NextScratchTimeInfo {

        private Calendar calendar;
        private ScratchRemindBean remindBean;

        private long countDownTime;

        public NextScratchTimeInfo(Calendar calendar, ScratchRemindBean remindBean, long countDownTime) {
            this.calendar = calendar;
            this.remindBean = remindBean;
            this.countDownTime = countDownTime;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public void setCalendar(Calendar calendar) {
            this.calendar = calendar;
        }

        public ScratchRemindBean getRemindBean() {
            return remindBean;
        }

        public void setRemindBean(ScratchRemindBean remindBean) {
            this.remindBean = remindBean;
        }

        public long getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's class, so readList can rebuild each ScratchRemindBean
        // through its CREATOR.
        dest.writeList(this.scratchRemindList);
    }

    /**
     * Default schedule of six slots, four hours apart.
     */
    public ScratchSettingBean() {
        scratchRemindList.add(new ScratchRemindBean(4, 0, "新一波刮刮卡来了，赶紧来赚金币吧~"));
        scratchRemindList.add(new ScratchRemindBean(8, 0, "新一波刮刮卡来了，赶紧来赚金币吧~"));
        scratchRemindList.add(new ScratchRemindBean(12, 0, "新一波刮刮卡来了，赶紧来赚金币吧~"));
        scratchRemindList.add(new ScratchRemindBean(16, 0, "新一波刮刮卡来了，赶紧来赚金币吧~"));
        scratchRemindList.add(new ScratchRemindBean(20, 0, "新一波刮刮卡来了，赶紧来赚金币吧~"));
        // Hour 24 relies on Calendar's default lenient mode: getStartCalendar's HOUR_OF_DAY 24
        // rolls over to midnight of the following day.
        scratchRemindList.add(new ScratchRemindBean(24, 0, "新一波刮刮卡来了，赶紧来赚金币吧~"));
    }

    protected ScratchSettingBean(Parcel in) {
        // The field initialiser has already created an empty list, and this constructor adds no
        // defaults, so the list holds only the slots that were parcelled.
        in.readList(this.scratchRemindList, ScratchSettingBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ScratchSettingBean> CREATOR = new Parcelable.Creator<ScratchSettingBean>() {
        @Override
        public ScratchSettingBean createFromParcel(Parcel source) {
            return new ScratchSettingBean(source);
        }

        @Override
        public ScratchSettingBean[] newArray(int size) {
            return new ScratchSettingBean[size];
        }
    };


    /**
     * One reminder slot: a start hour and minute, plus the notification text.
     */
    @Keep
    public static class ScratchRemindBean implements Parcelable {

        private int startHour;
        private int startMinute;

        private String desc;

        public ScratchRemindBean(int startHour, int startMinute, String desc) {
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.desc = desc;
        }

        public int getStartHour() {
            return startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStartTime() {
            // For example, hour 8 and minute 0 give "8:00", and hour 24 gives "24:00".
            return String.format("%d:%02d", startHour, startMinute);
        }

        /**
         * Builds a new Calendar for today at this slot's time on each call, so callers may change
         * it without affecting other calls.
         */
        public Calendar getStartCalendar() {
            Calendar calendar = Calendar.getInstance();
            BitmapUtils.clearCalendarHour(calendar);
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            calendar.set(Calendar.MINUTE, startMinute);
            return calendar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.startHour);
            dest.writeInt(this.startMinute);
            dest.writeString(this.desc);
        }

        protected ScratchRemindBean(Parcel in) {
            this.startHour = in.readInt();
            this.startMinute = in.readInt();
            this.desc = in.readString();
        }

        public static final Parcelable.Creator<ScratchRemindBean> CREATOR = new Parcelable.Creator<ScratchRemindBean>() {
            @Override
            public ScratchRemindBean createFromParcel(Parcel source) {
                return new ScratchRemindBean(source);
            }

            @Override
            public ScratchRemindBean[] newArray(int size) {
                return new ScratchRemindBean[size];
            }
        };
    }
}
