/*
 * Moves the splash carousel forward in two steps. A tick with any non-zero kind, run off the UI
 * thread, posts a kind 0 copy through runOnUiThread. That copy advances the pager one page and
 * wraps around at the end.
 */
package com.bravaren.uni;

import adapter.CarouselAdapter;

public final class CarouselAdvanceTask implements Runnable {
    public final int kind;
    public final SplashActivity activity;
    public final CarouselAdapter adapter;

    public CarouselAdvanceTask(SplashActivity activity, CarouselAdapter adapter, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // On the UI thread: next image, back to the first after the last.
                int count = this.adapter.getCount();
                // Returns early when the pager is gone, the adapter is empty (which also keeps the
                // modulo below from dividing by zero) or the activity is closing.
                if (activity.carouselPager == null || count == 0 || activity.isFinishing()) {
                    return;
                }
                // With 4 images and page 3 showing: (3 + 1) % 4 = 0, so the pager animates back to
                // the first page.
                activity.carouselPager.setCurrentItem((activity.carouselPager.getCurrentItem() + 1) % count, true);
                return;
            }
            default:
                // Timer tick on the carousel executor.
                activity.runOnUiThread(new CarouselAdvanceTask(activity, this.adapter, 0));
                return;
        }
    }
}
