package com.yt.news.active.farm.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The farm's tasks that earn water. A task is done in another screen (opened with from=farm) and
 * its water claimed here.
 */
@Keep
public class FarmTaskBean {
    private String title;
    private List<TaskItem> list;

    public String getTitle() {
        return title;
    }

    public List<TaskItem> getList() {
        return list;
    }

    @Keep
    public static class TaskItem {
        public static final int STATUS_TODO = 0;
        public static final int STATUS_DONE = 1;
        public static final int STATUS_CLAIMED = 2;

        private String id;
        /** The kind the screen reports to the farm (TaskNotice), e.g. ShopCard. */
        private String type;
        /** The JumpHelper type of the screen that does the task. */
        private String jump;
        private String title;
        private String desc;
        private int water;
        private int status;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getJump() {
            return jump;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getWater() {
            return water;
        }

        public int getStatus() {
            return status;
        }
    }
}
