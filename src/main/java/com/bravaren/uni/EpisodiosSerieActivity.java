/*
 * Screen that shows one series and lets the user pick a season and play an episode. onCreate reads
 * the Serie extra and the saved credentials and shows cover and text at once. It then runs itself
 * on the background executor to fetch the series info, whose answer is posted through
 * HttpFetcher.handler as CallbackTask 24. The season button lists cache in a dialog, and a list
 * tap either switches season or starts VodPlayerActivity. Back always returns the ids to the
 * calling screen.
 */
package com.bravaren.uni;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.catalog.DialogClickListener;
import app.catalog.DialogShowListener;
import app.tasks.CallbackTask;

import base.BaseActivity;

import com.bravaren.uni.models.Episode;
import com.bravaren.uni.models.Season;
import com.bravaren.uni.models.Serie;
import com.bumptech.glide.Glide;

import config.Config;

import executors.AppExecutors;

import network.HttpFetcher;

import strings.StringConstants;

import java.util.ArrayList;

/**
 * Temporadas e episódios de uma série. As informações vêm do painel (CallbackTask 24), a troca de
 * temporada usa DialogClickListener 1 / DialogShowListener 1, e um episódio abre o VodPlayerActivity.
 */
public class EpisodiosSerieActivity extends BaseActivity implements Runnable, View.OnClickListener, AdapterView.OnItemClickListener {
    // Mesmo endpoint de informações da série usado pela tela de detalhes.
    public static String detailsEndpoint = DetalhesSerieActivity.detailsEndpoint;

    public ProgressBar progressBar;
    public Button seasonButton;
    public TextView titleText;
    public TextView plotText;
    public ImageView coverImage;
    public ListView episodeList;
    /**
     * Last season dialog built; onItemClick hands it to DialogClickListener when a season is
     * tapped.
     */
    public AlertDialog seasonDialog;

    public Serie serie;
    /**
     * Season currently listed. While it is null, episode taps are ignored.
     */
    public Season season;
    /**
     * Seasons offered by the dialog. It is final, so it is filled in place and never replaced, and
     * the season button does nothing while it is empty.
     */
    public final ArrayList<Season> cache = new ArrayList<>();
    public String serieId;
    public String categoryId;
    public String username;
    public String password;

