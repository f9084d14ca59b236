package app.login;

/** Result of the CallbackTask kind 10 request (via EpisodesCallback). */
public interface SeriesCallback {
    // 0 = data saved; 1-7 = the failure kinds of CallbackTask kind 10
    void onEpisodesResult(int kind);
}
