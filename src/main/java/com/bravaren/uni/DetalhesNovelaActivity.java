/*
 * Shows a detail screen for one Serie handed over in the launching Intent. Its name and cover
 * appear at once, and plot, director, cast and genre follow from a JSON object that comes either
 * from ConteudoCache.cacheDetalhesSeries or from DetailsLoadTask. bindSerieDetails merges that
 * JSON into the same Serie instance and only then enables the play button. The categoryId and
 * serieId fields come from the intent or the serie, are replaced by a successful result for
 * request 1, and are passed back to HomeActivity on back.
 */
package com.bravaren.uni;

import config.Config;

import app.catalog.DelayedTask;
import app.catalog.FilmeIdPredicate;
import app.catalog.ItemClickListener;

import strings.StringConstants;

import base.BaseActivity;

import adapters.FilmeAdapter;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bravaren.uni.models.Serie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class DetalhesNovelaActivity extends BaseActivity {
    /**
     * Built once, when the class loads, from the base URL followed by the extra prefix path.
     */
    public static final String detailsEndpoint = Config.baseUrl + StringConstants.extraPrefixPath();
    public ImageView coverImage, backdropImage;
    public TextView titleText, plotText, directorText, castText, genreText, relatedLabel;
    public Button trailerButton, favoriteButton, playButton;
    public ProgressBar loadingBar;
    public RecyclerView relatedList;
    public FilmeAdapter relatedAdapter;
    public Serie serie;
    public SharedPreferences prefs;
    public String username;
    public String password;
    /**
     * The same list instance is handed to FilmeAdapter, so clearing or adding to it here changes
     * what the related row shows once the adapter is notified.
     */
    public final ArrayList relatedItems = new ArrayList<>();
    /**
     * The two ids below stay null until onCreate or onActivityResult fills them, and they are
     * forwarded to HomeActivity as they are, null included.
     */
    public String categoryId = null;
    public String serieId = null;
    public String pendingValue = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 with RESULT_OK and a data intent replaces the ids. A missing extra
        // in that result still overwrites the matching field with null, while a cancelled result
        // keeps the previous ids.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {
            this.categoryId = intent.getStringExtra(StringConstants.resultCategoryIdKey());
            this.serieId = intent.getStringExtra(StringConstants.resultSerieIdKey());
        }
    }

    @Override
    public final void onBackPressed() {
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task is brought forward
        // with the activities above it cleared, instead of a new one being stacked. finish() then
        // removes this screen.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringConstants.homeFlagKey(), true);
        intent.putExtra(StringConstants.homeCategoryIdKey(), this.categoryId);
        intent.putExtra(StringConstants.homeSerieIdKey(), this.serieId);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The screen stays on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_detalhes_novela);
        SharedPreferences sharedPreferences = getSharedPreferences(StringConstants.prefsName(), 0);
        this.prefs = sharedPreferences;
        this.username = sharedPreferences.getString(StringConstants.usernameKey(), "");
        this.password = this.prefs.getString(StringConstants.passwordKey(), "");
        this.coverImage = (ImageView) findViewById(R.id.imageViewCoverNovela);
        this.backdropImage = (ImageView) findViewById(R.id.imageViewBackdropNovela);
        this.titleText = (TextView) findViewById(R.id.textViewTitleNovela);
        this.plotText = (TextView) findViewById(R.id.textViewPlotNovela);
        this.directorText = (TextView) findViewById(R.id.textViewDirectorNovela);
        this.castText = (TextView) findViewById(R.id.textViewCastNovela);
        this.genreText = (TextView) findViewById(R.id.textViewGenreNovela);
        this.trailerButton = (Button) findViewById(R.id.buttonTrailerNovela);
        this.favoriteButton = (Button) findViewById(R.id.buttonFavoriteNovela);
        this.playButton = (Button) findViewById(R.id.buttonPlayNovela);
        // Play stays disabled and half transparent until bindSerieDetails gets through a
        // successful parse.
        this.playButton.setEnabled(false);
        this.playButton.setAlpha(0.5f);
        this.loadingBar = (ProgressBar) findViewById(R.id.progressBarNovela);
        this.relatedList = (RecyclerView) findViewById(R.id.recyclerViewRelatedNovela);
        this.relatedLabel = (TextView) findViewById(R.id.textViewRelatedLabelNovela);
        Intent intent = getIntent();
        // There are three outcomes here: no serie extra shows missingExtraToast, a present but
        // null extra shows nullSerieToast, and both of those finish the activity; otherwise the
        // screen is set up.
        if (intent != null && intent.hasExtra(StringConstants.serieExtraKey())) {
            Serie serie2 = (Serie) intent.getSerializableExtra(StringConstants.serieExtraKey());
            this.serie = serie2;
            boolean hasSerieId = true;
            if (serie2 != null) {
                this.serieId = intent.getStringExtra(StringConstants.serieIdExtraKey());
                this.categoryId = intent.getStringExtra(StringConstants.categoryIdExtraKey());
                // An explicit id extra wins over the serie's own value. For example, extras
                // without the serie id extra but with a category extra give serieId from
                // serie.getId() and keep the category extra.
                if (this.serieId == null) {
                    hasSerieId = false;
                }
                if (!hasSerieId) {
                    this.serieId = this.serie.getId();
                }
                if (this.categoryId == null) {
                    this.categoryId = this.serie.getCategoryId();
                }
                this.titleText.setText(this.serie.getNome());
                Glide.with(this).load(this.serie.getCapaUrl()).placeholder(R.drawable.linha).error(R.drawable.x).into(this.coverImage);
                // The backdrop reuses the cover URL, blurred, with a black overlay at alpha 128 of
                // 255, which is about half opacity.
                Glide.with(this).load(this.serie.getCapaUrl()).apply(new RequestOptions().transform(new BlurTransformation(), new ColorFilterTransformation(Color.argb(128, 0, 0, 0)))).into(this.backdropImage);
                refreshFavoriteButton();
                final String idSerie = this.serie.getId();
                // The lookup is keyed on serie.getId(), not on this.serieId, so an id extra that
                // differs from the serie's own id does not change which details load. A cache hit
                // binds synchronously and then posts a DelayedTask 300 ms later on the main
                // looper; a miss starts DetailsLoadTask instead.
                if (ConteudoCache.cacheDetalhesSeries.containsKey(idSerie)) {
                    bindSerieDetails(ConteudoCache.cacheDetalhesSeries.get(idSerie));
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(25, this), 300);
                } else {
                    new DetailsLoadTask(this, idSerie, 2).execute(idSerie);
                }
                this.relatedAdapter = new FilmeAdapter(this.relatedItems, new ItemClickListener(20, this), 4);
                this.relatedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.relatedList.setAdapter(this.relatedAdapter);
                String id = this.serie.getId();
                // The visibility values used below are 8 for View.GONE and 0 for View.VISIBLE. An
                // empty cached list hides both the label and the row.
                if (ConteudoCache.listaSeriesNovelas.isEmpty()) {
                    this.relatedLabel.setVisibility(8);
                    this.relatedList.setVisibility(8);
                } else {
                    // Up to 10 random suggestions from the cached list, filtered by the current id
                    List sugestoes = (List) ConteudoCache.listaSeriesNovelas.stream().filter(new FilmeIdPredicate(id, 4)).collect(Collectors.toList());
                    Collections.shuffle(sugestoes);
                    // With 25 filtered entries the shuffled list is cut to the first 10; with 3
                    // entries all 3 are kept. With 0 entries the limit is 0, nothing is added, and
                    // the row is hidden below.
                    int limit = Math.min(sugestoes.size(), 10);
                    // The list is cleared first so a repeated run replaces the suggestions rather
                    // than appending to them.
                    this.relatedItems.clear();
                    if (limit > 0) {
                        this.relatedItems.addAll(sugestoes.subList(0, limit));
                    }
                    if (this.relatedItems.isEmpty()) {
                        this.relatedLabel.setVisibility(8);
                        this.relatedList.setVisibility(8);
                    } else {
                        this.relatedLabel.setVisibility(0);
                        this.relatedList.setVisibility(0);
                        this.relatedAdapter.notifyDataSetChanged();
                    }
                }
                this.playButton.setOnClickListener(new ButtonClickListener(this, 0));
                // Returning here keeps the successful path from falling through to the error toast
                // and finish() below.
                return;
            }
            Toast.makeText(this, StringConstants.nullSerieToast(), 0).show();
            finish();
            return;
        }
        Toast.makeText(this, StringConstants.missingExtraToast(), 0).show();
        finish();
    }

    public final void refreshFavoriteButton() {
        // Favorites are a string set in the prefs, with an empty HashSet used when the key is
        // absent. Membership is tested by the serie id, and the click listener is attached again
        // on each refresh.
        if (this.prefs.getStringSet(StringConstants.favoritesKey(), new HashSet()).contains(this.serie.getId())) {
            this.favoriteButton.setText(StringConstants.favoriteOnLabel());
        } else {
            this.favoriteButton.setText(StringConstants.favoriteOffLabel());
        }
        this.favoriteButton.setOnClickListener(new ButtonClickListener(this, 1));
    }

    /**
     * Only the text views and the trailer button are reset here. The play button keeps its current
     * state, so it stays disabled if details never bound successfully.
     */
    public final void showDefaultDetails() {
        this.plotText.setText(StringConstants.plotFallback());
        this.directorText.setText(StringConstants.directorFallback());
        this.castText.setText(StringConstants.castFallback());
        this.genreText.setText(StringConstants.genreFallback());
        this.trailerButton.setEnabled(false);
    }

    /**
     * The JSON may be null, and that case goes to the fallback texts. The three label strings are
     * read before the finishing check, but they are only used on the success path.
     */
    public final void bindSerieDetails(JSONObject json) {
        String _genreLabel = StringConstants.genreLabel();
        String _castLabel = StringConstants.castLabel();
        String _directorLabel = StringConstants.directorLabel();
        // Once the activity is finishing, it returns before touching any views.
        if (isFinishing()) {
            return;
        }
        ProgressBar progressBar = this.loadingBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        Button button = this.trailerButton;
        // The trailer button is enabled before the null and parse checks, but every failure path
        // calls showDefaultDetails, which disables it again.
        if (button != null) {
            button.setEnabled(true);
        }
        if (json == null) {
            Toast.makeText(this, StringConstants.noDetailsToast(), 0).show();
            showDefaultDetails();
            return;
        }
        try {
            // Details may arrive nested under the info key or as a flat object, and both are
            // parsed the same way.
            JSONObject _infoArray = json.optJSONObject(StringConstants.infoKey());
            JSONObject _jsonToParse = _infoArray != null ? _infoArray : json;
            Serie serie = new Gson().fromJson(_jsonToParse.toString(), Serie.class);
            if (serie == null) {
                showDefaultDetails();
                Toast.makeText(this, StringConstants.parseFailedToast(), 0).show();
                return;
            }
            // Merge rule: each parsed field replaces the current one only when it is non-null, so
            // a response without a plot keeps the plot already held. The stream icon takes the
            // parsed poster path, or else the current cover URL.
            this.serie.setId(serie.getId() != null ? serie.getId() : this.serie.getId());
            this.serie.setName(serie.getName() != null ? serie.getName() : this.serie.getName());
            this.serie.setStreamIcon(serie.getPosterPath() != null ? serie.getPosterPath() : this.serie.getCapaUrl());
            this.serie.setPlot(serie.getPlot() != null ? serie.getPlot() : this.serie.getPlot());
            this.serie.setCategoryId(serie.getCategoryId() != null ? serie.getCategoryId() : this.serie.getCategoryId());
            this.serie.setTmdbId(serie.getTmdbId() != null ? serie.getTmdbId() : this.serie.getTmdbId());
            this.serie.setRating(serie.getRating() != null ? serie.getRating() : this.serie.getRating());
            this.serie.setGenre(serie.getGenre() != null ? serie.getGenre() : this.serie.getGenre());
            this.serie.setDirector(serie.getDirector() != null ? serie.getDirector() : this.serie.getDirector());
            this.serie.setCast(serie.getCast() != null ? serie.getCast() : this.serie.getCast());
            this.serie.setReleaseDate(serie.getReleaseDate() != null ? serie.getReleaseDate() : this.serie.getReleaseDate());
            this.serie.setDurationSecs(serie.getDurationSecs() != null ? serie.getDurationSecs() : this.serie.getDurationSecs());
            this.serie.setYoutubeTrailer(serie.getYoutubeTrailer() != null ? serie.getYoutubeTrailer() : this.serie.getYoutubeTrailer());
            this.titleText.setText(this.serie.getNome());
            this.plotText.setText(this.serie.getSinopse());
            TextView textView = this.directorText;
            String fallback = StringConstants.missingValueText();
            // Each line is its label followed by the value. A null or empty value shows the
            // missing value text instead.
            textView.setText(new StringBuilder(_directorLabel).append(this.serie.getDirector() != null && !this.serie.getDirector().isEmpty() ? this.serie.getDirector() : fallback).toString());
            this.castText.setText(new StringBuilder(_castLabel).append(this.serie.getCast() != null && !this.serie.getCast().isEmpty() ? this.serie.getCast() : fallback).toString());
            // The year is the text before the first match of the separator, which String.split
            // treats as a regex, and a date without that separator is kept whole. A missing date
            // gives an empty year, though the genre year separator is still appended.
            String releaseYear = this.serie.getReleaseDate() != null && !this.serie.getReleaseDate().isEmpty() ? this.serie.getReleaseDate().split(StringConstants.releaseDateSeparator())[0] : "";
            this.genreText.setText(new StringBuilder(_genreLabel).append(this.serie.getGenre() != null && !this.serie.getGenre().isEmpty() ? this.serie.getGenre() : fallback).append(StringConstants.genreYearSeparator()).append(releaseYear).toString());
            // The images are loaded again because the merge above may have changed the cover URL.
            Glide.with(this).load(this.serie.getCapaUrl()).placeholder(R.drawable.linha).error(R.drawable.x).into(this.coverImage);
            Glide.with(this).load(this.serie.getCapaUrl()).apply(new RequestOptions().transform(new BlurTransformation(), new ColorFilterTransformation(Color.argb(128, 0, 0, 0)))).into(this.backdropImage);
            this.trailerButton.setOnClickListener(new ButtonClickListener(this, 2));
            // This is the only place in the shown code where play becomes enabled and fully
            // opaque.
            this.playButton.setEnabled(true);
            this.playButton.setAlpha(1f);
            this.trailerButton.requestFocus();
        } catch (Exception e3) {
            String message = StringConstants.errorLogPrefix() + e3.getMessage();
            Log.e(StringConstants.logTag(), message);
            showDefaultDetails();
            Toast.makeText(this, StringConstants.errorToast(), 0).show();
        }
    }
}
