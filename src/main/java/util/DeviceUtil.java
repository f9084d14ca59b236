/*
 * Queries Settings.Secure via the context's ContentResolver; the null check means callers never
 * receive null.
 */
package util;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtil {
    /** The ANDROID_ID of the device, or "" when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
