/*
 * Receives the login screen's background answers. onServerStatus kind 0 starts ListenerTask mode 1
 * on the shared background executor. Kind 1 and every other kind are only logged, and the same
 * holds for every episodes result. The held activity reference lets the callback read the screen's
 * login and finishing state before it starts any work.
 */
package com.bravaren.uni;

import android.util.Log;

import app.login.ListenerTask;
import app.login.SeriesCallback;
import app.login.ServerCallback;

import executors.AppExecutors;

/** Holder of the login screen for its background steps and their answers. */
public final class ExitClickListener implements SeriesCallback, ServerCallback {
    public final LoginActivity activity;

    public ExitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServerStatus(int kind) {
        switch (kind) {
            case 0:
                // Settings are there: check whether the backend holds an account for this device.
                if (!this.activity.loginInProgress && !this.activity.isFinishing()) {
                    // The check starts only while no login is in progress and the screen is not
                    // finishing, so a late settings answer cannot start work for a screen that is
                    // going away.
                    AppExecutors.background.execute(new ListenerTask(this, 1));
                }
                return;
            case 1:
                Log.w("LoginActivity", "Configuração de servidores indisponível.");
                return;
            // Every kind other than 0 and 1, negative ones included, is treated as a network
            // failure with no local copy.
            default:
                Log.w("LoginActivity", "Falha de rede ao buscar servidores, sem cópia local.");
                return;
        }
    }

    @Override
    public final void onEpisodesResult(int kind) {
        if (kind == 0) {
            Log.d("LoginActivity", "Dados remotos carregados.");
        } else {
            Log.w("LoginActivity", "Dados remotos indisponíveis (tipo " + kind + ").");
        }
    }
}
