/*
 * A dialog button listener that closes the dialog and then ends the app's task. kind does not
 * change what it does.
 */
package app.catalog;

import android.content.DialogInterface;

import com.bravaren.uni.ExitClickListener;

// "Fechar" of the non-cancelable login dialogs (kind 3: "Atualização Obrigatória"): closes the app.
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ExitClickListener listener;

    public ActionClickListener(int kind, ExitClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity.
        this.listener.activity.finishAffinity();
    }
}
