/*
 * Animation listener that hides the player activity's overlay view when an animation ends; start
 * and repeat events do nothing, so the overlay is set to GONE only at the end.
 */
package com.bravaren.uni;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndHider implements Animation.AnimationListener {
    public final FullscreenPlayerActivity activity;

    public AnimationEndHider(FullscreenPlayerActivity activity) { this.activity = activity; }

    @Override public final void onAnimationStart(Animation animation) {}
    @Override public final void onAnimationRepeat(Animation animation) {}
    @Override public final void onAnimationEnd(Animation animation) { activity.overlayView.setVisibility(View.GONE); }
}
