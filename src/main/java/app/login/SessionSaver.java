package app.login;

import com.bravaren.uni.ContentLoadTask;

import android.content.SharedPreferences;

import com.bravaren.uni.LoginActivity;

import config.Config;

import state.LoginState;

public final class SessionSaver implements Runnable {
    public final int kind;
    public final Object data;
    public final Object ctx;
    public final Object dns;
    public final Object expiryDate;
    public final Object senha;

    public SessionSaver(Object data, Object ctx, Object senha, Object dns, Object expiryDate, int kind) {
        this.kind = kind;
        this.data = data;
        this.ctx = ctx;
        this.senha = senha;
        this.dns = dns;
        this.expiryDate = expiryDate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LoginState owner = (LoginState) this.data;
                LoginActivity loginActivity = (LoginActivity) owner.activity;
                loginActivity.getSharedPreferences("prefs", 0).edit().clear().apply();
                SharedPreferences.Editor edit = owner.prefs.edit();
                Object user = this.senha;
                edit.putString("usuario", (String) user).putString("senha", (String) this.dns).putString("dns", (String) this.ctx).putString("expiry_date", (String) this.expiryDate).apply();
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Config.dns = (String) this.ctx;
                new ContentLoadTask(loginActivity).execute(new String[]{(String) user, (String) this.dns});
                return;
        }
    }
}
