/*
 * Holds the challenge page data: banner and activity entry lists, walking and game tips, the step
 * count, the action button code, reward figures, bubble data and bounty rewards. It turns the
 * button code into a label. It can also write the whole structure to a Parcel and rebuild it, with
 * nested DataBean, GameRewardBean and BountyGameReward items parcelled through their own CREATORs.
 * writeToParcel and the parcel constructor must list the fields in exactly the same order, because
 * a Parcel carries no field names.
 */
package com.yt.news.maintab.challenge;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.yt.news.bean.EntryBean;
import com.yt.news.bean.VideoBean;

import java.util.List;

@Keep
public class ChallengeInfoResponse implements Parcelable {
    /**
     * These are values of DataBean.type checked by getTypeStr; any other type is labelled as step
     * conversion.
     */
    public static final int TYPE_BUBBLE_FREE = 2;
    public static final int TYPE_BUBBLE_NOVICE = 3;

    private List<ActiveEntryBean> new_banner;// 新的banner及第二套运营数据
    private List<ActiveEntryBean> centerBanner;// 特色金币冒险
    private List<ActiveEntryBean> activityCenter;// 小活动banner
    private EntryBean entryBean; // 广告
    private List<EntryBean> banner; // 经验体验 运营数据
    private String timeGameTitle;  // 限时步转化
    private String timeGameTips;  //    再走 1000 步可获得： 10 金币
    private String rankGameTips1; // 赢在终点
    private String rankGameTips2; // 陷阱: 立即获得10%金币,闯关: 领取更多奖励
    private int walkNum;
    /**
     * A numeric code that getButtonText maps to the action button label; an unset field stays 0,
     * which gives the keep-going label.
     */
    private int button;
    private int gameRewardGold;// 赢在终点恭喜获
    private int gameRewardDuration;// 赢在终点恭喜 得分
    private VideoBean video;
    /**
     * Bubble entries, each carrying an id, countdown, gold amount and a type matched against the
     * constants above.
     */
    private List<DataBean> data;
    private List<GameRewardBean> game;
    private boolean isNew;// 第一次进来显示弹窗
    private boolean isPkWalk;// 老用户pk挑战
    private String gold;// 泡泡默认num

    private List<BountyGameReward> bountyGameRewardList;   // 赏金赛

    public List<ActiveEntryBean> getNew_banner() {
        return new_banner;
    }

    public void setNew_banner(List<ActiveEntryBean> new_banner) {
        this.new_banner = new_banner;
    }

    public List<ActiveEntryBean> getCenterBanner() {
        return centerBanner;
    }

    public void setCenterBanner(List<ActiveEntryBean> centerBanner) {
        this.centerBanner = centerBanner;
    }

    public List<ActiveEntryBean> getActivityCenter() {
        return activityCenter;
    }

    public void setActivityCenter(List<ActiveEntryBean> activityCenter) {
        this.activityCenter = activityCenter;
    }

    public EntryBean getEntryBean() {
        return entryBean;
    }

    public void setEntryBean(EntryBean entryBean) {
        this.entryBean = entryBean;
    }

    public List<EntryBean> getBanner() {
        return banner;
    }

    public void setBanner(List<EntryBean> banner) {
        this.banner = banner;
    }

    public String getTimeGameTitle() {
        return timeGameTitle;
    }

    public void setTimeGameTitle(String timeGameTitle) {
        this.timeGameTitle = timeGameTitle;
    }

    public String getTimeGameTips() {
        return timeGameTips;
    }

    public void setTimeGameTips(String timeGameTips) {
        this.timeGameTips = timeGameTips;
    }

    public String getRankGameTips1() {
        return rankGameTips1;
    }

    public void setRankGameTips1(String rankGameTips1) {
        this.rankGameTips1 = rankGameTips1;
    }

    public String getRankGameTips2() {
        return rankGameTips2;
    }

    public void setRankGameTips2(String rankGameTips2) {
        this.rankGameTips2 = rankGameTips2;
    }

    public int getGameRewardDuration() {
        return gameRewardDuration;
    }

