/*
 * Routes every message and error of the login flow into one display path, and only logs accepted
 * data.
 */
package state;

import android.util.Log;

import app.login.ErrorMessageCallback;
import app.login.LoginListener;
import app.tasks.CallbackTask;

import com.bravaren.uni.LoginActivity;

/**
 * Login screen listener of LoginRequestTask kind 0 and of the code lookup (BackgroundJob kind 0).
 * Messages go to the user through CallbackTask's default case (toast, loading view hidden).
 */
public final class LoginMessageListener implements LoginListener, ErrorMessageCallback {
    public final LoginActivity activity;

    public LoginMessageListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * run() is called directly, so the task executes on the caller's thread; nothing here switches
     * threads.
     */
    @Override
    public final void showMessage(String message) {
        // 29 is not a CallbackTask kind, so its default case runs.
        new CallbackTask(this, message, 29).run();
    }

    @Override
    public final void onError(String message) {
        // onError and onMessage both end here, so errors and plain messages look the same to the
        // user.
        showMessage(message);
    }

    @Override
    public final void onMessage(String message) {
        showMessage(message);
    }

    @Override
    public final void onData(String data) {
        Log.d("LoginActivity", "Requisição de login aceita: " + data);
    }
}
