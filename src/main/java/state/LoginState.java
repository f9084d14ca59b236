/*
 * Pairs the login activity with the SharedPreferences it uses, so later steps get both from one
 * object whose references never change.
 */
package state;

import android.content.SharedPreferences;

import com.bravaren.uni.LoginActivity;

/** Holder for the device provisioning (CallbackTask kind 5, SessionSaver kind 0). */
public final class LoginState {
    public final LoginActivity activity;
    public final SharedPreferences prefs;

    public LoginState(LoginActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }
}
