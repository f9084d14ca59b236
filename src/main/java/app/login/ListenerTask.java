/*
 * Runs one background step of the login screen, chosen by kind, calling the next tasks
 * synchronously in order on the same thread.
 */
package app.login;

import android.content.Context;

import app.tasks.CallbackTask;

import com.bravaren.uni.ExitClickListener;
import com.bravaren.uni.LoginActivity;

import state.LoginState;
import state.LoginMessageListener;
import util.StringConstants;

/** Background steps of the login screen; runs on AppExecutors.background. */
public final class ListenerTask implements Runnable {
    public final int kind;
    public final ExitClickListener listener;

    public ListenerTask(ExitClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LoginActivity activity = this.listener.activity;
        switch (this.kind) {
            case 0:
                // Server/DNS settings (answer via StatusCallback), then the app's login request.
                new CallbackTask(activity, this.listener, 8).run();
                new LoginRequestTask(new LoginMessageListener(activity), 0).run();
                return;
            default:
                // Device provisioning: the backend may hold an account for this device id.
                LoginState state = new LoginState(activity, activity.getSharedPreferences(StringConstants.loginPrefsName(), Context.MODE_PRIVATE));
                // The LoginState built from the login preferences file is what CallbackTask kind 5
                // receives.
                new CallbackTask(activity, state, 5).run();
                return;
        }
    }
}
