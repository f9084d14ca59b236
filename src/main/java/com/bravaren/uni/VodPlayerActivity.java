/*
 * Playback screen that reads a URL and a title from the intent extras and closes at once when the
 * URL is missing. Otherwise it builds an ExoPlayer, attaches it to the view and starts playing.
 * The activity listens to the player for errors and also serves as the positive button of its own
 * back-press dialog, so choosing to leave just finishes the screen. The player is paused in
 * onPause and released in onDestroy, and the field is then set to null.
 */
package com.bravaren.uni;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.catalog.DialogShowListener;

import base.BaseActivity;

import config.Config;

/** Player de filmes e episódios: toca a URL recebida com o ExoPlayer do media3. */
public class VodPlayerActivity extends BaseActivity implements Player.Listener, DialogInterface.OnClickListener {
    // Lidos pelas telas de detalhes só para carregar a classe antes de abri-la.
    public static final String PRIMARY_ENDPOINT = Config.baseUrl;
    public static final String endpoint = PRIMARY_ENDPOINT;

    public PlayerView playerView;
    public TextView titleText;
    /**
     * Null until onCreate finds a usable URL, and again after onDestroy; both lifecycle methods
     * check it before use.
     */
    public ExoPlayer player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_vod_player);
        this.playerView = findViewById(R.id.player_view);
        this.titleText = findViewById(R.id.vod_title);
        String url = getIntent().getStringExtra(constants.StringConstants.getExtraUrl());
        String title = getIntent().getStringExtra(constants.StringConstants.getExtraNome());
        // A null or empty URL shows a toast and finishes before any player is built, which leaves
        // player null.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, "Vídeo indisponível.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A missing title shows as empty text rather than the word null.
        this.titleText.setText(title != null ? title : "");
        this.player = new ExoPlayer.Builder(this).build();
        // Registered before prepare so that a failure while loading still reaches onPlayerError.
        this.player.addListener(this);
        this.playerView.setPlayer(this.player);
        this.player.setMediaItem(MediaItem.fromUri(url));
        this.player.prepare();
        // Playback starts on its own as soon as the media is ready.
        this.player.setPlayWhenReady(true);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Only a toast: the screen stays open on the failed item until the user leaves.
        Toast.makeText(this, "Erro ao reproduzir o vídeo.", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onBackPressed() {
        // Confirma a saída; os botões ganham foco e destaque em DialogShowListener (padrão).
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Sair do vídeo?")
                .setPositiveButton("Sair", this)
                .setNegativeButton("Continuar", null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 3));
        dialog.show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button is wired to this listener, so which is not checked; "Continuar"
        // has a null listener and only closes the dialog.
        dialog.dismiss();
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paused, not released, so the player keeps its state while the screen is in the
        // background; nothing here resumes it.
        if (this.player != null) this.player.pause();
    }

    @Override
    public final void onDestroy() {
        if (this.player != null) {
            // Released and then set to null, so onPause and any later check never reach a released
            // player.
            this.player.release();
            this.player = null;
        }
        super.onDestroy();
    }
}
