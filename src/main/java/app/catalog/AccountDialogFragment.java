/*
 * A dialog showing the stored user, the value saved under lastUpdateKey (labelled "Validade") and
 * the device id. All three are read when the dialog is created.
 */
package app.catalog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bravaren.uni.R;

import util.DeviceUtil;
import util.StringConstants;

// Settings option 4: the signed-in account (user, expiry and this device's id).
public class AccountDialogFragment extends DialogFragment {
    public HostFragment hostFragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        SharedPreferences prefs = context.getSharedPreferences(StringConstants.prefsName(), Context.MODE_PRIVATE);
        // A missing key shows "-" instead of an empty line.
        String user = prefs.getString(StringConstants.userKey(), "-");
        String expiry = prefs.getString(StringConstants.lastUpdateKey(), "-");
        String device;
        try {
            // Any exception from the id lookup is caught and shown as "-", so the dialog still
            // opens.
            device = DeviceUtil.getDeviceId(context);
        } catch (Exception e) {
            device = "-";
        }
        // The button has no listener; AlertDialog dismisses itself when its button is pressed.
        return new AlertDialog.Builder(context, R.style.AlertDialogCustomDark)
                .setTitle("Minha conta")
                .setMessage("Usuário: " + user + "\nValidade: " + expiry + "\nAparelho: " + device)
                .setPositiveButton("Fechar", null)
                .create();
    }
}
