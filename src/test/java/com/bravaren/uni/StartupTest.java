package com.bravaren.uni;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void launcherStartsAndRunsItsFirstSteps() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.bravaren.uni", SplashActivity.class.getName());
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launch).setup()) {
            ShadowLooper.idleMainLooper();
            assertFalse(c.get().isFinishing() && c.get().isDestroyed());
        }
    }
}
