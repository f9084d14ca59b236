/*
 * Handles a button press on an alert dialog, choosing its action by the type passed at
 * construction and casting target and data to suit that type. Type 0 treats target as a Context
 * and data as an APK URL, checks the install permission, then queues the file in DownloadManager
 * and registers a receiver for its completion. Types 2 and 3 show a blocking message dialog built
 * from data on a HomeActivity or LoginActivity. Any other type treats target as a SplashActivity,
 * opens data as a URI and closes the task.
 */
package app.login;

import app.tasks.CallbackTask;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;

import com.bravaren.uni.HomeActivity;
import com.bravaren.uni.HomeDismissListener;
import com.bravaren.uni.LoginActivity;
import com.bravaren.uni.LoginDismissListener;
import com.bravaren.uni.R;
import com.bravaren.uni.SplashActivity;

import java.io.File;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target, data;

    /**
     * The int picks the branch in onClick. A target or data of the wrong class for that branch
     * fails with ClassCastException.
     */
    public DialogClickListener(Object target, Object data, int i) {
        this.type = i;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object data = this.data;
        Object obj = this.target;
        switch (type) {
            case 0:
                Context context = (Context) obj;
                int i = Build.VERSION.SDK_INT;
                // Android 8+ needs the install-unknown-apps permission first
                if (i >= Build.VERSION_CODES.O) {
                    // Without this permission the download never starts: the user is sent to a
                    // settings dialog, and nothing here resumes the download once permission is
                    // granted.
                    if (!context.getPackageManager().canRequestPackageInstalls()) {
                        new AlertDialog.Builder(context, R.style.CustomAlertDialog)
                                .setTitle("Permissão Necessária")
                                .setMessage("Para instalar atualizações, você precisa permitir a instalação de aplicativos desconhecidos para este app nas configurações.")
                                .setPositiveButton("Ir para Configurações", new InstallPermissionListener(context, 0))
                                .setNegativeButton("Cancelar", new InstallPermissionListener(context, 1))
                                .setCancelable(false)
                                .show();
                        return;
                    }
                }
                String apkDownloadUrl = (String) data;
                // Posts ErrorCallback type 0 to the UI thread. In this branch the context must
                // also be a base.BaseActivity for the casts to succeed.
                if (apkDownloadUrl == null || apkDownloadUrl.isEmpty()) {
                    Log.e("AppUpdateManager", "URL do APK vazia ou nula.");
                    ((base.BaseActivity) context).runOnUiThread(new ErrorCallback(context, 0));
                    return;
                }
                String apkFileName = "update_app_" + System.currentTimeMillis() + ".apk";
                File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
                if (apkFile.exists()) {
                    try {
                        if (apkFile.delete()) {
                            Log.d("AppUpdateManager", "APK antigo removido: " + apkFile.getName());
                        }
                    } catch (SecurityException e) {
                        Log.e("AppUpdateManager", "Erro ao tentar deletar APK antigo: " + e.getMessage());
                    }
                }
                try {
                    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkDownloadUrl));
                    request.setMimeType("application/vnd.android.package-archive");
                    request.setTitle("Atualização do Aplicativo");
                    request.setDescription("Baixando nova versão do aplicativo...");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    // DownloadManager writes straight to apkFile, which is the same File handed to
                    // the receiver below.
                    request.setDestinationUri(Uri.fromFile(apkFile));

                    long enqueueId = dm.enqueue(request);
                    // The receiver is given the enqueue id because ACTION_DOWNLOAD_COMPLETE is
                    // broadcast for every finished download, not only this one.
                    ApkDownloadReceiver onDownloadComplete = new ApkDownloadReceiver(enqueueId, context, apkFile);
                    // Registered on the application context, so it stays registered after this
                    // activity is gone.
                    context.getApplicationContext().registerReceiver(onDownloadComplete,
                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    ((base.BaseActivity) context).runOnUiThread(new ErrorCallback(context, 1));
                } catch (Exception e) {
                    // Any failure while building or queuing the request, such as an unparsable URL
                    // or a missing service, is reported through CallbackTask on the UI thread.
                    Log.e("AppUpdateManager", "Erro ao iniciar download do APK: " + e.getMessage(), e);
                    ((base.BaseActivity) context).runOnUiThread(new CallbackTask(context, e, 1));
                }
                break;
            case 2:
                boolean homeFlag = HomeActivity.DEFAULT_FLAG;
                final HomeActivity activity2 = (HomeActivity) obj;
                // The dialog is non-cancelable, so only the Fechar button, handled by
                // HomeDismissListener with type 1, dismisses it.
                new android.app.AlertDialog.Builder(activity2, R.style.CustomAlertDialog).setTitle("Chave Bloqueada").setMessage((String) data).setCancelable(false).setPositiveButton("Fechar", new HomeDismissListener(activity2, 1)).show();
                break;
            case 3:
                int loginFlag = LoginActivity.DEFAULT_FLAG;
                LoginActivity loginActivity = (LoginActivity) obj;
                loginActivity.getClass();
                AlertDialog dialog3 = new AlertDialog.Builder(loginActivity, R.style.CustomAlertDialog)
                        .setTitle("Acesso bloqueado")
                        .setMessage((String) data)
                        .setCancelable(false)
                        .setPositiveButton("Fechar", new LoginDismissListener(loginActivity, 2))
                        .create();
                // The dialog is created and shown before getButton is called, because AlertDialog
                // buttons exist only after show; an earlier call returns null.
                dialog3.show();
                Button positiveButton = dialog3.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.WHITE);
                break;
            default:
                int splashFlag = SplashActivity.DEFAULT_FLAG;
                SplashActivity splashActivity = (SplashActivity) obj;
                splashActivity.getClass();
                // finishAffinity after starting the view intent closes this activity and every one
                // below it in the task, leaving the opened URI in front.
                splashActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) data)));
                splashActivity.finishAffinity();
                break;
        }
    }
}
