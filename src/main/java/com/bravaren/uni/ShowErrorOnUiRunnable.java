/*
 * Runnable that shows a fixed connection-failure message in two places: on the splash status line
 * with the spinner hidden, and as a long toast. It never closes the activity, whatever kind it
 * carries.
 */
package com.bravaren.uni;

import android.widget.Toast;

/** Network failure of the saved-account sign-in: shown on the splash, which stays open. */
public final class ShowErrorOnUiRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public ShowErrorOnUiRunnable(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String message = "Falha na conexão. Verifique sua internet e abra o app novamente.";
        this.activity.showStatus(message, false);
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }
}
