/*
 * AsyncTask started after a successful login. In the background it reads the stored user and
 * password and runs ContentLoader.loadAllContent against Config.baseUrl. It passes itself as the
 * Consumer that logs each progress status. On the UI thread it either shows a failure toast or
 * records the update time and opens Home with the login response and expiry it was given.
 */
package com.bravaren.uni;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.login.ContentLoader;

import config.Config;

import java.util.function.Consumer;

import org.json.JSONObject;

import util.StringConstants;

/** After the login: loads the whole catalogue, then opens Home (ContentLoadTask mode 1). */
public final class CatalogLoadTask extends AsyncTask<Void, Void, Boolean> implements Consumer<Object> {
    public final LoginActivity activity;
    public final JSONObject response;
    public final SharedPreferences preferences;
    public final String expiry;

    public CatalogLoadTask(LoginActivity activity, JSONObject response, SharedPreferences preferences, String expiry) {
        this.activity = activity;
        this.response = response;
        this.preferences = preferences;
        this.expiry = expiry;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        // The credentials ContentLoadTask has just saved.
        String user = this.preferences.getString(StringConstants.primaryDataPrefKey(), "");
        // Missing keys become empty strings, so the loader is still called rather than this step
        // failing.
        String password = this.preferences.getString(StringConstants.secondaryDataPrefKey(), "");
        try {
            return ContentLoader.loadAllContent(this.activity, user, password, Config.baseUrl, this);
        } catch (Exception e) {
            // Any exception during loading counts as a failed load and returns false.
            Log.e("LoginActivity", "Erro ao carregar o conteúdo: " + e.getMessage(), e);
            return false;
        }
    }

    @Override
    public final void accept(Object status) {
        // Status objects are only logged; they do not change the UI.
        Log.d("LoginActivity", String.valueOf(status));
    }

    @Override
    public final void onPostExecute(Boolean loaded) {
        LoginActivity activity = this.activity;
        // Home is not opened on failure; loading is cleared so the user can try again.
        if (!loaded) {
            activity.setLoadingState(false);
            Toast.makeText(activity, StringConstants.contentLoadFailedMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // The timestamp is written only after a full load, so a failed attempt leaves the previous
        // update time in place.
        this.preferences.edit().putLong(StringConstants.lastUpdatePrefKey(), System.currentTimeMillis()).apply();
        activity.setLoadingState(false);
        activity.openHomeScreen(this.response, this.expiry);
    }
}
