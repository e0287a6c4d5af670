/*
 * Empty type for a successful reward claim; the activity reacts only to its arrival.
 */
package com.yt.news.active.scratch.details;

import android.support.annotation.Keep;

@Keep
public class CardRewardResponse {
}
