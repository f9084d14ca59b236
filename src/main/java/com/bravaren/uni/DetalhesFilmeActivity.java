/*
 * Shows the detail screen for one movie passed in the launching intent as a serialized Filme: it
 * sets the title, cover and blurred backdrop, fills the detail fields, and lists up to five
 * shuffled related movies. Details come from ConteudoCache.cacheDetalhesFilmes when the id is
 * cached, otherwise from DetailsLoadTask, and either way they end in showDetails. showDetails
 * writes the text fields and picks a TMDB id, enabling the trailer button only for a usable one.
 * The filme and prefs fields must be set before updateFavoriteButton or showDetails run, since
 * both read them without null checks.
 */
package com.bravaren.uni;

import app.catalog.DelayedTask;
import app.catalog.FilmeIdPredicate;
import app.catalog.ItemClickListener;

import config.Config;

import constants.StringConstants;

import base.BaseActivity;

import logging.Logger;

import adapters.FilmeAdapter;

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

import com.bravaren.uni.models.Filme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class DetalhesFilmeActivity extends BaseActivity {

    /**
     * Joined with an empty delimiter, so each endpoint is Config.base followed directly by its
     * path.
     */
    public static final String PRIMARY_ENDPOINT = String.join("", Config.base,
            StringConstants.getPrimaryEndpointPath());
    public static final String SECONDARY_ENDPOINT = String.join("", Config.base,
            StringConstants.getSecondaryEndpointPath());

    /**
     * Filled once in the static block below with seven values from StringConstants.
     */
    public static final String[] keys;

    /**
     * Set in onCreate; username and password are read from it with an empty string as the default
     * when nothing is saved.
     */
    public SharedPreferences prefs;
    public String username;
    public String password;

    // --- Componentes da UI ---
    public ImageView ivCapa;
    public ImageView ivBackdrop;
    public TextView tvNome;
    public TextView tvSinopse;
    public TextView tvAno;
    public TextView tvDuracao;
    public TextView tvNota;
    public Button btnPlay;
    public Button btnFavorito;
    public Button btnTrailer;

    public ProgressBar progressBar;

    // --- Relacionados ---
    public RecyclerView recyclerRelated;
    public TextView tvRelacionadosTitulo;
    public FilmeAdapter filmeAdapter;
    /**
     * Kept final and refilled in place after it is handed to FilmeAdapter, followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<Filme> relatedFilmes = new ArrayList<>();


    public Filme filme;

    public String extraValue1 = null;
    public String extraValue2 = null;
    public String extraValue3 = null;

    static {
        // Key5 and key6 are read first but still land at indexes 5 and 6, so index i always holds
        // getKey i.
        String[] strArr = new String[7];
        String key5 = StringConstants.getKey5();
        String key6 = StringConstants.getKey6();
        strArr[0] = StringConstants.getKey0();
        strArr[1] = StringConstants.getKey1();
        strArr[2] = StringConstants.getKey2();
        strArr[3] = StringConstants.getKey3();
        strArr[4] = StringConstants.getKey4();
        strArr[5] = key5;
        strArr[6] = key6;
        keys = strArr;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_filme);

        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = getSharedPreferences(StringConstants.getPrefsName(), 0);

        this.username = this.prefs.getString(StringConstants.getPrefKey1(), "");
        this.password = this.prefs.getString(StringConstants.getPrefKey2(), "");

        ivCapa = findViewById(R.id.iv_capa);
        ivBackdrop = findViewById(R.id.iv_backdrop);
        tvNome = findViewById(R.id.tv_nome);
        tvSinopse = findViewById(R.id.tv_sinopse);
        tvAno = findViewById(R.id.tv_ano);
        tvDuracao = findViewById(R.id.tv_duracao);
        tvNota = findViewById(R.id.tv_nota);
        btnPlay = findViewById(R.id.btn_play);
        btnFavorito = findViewById(R.id.btn_favorito);
        btnTrailer = findViewById(R.id.btn_trailer);
        // Trailer starts disabled and half transparent; showDetails enables it for a valid TMDB id.
        btnTrailer.setEnabled(false);
        btnTrailer.setAlpha(0.5f);
        progressBar = findViewById(R.id.progress_bar);
        recyclerRelated = findViewById(R.id.recycler_related);
        tvRelacionadosTitulo = findViewById(R.id.tv_relacionados_titulo);
        // A missing intent, a missing extra and a null Filme each show a toast and finish the
        // activity.
        Intent intent = getIntent();

        if (intent != null) {
            String extraFilme = StringConstants.getExtraFilme();
            if (intent.hasExtra(extraFilme)) {
                this.filme = (Filme) intent.getSerializableExtra(extraFilme);

                // These two strings are only carried back to HomeActivity in onBackPressed, under
                // different extra keys.
                this.extraValue2 = intent.getStringExtra(StringConstants.getExtraValue1Key());
                this.extraValue3 = intent.getStringExtra(StringConstants.getExtraValue2Key());

                if (this.filme != null) {
                    this.tvNome.setText(this.filme.getNome());

                    com.bumptech.glide.Glide.with(this)
                            .load(this.filme.getCapaUrl())
                            .placeholder(R.drawable.iv_capa_placeholder)
                            .error(R.drawable.iv_capa_error)
                            .into(this.ivCapa);

                    // The backdrop reuses the cover URL, blurred and then darkened by black at
                    // alpha 128 of 255, about half opacity.
                    RequestOptions requestOptions = new RequestOptions().transform(new BlurTransformation(), new ColorFilterTransformation(Color.argb(128, 0, 0, 0)));

                    com.bumptech.glide.Glide.with(this).load(this.filme.getCapaUrl()).apply(requestOptions).into(this.ivBackdrop);

                    // Safe to call here because filme was checked for null just above.
                    updateFavoriteButton();
                    String filmeId = this.filme.getId();

                    // On a cache hit the fields are filled synchronously; on a miss they stay
                    // empty until the load task delivers its result.
                    if (ConteudoCache.cacheDetalhesFilmes.containsKey(filmeId)) {
                        // CENÁRIO 1: Encontrado no cache
                        // Mostra os detalhes que já estão na memória
                        JSONObject d = ConteudoCache.cacheDetalhesFilmes.get(filmeId);
                        showDetails(d);

                        // Runs on the main looper 300 ms after the cached details are shown.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new DelayedTask(21, this), 300);

                    } else {

                        // The id is passed both to the constructor and as the execute argument.
                        new DetailsLoadTask(this, filmeId, 0).execute(new String[]{filmeId});
                    }

                    this.filmeAdapter = new FilmeAdapter(this.relatedFilmes, new ItemClickListener(18, this), 3);
                    this.recyclerRelated.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    this.recyclerRelated.setAdapter(this.filmeAdapter);

                    String currentId = this.filme.getId();
                    // Related movies are drawn only from the in-memory general list; if it is
                    // empty, the section is hidden.
                    List<Filme> allMovies = ConteudoCache.listaFilmesGeral;

                    if (allMovies.isEmpty()) {
                        this.tvRelacionadosTitulo.setVisibility(View.GONE);
                        this.recyclerRelated.setVisibility(View.GONE);
                    } else {

                        // Keeps the movies accepted by FilmeIdPredicate for the current id, then
                        // shuffles them so each visit can show a different pick.
                        List<Filme> opcoesFiltradas = allMovies.stream()
                                .filter(new FilmeIdPredicate(currentId, 2))
                                .collect(Collectors.toList());

                        Collections.shuffle(opcoesFiltradas);

                        // Caps the section at five: eight survivors give five items, three give
                        // three, and zero leaves the list empty so the section is hidden below.
                        int maxRelacionados = Math.min(opcoesFiltradas.size(), 5);
                        this.relatedFilmes.clear();
                        if (maxRelacionados > 0) {
                            this.relatedFilmes.addAll(opcoesFiltradas.subList(0, maxRelacionados));
                        }

                        if (this.relatedFilmes.isEmpty()) {
                            this.tvRelacionadosTitulo.setVisibility(View.GONE);
                            this.recyclerRelated.setVisibility(View.GONE);
                        } else {
                            this.tvRelacionadosTitulo.setVisibility(View.VISIBLE);
                            this.recyclerRelated.setVisibility(View.VISIBLE);
                            this.filmeAdapter.notifyDataSetChanged();
                        }
                    }


                    // The trailer listener is attached only when a movie was loaded, but the
                    // button stays disabled until showDetails finds a valid TMDB id.
                    this.btnTrailer.setOnClickListener(new DetalhesClickListener(this, 0));
                } else {
                    Toast.makeText(this, StringConstants.getMsgFilmeNulo(), 0).show();
                    finish();
                }
            } else {
                Toast.makeText(this, StringConstants.getMsgSemExtraFilme(), 0).show();
                finish();
            }
        } else {
            Toast.makeText(this, StringConstants.getMsgSemExtraFilme(), 0).show();
            finish();
        }

        // Registered after the branches, so Play and Favorite get listeners on every path,
        // including the ones that already called finish().
        this.btnPlay.setOnClickListener(new DetalhesClickListener(this, 1));
        this.btnFavorito.setOnClickListener(new DetalhesClickListener(this, 2));
    }

    /**
     * Sets the Favorite button label according to whether the current movie id is in the saved
     * favorites string set.
     */
    public final void updateFavoriteButton() {
        String favoritesKey = StringConstants.getFavoritesKey();
        Set<String> favs = new HashSet<>();

        // The saved set is copied into a new HashSet, because SharedPreferences does not allow the
        // set it returns to be modified.
        try {
            // Tenta carregar os favoritos como um Set<String>
            favs = new HashSet<>(this.prefs.getStringSet(favoritesKey, new HashSet<>()));
        } catch (ClassCastException e) {
            // A chave guarda um valor de outro tipo: descarta os favoritos salvos.
            String errorMsg = new StringBuilder(StringConstants.getErrorPrefix()).append(e.getMessage()).toString();
            Log.e(StringConstants.getLogTag(), errorMsg);
            this.prefs.edit().remove(favoritesKey).apply(); // Limpa a chave
            favs = new HashSet<>(); // Começa com um Set limpo
        }

        // Requires filme to be non-null, which onCreate ensures before calling this.
        boolean isFav = favs.contains(this.filme.getId());
        if (isFav) {
            this.btnFavorito.setText(StringConstants.getFavoritoTextSaved());
        } else {
            this.btnFavorito.setText(StringConstants.getFavoritoTextNotSaved());
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always returns to HomeActivity instead of popping the stack, handing back the two
        // values received in onCreate.
        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity has the activities above it
        // cleared and receives this intent itself, without a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringConstants.getExtraHomeFlag(), true);
        intent.putExtra(StringConstants.getExtraReturnValue1Key(), this.extraValue2);
        intent.putExtra(StringConstants.getExtraReturnValue2Key(), this.extraValue3);
        startActivity(intent);
        finish();
    }

    /**
     * Opens VodPlayerActivity with the given URL and the movie name; a null or empty URL only
     * shows a toast.
     */
    public final void openPlayer(String str) {
        if (str == null || str.isEmpty()) {
            Toast.makeText(this, StringConstants.getMsgSemUrl(), 0).show();
            this.btnPlay.setEnabled(true);
            this.progressBar.setVisibility(8);
            return;
        }

        String nome = this.filme.getNome();
        String playerEndpoint = VodPlayerActivity.PRIMARY_ENDPOINT;

        Intent intent = new Intent(this, VodPlayerActivity.class);

        intent.putExtra(StringConstants.getExtraUrl(), str);
        intent.putExtra(StringConstants.getExtraNome(), nome);

        startActivity(intent);

        // Both paths re-enable Play and hide the progress bar (8 is View.GONE), so the screen
        // returns to its idle state whether or not the player opens.
        this.btnPlay.setEnabled(true);
        this.progressBar.setVisibility(8);
    }

    public final void showDetails(JSONObject details) {

        String TAG = StringConstants.getTagDetalhes();
        String k_list = StringConstants.getKeyLista();
        String def_value = StringConstants.getDefaultValue();
        String err_prefix = StringConstants.getLogPrefixSemTmdb();
        String lbl_t = StringConstants.getLabelPrefixT();
        String lbl_s = StringConstants.getLabelPrefixS();
        String lbl_r = StringConstants.getLabelPrefixR();

        // Skips all view updates once the activity is closing, for example when a result arrives
        // after finish().
        if (isFinishing()) return;

        // The spinner is hidden and Play re-enabled before the null check, so a null result still
        // leaves the screen usable.
        View view = this.progressBar;
        if (view != null) {
            view.setVisibility(8);
        }
        this.btnPlay.setEnabled(true);
        if (details == null) {
            Toast.makeText(this, StringConstants.getMsgSemDetalhes(), 0).show();
            return;
        }

        try {
            // If the nested details object is missing, nothing else is written and the fields keep
            // their earlier text.
            JSONObject info = details.optJSONObject(StringConstants.getKeyDetalhesObject());
            if (info != null) {
                this.filme.setSinopse(info.optString(StringConstants.getKeySinopse(), StringConstants.getDefaultSinopse()));
                this.tvSinopse.setText(this.filme.getSinopse());
                this.tvAno.setText(new StringBuilder(lbl_r).append(info.optString(StringConstants.getKeyAno(), def_value)).toString());
                this.tvDuracao.setText(new StringBuilder(lbl_s).append(info.optString(StringConstants.getKeyDuracao(), def_value)).toString());
                String primeiroItem = "";

                // Only a present, non-empty list value is split; otherwise the rating line ends
                // with the separator and nothing after it.
                if (info.has(k_list) && !info.getString(k_list).isEmpty()) {
                    // Usa só o primeiro item da lista
                    primeiroItem = info.optString(k_list).split(StringConstants.getSplitRegex())[0];
                }
                // Builds the rating line as label, rating or the default value, separator, then
                // the first list item.
                this.tvNota.setText(new StringBuilder(lbl_t).append(info.optString(StringConstants.getKeyNota(), def_value)).append(StringConstants.getSeparator()).append(primeiroItem).toString());

                // Tries three keys in order and keeps the first non-empty value: with A missing, B
                // empty and C holding 123, the id becomes 123.
                String tmdbId = info.optString(StringConstants.getKeyTmdbIdA(), null);
                if (tmdbId == null || tmdbId.isEmpty()) {

                    tmdbId = info.optString(StringConstants.getKeyTmdbIdB(), null);
                }
                if (tmdbId == null || tmdbId.isEmpty()) {
                    tmdbId = info.optString(StringConstants.getKeyTmdbIdC(), null);
                }

                // An id equal to the invalid marker or to the default value, ignoring case, is
                // treated as missing, clearing the stored id and leaving the trailer button as it
                // was.
                if (tmdbId == null || tmdbId.isEmpty() || tmdbId.equals(StringConstants.getInvalidTmdbValue()) || tmdbId.equalsIgnoreCase(def_value)) {
                    this.filme.setTmdbId(null); // Sem TMDB ID válido
                    Log.w(TAG, new StringBuilder(err_prefix).append(this.filme.getNome()).toString());
                } else {
                    this.filme.setTmdbId(tmdbId); // Salva o TMDB ID que foi encontrado
                    this.btnTrailer.setEnabled(true);
                    this.btnTrailer.setAlpha(1f);
                }

                // Returning here leaves the method once the details have been applied.
                return;
            }
        } catch (Exception e) {
            // Any exception while reading the JSON is logged, and fields set before it stay set.
            Logger.logException(e, new StringBuilder(StringConstants.getMsgErroDetalhes()), TAG);
        }
    }

}
