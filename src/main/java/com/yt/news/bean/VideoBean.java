package com.yt.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An action the server attaches to a task or reward: its type (e.g. a reward video, or a reward
 * web page), the task and source it counts for, and details of the ad to play.
 */
public class VideoBean implements Parcelable {

    private String type;
    private String task_id;
    private String from;
    private String sort;
    private DetailsBean details;

    public static class DetailsBean implements Parcelable {
        /** The reward video source (see AdAdapter), or the page address for a web action. */
        private String type;
        private String slotId;
        private String videoTips;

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

        public String getVideoTips() {
            return videoTips;
        }

        public void setVideoTips(String videoTips) {
            this.videoTips = videoTips;
        }

        public DetailsBean() {
        }

        protected DetailsBean(Parcel in) {
            type = in.readString();
            slotId = in.readString();
            videoTips = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(slotId);
            dest.writeString(videoTips);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel in) {
                return new DetailsBean(in);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                return new DetailsBean[size];
            }
        };
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        type = in.readString();
        task_id = in.readString();
        from = in.readString();
        sort = in.readString();
        details = in.readParcelable(DetailsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(task_id);
        dest.writeString(from);
        dest.writeString(sort);
        dest.writeParcelable(details, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
