package com.bravaren.uni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Waits for MyVpnService's ready broadcast, then the login flow goes on. */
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
            activity.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Log.w("LoginActivity", "Receiver da VPN já removido.");
        }
        // After the permission result, onActivityResult has already built the form.
        if (activity.loginButton == null && !activity.isFinishing()) {
            activity.setupViews();
        }
    }
}
