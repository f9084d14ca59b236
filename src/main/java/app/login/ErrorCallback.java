/*
 * Shows a toast about the app-update check, chosen by kind. Toast needs a Looper thread, so this
 * runs where it is posted, normally the main thread. After a failed version check it also resumes
 * the login flow.
 */
package app.login;

import android.content.Context;
import android.widget.Toast;

import com.bravaren.uni.ExitClickListener;
import com.bravaren.uni.LoginActivity;

public final class ErrorCallback implements Runnable {
    public final int kind;
    public final Context context;

    public ErrorCallback(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                // The update answer had no APK address.
                Toast.makeText(context, "Endereço da atualização indisponível.", Toast.LENGTH_LONG).show();
                return;
            case 1:
                Toast.makeText(context, "Baixando a atualização...", Toast.LENGTH_LONG).show();
                return;
            default: {
                // The version check failed (kind 3): the login flow goes on with the DNS step.
                Toast.makeText(context, "Não foi possível verificar a versão do aplicativo.", Toast.LENGTH_LONG).show();
                // Only the login screen continues with the DNS step; with any other context the
                // toast is the only effect.
                if (context instanceof LoginActivity) {
                    // The DNS setup runs inline on this same thread rather than being posted
                    // again.
                    new DnsSetupTask(new ExitClickListener((LoginActivity) context), 1).run();
                }
                return;
            }
        }
    }
}
