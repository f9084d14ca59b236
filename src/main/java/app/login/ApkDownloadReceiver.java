/*
 * Listens for DownloadManager completion broadcasts and reacts only to the one for its own
 * download id. On a match it unregisters itself, checks that the APK file exists, and launches the
 * package installer through a FileProvider content URI. Any failure in that last step is logged
 * and shown as a toast rather than thrown out of onReceive.
 */
package app.login;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/** Starts the installer once the update download with the given id has finished. */
public final class ApkDownloadReceiver extends BroadcastReceiver {
    public final long downloadId;
    public final Context context;
    public final File apk;

    public ApkDownloadReceiver(long downloadId, Context context, File apk) {
        this.downloadId = downloadId;
        this.context = context;
        this.apk = apk;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        // The completion broadcast reaches every registered receiver, so other downloads' ids are
        // ignored; a broadcast with no id yields the default -1.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != this.downloadId) {
            return;
        }
        // Registered on the application context (app/login/DialogClickListener kind 0).
        try {
            // Unregistering before anything else means the installer is offered once per download.
            // A second removal throws IllegalArgumentException, which is only logged.
            this.context.getApplicationContext().unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Log.w("AppUpdateManager", "Receiver já removido: " + e.getMessage());
        }
        // A completion broadcast alone does not mean the file is present, so a missing file is
        // reported as a failed download and the installer is not opened.
        if (!this.apk.exists()) {
            Toast.makeText(this.context, "Falha no download da atualização.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException, caught below.
            Uri uri = FileProvider.getUriForFile(this.context, "com.bravaren.uni.fileprovider", this.apk);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI; NEW_TASK is required because
            // context need not be an Activity.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(install);
        } catch (Exception e) {
            Log.e("AppUpdateManager", "Erro ao abrir o instalador: " + e.getMessage(), e);
            Toast.makeText(this.context, "Não foi possível instalar a atualização.", Toast.LENGTH_LONG).show();
        }
    }
}
