/*
 * Handles saving for the two-option settings dialog. onShow hands the work to bindPositive, which
 * styles the buttons and then replaces the positive button's handler with this object, so a tap
 * runs onClick instead of the dialog's default dismiss. onClick stores the checked option's text,
 * closes the dialog and confirms with a toast. bindPositive is static so the DNS dialog can reuse
 * it with its own save listener.
 */
package app.catalog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import util.StringConstants;

/**
 * Settings option 0 (the two-option setting): once the dialog shows, its positive button saves
 * the checked option (OptionClickListener checks it again the next time).
 */
public final class PreferenceDialogShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    public final HostFragment fragment;
    public final AlertDialog dialog;
    public final SharedPreferences prefs;
    public final ListView listView;
    public final String[] options;

    public PreferenceDialogShowListener(HostFragment fragment, AlertDialog dialog, SharedPreferences prefs, ListView listView, String[] options) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.prefs = prefs;
        this.listView = listView;
        this.options = options;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This has to wait for onShow: AlertDialog creates its buttons only when shown, and
        // getButton returns null before that.
        bindPositive(this.fragment, this.dialog, this);
    }

    @Override
    public final void onClick(View view) {
        // Precondition: an item is checked. getCheckedItemPosition returns -1 when none is, and
        // options[-1] would throw. The stored value is the option's label text, not its index.
        this.prefs.edit().putString(StringConstants.nBlQrᵢᵢʽˋʾʻˏᐧʽᵢﾞʼﹳˊʿᐧoUbns(), this.options[this.listView.getCheckedItemPosition()]).apply();
        this.dialog.dismiss();
        // getContext is null once the fragment is detached. Testing it skips the toast instead of
        // throwing, as requireContext would.
        if (this.fragment.getContext() != null) {
            Toast.makeText(this.fragment.getContext(), "Preferência salva", Toast.LENGTH_SHORT).show();
        }
    }

    // Both settings choice dialogs (options 0 and 3): buttons styled as DialogShowListener 0 does,
    // and the positive one saves instead of only closing.
    public static void bindPositive(HostFragment fragment, AlertDialog dialog, View.OnClickListener save) {
        // Styling comes first because DialogShowListener kind 0 may set its own listeners;
        // replacing the positive listener afterwards is what makes the save take effect.
        new DialogShowListener(fragment, dialog, 0).onShow(dialog);
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns null for a dialog built without a positive button; the guard leaves
        // such a dialog styled but without a save action.
        if (positive != null) {
            positive.setOnClickListener(save);
        }
    }
}
