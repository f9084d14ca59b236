/*
 * Receives the outcome of the free-trial request for a login screen. Failures are logged and
 * turned into a toast through LoginErrorToast. A usable answer fills the login form and starts the
 * server lookup on the background executor.
 */
package callbacks;

import android.util.Log;
import android.widget.Toast;

import app.login.BackgroundJob;
import app.login.LoginErrorToast;

import com.bravaren.uni.LoginActivity;

import executors.AppExecutors;

import java.util.regex.Pattern;

import state.LoginMessageListener;

/** Message target of the splash start-up and of the free trial; owner is the screen. */
public class MessageCallback {
    public final Object owner;

    public MessageCallback(Object owner) {
        this.owner = owner;
    }

    /** The trial was refused or its answer was unusable. */
    public void showError(String message) {
        Log.e("MessageCallback", message);
        // Kind 2 here and kind 3 in showMessage let LoginErrorToast tell a refusal apart from a
        // failed request.
        new LoginErrorToast(this, 2).run();
    }

    /** The trial request failed (CallbackTask kind 4). */
    public void showMessage(String message) {
        Log.e("MessageCallback", message);
        new LoginErrorToast(this, 3).run();
    }

    /**
     * The trial answer: server, user, password and expiry joined by trialFieldJoiner. The form is
     * filled and the account's server is looked up (BackgroundJob kind 0); LoginResultTask signs in.
     */
    public void deliverResult(String result) {
        // owner must be a LoginActivity; any other object throws ClassCastException.
        LoginActivity activity = (LoginActivity) this.owner;
        // Pattern.quote makes split match the joiner literally, even if it contains regex
        // characters.
        String[] fields = result.split(Pattern.quote(a.StringConstants.trialFieldJoiner()));
        // Needs at least server, user and password. An answer without the joiner splits into one
        // field, so an error text ends up in showError whole.
        if (fields.length < 3) {
            showError(result);
            return;
        }
        activity.emailInput.setText(fields[1]);
        activity.passwordInput.setText(fields[2]);
        Toast.makeText(activity, "Teste gerado. Entrando...", Toast.LENGTH_SHORT).show();
        // Fields 1 and 2 are both put in the form and passed to BackgroundJob, so the lookup uses
        // exactly what the user sees.
        AppExecutors.background.execute(new BackgroundJob(activity, fields[1], fields[2], new LoginMessageListener(activity), 0));
    }
}
