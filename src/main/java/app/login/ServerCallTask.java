/*
 * Fetches trial data and passes it to a MessageCallback. The order of the constructor arguments
 * picks the kind: (param, callback) gives kind 1, which requests the trial API with param, splits
 * the trimmed reply and stores the first field in the shared Config.dns. On success it posts a
 * kind 0 task that calls deliverResult with the first four fields joined again. A short or empty
 * reply posts LoginErrorToast codes 1 or 0, and an exception posts CallbackTask code 4.
 */
package app.login;

import a.StringConstants;
import util.ApiUrls;

import android.util.Log;

import callbacks.MessageCallback;

import config.Config;

import network.HttpFetcher;

import app.tasks.CallbackTask;

public final class ServerCallTask implements Runnable {
    public final int kind;
    public final MessageCallback callback;
    public final String param;

    /**
     * Callback first means kind 0: run only calls deliverResult(param).
     */
    public ServerCallTask(MessageCallback messageCallback, String param) {
        this.kind = 0;
        this.callback = messageCallback;
        this.param = param;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.deliverResult(this.param);
                return;
            default:
                String param = this.param;
                MessageCallback callback = this.callback;
                String joiner = StringConstants.trialFieldJoiner();
                String apiUrl = ApiUrls.buildApiUrl(StringConstants.trialApiPath());
                try {
                    // param is appended unencoded after the trial API URL.
                    String response = HttpFetcher.request(new StringBuilder(apiUrl).append(param).toString());
                    if (response != null && !response.isEmpty()) {
                        // String.split treats trialFieldSeparator as a regular expression. With
                        // five fields f0 to f4, the result is f0+joiner+f1+joiner+f2+joiner+f3 and
                        // f4 is dropped.
                        String[] fields = response.trim().split(StringConstants.trialFieldSeparator());
                        if (fields.length >= 4) {
                            Config.dns = fields[0];
                            HttpFetcher.handler.post(new ServerCallTask(callback, fields[0] + joiner + fields[1] + joiner + fields[2] + joiner + fields[3]));
                        } else {
                            HttpFetcher.handler.post(new LoginErrorToast(callback, 1));
                        }
                    } else {
                        HttpFetcher.handler.post(new LoginErrorToast(callback, 0));
                    }
                    return;
                } catch (Exception e) {
                    String errorMessage = StringConstants.trialErrorPrefix() + e.getMessage();
                    Log.e(StringConstants.trialLogTag(), errorMessage, e);
                    // Request, split or any other failure here is logged and reported as
                    // CallbackTask code 4.
                    HttpFetcher.handler.post(new CallbackTask(callback, e, 4));
                    return;
                }
        }
    }

    public ServerCallTask(String param, MessageCallback messageCallback) {
        this.kind = 1;
        this.param = param;
        this.callback = messageCallback;
    }
}
