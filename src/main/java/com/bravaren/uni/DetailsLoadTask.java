/*
 * Fetches one title's details off the UI thread. doInBackground picks the endpoint and credentials
 * from the screen class that mode names. It builds the query with detailsUrl, fetches through
 * HttpFetcher and parses the JSON. onPostExecute caches a non-null result and calls that screen's
 * binding method. Mode must match the activity's real class, or the casts fail.
 */
package com.bravaren.uni;

import android.os.AsyncTask;
import android.util.Log;

import base.BaseActivity;

import network.HttpFetcher;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Busca os detalhes de um título no painel (modo 0 filme, 1 kids, 2 novela, 3 série), guarda no
 * cache de detalhes e entrega o JSON (ou null) ao método de detalhes da tela.
 */
public final class DetailsLoadTask extends AsyncTask<String, Void, JSONObject> {
    public final BaseActivity activity;
    public final String id;
    public final int mode;

    public DetailsLoadTask(BaseActivity activity, String id, int mode) {
        this.activity = activity;
        this.id = id;
        this.mode = mode;
    }

    @Override
    public final JSONObject doInBackground(String... params) {
        String endpoint;
        String user;
        String pass;
        // Each mode casts activity to its screen. A mismatch throws ClassCastException here,
        // outside the try, before any request is made.
        switch (this.mode) {
            case 0: {
                DetalhesFilmeActivity a = (DetalhesFilmeActivity) this.activity;
                endpoint = DetalhesFilmeActivity.PRIMARY_ENDPOINT;
                user = a.username;
                pass = a.password;
                break;
            }
            case 1: {
                DetalhesKidsActivity a = (DetalhesKidsActivity) this.activity;
                endpoint = DetalhesKidsActivity.apiBaseUrl;
                user = a.username;
                pass = a.password;
                break;
            }
            case 2: {
                DetalhesNovelaActivity a = (DetalhesNovelaActivity) this.activity;
                endpoint = DetalhesNovelaActivity.detailsEndpoint;
                user = a.username;
                pass = a.password;
                break;
            }
            // Mode 3 and any other value treat the activity as DetalhesSerieActivity.
            default: {
                DetalhesSerieActivity a = (DetalhesSerieActivity) this.activity;
                endpoint = DetalhesSerieActivity.detailsEndpoint;
                user = a.username;
                pass = a.password;
                break;
            }
        }
        try {
            String body = HttpFetcher.request(detailsUrl(endpoint, user, pass, this.id));
            // A null or empty body yields null rather than an exception. Malformed JSON throws
            // inside the try and also yields null.
            return body == null || body.isEmpty() ? null : new JSONObject(body);
        } catch (Exception e) {
            Log.e("DetailsLoadTask", "Falha ao carregar detalhes: " + e.getMessage());
            return null;
        }
    }

    /** endpoint?username=..&password=..&id=.. (também usado pela tela de episódios). */
    public static String detailsUrl(String endpoint, String user, String pass, String id) throws java.io.UnsupportedEncodingException {
        // Every value is URL-encoded and null becomes empty. For example, user "a b", pass null
        // and id "7" give endpoint?username=a+b&password=&id=7.
        return endpoint + "?username=" + URLEncoder.encode(user == null ? "" : user, "UTF-8")
                + "&password=" + URLEncoder.encode(pass == null ? "" : pass, "UTF-8")
                + "&id=" + URLEncoder.encode(id == null ? "" : id, "UTF-8");
    }

    @Override
    public final void onPostExecute(JSONObject details) {
        // The screen method is called even when details is null, so each binding method must
        // handle a missing result.
        switch (this.mode) {
            case 0:
                // Film and kids details share cacheDetalhesFilmes, while novela and series share
                // cacheDetalhesSeries, all keyed by the title id.
                if (details != null) ConteudoCache.cacheDetalhesFilmes.put(this.id, details);
                ((DetalhesFilmeActivity) this.activity).showDetails(details);
                return;
            case 1:
                if (details != null) ConteudoCache.cacheDetalhesFilmes.put(this.id, details);
                ((DetalhesKidsActivity) this.activity).applyDetails(details);
                return;
            case 2:
                if (details != null) ConteudoCache.cacheDetalhesSeries.put(this.id, details);
                ((DetalhesNovelaActivity) this.activity).bindSerieDetails(details);
                return;
            default:
                if (details != null) ConteudoCache.cacheDetalhesSeries.put(this.id, details);
                ((DetalhesSerieActivity) this.activity).bindSerieDetails(details);
                return;
        }
    }
}
