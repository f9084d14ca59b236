/*
 * Kind 0 performs the login request off the main thread. It URL-encodes eight values from
 * StringConstants and LoginParams, appends them with their keys to the login URL, fetches the
 * reply and parses status, message and data from its JSON. The parsed values go back as a kind 1
 * BackgroundJob posted to HttpFetcher.handler. An empty reply posts this class with kind 1, and
 * any exception posts it with kind 2; both of those kinds report through listener.onError. The
 * labeled block sends every failure to one logging path after it.
 */
package app.login;

import a.StringConstants;

import android.util.Log;

import com.app.LoginParams;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import network.HttpFetcher;

import org.json.JSONObject;

public final class LoginRequestTask implements Runnable {
    /**
     * 0 sends the request, 1 reports an empty reply, and any other value reports a general
     * failure.
     */
    public final int kind;
    public final LoginListener listener;

    public LoginRequestTask(LoginListener loginListener, int kind) {
        this.kind = kind;
        this.listener = loginListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                String urlBase = util.ApiUrls.buildApiUrl(StringConstants.loginUrlBase());
                LoginListener loginListener = this.listener;
                String replacement = StringConstants.encodedReplacement();
                String pattern = StringConstants.encodedPattern();
                String firstRaw = StringConstants.loginFirstValue();
                // Assigned on every break out of the block and in its final catch, so it is always
                // set when the logging code after the block runs.
                Exception error;
                // Each value is URL-encoded, then the pattern is swapped for the replacement.
                request:
                {
                    Charset charset;
                    String firstValue;
                    try {
                        // charset.toString() yields the charset name, which the String overload of
                        // URLEncoder.encode takes; that overload declares
                        // UnsupportedEncodingException, hence each try.
                        charset = StandardCharsets.UTF_8;
                        firstValue = URLEncoder.encode(firstRaw, charset.toString()).replace(pattern, replacement);
                    } catch (Exception e) {
                        error = e;
                        // Leaving the block skips all later encoding and the request itself, going
                        // straight to logging and the kind 2 post.
                        break request;
                    }
                    String secondRaw = StringConstants.loginSecondValue();
                    String secondValue;
                    try {
                        secondValue = URLEncoder.encode(secondRaw, charset.toString()).replace(pattern, replacement);
                    } catch (Exception e) {
                        error = e;
                        break request;
                    }
                    String thirdRaw = StringConstants.loginThirdValue();
                    String thirdValue;
                    try {
                        thirdValue = URLEncoder.encode(thirdRaw, charset.toString()).replace(pattern, replacement);
                    } catch (Exception e) {
                        error = e;
                        break request;
                    }
                    String fourthRaw = StringConstants.loginFourthValue();
                    String fourthValue;
                    try {
                        fourthValue = URLEncoder.encode(fourthRaw, charset.toString()).replace(pattern, replacement);
                    } catch (Exception e) {
                        error = e;
                        break request;
                    }
                    String fifthRaw = StringConstants.loginFifthValue();
                    String fifthValue;
                    try {
                        fifthValue = URLEncoder.encode(fifthRaw, charset.toString()).replace(pattern, replacement);
                    } catch (Exception e) {
                        error = e;
                        break request;
                    }
                    String sixthRaw = StringConstants.loginSixthValue();
                    String sixthValue;
                    try {
                        sixthValue = URLEncoder.encode(sixthRaw, charset.toString()).replace(pattern, replacement);
                    } catch (Exception e) {
                        error = e;
                        break request;
                    }
                    // The trailing value is encoded before the query value but appended last,
                    // after the eighth key.
                    String trailingRaw = LoginParams.trailingQueryValue();
                    String trailingValue;
                    try {
                        trailingValue = URLEncoder.encode(trailingRaw, charset.toString()).replace(pattern, replacement);
                    } catch (Exception e) {
                        error = e;
                        break request;
                    }
                    String queryRaw = LoginParams.queryValue();
                    try {
                        String queryValue = URLEncoder.encode(queryRaw, charset.toString()).replace(pattern, replacement);
                        // The first value has no key of its own here and follows urlBase directly;
                        // the second through sixth follow their keys in order, then the seventh
                        // key takes queryValue and the eighth takes trailingValue.
                        String response = HttpFetcher.request(new StringBuilder(urlBase).append(firstValue)
                                .append(StringConstants.loginSecondKey()).append(secondValue)
                                .append(StringConstants.loginThirdKey()).append(thirdValue)
                                .append(StringConstants.loginFourthKey()).append(fourthValue)
                                .append(StringConstants.loginFifthKey()).append(fifthValue)
                                .append(StringConstants.loginSixthKey()).append(sixthValue)
                                .append(StringConstants.loginSeventhKey()).append(queryValue)
                                .append(StringConstants.loginEighthKey()).append(trailingValue).toString());
                        // A null or empty reply posts kind 1 instead of parsing.
                        if (response != null && !response.isEmpty()) {
                            JSONObject jSONObject = new JSONObject(response);
                            // optString yields an empty status when the key is missing; message
                            // falls back to loginMessageDefault, and data falls back to empty.
                            String status = jSONObject.optString(StringConstants.loginStatusKey());
                            String message = jSONObject.optString(StringConstants.loginMessageKey(), StringConstants.loginMessageDefault());
                            String data = jSONObject.optString(StringConstants.loginDataKey(), "");
                            // The four-argument BackgroundJob constructor gives kind 1, which
                            // compares status on the handler thread and calls onData or onMessage.
                            HttpFetcher.handler.post(new BackgroundJob(status, loginListener, data, message));
                            return;
                        }
                        HttpFetcher.handler.post(new LoginRequestTask(loginListener, 1));
                        return;
                    } catch (Exception e) {
                        // Covers request and JSON parse failures alike, so they share the single
                        // error path below.
                        error = e;
                    }
                }
                // StringBuilder appends a null exception message as the text null.
                String errorMessage = new StringBuilder(StringConstants.loginErrorPrefix()).append(error.getMessage()).toString();
                Log.e(StringConstants.loginLogTag(), errorMessage, error);
                HttpFetcher.handler.post(new LoginRequestTask(loginListener, 2));
                return;
            }
            case 1:
                // Runs when a kind 1 task is posted after an empty reply.
                this.listener.onError(StringConstants.emptyLoginResponseMessage());
                return;
            default:
                this.listener.onError(StringConstants.loginFailedMessage());
                return;
        }
    }
}
