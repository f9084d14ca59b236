/*
 * Keeps a trailer WebView's progress bar in step with page loading and reports load errors with a
 * toast. onPageStarted shows the bar, and onPageFinished and onReceivedError hide it. mode decides
 * whether the base start and finish callbacks run and which details activity class the stored
 * activity is cast to for the toast.
 */
package com.bravaren.uni;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import base.BaseActivity;

/**
 * Um WebViewClient simples para gerenciar o carregamento de trailers
 * em WebViews, controlando a ProgressBar associada.
 * O modo indica qual Activity de detalhes exibe os erros
 * (0: DetalhesFilmeActivity, 1: DetalhesKidsActivity, 2: DetalhesNovelaActivity,
 * demais: DetalhesSerieActivity).
 */
public final class TrailerWebViewClient extends WebViewClient {

    public final int mode;
    public final BaseActivity activity;
    /**
     * Must be non-null, since every callback sets its visibility directly.
     */
    public final ProgressBar progressBar;

    /**
     * mode has to agree with the class of the activity passed, because onReceivedError casts by
     * mode.
     */
    public TrailerWebViewClient(BaseActivity activity, ProgressBar progressBar, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Apenas os modos 0 e 1 chamam a implementação base.
        if (mode == 0 || mode == 1) {
            super.onPageStarted(view, url, favicon);
        }
        // Mostra a barra de progresso quando o carregamento da página começa.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Apenas os modos 0 e 1 chamam a implementação base.
        if (mode == 0 || mode == 1) {
            super.onPageFinished(view, url);
        }
        // Esconde a barra de progresso quando o carregamento termina.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The description and failing URL are logged before the toast is shown.
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.e("WebViewTrailer", "Erro no WebView: " + description + " (" + failingUrl + ")");

        // Adiciona um Toast para informar o usuário sobre o erro, usando o contexto do modo.
        switch (mode) {
            // A mismatched activity makes the cast throw ClassCastException. Mode 3 and any other
            // value, negatives included, expect DetalhesSerieActivity.
            case 0:
                Toast.makeText((DetalhesFilmeActivity) activity, "Erro ao carregar trailer.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText((DetalhesKidsActivity) activity, "Erro ao carregar trailer.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText((DetalhesNovelaActivity) activity, "Erro ao carregar trailer.", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText((DetalhesSerieActivity) activity, "Erro ao carregar trailer.", Toast.LENGTH_SHORT).show();
                break;
        }

        // Esconde a barra de progresso em caso de erro.
        progressBar.setVisibility(View.GONE);
    }
}
