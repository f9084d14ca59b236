package app.login;

import a.DeviceUtil;
import a.StringConstants;
import a.xprxp;

import android.content.Context;
import android.util.Log;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.work.impl.WorkDatabase;

import config.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.Cipher;

import org.json.JSONObject;

import app.tasks.CallbackTask;

public final class BackgroundJob implements Runnable {
    public final int kind;
    public final Object data;
    public final Object extra;
    public final Object context;
    public final Object payload;

    public BackgroundJob(Object context, Object data, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.data = data;
        this.extra = extra;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String url = "";
        switch (this.kind) {
            case 0:
                Context context = (Context) this.context;
                String dataValue = (String) this.data;
                String extraValue = (String) this.extra;
                ErrorMessageCallback callback = (ErrorMessageCallback) this.payload;
                String messageKey = StringConstants.lookupMessageKey();
                String portSeparator = StringConstants.portSeparator();
                String logTag = StringConstants.lookupLogTag();
                String serverKey = StringConstants.serverInfoKey();
                String accountKey = StringConstants.accountInfoKey();
                String invalidPortPrefix = StringConstants.invalidPortPrefix();
                String apiUrl = xprxp.buildApiUrl(StringConstants.lookupApiPath());
                try {
                    String deviceId = DeviceUtil.getDeviceId(context);
                    String response = Cipher.request(new StringBuilder(apiUrl).append(dataValue)
                            .append(StringConstants.lookupSecondKey()).append(extraValue)
                            .append(StringConstants.lookupDeviceKey()).append(deviceId).toString());
                    if (response == null || response.isEmpty()) {
                        Cipher.handler.post(new DetalhesClickListener(callback, 0));
                        return;
                    }
                    JSONObject jSONObject = new JSONObject(response);
                    if (jSONObject.has(accountKey) && jSONObject.has(serverKey)) {
                        JSONObject account = jSONObject.getJSONObject(accountKey);
                        JSONObject server = jSONObject.getJSONObject(serverKey);
                        String host = server.optString(StringConstants.hostKey());
                        String portText = server.optString(StringConstants.portKey());
                        String protocol = server.optString(StringConstants.protocolKey(), StringConstants.protocolDefault());
                        String accountValue = account.optString(StringConstants.accountFieldKey(), "");
                        if (!host.isEmpty()) {
                            String secureName = StringConstants.secureProtocolName();
                            String plainPrefix = StringConstants.plainUrlPrefix();
                            String securePrefix = StringConstants.secureUrlPrefix();
                            String urlPrefix = protocol.equalsIgnoreCase(secureName) ? securePrefix : plainPrefix;
                            int port;
                            boolean explicitPort;
                            if (!portText.isEmpty()) {
                                try {
                                    port = Integer.parseInt(portText);
                                    explicitPort = true;
                                } catch (NumberFormatException e) {
                                    Log.e(logTag, invalidPortPrefix + portText + StringConstants.invalidPortSuffix());
                                    port = 80;
                                    explicitPort = false;
                                }
                            } else {
                                port = urlPrefix.equals(securePrefix) ? 443 : 80;
                                explicitPort = false;
                            }
                            // The port is only appended when it was given and isn't the scheme's default.
                            boolean defaultPort = (urlPrefix.equals(plainPrefix) && port == 80) || (urlPrefix.equals(securePrefix) && port == 443);
                            if (host.contains(portSeparator)) {
                                url = urlPrefix.concat(host);
                            } else if (explicitPort && !defaultPort) {
                                url = urlPrefix + host + portSeparator + portText;
                            } else {
                                url = urlPrefix.concat(host);
                            }
                        }
                        if (!url.isEmpty()) {
                            Config.dns = url;
                            String result = Config.dns + StringConstants.resultSeparator() + accountValue;
                            Cipher.handler.post(new LoginResultTask(callback, result, 0));
                            return;
                        }
                        Cipher.handler.post(new DetalhesClickListener(callback, 1));
                        return;
                    } else if (jSONObject.has(messageKey)) {
                        String message = jSONObject.optString(messageKey);
                        Cipher.handler.post(new LoginResultTask(callback, message, 1));
                        return;
                    } else {
                        Cipher.handler.post(new DetalhesClickListener(callback, 2));
                        return;
                    }
                } catch (Exception e) {
                    Log.e(logTag, StringConstants.lookupErrorPrefix() + e.getMessage(), e);
                    Cipher.handler.post(new CallbackTask(callback, e, 6));
                    return;
                }
            case 1:
                if (((String) this.data).equalsIgnoreCase(StringConstants.expectedStatus())) {
                    ((LoginListener) this.context).onData((String) this.extra);
                    return;
                } else {
                    ((LoginListener) this.context).onMessage((String) this.payload);
                    return;
                }
            case 2:
                List list = (List) this.context;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((M0.h_2) it.next()).b(((U0.j_2) this.data).a);
                }
                M0.j_2.b((L0.a_2) this.extra, (WorkDatabase) this.payload, list);
                return;
            case 3:
                M0.p_2 workManager = (M0.p_2) this.context;
                S3.h_2.f(StringConstants.workManagerParamName(), workManager);
                U0.c_2 operation = (U0.c_2) this.data;
                M0.r_2 onDone = (M0.r_2) this.extra;
                L0.C_2 request = (L0.y_2) this.payload;
                S3.h_2.f(StringConstants.workRequestParamName(), request);
                WorkDatabase workDatabase = workManager.c;
                U0.p_2 dao = workDatabase.t();
                ArrayList specs = dao.s(StringConstants.uniqueWorkName());
                if (specs.size() > 1) {
                    operation.s(new L0.u_2(new UnsupportedOperationException(StringConstants.duplicateWorkMessage())));
                    return;
                }
                U0.n_2 idAndState = (U0.n_2) G3.k_2.F(specs);
                if (idAndState == null) {
                    onDone.invoke();
                    return;
                }
                String id = idAndState.a;
                U0.o_2 spec = dao.r(id);
                if (spec == null) {
                    operation.s(new L0.u_2(new IllegalStateException(r0.a_2.o(StringConstants.missingWorkSpecPrefix(), id, StringConstants.missingWorkSpecSuffix()))));
                    return;
                } else if (!spec.d()) {
                    operation.s(new L0.u_2(new UnsupportedOperationException(StringConstants.unsupportedUpdateMessage())));
                    return;
                } else if (idAndState.b == 6) {
                    dao.c(id);
                    onDone.invoke();
                    return;
                } else {
                    String workId = idAndState.a;
                    U0.o_2 updated = U0.o_2.b(request.b, workId, 0, null, null, 0, 0L, 0, 0, 0L, 0, 8388606);
                    try {
                        M0.f processor = workManager.f;
                        S3.h_2.e(StringConstants.processorFieldName(), processor);
                        L0.a_2 configuration = workManager.b_2;
                        S3.h_2.e(StringConstants.configurationFieldName(), configuration);
                        List schedulers = workManager.e;
                        S3.h_2.e(StringConstants.schedulersFieldName(), schedulers);
                        L0.A_2.F(processor, workDatabase, configuration, schedulers, updated, request.c);
                        operation.s(L0.x_2.f);
                        return;
                    } catch (Throwable th) {
                        operation.s(new L0.u_2(th));
                        return;
                    }
                }
            default:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.context, (MediaSourceEventListener) this.data, (MediaSource.MediaPeriodId) this.extra, (MediaLoadData) this.payload);
                return;
        }
    }

    public BackgroundJob(String data, LoginListener listener, String extra, String payload) {
        this.kind = 1;
        this.data = data;
        this.context = listener;
        this.extra = extra;
        this.payload = payload;
    }
}