    public void setGameRewardDuration(int gameRewardDuration) {
        this.gameRewardDuration = gameRewardDuration;
    }

    public int getGameRewardGold() {
        return gameRewardGold;
    }

    public void setGameRewardGold(int gameRewardGold) {
        this.gameRewardGold = gameRewardGold;
    }

    public List<GameRewardBean> getGame() {
        return game;
    }

    public void setGame(List<GameRewardBean> game) {
        this.game = game;
    }

    public int getWalkNum() {
        return walkNum;
    }

    public void setWalkNum(int walkNum) {
        this.walkNum = walkNum;
    }

    public int getButton() {
        return button;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isPkWalk() {
        return isPkWalk;
    }

    public void setPkWalk(boolean pkWalk) {
        isPkWalk = pkWalk;
    }

    /**
     * 1:领取奖励 2:加速领金币 其他:继续努力
     */
    public String getButtonText() {
        // Example: button 1 gives the reward label, 2 gives the speed-up label, and 0, 3 or any
        // other value falls to the keep-going label.
        switch (button) {
            case 1:
                return "领取奖励";
            case 2:
                return "加速领金币";
            default:
                return "继续努力";
        }
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setButton(int button) {
        this.button = button;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<BountyGameReward> getBountyGameRewardList() {
        return bountyGameRewardList;
    }

    public void setBountyGameRewardList(List<BountyGameReward> bountyGameRewardList) {
        this.bountyGameRewardList = bountyGameRewardList;
    }

    /**
     * One ranked game reward: the gold won, the rank and a nickname.
     */
    @Keep
    public static class GameRewardBean implements Parcelable {
        private int gold;
        private int rank; // 名次
        private String gname; // 昵称

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }


        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        /**
         * The parameter order is name, rank, gold, which differs from the field order, so callers
         * must follow this signature when passing the three values.
         */
        public GameRewardBean(String gname, int rank, int gold) {
            this.gold = gold;
            this.rank = rank;
            this.gname = gname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as gold, rank, gname; the protected constructor reads them back in the same
            // order.
            dest.writeInt(this.gold);
            dest.writeInt(this.rank);
            dest.writeString(this.gname);
        }

        public GameRewardBean() {
        }

        protected GameRewardBean(Parcel in) {
            this.gold = in.readInt();
            this.rank = in.readInt();
            this.gname = in.readString();
        }

        /**
         * Creates the GameRewardBean items when ChallengeInfoResponse reads its game list.
         */
        public static final Parcelable.Creator<GameRewardBean> CREATOR = new Parcelable.Creator<GameRewardBean>() {
            @Override
            public GameRewardBean createFromParcel(Parcel source) {
                return new GameRewardBean(source);
            }

            @Override
            public GameRewardBean[] newArray(int size) {
                return new GameRewardBean[size];
            }
        };
    }

    /**
     * Per-bubble data; the parcel holds id, countdown, gold and type, in that order.
     */
    @Keep
    public static class DataBean implements Parcelable {
        /**
         * type : 3 新手福利, 2 免费金币, 其他 步数转化
         */

        private boolean show; //  用于控制 气泡 每一次消失 再出来闪一下
        private int id;  // 气泡id
        private int countdown;
        private int gold;
        private int type;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        /**
         * Example: type 2 gives the free-gold label, 3 gives the novice label, and 0, 1 or any
         * other value falls through to the step-conversion label.
         */
        public String getTypeStr() {
            switch (type) {
                case TYPE_BUBBLE_FREE:
                    return "免费金币";
                case TYPE_BUBBLE_NOVICE:
                    return "新手福利";
            }
            return "步数转化";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.countdown);
            dest.writeInt(this.gold);
            dest.writeInt(this.type);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.countdown = in.readInt();
            this.gold = in.readInt();
            this.type = in.readInt();
        }

        /**
         * Creates the DataBean items when ChallengeInfoResponse reads its data list.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * A bounty contest reward: a display name and an integer reward, parcelled with the name
     * first.
     */
    @Keep
    public static class BountyGameReward implements Parcelable {
        /**
         * name : 14天
         * reward : 100
         */

        private String name;
        private int reward;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString and readString carry a null name across as null.
            dest.writeString(this.name);
            dest.writeInt(this.reward);
        }

        public BountyGameReward() {
        }

        protected BountyGameReward(Parcel in) {
            this.name = in.readString();
            this.reward = in.readInt();
        }

        /**
         * Creates the BountyGameReward items when ChallengeInfoResponse reads
         * bountyGameRewardList.
         */
        public static final Parcelable.Creator<BountyGameReward> CREATOR = new Parcelable.Creator<BountyGameReward>() {
            @Override
            public BountyGameReward createFromParcel(Parcel source) {
                return new BountyGameReward(source);
            }

            @Override
            public BountyGameReward[] newArray(int size) {
                return new BountyGameReward[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All twenty fields are written here, and each boolean becomes a byte of 1 for true and 0 for
     * false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.walkNum);
        dest.writeInt(this.button);
        // writeParcelable also records the object's class, which readParcelable resolves with the
        // class loader given on the reading side; a null value is written and read back as null.
        dest.writeParcelable(this.video, flags);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so an absent list stays absent after the round trip. Elements are written without
        // their class name, so each list is read back with its declared element CREATOR.
        dest.writeTypedList(this.data);
        dest.writeTypedList(this.game);
        dest.writeInt(this.gameRewardDuration);
        dest.writeInt(this.gameRewardGold);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPkWalk ? (byte) 1 : (byte) 0);
        dest.writeString(this.rankGameTips1);
        dest.writeString(this.rankGameTips2);
        dest.writeString(this.gold);
        dest.writeString(this.timeGameTitle);
        dest.writeString(this.timeGameTips);
        dest.writeParcelable(this.entryBean, flags);
        dest.writeTypedList(this.banner);
        dest.writeTypedList(this.bountyGameRewardList);
        dest.writeTypedList(this.centerBanner);
        dest.writeTypedList(this.activityCenter);
        dest.writeTypedList(this.new_banner);
    }

    public ChallengeInfoResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving, adding or removing
     * a field on one side without the other shifts every later read.
     */
    protected ChallengeInfoResponse(Parcel in) {
        this.walkNum = in.readInt();
        this.button = in.readInt();
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.data = in.createTypedArrayList(DataBean.CREATOR);
        this.game = in.createTypedArrayList(GameRewardBean.CREATOR);
        this.gameRewardDuration = in.readInt();
        this.gameRewardGold = in.readInt();
        // Any non-zero byte counts as true, matching the 1 or 0 written above.
        this.isNew = in.readByte() != 0;
        this.isPkWalk = in.readByte() != 0;
        this.rankGameTips1 = in.readString();
        this.rankGameTips2 = in.readString();
        this.gold = in.readString();
        this.timeGameTitle = in.readString();
        this.timeGameTips = in.readString();
        this.entryBean = in.readParcelable(EntryBean.class.getClassLoader());
        this.banner = in.createTypedArrayList(EntryBean.CREATOR);
        this.bountyGameRewardList = in.createTypedArrayList(BountyGameReward.CREATOR);
        // The three ActiveEntryBean lists are rebuilt with ActiveEntryBean.CREATOR, so their
        // image, reward and tips fields survive; banner uses EntryBean.CREATOR instead.
        this.centerBanner = in.createTypedArrayList(ActiveEntryBean.CREATOR);
        this.activityCenter = in.createTypedArrayList(ActiveEntryBean.CREATOR);
        this.new_banner = in.createTypedArrayList(ActiveEntryBean.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild a response from a Parcel, while newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<ChallengeInfoResponse> CREATOR = new Creator<ChallengeInfoResponse>() {
        @Override
        public ChallengeInfoResponse createFromParcel(Parcel source) {
            return new ChallengeInfoResponse(source);
        }

        @Override
        public ChallengeInfoResponse[] newArray(int size) {
            return new ChallengeInfoResponse[size];
        }
    };
}
