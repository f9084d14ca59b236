/*
 * Three possible outcomes of the login request: an error text, the response data, or a message for
 * the user.
 */
package app.login;

/** Answer of LoginRequestTask kind 0 (via BackgroundJob kind 1). */
public interface LoginListener {
    void onError(String message);

    void onData(String data);

    void onMessage(String message);
}
