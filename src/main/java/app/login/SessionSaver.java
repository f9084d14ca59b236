/*
 * Kind 0 clears the preference file named prefs, then writes username, password, provider URL and
 * expiry date through the LoginState's prefs editor. It sets the shared Config.dns to the same
 * provider URL and starts a ContentLoadTask for the LoginState's activity with the username and
 * password. Any other kind does nothing.
 */
package app.login;

import com.bravaren.uni.ContentLoadTask;

import android.content.SharedPreferences;

import com.bravaren.uni.LoginActivity;

import config.Config;

import state.LoginState;

public final class SessionSaver implements Runnable {
    public final int kind;
    /**
     * Must be a LoginState for kind 0; its activity and prefs are both used.
     */
    public final Object data;
    public final Object providerUrl;
    public final Object password;
    public final Object expiryDate;
    public final Object username;

    /**
     * Arguments come in the order data, providerUrl, username, password, expiryDate, kind, which
     * differs from the field order.
     */
    public SessionSaver(Object data, Object providerUrl, Object username, Object password, Object expiryDate, int kind) {
        this.kind = kind;
        this.data = data;
        this.providerUrl = providerUrl;
        this.username = username;
        this.password = password;
        this.expiryDate = expiryDate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LoginState owner = (LoginState) this.data;
                LoginActivity loginActivity = owner.activity;
                // Mode 0 is Context.MODE_PRIVATE; every key in that file is removed before the new
                // session values are written.
                loginActivity.getSharedPreferences("prefs", 0).edit().clear().apply();
                SharedPreferences.Editor edit = owner.prefs.edit();
                edit.putString("usuario", (String) this.username).putString("senha", (String) this.password).putString("dns", (String) this.providerUrl).putString("expiry_date", (String) this.expiryDate).apply();
                Config.dns = (String) this.providerUrl;
                // Username and password are passed in that order.
                new ContentLoadTask(loginActivity).execute(new String[]{(String) this.username, (String) this.password});
                return;
        }
    }
}
