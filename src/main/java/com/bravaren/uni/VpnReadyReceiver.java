/*
 * One-shot receiver. On the first broadcast it unregisters itself from LoginActivity and shows a
 * warning toast when the action is the not-ready one. It then builds the login form, unless the
 * form already exists or the activity is finishing. Any other action, the ready one included, goes
 * straight to the form check.
 */
package com.bravaren.uni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

/** Waits for MyVpnService's answer (VPN_READY or VPN_NOT_READY), then the login flow goes on. */
public final class VpnReadyReceiver extends BroadcastReceiver {
    public final int kind;
    public final LoginActivity activity;

    public VpnReadyReceiver(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LoginActivity activity = this.activity;
        try {
            // Tolerates having been unregistered already; the exception is only logged, so the
            // login flow still goes on.
            activity.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Log.w("LoginActivity", "Receiver da VPN já removido.");
        }
        if ("com.cg004.dgsiptv.VPN_NOT_READY".equals(intent.getAction())) {
            Toast.makeText(activity, util.StringConstants.vpnStartErrorToast(), Toast.LENGTH_LONG).show();
        }
        // After the permission result, onActivityResult has already built the form.
        if (activity.loginButton == null && !activity.isFinishing()) {
            activity.setupViews();
        }
    }
}
