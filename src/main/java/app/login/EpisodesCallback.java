/*
 * Runnable that passes its kind, unchanged, as the result code of SeriesCallback.onEpisodesResult,
 * so a result can be posted to another thread.
 */
package app.login;

public final class EpisodesCallback implements Runnable {
    public final int kind;
    public final SeriesCallback callback;

    public EpisodesCallback(SeriesCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onEpisodesResult(this.kind);
    }
}
