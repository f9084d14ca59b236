/*
 * Handles the two buttons of the dialog asking for permission to install unknown apps. One opens
 * the system settings page for this app and waits for the result; the other closes the whole app
 * because the update is required.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

/** Buttons of the "install unknown apps" permission dialog. */
public final class InstallPermissionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;

    public InstallPermissionListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast requires an Activity context; a plain Context here throws ClassCastException
        // before either branch runs.
        Activity activity = (Activity) this.context;
        switch (this.kind) {
            case 0: {
                // LoginActivity.onActivityResult handles request 123.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 123);
                return;
            }
            default:
                // The update is mandatory: without it the app closes, as on a denied request 123.
                dialog.dismiss();
                Toast.makeText(activity, "A atualização é necessária para continuar.", Toast.LENGTH_LONG).show();
                // finishAffinity closes every activity of this task with the same affinity, not
                // just the current one.
                activity.finishAffinity();
                return;
        }
    }
}
