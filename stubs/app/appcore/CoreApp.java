// A plain stand-in for Firebase (FirebaseApp), a Google service that cannot run here: it holds the
// one component the app asks for, the remote-config stand-in (defaults, fetch and activate, ready).
package appcore;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteSettingsComponent;

public final class CoreApp {
    private static CoreApp instance;

    /** Components by class, as FirebaseApp.get(Class) gives them. */
    public final Map<Class<?>, Object> components = new HashMap<>();

    private CoreApp() {
        components.put(RemoteSettingsComponent.class, new RemoteSettingsComponent());
    }

    /**
     * Creates the instance on the first call, unlike FirebaseApp.getInstance(), which throws while
     * no default app has been initialized.
     */
    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            instance = new CoreApp();
        }
        return instance;
    }

    /** Throws when the components are missing. */
    public void ensureActive() {
        if (!components.containsKey(RemoteSettingsComponent.class)) {
            throw new IllegalStateException("CoreApp sem componentes");
        }
    }
}
