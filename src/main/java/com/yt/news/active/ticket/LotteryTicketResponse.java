/*
 * Holds the decoded lottery ticket page response: an unread message count and a list of draw
 * sessions. Each DrawSessionInfo carries one session's display texts, prize, status, ticket counts
 * and an attached action. It can be passed between Android components as a Parcelable. @Keep stops
 * code shrinking from removing or renaming these classes and members.
 */
package com.yt.news.active.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.yt.news.bean.VideoBean;

import java.util.List;

@Keep
public class LotteryTicketResponse {
    private int unreadMsg;
    /**
     * Has no initializer, so it stays null until setDrawSessionList is called.
     */
    private List<DrawSessionInfo> drawSessionList;

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public List<DrawSessionInfo> getDrawSessionList() {
        return drawSessionList;
    }

    public void setDrawSessionList(List<DrawSessionInfo> drawSessionList) {
        this.drawSessionList = drawSessionList;
    }

    /**
     * The int constants below name the values of sessionStatus, prizeType and drawType. The fields
     * themselves are plain ints, so nothing limits them to these values.
     */
    @Keep
    public static class DrawSessionInfo implements Parcelable {
        /**
         * Match the sessionStatus field: 0 in progress, 1 drawing, 2 not started.
         */
        public static final int STATUS_DOING = 0;
        public static final int STATUS_DRAWING = 1;
        public static final int STATUS_NOT_START = 2;

        /**
         * Match the prizeType field: 0 gold coins, 1 physical goods.
         */
        public static final int PRIZE_TYPE_GOLD = 0;
        public static final int PRIZE_TYPE_GOODS = 1;

        /**
         * Match the drawType field: 0 drawn at a set time, 1 drawn by number of people.
         */
        public static final int DRAW_TYPE_TIME = 0;
        public static final int DRAW_TYPE_PEOPLE = 1;

        private String id;
        private String label;
        /**
         * 开奖时间文字
         */
        private String drawTime;
        private int rewardCount;
        /**
         * 标题
         */
        private String title;
        /**
         * 详细描述文本
         */
        private String des;
        /**
         * Free text fields with no format rules in this class; each is carried through the parcel
         * as a string, and any of them may be null.
         */
        private String tip1;
        private String tip2;
        /**
         * 是否需要手指指引
         */
        private boolean showHand;
        /**
         * 奖品名称
         */
        private String prizeName;
        /**
         * 1实物 0金币
         */
        private int prizeType;
        /**
         * 奖品图标
         */
        private String prizeIcon;
        /**
         * 0进行中 1开奖中 2未开始
         */
        private int sessionStatus;
        /**
         * 开奖倒计时
         */
        private int countDown;
        private String type;
        /**
         * Nothing here checks ticketNum against maxTicketNum; both are stored and parcelled as
         * given.
         */
        private int ticketNum;
        private int maxTicketNum;
        private String periodNum;
        private String subDesc;
        /**
         * Is not part of the parcel format, so a DrawSessionInfo rebuilt through CREATOR has last
         * set to null.
         */
        private LotteryTicketDetailsResponse.LastPeriodInfo last;
        private String mark;
        private boolean firstEnter;
        /**
         * 1人数  0时间
         */
        private int drawType;

        /**
         * Is written as a nested Parcelable and read back with VideoBean's class loader, so it
         * survives the parcel round trip.
         */
        private VideoBean actionDetails;

        public int getDrawType() {
            return drawType;
        }

