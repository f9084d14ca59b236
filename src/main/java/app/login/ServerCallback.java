package app.login;

/** Result of the server/DNS settings request (CallbackTask kind 8 via StatusCallback). */
public interface ServerCallback {
    // 0 = settings available (network or cache), 1 = nothing usable, 2 = network failed, no cache
    void onServerStatus(int kind);
}
