/*
 * Acts on the code lookup result by kind: kind 0 starts the sign-in with the values in the form,
 * and every other kind passes the text to the callback.
 */
package app.login;

import com.bravaren.uni.ContentLoadTask;
import com.bravaren.uni.LoginActivity;

import state.LoginMessageListener;

/** Result of the code lookup (BackgroundJob kind 0). */
public final class LoginResultTask implements Runnable {
    public final int kind;
    public final ErrorMessageCallback callback;
    public final String result;

    public LoginResultTask(ErrorMessageCallback callback, String result, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The account's server was found (Config.dns is set): sign in with the form values.
                LoginActivity activity = ((LoginMessageListener) this.callback).activity;
                // Both fields are trimmed, so leading or trailing spaces typed in the form never
                // reach the server.
                String user = activity.emailInput.getText().toString().trim();
                String password = activity.passwordInput.getText().toString().trim();
                // ContentLoadTask shows the loading view and marks the login in progress.
                new ContentLoadTask(activity).execute(new String[]{user, password});
                return;
            }
            default:
                // A message from the server.
                this.callback.showMessage(this.result);
                return;
        }
    }
}
