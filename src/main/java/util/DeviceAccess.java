/*
 * Serves two login-screen needs: checkAccess hands a new CallbackTask to AppExecutors.background
 * and returns at once without waiting, and getDeviceString passes DeviceUtil.getDeviceId through
 * unchanged.
 */
package util;

import android.content.Context;

import app.tasks.CallbackTask;

import com.bravaren.uni.ExitClickListener;
import com.bravaren.uni.LoginActivity;

import executors.AppExecutors;

public final class DeviceAccess {
    /** Starts the version check (CallbackTask kind 2); it answers on the main thread. */
    public static void checkAccess(ExitClickListener listener, LoginActivity activity) {
        // Nothing is returned here, so any outcome of the check can reach the caller only through
        // the listener and activity given to the task.
        AppExecutors.background.execute(new CallbackTask(listener, activity, 2));
    }

    /** The device id shown on the login form. */
    public static String getDeviceString(Context context) {
        return DeviceUtil.getDeviceId(context);
    }
}
