package app.catalog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.bravaren.uni.MyVpnService;

import util.StringConstants;

/**
 * Settings option 3 (custom DNS): once the dialog shows, its positive button saves the checked
 * preset with its two servers (extras = primary, details = secondary; the first preset has no
 * server and turns the DNS off) and starts or stops MyVpnService.
 */
public final class LanguageShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    public final HostFragment fragment;
    public final AlertDialog dialog;
    public final SharedPreferences prefs;
    public final ListView listView;
    public final String[] choices;
    public final String[] details;
    public final String[] extras;

    public LanguageShowListener(HostFragment fragment, AlertDialog dialog, SharedPreferences prefs, ListView listView, String[] choices, String[] details, String[] extras) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.prefs = prefs;
        this.listView = listView;
        this.choices = choices;
        this.details = details;
        this.extras = extras;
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
        if (position < 0 || position >= this.choices.length) {
            position = 0;
        }
        String primary = this.extras[position];
        String secondary = this.details[position];
        this.prefs.edit()
                .putString(StringConstants.aNaaEᴵـʽٴˈˋˈˏﹳˉˎٴﹳⁱʽᵢˉﾞـᵢKIULO(), this.choices[position])
                .putString(StringConstants.primaryDnsPrefKey(), primary)
                .putString(StringConstants.secondaryDnsPrefKey(), secondary)
                .apply();
        this.dialog.dismiss();
        if (this.fragment.getContext() == null) {
            return;
        }
        if (primary.isEmpty()) {
            this.fragment.stopVpn();
            return;
        }
        MyVpnService.CUSTOM_DNS_1 = primary;
        MyVpnService.CUSTOM_DNS_2 = secondary;
        // The VPN permission is asked first when missing; HostFragment starts the service on OK.
        Intent permission = VpnService.prepare(this.fragment.requireContext());
        if (permission != null) {
            this.fragment.startActivityForResult(permission, HostFragment.REQUEST_VPN);
        } else {
            this.fragment.startVpn();
        }
    }
}
