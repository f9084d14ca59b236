/*
 * Dialog button listener that dismisses the dialog and then calls finishAffinity. That finishes
 * this activity and the ones below it in the same task.
 */
package com.bravaren.uni;

import android.content.DialogInterface;

/** "Fechar" of the non-cancelable "remote config unavailable" dialog (kind 3): closes the app. */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public ActionClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finishAffinity();
    }
}
