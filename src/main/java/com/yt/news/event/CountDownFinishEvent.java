package com.yt.news.event;

/** Posted when an item's countdown in the pass list ends; the list reloads on it. */
public class CountDownFinishEvent {
}
