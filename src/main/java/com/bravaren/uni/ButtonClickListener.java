/*
 * One click listener shared by two screens. On the login screen it either checks the form and runs
 * ContentLoadTask or starts the trial request. On the novela details screen it opens episodes,
 * toggles the favourite or opens the trailer, once the series has loaded. Favourite and trailer
 * work is delegated to the static helpers of DetalhesClickListener.
 */
package com.bravaren.uni;

import android.view.View;
import android.widget.Toast;

import app.login.ServerCallTask;

import callbacks.MessageCallback;

import executors.AppExecutors;

import util.DeviceUtil;

import java.net.URLEncoder;

/**
 * Botões de LoginActivity (0 entrar, 1 teste grátis) e de DetalhesNovelaActivity (0 episódios,
 * 1 favorito, 2 trailer). Os tipos repetem os números, por isso o alvo decide primeiro.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.target instanceof LoginActivity) {
            LoginActivity activity = (LoginActivity) this.target;
            // Ignores every button while a login runs, so repeated taps cannot start a second
            // request.
            if (activity.loginInProgress) return;
            switch (this.kind) {
                case 0: {
                    String email = activity.emailInput.getText().toString().trim();
                    String password = activity.passwordInput.getText().toString().trim();
                    // Both fields are trimmed first, so input made only of spaces counts as empty
                    // and stops here with a toast.
                    if (email.isEmpty() || password.isEmpty()) {
                        Toast.makeText(activity, "Informe usuário e senha.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new ContentLoadTask(activity).execute(new String[]{email, password});
                    return;
                }
                // Every kind other than 0 on the login screen is the trial button.
                default: {
                    // Teste grátis: o pedido vai ao servidor numa thread de fundo; a resposta
                    // (ou a recusa) volta pela MessageCallback.
                    String param;
                    // If the device id cannot be read or encoded, the request goes out with no
                    // query string instead of failing.
                    try {
                        param = "?device=" + URLEncoder.encode(DeviceUtil.getDeviceId(activity), "UTF-8");
                    } catch (Exception e) {
                        param = "";
                    }
                    // Loading is shown before the task is queued, so the screen is already busy
                    // while the request runs.
                    activity.setLoadingState(true);
                    AppExecutors.background.execute(new ServerCallTask(param, new MessageCallback(activity)));
                    return;
                }
            }
        }
        // Any target that is not a LoginActivity is cast to DetalhesNovelaActivity; any other type
        // throws ClassCastException.
        DetalhesNovelaActivity activity = (DetalhesNovelaActivity) this.target;
        // serie stays null until the details arrive, and until then all three buttons do nothing.
        if (activity.serie == null) return;
        switch (this.kind) {
            case 0:
                // Liberado quando os detalhes chegam: abre os episódios.
                EpisodiosSerieActivity.open(activity, activity.serie, activity.categoryId);
                return;
            case 1:
                // The helper removes the id if present, otherwise adds it. The button is then
                // redrawn from the saved set.
                DetalhesClickListener.toggleFavorite(activity.prefs, strings.StringConstants.favoritesKey(), activity.serie.getId());
                activity.refreshFavoriteButton();
                return;
            default:
                // Uses the series' own trailer field when it is set, otherwise a search by name.
                // Mode 2 marks the novela screen to the trailer clients.
                DetalhesClickListener.openTrailer(activity, DetalhesClickListener.trailerUrl(activity.serie.getYoutubeTrailer(), activity.serie.getNome()), 2);
                return;
        }
    }
}