        public void setDrawType(int drawType) {
            this.drawType = drawType;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public LotteryTicketDetailsResponse.LastPeriodInfo getLast() {
            return last;
        }

        public void setLast(LotteryTicketDetailsResponse.LastPeriodInfo last) {
            this.last = last;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDrawTime() {
            return drawTime;
        }

        public void setDrawTime(String drawTime) {
            this.drawTime = drawTime;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public boolean isFirstEnter() {
            return firstEnter;
        }

        public void setFirstEnter(boolean firstEnter) {
            this.firstEnter = firstEnter;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public int getMaxTicketNum() {
            return maxTicketNum;
        }

        public void setMaxTicketNum(int maxTicketNum) {
            this.maxTicketNum = maxTicketNum;
        }

        public String getPeriodNum() {
            return periodNum;
        }

        public void setPeriodNum(String periodNum) {
            this.periodNum = periodNum;
        }

        public VideoBean getActionDetails() {
            return actionDetails;
        }

        public void setActionDetails(VideoBean actionDetails) {
            this.actionDetails = actionDetails;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Leaves every field at its Java default: null strings, zero ints and false booleans. Note
         * that 0 means in progress, gold prize and time-based draw under the constants above.
         */
        public DrawSessionInfo() {
        }

        public String getTip1() {
            return tip1;
        }

        public void setTip1(String tip1) {
            this.tip1 = tip1;
        }

        public String getTip2() {
            return tip2;
        }

        public void setTip2(String tip2) {
            this.tip2 = tip2;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public String getPrizeIcon() {
            return prizeIcon;
        }

        public void setPrizeIcon(String prizeIcon) {
            this.prizeIcon = prizeIcon;
        }

        public int getSessionStatus() {
            return sessionStatus;
        }

        public void setSessionStatus(int sessionStatus) {
            this.sessionStatus = sessionStatus;
        }

        public int getCountDown() {
            return countDown;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        public boolean isShowHand() {
            return showHand;
        }

        public void setShowHand(boolean showHand) {
            this.showHand = showHand;
        }

        public String getSubDesc() {
            return subDesc;
        }

        public void setSubDesc(String subDesc) {
            this.subDesc = subDesc;
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format. The Parcel constructor must read the fields in
         * exactly this sequence. A field added in one place but not the other, or at a different
         * position, shifts every later value. For example, a string read where an int was written
         * misreads everything after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.label);
            dest.writeString(this.drawTime);
            dest.writeInt(this.rewardCount);
            dest.writeString(this.title);
            dest.writeString(this.des);
            // Booleans travel as one byte, 1 or 0, because they are written with writeByte;
            // showHand below uses the same encoding.
            dest.writeByte(this.firstEnter ? (byte) 1 : (byte) 0);
            dest.writeInt(this.ticketNum);
            dest.writeInt(this.maxTicketNum);
            dest.writeString(this.periodNum);
            dest.writeParcelable(this.actionDetails, flags);
            dest.writeString(this.type);
            dest.writeString(this.tip1);
            dest.writeString(this.tip2);
            dest.writeByte(this.showHand ? (byte) 1 : (byte) 0);
            dest.writeString(this.prizeName);
            dest.writeInt(this.prizeType);
            dest.writeString(this.prizeIcon);
            dest.writeInt(this.sessionStatus);
            dest.writeInt(this.countDown);
            dest.writeString(this.subDesc);
            dest.writeString(this.mark);
            dest.writeInt(this.drawType);
        }

        /**
         * Mirrors writeToParcel step by step. Any nonzero byte reads back as true, so a firstEnter
         * written as 1 comes back true.
         */
        protected DrawSessionInfo(Parcel in) {
            this.id = in.readString();
            this.label = in.readString();
            this.drawTime = in.readString();
            this.rewardCount = in.readInt();
            this.title = in.readString();
            this.des = in.readString();
            this.firstEnter = in.readByte() != 0;
            this.ticketNum = in.readInt();
            this.maxTicketNum = in.readInt();
            this.periodNum = in.readString();
            this.actionDetails = in.readParcelable(VideoBean.class.getClassLoader());
            this.type = in.readString();
            this.tip1 = in.readString();
            this.tip2 = in.readString();
            this.showHand = in.readByte() != 0;
            this.prizeName = in.readString();
            this.prizeType = in.readInt();
            this.prizeIcon = in.readString();
            this.sessionStatus = in.readInt();
            this.countDown = in.readInt();
            this.subDesc = in.readString();
            this.mark = in.readString();
            this.drawType = in.readInt();
        }

        /**
         * Android rebuilds Parcelable objects through a public static field named CREATOR.
         * createFromParcel delegates to the protected constructor, and newArray returns an array
         * of the given size filled with nulls.
         */
        public static final Creator<DrawSessionInfo> CREATOR = new Creator<DrawSessionInfo>() {
            @Override
            public DrawSessionInfo createFromParcel(Parcel source) {
                return new DrawSessionInfo(source);
            }

            @Override
            public DrawSessionInfo[] newArray(int size) {
                return new DrawSessionInfo[size];
            }
        };
    }
}