    /** Abre os episódios a partir de uma tela de detalhes (resultado no pedido 1). */
    public static void open(Activity from, Serie serie, String categoryId) {
        // Started with request code 1, so the calling screen can recognise the result that
        // onBackPressed sets.
        Intent intent = new Intent(from, EpisodiosSerieActivity.class);
        intent.putExtra(StringConstants.serieExtraKey(), serie);
        intent.putExtra(StringConstants.categoryIdExtraKey(), categoryId);
        from.startActivityForResult(intent, 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episodios_serie);
        this.progressBar = findViewById(R.id.episodes_progress);
        this.seasonButton = findViewById(R.id.season_button);
        this.titleText = findViewById(R.id.episodes_title);
        this.plotText = findViewById(R.id.episodes_plot);
        this.coverImage = findViewById(R.id.episodes_cover);
        this.episodeList = findViewById(R.id.episode_list);
        this.seasonButton.setOnClickListener(this);
        // The activity is both the season button's click listener and the item listener for the
        // episode list and the season list.
        this.episodeList.setOnItemClickListener(this);

        // Missing credentials become empty strings, which then go out as empty values in the info
        // request and the play URL.
        SharedPreferences prefs = getSharedPreferences(StringConstants.prefsName(), MODE_PRIVATE);
        this.username = prefs.getString(StringConstants.usernameKey(), "");
        this.password = prefs.getString(StringConstants.passwordKey(), "");

        Serie extra = (Serie) getIntent().getSerializableExtra(StringConstants.serieExtraKey());
        this.categoryId = getIntent().getStringExtra(StringConstants.categoryIdExtraKey());
        // Without a Serie or its id there is nothing to fetch. The screen closes at once, and
        // return stops onCreate from going on.
        if (extra == null || extra.getId() == null) {
            Toast.makeText(this, "Série não encontrada.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.serie = extra;
        this.serieId = extra.getId();
        // Filled from the extra before the network call, so title, plot and cover appear before
        // the fetch finishes.
        showSerie(extra);
        this.progressBar.setVisibility(View.VISIBLE);
        // The activity is itself the Runnable, so run() executes on the background executor.
        AppExecutors.background.execute(this);
    }

    /** Busca as informações da série numa thread de fundo e entrega a resposta ao CallbackTask 24. */
    @Override
    public final void run() {
        String json = null;
        try {
            // Goes through detailsUrl, so user, password and id are URL-encoded the same way as on
            // the details screen.
            json = HttpFetcher.request(DetailsLoadTask.detailsUrl(detailsEndpoint, this.username, this.password, this.serieId));
        } catch (Exception e) {
            Log.e("EpisodiosSerie", "Falha ao carregar episódios: " + e.getMessage());
            // Posted through the handler because run() is not on the UI thread.
            HttpFetcher.handler.post(() -> Toast.makeText(this, "Falha ao carregar os episódios.", Toast.LENGTH_LONG).show());
        }
        // Posted even after a failure, with json still null. So CallbackTask 24 runs exactly once
        // per fetch and must handle a null answer.
        HttpFetcher.handler.post(new CallbackTask(this, json, 24));
    }

    public final void showSerie(Serie serie) {
        this.titleText.setText(serie.getNome());
        this.plotText.setText(serie.getSinopse());
        // Glide shows the placeholder while loading and icone_nao_encontrado when the cover cannot
        // be loaded.
        Glide.with(this).load(serie.getCapaUrl()).placeholder(R.drawable.glide_placeholder)
                .error(R.drawable.icone_nao_encontrado).into(this.coverImage);
    }

    /**
     * Rows read "<number>. <title>", so episode 3 titled "Piloto" shows "3. Piloto". Row positions
     * follow season.episodes, which onItemClick relies on.
     */
    public final void showSeason(Season season) {
        this.season = season;
        this.seasonButton.setText(season.name);
        this.seasonButton.setVisibility(View.VISIBLE);
        ArrayList<String> rows = new ArrayList<>();
        for (Episode episode : season.episodes) {
            rows.add(episode.getEpisodeNum() + ". " + episode.title);
        }
        this.episodeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        this.episodeList.requestFocus();
    }

    /** Botão de temporadas: lista as temporadas num diálogo (ListView android.R.id.list). */
    @Override
    public final void onClick(View view) {
        // Before any season is cached, the button does nothing.
        if (this.cache.isEmpty()) return;
        ArrayList<String> names = new ArrayList<>();
        for (Season s : this.cache) names.add(s.name);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // This dialog list shares the activity as its item listener; onItemClick tells the two
        // lists apart by parent.
        list.setOnItemClickListener(this);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustomDark)
                .setTitle("Temporadas").setView(list).create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 1));
        // Kept so onItemClick can pass the dialog that is showing to DialogClickListener.
        this.seasonDialog = dialog;
        dialog.show();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any list other than the episode list is the season dialog's list. Its position goes to
        // DialogClickListener kind 1 with the saved dialog.
        if (parent != this.episodeList) {
            new DialogClickListener(1, this).onClick(this.seasonDialog, position);
            return;
        }
        if (this.season == null) return;
        // The position indexes season.episodes directly, because the adapter rows were built from
        // that list in order.
        Episode episode = this.season.episodes.get(position);
        String url = episode.directSource;
        // An episode's direct source takes priority. Otherwise the URL is built from
        // Config.baseUrl: user "ana", pass "p w", id 55 and extension mkv give
        // <base>/series/ana/p%20w/55.mkv.
        if (url == null || url.isEmpty()) {
            // Mesmo formato das URLs de episódios do painel: /series/usuário/senha/id.extensão
            url = Config.baseUrl + "/series/" + Uri.encode(this.username) + "/" + Uri.encode(this.password) + "/" + episode.id;
            // Without an extension, the URL simply ends at the episode id.
            if (episode.containerExtension != null && !episode.containerExtension.isEmpty()) {
                url = url + "." + episode.containerExtension;
            }
        }
        Intent intent = new Intent(this, VodPlayerActivity.class);
        intent.putExtra(constants.StringConstants.getExtraUrl(), url);
        // The player title is "<series name> - <episode title>".
        intent.putExtra(constants.StringConstants.getExtraNome(), this.serie.getNome() + " - " + episode.title);
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        // Devolve categoria e id à tela de detalhes (pedido 1).
        Intent data = new Intent();
        data.putExtra(StringConstants.resultCategoryIdKey(), this.categoryId);
        data.putExtra(StringConstants.resultSerieIdKey(), this.serieId);
        // setResult comes before finish so the result reaches the caller. super.onBackPressed is
        // not called; finish closes the screen instead.
        setResult(RESULT_OK, data);
        finish();
    }
}
