/*
 * A dialog listener that attaches itself to the dialog's positive button once the dialog shows,
 * then saves the checked row when that button is pressed. The choices, extras and the three preset
 * arrays are parallel: one row index selects a label, the off marker, and the primary and
 * secondary address pair.
 */
package app.catalog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import util.StringConstants;

/**
 * Settings option 3 (custom DNS): once the dialog shows, its positive button saves the checked
 * choice, writes the matching preset where DnsSetupTask, SplashLoadTask and MyVpnService read it
 * ("prefs": active_custom_dns, last_primary_dns, last_secondary_dns); the preset takes effect at
 * the next start. The choices are the presets MyVpnService knows, row for row; the first (its extra
 * is empty) turns the DNS off.
 */
public final class DnsDialogShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    /**
     * All three arrays are indexed by dialog row. Row 0 is the off choice, so its address pair is
     * never written.
     */
    private static final String[] PRESETS = {StringConstants.defaultDnsMode(), "Google (8.8.8.8)", "Cloudflare (1.1.1.1)", "OpenDNS (208.67.222.222)"};
    private static final String[] PRIMARY = {"", "8.8.8.8", "1.1.1.1", "208.67.222.222"};
    private static final String[] SECONDARY = {"", "8.8.4.4", "1.0.0.1", "208.67.220.220"};

    public final HostFragment fragment;
    public final AlertDialog dialog;
    public final SharedPreferences prefs;
    public final ListView listView;
    public final String[] choices;
    public final String[] extras;

    public DnsDialogShowListener(HostFragment fragment, AlertDialog dialog, SharedPreferences prefs, ListView listView, String[] choices, String[] details, String[] extras) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.prefs = prefs;
        this.listView = listView;
        this.choices = choices;
        this.extras = extras;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The button can only be reached after the dialog is shown, which is why it is bound here
        // rather than at creation.
        PreferenceDialogShowListener.bindPositive(this.fragment, this.dialog, this);
    }

    @Override
    public final void onClick(View view) {
        int position = this.listView.getCheckedItemPosition();
        // The checked label goes to the dialog's own preferences before anything else, so it is
        // saved even if the fragment is already detached.
        this.prefs.edit().putString(StringConstants.aNaaEᴵـʽٴˈˋˈˏﹳˉˎٴﹳⁱʽᵢˉﾞـᵢKIULO(), this.choices[position]).apply();
        this.dialog.dismiss();
        Context context = this.fragment.getContext();
        // After dismiss the fragment may no longer have a Context. The DNS preset is then not
        // written, though the label already was.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor dns = context.getSharedPreferences(StringConstants.prefsName(), Context.MODE_PRIVATE).edit();
        if (this.extras[position].isEmpty()) {
            // Switching off restores the default mode and removes both address keys, so no stale
            // addresses stay behind.
            dns.putString(StringConstants.dnsModeKey(), StringConstants.defaultDnsMode()).remove(StringConstants.customDns1Key()).remove(StringConstants.customDns2Key()).apply();
            return;
        }
        dns.putString(StringConstants.dnsModeKey(), PRESETS[position]).putString(StringConstants.customDns1Key(), PRIMARY[position]).putString(StringConstants.customDns2Key(), SECONDARY[position]).apply();
    }
}
