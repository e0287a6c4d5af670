package com.yt.news.event;

/** Asks the challenge tab to show itself. */
public class ChallengeEvent {
}
