// A plain stand-in for Firebase Remote Config (FirebaseRemoteConfig), a Google service that cannot
// run here: defaults, fetch and activate, ready. There is no remote server, so a fetch brings the
// local defaults and activating makes them the active values.
package remoteconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class RemoteSettings {
    /** Runs the settings work; the work is local, so it runs on the caller's thread. */
    public Executor executor = Runnable::run;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();
    private FetchSettings settings;

    public synchronized void setDefaults(Map<?, ?> defaults) {
        this.defaults.clear();
        for (Map.Entry<?, ?> e : defaults.entrySet()) {
            this.defaults.put(String.valueOf(e.getKey()), e.getValue());
        }
        // Setting defaults here also activates them once settings exist. Firebase's setDefaults
        // only stores the in-app defaults and leaves activation to a later activate().
        fetchAndActivate();
    }

    public void setConfigSettingsAsync(FetchSettings settings) {
        executor.execute(() -> {
            synchronized (this) {
                this.settings = settings;
                fetchAndActivate();
            }
        });
    }

    /** True once the settings were applied and the defaults fetched and activated. */
    public synchronized boolean isReady() {
        return settings != null && !active.isEmpty();
    }

    private void fetchAndActivate() {
        if (settings != null && !defaults.isEmpty()) {
            active.clear();
            active.putAll(defaults);
        }
    }
}
