/*
 * Runnable for LoginActivity with two uses chosen by kind. Kind 0 runs the app integrity check
 * once. Any other kind rotates the four logo panels and reposts itself on the activity's handler,
 * so it keeps running until it is removed from that handler. The step counter is kept between
 * runs.
 */
package com.bravaren.uni;

import android.view.View;

public final class StepRunnable implements Runnable {
    public final int kind;
    public final LoginActivity activity;
    /**
     * Counts the slides shown so far, and only its value modulo 4 picks a logo: at step 6 the
     * index is 2, so the third logo shows and the counter moves on to 7.
     */
    public int step = 0;

    public StepRunnable(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.verifyAppIntegrity();
                return;
            default: {
                // Shows the four logos one at a time, changing every 3 seconds.
                View[] layouts = {activity.firstLogoLayout, activity.secondLogoLayout, activity.thirdLogoLayout, activity.fourthLogoLayout};
                View[] images = {activity.firstLogoImage, activity.secondLogoImage, activity.thirdLogoImage, activity.fourthLogoImage};
                int index = this.step % 4;
                this.step++;
                // Everything is hidden first so only the chosen layout and image pair stays
                // visible.
                activity.hideAllLogos();
                layouts[index].setVisibility(View.VISIBLE);
                images[index].setVisibility(View.VISIBLE);
                activity.handler.postDelayed(this, 3000L);
                return;
            }
        }
    }
}
