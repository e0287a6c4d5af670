/*
 * Nested data holder: one top-level object carries a WalkConfigureBean, a GetNowUrlBean, three int
 * counters and two lists, one of StepConfigureBean and one of BubbleConfigureBean whose elements
 * each hold an EntryBean. Every class here only stores and returns what its setters receive, with
 * no checks or derived values. Object and list fields stay null and int fields stay 0 until set,
 * so callers must handle both.
 */
package com.yt.news.active.step.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class WalkGoldInfoBean {

    private WalkConfigureBean walk_configure;

    private GetNowUrlBean get_now_url;
    /**
     * These three ints are primitives, so an unset value reads as 0, not null, and a caller cannot
     * tell an unset value from zero.
     */
    private int get_now_gold_rewards;
    private int step;
    private int get_walking_gold;
    /**
     * The setter stores the given list itself and the getter returns that same list, so the bean
     * and its caller share one list.
     */
    private List<StepConfigureBean> step_configure;

    /**
     * Each element carries its own EntryBean, reached through getEntry.
     */
    private List<BubbleConfigureBean> bubble_configure;

    public WalkConfigureBean getWalk_configure() {
        return walk_configure;
    }

    public void setWalk_configure(WalkConfigureBean walk_configure) {
        this.walk_configure = walk_configure;
    }

    public GetNowUrlBean getGet_now_url() {
        return get_now_url;
    }

    public void setGet_now_url(GetNowUrlBean get_now_url) {
        this.get_now_url = get_now_url;
    }

    public int getGet_now_gold_rewards() {
        return get_now_gold_rewards;
    }

    public void setGet_now_gold_rewards(int get_now_gold_rewards) {
        this.get_now_gold_rewards = get_now_gold_rewards;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getGet_walking_gold() {
        return get_walking_gold;
    }

    public void setGet_walking_gold(int get_walking_gold) {
        this.get_walking_gold = get_walking_gold;
    }

    public List<StepConfigureBean> getStep_configure() {
        return step_configure;
    }

    public void setStep_configure(List<StepConfigureBean> step_configure) {
        this.step_configure = step_configure;
    }

    public List<BubbleConfigureBean> getBubble_configure() {
        return bubble_configure;
    }

    public void setBubble_configure(List<BubbleConfigureBean> bubble_configure) {
        this.bubble_configure = bubble_configure;
    }

    /**
     * Five String fields, all with accessors; type is free text here, with no set of allowed
     * values checked.
     */
    @Keep
    public static class WalkConfigureBean {

        private String title;
        private String content;
        private String type;
        private String link_url;
        private String image_url;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * Same two String fields as BubbleConfigureBean.EntryBean, but a separate class, so the two
     * are not interchangeable as types.
     */
    @Keep
    public static class GetNowUrlBean {
        /**
         * Held as a String, so no numeric format is enforced.
         */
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
     * Only gold, id and step have accessors; link_url and type are not reachable through any
     * method in this class.
     */
    @Keep
    public static class StepConfigureBean {

        private int gold;
        private String link_url;
        private int id;
        private int step;
        private String type;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

    }

    /**
     * A bubble entry: a name, gold and id ints, two String addresses and a nested EntryBean, which
     * stays null until setEntry is called.
     */
    @Keep
    public static class BubbleConfigureBean {
        private String bubble_name;
        private int gold;
        private int id;
        private String image_url;
        private String link_url;
        private EntryBean entry;

        public String getBubble_name() {
            return bubble_name;
        }

        public void setBubble_name(String bubble_name) {
            this.bubble_name = bubble_name;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public EntryBean getEntry() {
            return entry;
        }

        public void setEntry(EntryBean entry) {
            this.entry = entry;
        }

        /**
         * Static, so it can be created without an enclosing BubbleConfigureBean instance.
         */
        @Keep
        public static class EntryBean {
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
    }
}
