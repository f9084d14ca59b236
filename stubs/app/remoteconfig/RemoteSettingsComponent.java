// A plain stand-in for Firebase Remote Config (RemoteConfigComponent), a Google service that
// cannot run here: it hands out the one default RemoteSettings (defaults, fetch and activate, ready).
package remoteconfig;

public final class RemoteSettingsComponent {
    private RemoteSettings defaultSettings;

    public synchronized RemoteSettings getDefault() {
        if (defaultSettings == null) {
            defaultSettings = new RemoteSettings();
        }
        return defaultSettings;
    }
}
