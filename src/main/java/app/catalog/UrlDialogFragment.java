/*
 * Shows a stored link in a dark alert dialog and opens it with ACTION_VIEW when Abrir is pressed.
 * The URL comes from the fragment arguments each time the dialog is built, so a recreated dialog
 * reads it again from the same Bundle.
 */
package app.catalog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bravaren.uni.R;

import util.StringConstants;

// The device link of the settings' last option: shows the URL and opens it in the browser.
public class UrlDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public String url;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments, or without that key, url is null and the dialog shows no message.
        this.url = arguments != null ? arguments.getString(StringConstants.VafGuˎˈˎⁱˋᴵˑˏˎﾞˆEsNNf()) : null;
        return new AlertDialog.Builder(requireContext(), R.style.AlertDialogCustomDark)
                .setTitle("Link do aparelho")
                .setMessage(this.url)
                .setPositiveButton("Abrir", this)
                .setNegativeButton("Fechar", null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception from parsing or launching, such as ActivityNotFoundException when no app
        // handles the link, ends in the toast instead of a crash.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        } catch (Exception e) {
            Toast.makeText(requireContext(), "Nenhum navegador disponível", Toast.LENGTH_LONG).show();
        }
    }
}
