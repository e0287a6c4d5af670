/*
 * Holds the sign-in task page data: a top-level object with sign state, counts and a list of
 * TaskBean rows. Each row carries its type, progress, texts and type-specific lists of details,
 * news items and games. TaskBean implements MultiItemEntity, turning its type string into one of
 * the five TYPE_ constants that choose its row layout, and getContent turns the same string into a
 * display label. Every class is Serializable and marked @Keep, so code shrinking neither removes
 * nor renames it or its members.
 */
package com.yt.news.task.sign;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.lz.aiwan.littlegame.bean.GameModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SignTaskBean implements Serializable {


    /**
     * Layout keys returned by getItemType; SignTaskAdapter registers one layout for each of these
     * five values.
     */
    public static final int TYPE_READ = 0;
    public static final int TYPE_REWARD_VIDEO = 1;
    public static final int TYPE_TIME_GAME = 2;
    public static final int TYPE_RANK_GAME = 3;
    public static final int TYPE_NORMAL = 4;


    private boolean is_sign;


    private boolean isApplyWalkPk;
    private int rankGameNeedTime;
    /**
     * Task rows, each of which picks its own layout through getItemType.
     */
    private List<TaskBean> task;
    private int task_count;
    private int task_status;

    public int getRankGameNeedTime() {
        return rankGameNeedTime;
    }

    public void setRankGameNeedTime(int rankGameNeedTime) {
        this.rankGameNeedTime = rankGameNeedTime;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public int getTask_count() {
        return task_count;
    }

    public void setTask_count(int task_count) {
        this.task_count = task_count;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    public boolean isApplyWalkPk() {
        return isApplyWalkPk;
    }

    public void setApplyWalkPk(boolean applyWalkPk) {
        isApplyWalkPk = applyWalkPk;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    @Keep
    public static class TaskBean implements MultiItemEntity, Serializable {

        private String from;
        /**
         * When true, the adapter shows tv_task_tip for five seconds, then sets this back to false
         * so the tip does not show again for this object.
         */
        private boolean isShowTip;
        /**
         * Values handled are read, rewardVideo, tao_qu, ddzGame, ddzRankGame and rewardWebview.
         * Null or any other value falls back to the normal layout and to the title as label.
         */
        private String type;
        private String title;
        /**
         * Action button text, shown only on layouts that contain tv_action.
         */
        private String btn_title;
        /**
         * Target count; the adapter shows progress as times/task_times.
         */
        private int task_times;
        private int times;
        /**
         * Status 2 is treated as finished by the adapter.
         */
        private int status;
        private DetailsBean details;
        /**
         * Source for getSignUrlList; only each entry's url is read.
         */
        private List<DetailsBean> urlList;

        /**
         * Games for time-game rows: gameListBQ feeds tao_qu rows, and gameListDD feeds every other
         * type the adapter binds as a time game.
         */
        private List<GameInfo> gameListBQ;
        private List<GameModel> gameListDD;

        /**
         * News for read rows; the adapter shows at most the first three.
         */
        private List<DetailsBean.NewsInfoBean> newsList;
        private String des;
        private String videoTips;

        /**
         * Shown under the row on layouts with tv_again_tip; null or empty hides it.
         */
        private String againTips;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public boolean isShowTip() {
            return isShowTip;
        }

        public void setShowTip(boolean showTip) {
            isShowTip = showTip;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBtn_title() {
            return btn_title;
        }

        public void setBtn_title(String btn_title) {
            this.btn_title = btn_title;
        }

        public int getTask_times() {
            return task_times;
        }

        public void setTask_times(int task_times) {
            this.task_times = task_times;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public DetailsBean getDetails() {
            return details;
        }

        public List<DetailsBean> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<DetailsBean> urlList) {
            this.urlList = urlList;
        }

        public ArrayList<String> getSignUrlList() {
            // A null or empty urlList gives null, not an empty list, so callers must check for
            // null.
            if (getUrlList() == null || getUrlList().isEmpty()) {
                return null;
            }

            ArrayList<String> list = new ArrayList<>();
            // Copies each entry's url in order, null urls included.
            for (DetailsBean bean : getUrlList()) {
                list.add(bean.getUrl());
            }
            return list;
        }

        public void setDetails(DetailsBean details) {
            this.details = details;
        }

        /**
         * Returns the url of details, or null when details is null.
         */
        public String getUrl() {
            if (details != null) {
                return details.getUrl();
            }
            return null;
        }

        public List<GameInfo> getGameListBQ() {
            return gameListBQ;
        }

        public void setGameListBQ(List<GameInfo> gameListBQ) {
            this.gameListBQ = gameListBQ;
        }

        public List<GameModel> getGameListDD() {
            return gameListDD;
        }

        public void setGameListDD(List<GameModel> gameListDD) {
            this.gameListDD = gameListDD;
        }

        public List<DetailsBean.NewsInfoBean> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<DetailsBean.NewsInfoBean> newsList) {
            this.newsList = newsList;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getVideoTips() {
            return videoTips;
        }

        public void setVideoTips(String videoTips) {
            this.videoTips = videoTips;
        }

        /**
         * Display label for the type. rewardWebview gets its own label here even though
         * getItemType gives it the normal layout.
         */
        public String getContent() {
            if (type == null) {
                return getTitle();
            }
            switch (type) {
                case "read":       //新闻阅读
                    return "新闻阅读";
                case "rewardVideo": //激励视频
                    return "激励视频";
                case "tao_qu":      //豹趣游戏
                    return "豹趣游戏";
                case "ddzGame":        //蛋蛋赚游戏
                    return "蛋蛋赚时长游戏";
                case "ddzRankGame":   //蛋蛋赚冲榜游戏
                    return "蛋蛋赚冲榜游戏";

                case "rewardWebview": //webview
                    return "互动广告";
                default:
                    return getTitle();
            }
        }


        public String getAgainTips() {
            return againTips;
        }

        public void setAgainTips(String againTips) {
            this.againTips = againTips;
        }

        @Override
        public int getItemType() {
            if (type == null) {
                return SignTaskBean.TYPE_NORMAL;
            }

            switch (type) {
                case "read":       //新闻阅读
                    return SignTaskBean.TYPE_READ;
                case "rewardVideo": //激励视频
                    return SignTaskBean.TYPE_REWARD_VIDEO;
                case "tao_qu":      //豹趣游戏
                case "ddzGame":        //蛋蛋赚游戏
                    return SignTaskBean.TYPE_TIME_GAME;
                case "ddzRankGame":   //蛋蛋赚冲榜游戏
                    return SignTaskBean.TYPE_RANK_GAME;
                default:
                    return SignTaskBean.TYPE_NORMAL;
            }
        }

        @Keep
        public static class DetailsBean implements Serializable {

            /**
             * Slot, game, type, task and sort values are carried as strings; no shown code reads
             * them.
             */
            private String slotId;
            private String gameId;
            private String type;
            private String url;
            private String task_id;
            private boolean needClick;
            private String sort;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getGameId() {
                return gameId;
            }

            public void setGameId(String gameId) {
                this.gameId = gameId;
            }

            public boolean isNeedClick() {
                return needClick;
            }

            public void setNeedClick(boolean needClick) {
                this.needClick = needClick;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            @Keep
            public static class NewsInfoBean implements Serializable {
                private String id;
                private String image;
                private String url;
                private String title;
                private String sub_title;
                private String author;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
                }

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }
            }

        }
    }


}
