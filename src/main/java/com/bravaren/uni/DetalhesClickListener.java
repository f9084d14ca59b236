/*
 * Click handling for the film and kids detail screens, plus static helpers that other screens
 * reuse. onClick picks the screen by type and ignores clicks until its title is loaded. It then
 * opens a trailer, starts ContentTask with the stream base URL, or toggles the favourite id. The
 * helpers build stream and trailer URLs, flip an id in a preferences string set and show a trailer
 * in a full-screen WebView dialog.
 */
package com.bravaren.uni;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.catalog.ContentTask;

import base.BaseActivity;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

/** Botões das telas de filme (DetalhesFilmeActivity) e kids (DetalhesKidsActivity): 0 trailer, 1 play, 2 favorito. */
public final class DetalhesClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public DetalhesClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity instanceof DetalhesFilmeActivity) {
            DetalhesFilmeActivity a = (DetalhesFilmeActivity) this.activity;
            // filme stays null until the details are shown, so every button does nothing before
            // that.
            if (a.filme == null) return;
            switch (this.kind) {
                case 0:
                    // No trailer id is passed, so films always get a YouTube search by name.
                    openTrailer(a, trailerUrl(null, a.filme.getNome()), 0);
                    return;
                case 1:
                    // Play is disabled and progress shown before the task starts, so a second tap
                    // cannot start another probe.
                    a.btnPlay.setEnabled(false);
                    a.progressBar.setVisibility(View.VISIBLE);
                    // ContentTask mode 3 is the film screen and mode 4 the kids screen.
                    new ContentTask(a, 3).execute(new String[]{streamBase(DetalhesFilmeActivity.SECONDARY_ENDPOINT, a.username, a.password, a.filme.getId())});
                    return;
                default:
                    // Film favourites are stored under constants.StringConstants.getFavoritesKey,
                    // while kids favourites use strings.StringConstants.favoritesPrefKey.
                    toggleFavorite(a.prefs, constants.StringConstants.getFavoritesKey(), a.filme.getId());
                    a.updateFavoriteButton();
                    return;
            }
        }
        // Any activity that is not a DetalhesFilmeActivity is cast to DetalhesKidsActivity; any
        // other type throws ClassCastException.
        DetalhesKidsActivity a = (DetalhesKidsActivity) this.activity;
        if (a.movie == null) return;
        switch (this.kind) {
            case 0:
                openTrailer(a, trailerUrl(null, a.movie.getNome()), 1);
                return;
            case 1:
                a.playButton.setEnabled(false);
                a.progressBar.setVisibility(View.VISIBLE);
                new ContentTask(a, 4).execute(new String[]{streamBase(DetalhesKidsActivity.apiPath, a.username, a.password, a.movie.getId())});
                return;
            default:
                toggleFavorite(a.prefs, strings.StringConstants.favoritesPrefKey(), a.movie.getId());
                a.updateFavoriteButton();
                return;
        }
    }

    /** Base do stream de um filme: endpoint/usuário/senha/id (a sonda do ContentTask completa a extensão). */
    public static String streamBase(String endpoint, String user, String pass, String id) {
        // User and password are percent-encoded with Uri.encode, but the id is appended as given.
        // For example, user "a b", pass "x/y" and id 42 give endpoint/a%20b/x%2Fy/42.
        return endpoint + "/" + Uri.encode(user) + "/" + Uri.encode(pass) + "/" + id;
    }

    /** Troca o id no conjunto de favoritos (cópia do Set, nunca o da SharedPreferences). */
    public static void toggleFavorite(SharedPreferences prefs, String key, String id) {
        // The set returned by getStringSet must not be modified, so a fresh HashSet copy is edited
        // and written back. A missing key starts from an empty set.
        Set<String> favs = new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
        // remove returns false when the id was absent. So one call removes a present id or adds a
        // missing one, never both.
        if (!favs.remove(id)) favs.add(id);
        // apply stores the change asynchronously, while reads through the same preferences see it
        // at once.
        prefs.edit().putStringSet(key, favs).apply();
    }

    /** Trailer do YouTube: o id/URL da série quando existe, senão a busca pelo nome. */
    public static String trailerUrl(String youtube, String name) {
        // A null, empty or whitespace-only id falls through to the search URL.
        if (youtube != null && !youtube.trim().isEmpty()) {
            return youtube.startsWith("http") ? youtube : "https://www.youtube.com/embed/" + youtube.trim();
        }
        try {
            // The name plus " trailer" is form-encoded, so "O Rei" gives
            // search_query=O+Rei+trailer.
            return "https://www.youtube.com/results?search_query=" + URLEncoder.encode(name + " trailer", "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this fallback only satisfies the checked
            // exception.
            return "https://www.youtube.com/";
        }
    }

    /** Abre o trailer num WebView em tela cheia, com a barra de progresso dos clientes do trailer. */
    public static void openTrailer(BaseActivity activity, String url, int mode) {
        // Returns early on a finishing activity, since a dialog cannot be shown on a window that
        // is closing.
        if (activity.isFinishing()) return;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        // A maximum of 100 matches the 0–100 scale of WebView load progress.
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the WebView, so the bar draws on top of it along the top edge.
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // JavaScript is on and media may play without a user gesture, so an embedded player can
        // start by itself.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new TrailerWebViewClient(activity, bar, mode));
        webView.setWebChromeClient(new ProgressWebChromeClient(bar, mode));
        dialog.setContentView(root);
        // The dialog is shown before the load starts. mode tells both clients whether the film
        // (0), kids (1) or novela (2) screen opened the trailer.
        dialog.show();
        webView.loadUrl(url);
    }
}
