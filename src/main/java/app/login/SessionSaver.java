package app.login;

import a.DeviceUtil;

import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.bravaren.uni.LoginActivity;

import config.Config;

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
                U0.e_2 owner = (U0.e_2) this.data;
                LoginActivity loginActivity = (LoginActivity) owner.s;
                loginActivity.getSharedPreferences("prefs", 0).edit().clear().apply();
                SharedPreferences.Editor edit = ((SharedPreferences) owner.r).edit();
                Object user = this.senha;
                edit.putString("usuario", (String) user).putString("senha", (String) this.dns).putString("dns", (String) this.ctx).putString("expiry_date", (String) this.expiryDate).apply();
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Config.dns = (String) this.ctx;
                DeviceUtil.launch(new U0.r_2(owner, (String) user, (String) this.dns, 7), loginActivity);
                return;
            default:
                ConditionVariable conditionVariable = (ConditionVariable) this.expiryDate;
                Handler handler = (Handler) this.senha;
                AudioTrack audioTrack = (AudioTrack) this.data;
                DefaultAudioSink.a(audioTrack, (AudioSink.Listener) this.ctx, handler, (AudioSink.AudioTrackConfig) this.dns, conditionVariable);
                return;
        }
    }
}
