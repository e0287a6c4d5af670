package com.yt.news.event;

/**
 * A named event on the EventBus ("sign", "showUserGuider", "clickFirstPage", "showActiveDialog",
 * "cpa_receive_reward_success", ...), with the gold it carries where it tells of a reward.
 */
public class EventBusEvent {
    private final String type;
    private final int gold;

    public EventBusEvent(String type) {
        this(type, 0);
    }

    public EventBusEvent(String type, int gold) {
        this.type = type;
        this.gold = gold;
    }

    public String getType() {
        return type;
    }

    public int getGold() {
        return gold;
    }
}
