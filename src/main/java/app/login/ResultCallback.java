/*
 * Runnable that ends a device check on the LoginActivity held by LoginState: it clears the loading
 * state, then shows a short toast chosen by kind.
 */
package app.login;

import android.widget.Toast;

import com.bravaren.uni.LoginActivity;

import state.LoginState;

public final class ResultCallback implements Runnable {
    public final int kind;
    public final LoginState state;

    public ResultCallback(LoginState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        // The cast requires state.activity to be a LoginActivity; any other owner throws
        // ClassCastException before anything is shown.
        LoginActivity activity = (LoginActivity) this.state.activity;
        // Cleared before the switch, so the form is usable again whichever kind arrives.
        activity.setLoadingState(false);
        switch (this.kind) {
            case 0:
                // The device check answered nothing.
                Toast.makeText(activity, "Resposta vazia ao verificar o dispositivo.", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(activity, "Falha ao verificar o dispositivo.", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
