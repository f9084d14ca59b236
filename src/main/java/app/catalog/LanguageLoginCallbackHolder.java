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
public final class LanguageLoginCallbackHolder implements DialogInterface.OnShowListener, View.OnClickListener {
    public final HostFragment fragment;
    public final AlertDialog dialog;
    public final SharedPreferences prefs;
    public final ListView listView;
    public final String[] options;

    public LanguageLoginCallbackHolder(HostFragment fragment, AlertDialog dialog, SharedPreferences prefs, ListView listView, String[] options) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.prefs = prefs;
        this.listView = listView;
        this.options = options;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        new DialogShowListener(this.fragment, this.dialog, 0).onShow(dialogInterface);
        Button positive = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        int position = this.listView.getCheckedItemPosition();
        if (position < 0 || position >= this.options.length) {
            position = 0;
        }
        this.prefs.edit().putString(StringConstants.nBlQrᵢᵢʽˋʾʻˏᐧʽᵢﾞʼﹳˊʿᐧoUbns(), this.options[position]).apply();
        this.dialog.dismiss();
        if (this.fragment.getContext() != null) {
            Toast.makeText(this.fragment.getContext(), "Preferência salva", Toast.LENGTH_SHORT).show();
        }
    }
}
