/*
 * Closes the settings choice dialog without writing anything, whatever the kind or the button
 * index passed in.
 */
package app.catalog;

import android.content.DialogInterface;

// "Cancelar" of the settings choice dialogs (0: DNS, 1: two-option setting): nothing is saved.
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NegativeButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
