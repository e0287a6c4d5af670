package com.yt.news;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host shim: Robolectric's own ViewAnimator shadow divides by the child count, so an empty flipper
 * that flips on its own (as a device lets it) throws. This shadow lets the real ViewAnimator run.
 */
@Implements(ViewAnimator.class)
public class ShadowRealViewAnimator extends ShadowViewGroup {
}
