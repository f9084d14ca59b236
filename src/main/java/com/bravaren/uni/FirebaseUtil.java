/*
 * Answers synchronously through the callback. It gets the core app instance, makes sure it is
 * active, looks up the remote settings component and reports success only when its default
 * settings are ready.
 */
package com.bravaren.uni;

import android.content.Context;

import appcore.CoreApp;
import remoteconfig.RemoteSettings;
import remoteconfig.RemoteSettingsComponent;

/** Validation against the remote configuration (CallbackTask kind 26). */
public final class FirebaseUtil {

    public interface FirebaseValidationCallback {
        void onSuccess();

        void onFailure(String message);
    }

    /** Success when the remote configuration is ready, failure otherwise. */
    public static void runValidation(Context context, FirebaseValidationCallback callback) {
        try {
            CoreApp app = CoreApp.getInstance();
            app.ensureActive();
            RemoteSettings settings = ((RemoteSettingsComponent) app.components.get(RemoteSettingsComponent.class)).getDefault();
            if (settings.isReady()) {
                callback.onSuccess();
            } else {
                callback.onFailure("Configuração remota indisponível");
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException anywhere in the lookup becomes onFailure with its message,
            // which may be null. Other exceptions reach the caller.
            callback.onFailure(e.getMessage());
        }
    }
}
