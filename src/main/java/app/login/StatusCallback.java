/*
 * Runnable wrapper that forwards its stored kind to ServerCallback.onServerStatus, so the status
 * can be posted as a task.
 */
package app.login;

public final class StatusCallback implements Runnable {
    public final int kind;
    public final ServerCallback callback;

    public StatusCallback(ServerCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onServerStatus(this.kind);
    }
}
