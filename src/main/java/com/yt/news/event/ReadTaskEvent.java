package com.yt.news.event;

/** Posted when a read task is started from the task center. */
public class ReadTaskEvent {
}
