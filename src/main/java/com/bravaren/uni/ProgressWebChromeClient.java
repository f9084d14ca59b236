/*
 * Mirrors a WebView's load progress on an optional bar: below 100 it shows the bar with that
 * value, and at 100 it hides it.
 */
package com.bravaren.uni;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressWebChromeClient extends WebChromeClient {

    public final int mode;
    public final ProgressBar progressBar;

    public ProgressWebChromeClient(ProgressBar progressBar, int id) {
        mode = id;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // With a null bar, every progress update is ignored.
        if (progressBar != null) {  // Atualiza a barra de progresso.
                // At 100 the value is not set, so a later load that reports 10 shows the bar again
                // at 10.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
       }
    }
}
