/*
 * Shows the details screen for one kids movie passed in the launching intent. onCreate fills the
 * title, poster, a blurred and darkened backdrop and the favorite label, then gets details either
 * from ConteudoCache.cacheDetalhesFilmes or through a DetailsLoadTask. applyDetails fills
 * synopsis, rating, year, genres and the TMDB id from that details object. Up to five other
 * entries of ConteudoCache.listaFilmesKids are offered as recommendations. The movie field set in
 * onCreate is read by applyDetails, playVideo and updateFavoriteButton, so those need it set
 * first. Back navigation returns to HomeActivity carrying the movie id.
 */
package com.bravaren.uni;

import adapters.FilmeAdapter;

import base.BaseActivity;

import app.catalog.DelayedTask;
import app.catalog.FilmeIdPredicate;
import app.catalog.ItemClickListener;

import config.Config;

import logging.Logger;

import strings.StringConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravaren.uni.models.Filme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class DetalhesKidsActivity extends BaseActivity {

    /**
     * Both URLs are built once, at class load, by appending a suffix from StringConstants to
     * Config.baseUrl.
     */
    public static final String apiBaseUrl =
            Config.baseUrl + StringConstants.apiBaseUrlSuffix();

    public static final String apiPath =
            Config.baseUrl + StringConstants.apiPathSuffix();

    /**
     * Filled by the static block below, so index i holds the (i+1)th key, from firstExtraKey
     * through seventhExtraKey.
     */
    public static final String[] extraKeys;

    static {
        // The array length is fixed at seven, so adding another key means growing this array as
        // well.
        String[] keys = new String[7];
        String sixthKey = StringConstants.sixthExtraKey();
        String seventhKey = StringConstants.seventhExtraKey();
        keys[0] = StringConstants.firstExtraKey();
        keys[1] = StringConstants.secondExtraKey();
        keys[2] = StringConstants.thirdExtraKey();
        keys[3] = StringConstants.fourthExtraKey();
        keys[4] = StringConstants.fifthExtraKey();
        keys[5] = sixthKey;
        keys[6] = seventhKey;
        extraKeys = keys;
    }

    public ImageView posterImage;
    public ImageView backdropImage;
    public TextView  titleText;
    public TextView  synopsisText;
    public TextView  ratingText;
    public TextView  yearText;
    public TextView  genresText;
    public TextView  relatedTitle;
    public Button    playButton;
    public Button    favoriteButton;
    public Button    infoButton;
    public ProgressBar progressBar;
    public RecyclerView relatedRecycler;

    public Filme        movie;
    public FilmeAdapter relatedAdapter;
    /**
     * The adapter holds this same list object. onCreate clears and refills it in place and then
     * notifies the adapter, so replacing the list with a new object would leave the adapter
     * showing stale items.
     */
    public final ArrayList relatedItems = new ArrayList<>();

    /**
     * Comes from its own intent extra, or falls back to movie.getId(). onBackPressed sends it
     * back, and it can still be null there if onCreate finished early.
     */
    public String movieId        = null;
    public String pendingVideoId = null;

    /**
     * Assigned in onCreate before updateFavoriteButton first runs. That method reads it without a
     * null check.
     */
    public SharedPreferences prefs;

    public String username;
    public String password;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringConstants.backFlagExtra(), true);
        intent.putExtra(StringConstants.backMovieIdExtra(), movieId);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_kids_a);

        // Missing user or password read as empty strings, never null.
        prefs = getSharedPreferences(StringConstants.prefsName(), MODE_PRIVATE);
        username = prefs.getString(StringConstants.userIdPrefKey(), "");
        password = prefs.getString(StringConstants.userNamePrefKey(), "");

        posterImage    = (ImageView)    findViewById(R.id.detalhes_poster_kids);
        backdropImage  = (ImageView)    findViewById(R.id.detalhes_backdrop_kids);
        titleText      = (TextView)     findViewById(R.id.detalhes_titulo_kids);
        synopsisText   = (TextView)     findViewById(R.id.detalhes_sinopse_kids);
        ratingText     = (TextView)     findViewById(R.id.detalhes_rating_kids);
        yearText       = (TextView)     findViewById(R.id.detalhes_ano_kids);
        genresText     = (TextView)     findViewById(R.id.detalhes_genres_kids);
        playButton     = (Button)       findViewById(R.id.btnJogar_kids);
        favoriteButton = (Button)       findViewById(R.id.btnFavoritar_kids);
        infoButton     = (Button)       findViewById(R.id.btnInfo_kids);
        // The info button starts disabled and half transparent. applyDetails enables it only once
        // it finds a usable TMDB id.
        infoButton.setEnabled(false);
        infoButton.setAlpha(0.5f);
        progressBar    = (ProgressBar)  findViewById(R.id.progress_play_kids);
        relatedRecycler = (RecyclerView) findViewById(R.id.recycler_parecidos_kids);
        relatedTitle    = (TextView) findViewById(R.id.txt_title_recomendacoes_kids);

        Intent intent = getIntent();
        // Null intent, missing movie extra and null movie each show a toast and call finish().
        // finish() does not return, so control still reaches the play and favorite listener setup
        // at the end of the method.
        if (intent == null) {
            Toast.makeText(this, StringConstants.missingMovieMessage(),
                    Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String movieExtraKey = StringConstants.movieExtra();
            if (!intent.hasExtra(movieExtraKey)) {
                Toast.makeText(this, StringConstants.missingMovieMessage(),
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                movie   = (Filme) intent.getSerializableExtra(movieExtraKey);
                // The cache lookup and the recommendation filter below use movie.getId(), not this
                // value.
                movieId = intent.getStringExtra(StringConstants.movieIdExtra());
                if (movie == null) {
                    Toast.makeText(this, StringConstants.invalidMovieMessage(),
                            Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    if (movieId == null) movieId = movie.getId();

                    titleText.setText(movie.getNome());
                    Glide.with(this).load(movie.getCapaUrl())
                            .placeholder(R.drawable.ic_image_blue)
                            .error(R.drawable.ic_broken_image_red)
                            .into(posterImage);

                    // The backdrop loads the same cover URL as the poster. It is blurred and then
                    // overlaid with black at alpha 128 of 255, about half opacity.
                    RequestOptions backdropOptions = new RequestOptions()
                            .transform(
                                    new BlurTransformation(),
                                    new ColorFilterTransformation(Color.argb(128, 0, 0, 0)));
                    Glide.with(this).load(movie.getCapaUrl())
                            .apply(backdropOptions)
                            .into(backdropImage);

                    // Safe to call only after movie is set; with a null movie it would always show
                    // the add label.
                    updateFavoriteButton();

                    String movieIdKey = movie.getId();

                    // On a cache hit the details are applied at once, and a DelayedTask is posted
                    // to the main looper 300 ms later. On a miss a DetailsLoadTask is started for
                    // the movie id.
                    if (ConteudoCache.cacheDetalhesFilmes.containsKey(movieIdKey)) {
                        applyDetails(ConteudoCache.cacheDetalhesFilmes.get(movieIdKey));
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(23, this), 300L);
                    } else {
                        new DetailsLoadTask(this, movieIdKey, 1).execute(movie.getId());
                    }

                    relatedAdapter = new FilmeAdapter(
                            relatedItems,
                            new ItemClickListener(19, this),
                            3
                    );
                    relatedRecycler.setLayoutManager(new LinearLayoutManager(
                            this, LinearLayoutManager.HORIZONTAL, false));
                    relatedRecycler.setAdapter(relatedAdapter);

                    // Up to five shuffled kids titles are shown as recommendations.
                    String currentMovieId = movie.getId();
                    if (ConteudoCache.listaFilmesKids.isEmpty()) {
                        if (relatedTitle    != null) relatedTitle.setVisibility(View.GONE);
                        if (relatedRecycler != null) relatedRecycler.setVisibility(View.GONE);
                    } else {
                        // Candidates are the cached kids list filtered by a FilmeIdPredicate built
                        // from the current id, then shuffled, so the picks differ on each open.
                        List relacionados = ConteudoCache.listaFilmesKids.stream()
                                .filter(new FilmeIdPredicate(currentMovieId, 3))
                                .collect(Collectors.toList());
                        Collections.shuffle(relacionados);
                        // For example, 12 matches give a limit of 5, 3 matches give 3, and 0
                        // matches give 0, which leaves relatedItems empty.
                        int relatedLimit = Math.min(relacionados.size(), 5);
                        relatedItems.clear();
                        if (relatedLimit > 0)
                            relatedItems.addAll(relacionados.subList(0, relatedLimit));
                        // The section header and list are hidden together. The null checks guard
                        // against a layout that lacks these views.
                        if (relatedItems.isEmpty()) {
                            if (relatedTitle    != null) relatedTitle.setVisibility(View.GONE);
                            if (relatedRecycler != null) relatedRecycler.setVisibility(View.GONE);
                        } else {
                            if (relatedTitle    != null) relatedTitle.setVisibility(View.VISIBLE);
                            if (relatedRecycler != null) relatedRecycler.setVisibility(View.VISIBLE);
                            relatedAdapter.notifyDataSetChanged();
                        }
                    }

                    infoButton.setOnClickListener(new DetalhesClickListener(this, 0));
                }
            }
        }
        // These two listeners are set on every path, including after finish(). Only the info
        // listener depends on a valid movie.
        playButton.setOnClickListener(new DetalhesClickListener(this, 1));
        favoriteButton.setOnClickListener(new DetalhesClickListener(this, 2));
    }

    /**
     * Reads the favorites set with an empty default. The label switches to "remove" only when the
     * current movie's id is in that set.
     */
    public final void updateFavoriteButton() {
        Set<String> favoritos = prefs.getStringSet(StringConstants.favoritesPrefKey(), new HashSet<>());
        if (movie != null && favoritos.contains(movie.getId())) {
            favoriteButton.setText(StringConstants.removeFavoriteLabel());
        } else {
            favoriteButton.setText(StringConstants.addFavoriteLabel());
        }
    }

    /**
     * Both branches re-enable the play button and hide the progress bar, undoing the loading state
     * whether or not playback starts. movie must be non-null, because getNome() is called on it.
     */
    public final void playVideo(String videoUrl) {
        if (videoUrl != null && !videoUrl.isEmpty()) {
            String movieName = movie.getNome();
            // Reading the constant initialises VodPlayerActivity's static fields.
            String playerEndpoint = VodPlayerActivity.endpoint;

            Intent intent = new Intent(this, VodPlayerActivity.class);
            intent.putExtra(StringConstants.videoUrlExtra(), videoUrl);
            intent.putExtra(StringConstants.videoTitleExtra(), movieName);

            startActivity(intent);

            if (playButton != null) playButton.setEnabled(true);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, StringConstants.videoUnavailableMessage(), Toast.LENGTH_SHORT).show();
            if (playButton != null) playButton.setEnabled(true);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the detail views from a details JSON object, such as the cached one onCreate passes
     * in.
     */
    public final void applyDetails(JSONObject data) {
        final String TAG_LOCAL              = StringConstants.logTag();
        final String KEY_YEAR               = StringConstants.yearKey();
        final String MSG_TMDB_ID_MAIN_NULL  = StringConstants.missingTmdbIdMessage();
        final String LABEL_GENRES           = StringConstants.genresLabel();
        final String LABEL_YEAR             = StringConstants.yearLabel();
        final String LABEL_RATING           = StringConstants.ratingLabel();

        // Stops if the activity is finishing, so views of a closing screen are not updated.
        if (isFinishing()) return;
        // The loading UI is reset before the data is checked, so the spinner clears even when data
        // is null.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (playButton  != null) playButton.setEnabled(true);

        if (data == null) {
            Toast.makeText(this, StringConstants.detailsErrorMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // If the nested details object is missing, the method returns quietly and the
            // synopsis, rating, year and genre views keep their layout text.
            JSONObject array = data.optJSONObject(StringConstants.detailsObjectKey());
            if (array == null) return;

            // The synopsis is stored on movie as well as shown, with the fallback text used when
            // the key is absent.
            movie.setSinopse(array.optString(StringConstants.synopsisKey(), StringConstants.synopsisFallback()));
            if (synopsisText != null) synopsisText.setText(movie.getSinopse());

            String notAvailable = StringConstants.notAvailable();

            if (ratingText != null) ratingText.setText(
                    new StringBuilder(LABEL_RATING).append(array.optString(StringConstants.ratingTextKey(), notAvailable)).toString());

            if (yearText != null) yearText.setText(
                    new StringBuilder(LABEL_YEAR).append(array.optString(StringConstants.yearTextKey(), notAvailable)).toString());

            // Uses only the text before the first match of the year separator; String.split treats
            // that separator as a regular expression. The value stays empty when the key is absent
            // or blank.
            String yearValue = "";
            if (array.has(KEY_YEAR) && !array.getString(KEY_YEAR).isEmpty())
                yearValue = array.optString(KEY_YEAR).split(StringConstants.yearSeparator())[0];

            // When the year is empty, the genres line still ends with the separator, because the
            // separator is appended unconditionally.
            if (genresText != null) genresText.setText(new StringBuilder(LABEL_GENRES)
                    .append(array.optString(StringConstants.genresTextKey(), notAvailable))
                    .append(StringConstants.genresSeparator())
                    .append(yearValue)
                    .toString());

            // The TMDB id may come under one of three keys.
            String tmdbIdString = array.optString(StringConstants.tmdbIdKey(), null);
            if (tmdbIdString == null || tmdbIdString.isEmpty())
                tmdbIdString = array.optString(StringConstants.tmdbIdFallbackKey(), null);
            if (tmdbIdString == null || tmdbIdString.isEmpty())
                tmdbIdString = array.optString(StringConstants.tmdbIdSecondFallbackKey(), null);

            // Null, empty, the invalid-value constant and the not-available text (ignoring case)
            // all count as no id. In that case tmdbId is cleared and a warning naming the movie is
            // logged, and the info button is left as it was.
            if (tmdbIdString == null || tmdbIdString.isEmpty()
                    || tmdbIdString.equals(StringConstants.invalidTmdbIdValue())
                    || tmdbIdString.equalsIgnoreCase(notAvailable)) {
                movie.setTmdbId(null);
                Log.w(TAG_LOCAL, new StringBuilder(MSG_TMDB_ID_MAIN_NULL).append(movie.getNome()).toString());
            } else {
                movie.setTmdbId(tmdbIdString);
                infoButton.setEnabled(true);
                infoButton.setAlpha(1f);
            }

        } catch (Exception exception) {
            // Any parse failure is only logged. Views already updated before the exception keep
            // their new values.
            Logger.logException(exception, new StringBuilder(StringConstants.detailsParseErrorMessage()), TAG_LOCAL);
        }
    }

}
