package com.yt.news.event;

/** Posted after a successful participation; record and pass lists refresh on it. */
public class PartSuccessEvent {
}
