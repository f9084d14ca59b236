/*
 * Button listener for LoginActivity that dismisses the dialog and then closes every activity of
 * the task with finishAffinity, doing the same whatever kind was passed in.
 */
package com.bravaren.uni;

import android.content.DialogInterface;

/** "Fechar" of the "Acesso bloqueado" dialog (kind 2): closes the app. */
public final class LoginDismissListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginDismissListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finishAffinity();
    }
}
