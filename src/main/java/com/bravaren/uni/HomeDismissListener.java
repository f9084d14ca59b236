/*
 * Click listener for HomeActivity's closing dialog buttons. Whatever kind it holds, it dismisses
 * the dialog and then ends every activity of the task through finishAffinity, so the whole app
 * closes.
 */
package com.bravaren.uni;

import android.content.DialogInterface;

/**
 * Closing buttons of HomeActivity's dialogs: 0 is "Sair" of the exit question, 1 is "Fechar" of
 * "Chave Bloqueada". Both close the app.
 */
public final class HomeDismissListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public HomeDismissListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finishAffinity();
    }
}
