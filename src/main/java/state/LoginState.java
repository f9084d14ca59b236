package state;

import android.content.SharedPreferences;

/** Holder for the device provisioning (CallbackTask kind 5, SessionSaver kind 0). */
public final class LoginState {
    public final Object activity;
    public final SharedPreferences prefs;

    public LoginState(Object activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }
}
