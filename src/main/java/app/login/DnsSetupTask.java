/*
 * Runs one of three login-screen steps on an ExitClickListener's LoginActivity, chosen by type.
 * Type 0 logs an empty version-check reply and re-posts itself as type 2 on the UI thread, which
 * shows a mandatory-update dialog. Type 1 reads the saved custom DNS settings and then either goes
 * on to setupViews, asks for VPN consent, or starts MyVpnService and waits for its ready
 * broadcast.
 */
package app.login;

import app.catalog.ActionClickListener;
import logging.Logger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.util.Log;
import android.widget.Toast;

import com.bravaren.uni.ExitClickListener;
import com.bravaren.uni.LoginActivity;
import com.bravaren.uni.MyVpnService;
import com.bravaren.uni.R;

public final class DnsSetupTask implements Runnable {
    public final int type;
    public final ExitClickListener obj;

    public DnsSetupTask(ExitClickListener obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final void run() {
        ExitClickListener excLis = obj;
        switch (type) {
            case 0:
                Log.e("LoginActivity", "Erro na verificação de bloqueio de versões: Resposta vazia ou nula ao verificar bloqueio de versão.");
                // Re-posting as type 2 moves dialog creation onto the UI thread, whatever thread
                // this run executes on.
                excLis.activity.runOnUiThread(new DnsSetupTask(excLis, 2));
                break;
            case 1:
                int loginFlag = LoginActivity.DEFAULT_FLAG;
                LoginActivity loginActivity = excLis.activity;
                SharedPreferences prefs = loginActivity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
                String activeDns = prefs.getString("active_custom_dns", "Desativado");
                String primary = prefs.getString("last_primary_dns", "");
                String secondary = prefs.getString("last_secondary_dns", "");

                // A missing preference defaults to "Desativado" and counts as disabled. An empty
                // primary also skips DNS and goes straight to setupViews.
                if ("Desativado".equals(activeDns) || primary.isEmpty()) {
                    loginActivity.setupViews();
                    return;
                }

                // These static fields are set before prepare, so both the consent path and the
                // direct-start path see the same values.
                MyVpnService.CUSTOM_DNS_1 = primary;
                MyVpnService.CUSTOM_DNS_2 = secondary;

                // VpnService.prepare returns an Intent when the user has not yet consented, and
                // null when consent is already held.
                final Intent vpnPermissionIntent = VpnService.prepare(loginActivity);
                if (vpnPermissionIntent != null) {
                    // awaitingVpnPermission prevents a request loop. The first pass saves the DNS
                    // values on the activity and asks with request code 1001. A later pass with
                    // consent still missing only warns and proceeds.
                    if (!loginActivity.awaitingVpnPermission) {
                        loginActivity.awaitingVpnPermission = true;
                        loginActivity.primaryDns = primary;
                        loginActivity.secondaryDns = secondary;
                        loginActivity.activeDns = activeDns;
                        loginActivity.startActivityForResult(vpnPermissionIntent, 1001);
                    } else {
                        Toast.makeText(loginActivity, "Permissão para trocar DNS não concedida. O app pode não funcionar como esperado.", Toast.LENGTH_LONG).show();
                        loginActivity.setupViews();
                    }
                } else {
                    // Direct start: watch for service ready event and proceed
                    IntentFilter filter = new IntentFilter("com.cg004.dgsiptv.VPN_READY");
                    filter.addAction("com.cg004.dgsiptv.VPN_NOT_READY");
                    // The receiver is registered before startService so a quick ready or not-ready
                    // broadcast cannot be missed. On success, setupViews is not called here.
                    loginActivity.registerReceiver(loginActivity.vpnReceiver, filter);
                    Intent startIntent = new Intent(loginActivity, MyVpnService.class).setAction("start");
                    try {
                        loginActivity.startService(startIntent);
                        Toast.makeText(loginActivity, "DNS customizado (" + activeDns + ") ativado.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Logger.logException(e, new StringBuilder("Falha ao iniciar serviço VPN diretamente: "), "LoginActivity");
                        Toast.makeText(loginActivity, "Erro ao iniciar serviço DNS. O app pode não funcionar como esperado.", Toast.LENGTH_LONG).show();
                        loginActivity.setupViews();
                    }
                }
                break;
            default:
                int flag = LoginActivity.DEFAULT_FLAG;
                LoginActivity loginActivity2 = excLis.activity;
                // Clears the loading state before the non-cancelable dialog, whose Fechar button
                // goes to ActionClickListener with type 3.
                loginActivity2.setLoadingState(false);
                new AlertDialog.Builder(loginActivity2, R.style.CustomAlertDialog)
                        .setTitle("Atualização Obrigatória")
                        .setMessage("Resposta vazia ou nula ao verificar bloqueio de versão.\nPor favor, atualize o aplicativo para continuar.")
                        .setPositiveButton("Fechar", new ActionClickListener(3, excLis))
                        .setCancelable(false)
                        .show();
                break;
        }
    }
}
