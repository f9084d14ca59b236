/*
 * Runs one of two jobs chosen by kind. Kind 0 runs off the main thread: it calls the lookup API
 * with the two query values and the device id, reads the server and account objects from the JSON
 * reply, and builds a base URL from host, port and protocol. It stores that URL in the shared
 * Config.dns and posts a result or error task to HttpFetcher.handler. Kind 1 is what
 * LoginRequestTask posts to that handler: it hands the login status to a LoginListener, calling
 * onData on a match and onMessage otherwise.
 */
package app.login;

import util.DeviceUtil;
import a.StringConstants;
import util.ApiUrls;

import android.content.Context;
import android.util.Log;

import config.Config;

import network.HttpFetcher;

import org.json.JSONObject;

import app.tasks.CallbackTask;

public final class BackgroundJob implements Runnable {
    /**
     * Selects the branch in run: 0 for the server lookup, 1 for delivering a login status; any
     * other value makes run do nothing, since the switch has no default.
     */
    public final int kind;
    public final Object data;
    public final Object extra;
    /**
     * Typed as Object because its role depends on kind: a Context for kind 0, the LoginListener
     * for kind 1. Likewise payload is the ErrorMessageCallback for kind 0 and the message for kind
     * 1.
     */
    public final Object context;
    public final Object payload;

    /**
     * Callers must pass objects matching the casts in run for the chosen kind; the kind 0 casts
     * happen before the try, so a mismatch throws ClassCastException out of run.
     */
    public BackgroundJob(Object context, Object data, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.data = data;
        this.extra = extra;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Stays empty unless a non-empty host is found, and an empty url later selects error code
        // 1.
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
                String apiUrl = ApiUrls.buildApiUrl(StringConstants.lookupApiPath());
                try {
                    String deviceId = DeviceUtil.getDeviceId(context);
                    // Request URL is apiUrl + data + second key + extra + device key + device id;
                    // the values are appended as given, with no encoding here.
                    String response = HttpFetcher.request(new StringBuilder(apiUrl).append(dataValue)
                            .append(StringConstants.lookupSecondKey()).append(extraValue)
                            .append(StringConstants.lookupDeviceKey()).append(deviceId).toString());
                    // A null or empty reply posts error code 0 through the handler, so the
                    // callback runs on the handler's thread rather than this one.
                    if (response == null || response.isEmpty()) {
                        HttpFetcher.handler.post(new LookupErrorTask(callback, 0));
                        return;
                    }
                    JSONObject jSONObject = new JSONObject(response);
                    // Both objects are needed to build a URL; otherwise a message field lets the
                    // server send text back, and a reply with neither posts error code 2.
                    if (jSONObject.has(accountKey) && jSONObject.has(serverKey)) {
                        JSONObject account = jSONObject.getJSONObject(accountKey);
                        JSONObject server = jSONObject.getJSONObject(serverKey);
                        String host = server.optString(StringConstants.hostKey());
                        String portText = server.optString(StringConstants.portKey());
                        // The protocol falls back to protocolDefault when absent, and only a
                        // case-insensitive match with secureName picks the secure prefix.
                        String protocol = server.optString(StringConstants.protocolKey(), StringConstants.protocolDefault());
                        String accountValue = account.optString(StringConstants.accountFieldKey(), "");
                        if (!host.isEmpty()) {
                            String secureName = StringConstants.secureProtocolName();
                            String plainPrefix = StringConstants.plainUrlPrefix();
                            String securePrefix = StringConstants.secureUrlPrefix();
                            String urlPrefix = protocol.equalsIgnoreCase(secureName) ? securePrefix : plainPrefix;
                            int port;
                            boolean explicitPort;
                            // For example, portText "8080" parses to 8080 with explicitPort true,
                            // so it can be appended.
                            if (!portText.isEmpty()) {
                                try {
                                    port = Integer.parseInt(portText);
                                    explicitPort = true;
                                } catch (NumberFormatException e) {
                                    // An unparseable port is logged and treated as non-explicit,
                                    // so no port is appended to the URL.
                                    Log.e(logTag, invalidPortPrefix + portText + StringConstants.invalidPortSuffix());
                                    port = 80;
                                    explicitPort = false;
                                }
                            } else {
                                // With no port text the scheme default is assumed; explicitPort is
                                // false, so it is never written into the URL.
                                port = urlPrefix.equals(securePrefix) ? 443 : 80;
                                explicitPort = false;
                            }
                            // The port is only appended when it was given and isn't the scheme's default.
                            boolean defaultPort = (urlPrefix.equals(plainPrefix) && port == 80) || (urlPrefix.equals(securePrefix) && port == 443);
                            // A host that already contains the separator is taken as carrying its
                            // own port, and portText is ignored. Otherwise, with the plain prefix,
                            // host h and port 8080 give prefix+h+separator+8080, while port 80
                            // gives prefix+h.
                            if (host.contains(portSeparator)) {
                                url = urlPrefix.concat(host);
                            } else if (explicitPort && !defaultPort) {
                                // The original portText is appended, not the parsed number.
                                url = urlPrefix + host + portSeparator + portText;
                            } else {
                                url = urlPrefix.concat(host);
                            }
                        }
                        if (!url.isEmpty()) {
                            // Config.dns is shared state; it is written before the result is
                            // posted, so code reached from the callback sees the new value.
                            Config.dns = url;
                            // Joins the URL and the account value with resultSeparator; the
                            // account part is empty when the field is missing.
                            String result = Config.dns + StringConstants.resultSeparator() + accountValue;
                            HttpFetcher.handler.post(new LoginResultTask(callback, result, 0));
                            return;
                        }
                        // Reached when the host was empty.
                        HttpFetcher.handler.post(new LookupErrorTask(callback, 1));
                        return;
                    } else if (jSONObject.has(messageKey)) {
                        String message = jSONObject.optString(messageKey);
                        HttpFetcher.handler.post(new LoginResultTask(callback, message, 1));
                        return;
                    } else {
                        HttpFetcher.handler.post(new LookupErrorTask(callback, 2));
                        return;
                    }
                } catch (Exception e) {
                    Log.e(logTag, StringConstants.lookupErrorPrefix() + e.getMessage(), e);
                    HttpFetcher.handler.post(new CallbackTask(callback, e, 6));
                    return;
                }
            case 1:
                // The status is compared with expectedStatus ignoring case; a match sends extra to
                // onData, and anything else sends payload to onMessage.
                if (((String) this.data).equalsIgnoreCase(StringConstants.expectedStatus())) {
                    ((LoginListener) this.context).onData((String) this.extra);
                    return;
                } else {
                    ((LoginListener) this.context).onMessage((String) this.payload);
                    return;
                }
        }
    }

    /**
     * Used by LoginRequestTask: it fixes kind 1 and keeps the listener in the context field.
     */
    public BackgroundJob(String data, LoginListener listener, String extra, String payload) {
        this.kind = 1;
        this.data = data;
        this.context = listener;
        this.extra = extra;
        this.payload = payload;
    }
}
