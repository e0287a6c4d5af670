package com.yt.news.event;

/** Posted when the user lacks the gold (copper) to take part; the playground screens close on it. */
public class GoldShortageEvent {
}
