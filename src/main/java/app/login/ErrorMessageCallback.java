/*
 * Single-method sink through which lookup results and errors reach the user as text.
 */
package app.login;

/** Receives a message for the user (code lookup results and errors, CallbackTask kind 6). */
public interface ErrorMessageCallback {
    void showMessage(String message);
}
