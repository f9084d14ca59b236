/*
 * Shows the details screen for one series received as a serializable Intent extra. onCreate reads
 * the saved login values and binds the views. It then shows the title, poster and backdrop at once
 * and fills the remaining details in one of two ways: from ConteudoCache.cacheDetalhesSeries
 * through bindSerieDetails, or by starting a DetailsLoadTask. bindSerieDetails merges the received
 * JSON into the shared serie field and redraws every detail view. Below the details, a short
 * shuffled list of other series taken from the general cache is shown. sourceCategory and sourceId
 * are kept for the screen's whole life and handed to HomeActivity on back navigation.
 */
package com.bravaren.uni;

import adapters.FilmeAdapter;

import app.catalog.DelayedTask;
import app.catalog.FilmeIdPredicate;
import app.catalog.ItemClickListener;

import config.Config;

import strings.StringConstants;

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

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import com.google.gson.Gson;
import com.bravaren.uni.models.Serie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class DetalhesSerieActivity extends base.BaseActivity {

    // Views
    public ImageView posterView, backdropView;
    public TextView titleView, plotView, directorView, castView, genreView;
    public Button playButton, favoriteButton, watchButton;
    public ProgressBar loadingBar;
    public RecyclerView similarList;
    public TextView similarTitle;

    // Data
    public Serie serie;
    /**
     * Category of the screen the user came from. It may stay null, and onBackPressed passes it to
     * HomeActivity as it is.
     */
    public String sourceCategory = null; // Nullable
    /**
     * Id of the origin. onCreate falls back to the series id when the launching Intent carries
     * none.
     */
    public String sourceId = null; // Nullable

    // Prefixo base do Config combinado com um sufixo próprio desta tela
    public static final String detailsEndpoint = String.join("",
            Config.basePrefix, StringConstants.RyeyFʽᵢᵔˏـﹶʾﾞʼᵢRByhU());

    /**
     * Private preferences file opened in onCreate. It holds the saved login values and the
     * favorites set that updateFavoriteButton reads.
     */
    public SharedPreferences prefs;
    public String password;

    public String username;
    public FilmeAdapter similarAdapter;
    /**
     * Backing list handed to similarAdapter. It is final and refilled in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    public final ArrayList<Serie> similarSeries = new ArrayList<>();
    public String pendingSourceName = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1 that ended with RESULT_OK and carries data replaces
        // both source fields. Any other result leaves them unchanged, so back navigation keeps the
        // earlier values.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            sourceCategory = data.getStringExtra(StringConstants.WwLcdˋʽיˉــʻᵔʿٴˊﾞtUOPh());
            sourceId = data.getStringExtra(StringConstants.cnHbhᵎˈٴˎᵢʻᴵٴˈﹶᵔˋᵎᵔhEgMU());
        }
    }

    @Override
    public final void onBackPressed() {
        android.content.Intent intent = new android.content.Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity in this task to the front and
        // closes the activities above it instead of stacking a new copy. finish then removes this
        // screen as well.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringConstants.wQyjDˉﹳˎʿﹳᴵˊˏʽᵎﹶʽrqQhv(), true);
        intent.putExtra(StringConstants.qGpxpˑˑʼـˏⁱˎٴzQQqw(), sourceCategory);
        intent.putExtra(StringConstants.sEKqyˎʾʻﾞⁱˋٴﹶˆʻˆᐧᵔﹶDavvd(), sourceId);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_serie);

        prefs = getSharedPreferences(StringConstants.xKJSSᵔـᴵᵢⁱᵢˊʻٴᵔʿᐧʿˑgGIEd(), MODE_PRIVATE);
        username = prefs.getString(StringConstants.lTgtAˏʽʿˎᐧˉˑᵔʼᴵﹶᐧיxDhgJ(), "");
        password = prefs.getString(StringConstants.vUsIzᵢﾞᵢˏﾞᵎˑﾞٴʽᵎﾞᐧﹳˉᵎˋˉkoAME(), "");

        posterView = findViewById(R.id.serie_poster);
        backdropView = findViewById(R.id.serie_backdrop);
        titleView = findViewById(R.id.serie_title);
        plotView = findViewById(R.id.serie_plot);
        directorView = findViewById(R.id.serie_director);
        castView = findViewById(R.id.serie_cast);
        genreView = findViewById(R.id.serie_genre);
        playButton = findViewById(R.id.play_button);
        favoriteButton = findViewById(R.id.favorite_button);
        watchButton = findViewById(R.id.watch_button);
        loadingBar = findViewById(R.id.loading_bar);
        similarList = findViewById(R.id.similar_list);
        similarTitle = findViewById(R.id.similar_title);

        // The trailer button stays disabled and dimmed until bindSerieDetails finds a non-empty
        // trailer.
        watchButton.setEnabled(false);
        watchButton.setAlpha(0.5f); // Deixa visualmente esmaecido para reforçar o bloqueio

        // Receber série do Intent
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(StringConstants.atxtKʿʽⁱˊˑʻᴵﾞʽʻʿʼᴵʿﹶﹶⁱᴵⁱᵔjzqwl()))
        {
            serie = (Serie) intent.getSerializableExtra(StringConstants.atxtKʿʽⁱˊˑʻᴵﾞʽʻʿʼᴵʿﹶﹶⁱᴵⁱᵔjzqwl());
            sourceCategory = intent.getStringExtra(StringConstants.rcHVTᵢﾞʽᵢˉٴˆʼⁱˑᵢʻˊᴵˊʾmSZUt());
            sourceId = intent.getStringExtra(StringConstants.YbymtـʾᵢﾞᵎʻˎﾞoyWnK());

            if (serie != null)
            {
                 // When the caller sent no source id, the series' own id is used so that
                 // onBackPressed has one to return.
                 if (sourceId == null) sourceId = serie.getId();

                titleView.setText(serie.getNome());
                com.bumptech.glide.Glide.with(this)
                        .load(serie.getCapaUrl())
                        .placeholder(R.drawable.glide_placeholder)
                        .error(R.drawable.icone_nao_encontrado)
                        .into(posterView);
                // The same cover image serves as the backdrop, blurred and darkened by a black
                // filter at alpha 128 of 255, which is about half opacity.
                RequestOptions optionsSerie = new RequestOptions().transform(new BlurTransformation(), new ColorFilterTransformation(Color.argb(128, 0, 0, 0)));
                com.bumptech.glide.Glide.with(this).load(serie.getCapaUrl()).apply(optionsSerie).into(backdropView);

                // Configurar botão de favorito
                updateFavoriteButton();

                // Tenta carregar do cache antes de buscar os detalhes
                final String targetId = serie.getId();
                // A cached details object is bound right away, and a DelayedTask is posted on the
                // main thread 300 ms later. Without a cache entry, a DetailsLoadTask is started
                // for the id instead, and the loading bar stays visible until details are bound.
                if (ConteudoCache.cacheDetalhesSeries.containsKey(targetId))
                {
                    bindSerieDetails(ConteudoCache.cacheDetalhesSeries.get(targetId));
                    new Handler(Looper.getMainLooper()).postDelayed(
                        new DelayedTask(27, this), 300);
                }
                else
                {
                    new DetailsLoadTask(this, targetId, 3).execute(targetId);
                }

                // Configurar a lista de séries semelhantes
                similarAdapter = new FilmeAdapter(similarSeries,
                    new app.catalog.ItemClickListener(21, this), 4);

                similarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                similarList.setAdapter(similarAdapter);

                // Lógica de filtro de séries semelhantes
                final String currentId = serie.getId();
                // With an empty general series list, both the section title and the list are
                // hidden so no empty row appears.
                if (ConteudoCache.listaSeriesGeral.isEmpty()) {
                    similarTitle.setVisibility(View.GONE);
                    similarList.setVisibility(View.GONE);
                } else {
                    // Candidates are the general series list filtered by a FilmeIdPredicate built
                    // from the current id, then shuffled so each visit can show a different pick.
                    List<Serie> other = ConteudoCache.listaSeriesGeral.stream()
                        .filter(new app.catalog.FilmeIdPredicate(currentId, 5)).collect(Collectors.toList());
                    
                    Collections.shuffle(other);
                    // At most five are kept. For example, 12 candidates give 5 random ones, 3 give
                    // all 3, and 0 leaves the list empty so the section is hidden below.
                    int count = Math.min(other.size(), 5);
                    
                    similarSeries.clear();
                    if (count > 0) {
                        similarSeries.addAll(other.subList(0, count));
                    }
                    
                    if (similarSeries.isEmpty()) {
                        similarTitle.setVisibility(View.GONE);
                        similarList.setVisibility(View.GONE);
                    } else {
                        similarTitle.setVisibility(View.VISIBLE);
                        similarList.setVisibility(View.VISIBLE);
                        similarAdapter.notifyDataSetChanged();
                    }
                }

                // The trailer button gets its listener here, although only bindSerieDetails can
                // enable the button.
                watchButton.setOnClickListener(new SerieClickListener(this, 0));
            }
            else
            {
                // A null series extra shows a short message and closes the screen, since there is
                // nothing to display.
                Toast.makeText(this, StringConstants.lFrnQᵔʼˊיˉʿᵢﾞˊﾞˋˑﾞᵢיˈvSECx(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        else
        {
            // Without the series extra key the screen closes after a message, in the same way as a
            // null series.
            Toast.makeText(this, StringConstants.jGqWnˋˑᐧʾʼˊˊˊfrZOp(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    // ========= FAVORITAR =========
    public final void updateFavoriteButton()
    {
        // The set returned by getStringSet must not be modified, so a copy is taken. An absent key
        // yields an empty set, which gives the non-favorite label.
        java.util.Set<String> saved = prefs.getStringSet(StringConstants.vdAQjˋʻˈٴˆˑˊﹶᵢˏˏﾞʽˏʼˈUxFeC(), new java.util.HashSet<>());
        java.util.Set<String> set = new java.util.HashSet<>(saved);

        if (set.contains(serie.getId()))
        {
            favoriteButton.setText(StringConstants.JtgVsـʼᵔʿʿʼᵔʼˆיgbiTD());
        }
        else
        {
            favoriteButton.setText(StringConstants.imqZyˋʽᴵʼˆⁱⁱـˆˋˈـﹳᵔˋٴﹳᵎٴיʿٴhTUUP());
        }

        // The listener is replaced on every call, so calling this again after a change refreshes
        // both the label and the click handling.
        favoriteButton.setOnClickListener(new SerieClickListener(this, 1));
    }

    // ========= DETALHES =========
    public final void resetDetailViews()
    {
        // Puts fixed placeholder texts back into the four detail views and disables play. It is
        // called whenever details are missing or fail to parse.
        plotView.setText(StringConstants.MfHbIˆˋˉᵔˉᴵˆᵔⁱʾˈייᐧᴵᴵʼˑxkYEI());
        directorView.setText(StringConstants.jMNDSˋˉˆʽˎˋﹳˏﹳٴᴵᵎـˉˉˑᵢʿᴵٴﾞʼhZfLC());
        castView.setText(StringConstants.PbmoFⁱʿʼˏʾﾞˆˈـﾞﾞᴵʿᴵˏᴵˑٴˉˎʿᵎfawOQ());
        genreView.setText(StringConstants.oufRCʻˉᴵˈˉʽˏˋˊˊﹶʼBUSwM());
        playButton.setEnabled(false);
    }

    public final void bindSerieDetails(JSONObject seriesInfo)
    {
        String genreLabel = StringConstants.LJLhUᐧˏˋᐧˊˉⁱٴᵎיLgFcg();
        String castLabel = StringConstants.yHXwUـʼﹳᐧʾٴddhVj();
        String directorLabel = StringConstants.GqHrsʿˋˎﹳˎˉˉיˉᵢٴʿʾٴﾞuctOr();
        // Details that arrive after the activity began finishing are dropped, so the views of a
        // closing screen are never touched.
        if (isFinishing())
        {
            return;
        }

        // 1. Esconder a barra de progresso assim que os dados chegarem
        if (loadingBar != null)
        {
            loadingBar.setVisibility(View.GONE);
        }

        // 2. Ativar o botão de Play (só agora ele pode ser clicado)
        if (playButton != null)
        {
            // Play is enabled as soon as any answer arrives. The null and error paths below call
            // resetDetailViews, which disables it again.
            playButton.setEnabled(true);
        }

        if (seriesInfo == null)
        {
            Toast.makeText(this, StringConstants.HGEUDˉٴʾⁱˈﹳˉˑᵔˆٴﹶᵎⁱʻˊGNfre(), Toast.LENGTH_SHORT).show();
            resetDetailViews();
            return;
        }

        try
        {
            // Aceita tanto respostas com o objeto aninhado quanto as que já expõem os campos no root
            JSONObject serieObject = seriesInfo.optJSONObject(StringConstants.mRczxʻᵢﹶיᵎיˊʿﾞˋˊʾCXSIa());
            // When the wrapper key is absent, the root object itself is parsed, so both response
            // shapes go through the same Gson mapping.
            if (serieObject == null)
            {
                serieObject = seriesInfo;
            }

            String jsonBase = serieObject.toString();
            Gson gson = new Gson();
            Serie updatedSerie = gson.fromJson(jsonBase, Serie.class);

            // A null result from Gson is treated like missing details: the views are reset and a
            // message is shown.
            if (updatedSerie == null)
            {
                resetDetailViews();
                Toast.makeText(this, StringConstants.iAJmtⁱٴᵢʽʿˊˋˆﾞⁱᵢﹳיᵢᐧʿGxjCD(), Toast.LENGTH_SHORT).show();
                return;
            }

            // Merge conservador: mantém o valor atual quando o novo vier nulo
            serie.setId(updatedSerie.getId() != null ? updatedSerie.getId() : serie.getId());
            serie.setName(updatedSerie.getName() != null ? updatedSerie.getName() : serie.getName());
            // The icon comes from the parsed poster path and falls back to the current cover URL,
            // so an answer without a poster keeps the image already shown.
            serie.setStreamIcon(updatedSerie.getPosterPath() != null ? updatedSerie.getPosterPath() : serie.getCapaUrl());
            serie.setPlot(updatedSerie.getPlot() != null ? updatedSerie.getPlot() : serie.getPlot());
            serie.setCategoryId(updatedSerie.getCategoryId() != null ? updatedSerie.getCategoryId() : serie.getCategoryId());
            serie.setTmdbId(updatedSerie.getTmdbId() != null ? updatedSerie.getTmdbId() : serie.getTmdbId());
            serie.setRating(updatedSerie.getRating() != null ? updatedSerie.getRating() : serie.getRating());
            serie.setGenre(updatedSerie.getGenre() != null ? updatedSerie.getGenre() : serie.getGenre());
            serie.setDirector(updatedSerie.getDirector() != null ? updatedSerie.getDirector() : serie.getDirector());
            serie.setCast(updatedSerie.getCast() != null ? updatedSerie.getCast() : serie.getCast());
            serie.setReleaseDate(updatedSerie.getReleaseDate() != null ? updatedSerie.getReleaseDate() : serie.getReleaseDate());
            serie.setDurationSecs(updatedSerie.getDurationSecs() != null ? updatedSerie.getDurationSecs() : serie.getDurationSecs());
            serie.setYoutubeTrailer(updatedSerie.getYoutubeTrailer() != null ? updatedSerie.getYoutubeTrailer() : serie.getYoutubeTrailer());

            titleView.setText(serie.getNome());
            plotView.setText(serie.getSinopse());
            // Each label is followed by its value or, when that value is null or empty, by one
            // shared fallback text.
            directorView.setText(new StringBuilder(directorLabel).append(serie.getDirector() != null && !serie.getDirector().isEmpty() ? serie.getDirector() : StringConstants.ppconﾞיʼᐧʾʾˆⁱٴᵔʼᵢˎﹶיˑﾞᵎaXvQz()).toString());
            castView.setText(new StringBuilder(castLabel).append(serie.getCast() != null && !serie.getCast().isEmpty() ? serie.getCast() : StringConstants.ppconﾞיʼᐧʾʾˆⁱٴᵔʼᵢˎﹶיˑﾞᵎaXvQz()).toString());

            // The year is the first piece of the release date split on a separator constant. A
            // null or empty date gives an empty string, so only the genre and the joining text are
            // shown.
            String releaseYear = serie.getReleaseDate() != null && !serie.getReleaseDate().isEmpty() ? serie.getReleaseDate().split(StringConstants.EfMVqʾʽˋʻˊˋﹶʽvGIKA())[0] : "";
            genreView.setText(new StringBuilder(genreLabel).append(serie.getGenre() != null && !serie.getGenre().isEmpty() ? serie.getGenre() : StringConstants.ppconﾞיʼᐧʾʾˆⁱٴᵔʼᵢˎﹶיˑﾞᵎaXvQz()).append(StringConstants.FfKjkˏˈᴵˏʽⁱʾˆʿˈᐧᵔـᴵיˊJjkQk()).append(releaseYear).toString());

            // Both images are loaded again because the merge may have replaced the cover URL.
            com.bumptech.glide.Glide.with(this)
                    .load(serie.getCapaUrl())
                    .placeholder(R.drawable.glide_placeholder)
                    .error(R.drawable.icone_nao_encontrado)
                    .into(posterView);
            RequestOptions optionsMerge = new RequestOptions().transform(new BlurTransformation(), new ColorFilterTransformation(Color.argb(128, 0, 0, 0)));
            com.bumptech.glide.Glide.with(this).load(serie.getCapaUrl()).apply(optionsMerge).into(backdropView);

            // Play gets its listener only here, after the merge, so a click always acts on the
            // merged serie fields.
            playButton.setOnClickListener(new SerieClickListener(this, 2));
            // Details that give a trailer unlock its button.
            if (serie.getYoutubeTrailer() != null && !serie.getYoutubeTrailer().isEmpty()) {
                watchButton.setEnabled(true);
                watchButton.setAlpha(1f);
            }
            // Focus moves to play once it is enabled and has its listener.
            playButton.requestFocus();
        }
        catch (Exception e)
        {
            // Any parsing or binding failure is logged with its message, the detail views are
            // reset and a short message is shown. Fields merged into serie before the failure keep
            // their new values.
            String msgErro = new StringBuilder(StringConstants.nFkRoﾞﹳˊـˑᵢﾞٴᵢᵎᐧᴵʾˎUZwrT()).append(e.getMessage()).toString();
            android.util.Log.e(StringConstants.qIAYUᵔˏˆˋﹶˋـˊʼˉﾞʾﹶˏAEFoo(), msgErro);
            resetDetailViews();
            Toast.makeText(this, StringConstants.NDzdjᵢˈʾˊᐧʼⁱᵎDaTNm(), Toast.LENGTH_SHORT).show();
        }
    }

}
