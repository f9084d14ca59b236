/*
 * Fetches a user's catalog from a server by running eight download tasks in parallel on a shared
 * pool, waits for them on one latch, then turns the cached responses into model objects.
 * loadAllContent builds the base URLs that carry the credentials, submits seven ContentFetchTask
 * jobs and one DownloadTask, and blocks until all count down or 120 s pass. Whatever the outcome,
 * it then asks ConteudoCache to parse what was cached and marks that cache as populated. The
 * static parse methods each turn a JSON array string into a list of models, and the category
 * parsers first add fixed entries ahead of the server's ones.
 */
package app.login;

import app.strings.StringConstants;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.Categoria;
import com.bravaren.uni.models.CategoriaFilme;
import com.bravaren.uni.models.CategoriaSerie;
import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/// Carrega o catálogo completo em paralelo e converte as respostas JSON nos modelos do app.
public abstract class ContentLoader {

    // Shared background thread pool for all content fetching.
    public static final ExecutorService executor = Executors.newFixedThreadPool(6);

    /**
     * Blocks the calling thread for up to 120 s, so it must not run on the main thread. Returns
     * true only when the latch reached zero in time, and false on timeout or interrupt. The
     * listener is handed unchanged to every task.
     */
    public static boolean loadAllContent(Context context, String username, String password, String serverUrl, Consumer listener) {

        final String urlPrefix = StringConstants.getUrlPrefix();
        final String separator = StringConstants.getUrlSeparator();
        // Username and password are URL-encoded so reserved characters cannot break the path; for
        // example user "a b" becomes "a%20b". Only the task with type 4 uses altBaseUrl, and all
        // the others share baseUrl.
        final String baseUrl = serverUrl + urlPrefix + Uri.encode(username) + separator + Uri.encode(password);
        final String altBaseUrl = serverUrl + StringConstants.getAltUrlPrefix() + Uri.encode(username) + separator + Uri.encode(password);

        // Must equal the number of tasks submitted below that are each given this latch. If every
        // task counts down once, a larger count lets await end only by timeout, and a smaller one
        // lets it return true while tasks still run.
        final int TOTAL_TASKS = 8;
        CountDownLatch latch = new CountDownLatch(TOTAL_TASKS);

        final String tag = StringConstants.getLogTag();
        Log.d(tag, StringConstants.getStartLog());

        // --- Kick off all download tasks in parallel ---
        executor.execute(new ContentFetchTask(baseUrl, context, listener, latch, 5));
        executor.execute(new ContentFetchTask(baseUrl, context, listener, latch, 6));
        executor.execute(new ContentFetchTask(baseUrl, context, listener, latch, 0));
        executor.execute(new ContentFetchTask(baseUrl, context, listener, latch, 1));
        executor.execute(new ContentFetchTask(baseUrl, context, listener, latch, 2));
        executor.execute(new ContentFetchTask(baseUrl, context, listener, latch, 3));
        executor.execute(new ContentFetchTask(altBaseUrl, context, listener, latch, 4));
        // This is the eighth job. The pool has six threads, so the last two jobs submitted wait in
        // its queue until earlier ones free a thread.
        executor.execute(new DownloadTask(context, listener, latch, 0));

        boolean success = false;
        try {
            Log.d(tag, StringConstants.getFetchStartLog());
            // Wait up to 120 s for all tasks to count down
            boolean allCompleted = latch.await(120, TimeUnit.SECONDS);
            // A timeout cancels nothing, so the tasks keep running on the shared pool after this
            // method moves on.
            if (!allCompleted) {
                Log.e(tag, StringConstants.getTimeoutLog());
            } else {
                Log.d(tag, StringConstants.getSuccessLog());
                success = true;
            }
        } catch (InterruptedException e) {
            Log.e(tag, StringConstants.getInterruptedPrefix() + e.getMessage());
            // Restores the interrupt flag that await cleared, so callers can still see the
            // interruption. success stays false.
            Thread.currentThread().interrupt();
        }

        // Runs on every path, including timeout and interrupt, so the cache is parsed from
        // whatever arrived and is flagged populated even when success is false.
        ConteudoCache.parseAllCachedContent(context);
        ConteudoCache.isObjectCachePopulated = true;
        Log.d(tag, StringConstants.getDoneLog());

        return success;
    }

    // =================================================================
    // PARSING
    // =================================================================

    public static ArrayList<Canal> parseChannels(String jsonString) throws JSONException {
        ArrayList<Canal> channels = new ArrayList<>();
        // Throws JSONException when the text is not a JSON array, and "[]" yields an empty list.
        // getJSONObject below also throws if an element is not an object.
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            // The one-argument optString returns an empty string for a missing key, so absent
            // fields become "" rather than null.
            channels.add(new Canal(
                obj.optString(StringConstants.getChannelIdKey()),
                obj.optString(StringConstants.getChannelNameKey()),
                obj.optString(StringConstants.getChannelIconKey()),
                obj.optString(StringConstants.getChannelEpgKey()),
                obj.optString(StringConstants.getChannelCategoryKey()),
                obj.optString(StringConstants.getChannelNumKey())
            ));
        }
        return channels;
    }

    public static ArrayList<Categoria> parseCategories(String jsonString) throws JSONException {
        ArrayList<Categoria> categories  = new ArrayList<>();
        // Three fixed categories always come first, so server categories start at index 3. For
        // example, a response with two entries yields a list of five. Server entries that repeat a
        // fixed id are not filtered out.
        categories.add(new Categoria(StringConstants.getDefaultCategoryIdA(), StringConstants.getDefaultCategoryNameA()));
        categories.add(new Categoria(StringConstants.getDefaultCategoryIdB(), StringConstants.getDefaultCategoryNameB()));
        categories.add(new Categoria(StringConstants.getDefaultCategoryIdC(), StringConstants.getDefaultCategoryNameC()));

        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            categories.add(new Categoria(
                obj.optString(StringConstants.getCategoryIdKey()),
                obj.optString(StringConstants.getCategoryNameKey())
            ));
        }
        return categories;
    }

    public static ArrayList<CategoriaFilme> parseMovieCategories(String jsonString) throws JSONException {
        ArrayList<CategoriaFilme> categories = new ArrayList<>();
        // Two fixed entries precede the server's, so a three-item response gives a list of five.
        categories.add(new CategoriaFilme(StringConstants.getDefaultMovieCategoryIdA(), StringConstants.getDefaultMovieCategoryNameA()));
        categories.add(new CategoriaFilme(StringConstants.getDefaultMovieCategoryIdB(), StringConstants.getDefaultMovieCategoryNameB()));

        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            categories.add(new CategoriaFilme(
                obj.optString(StringConstants.getMovieCategoryIdKey()),
                obj.optString(StringConstants.getMovieCategoryNameKey())
            ));
        }
        return categories;
    }

    public static ArrayList<CategoriaSerie> parseSeriesCategories(String jsonString) throws JSONException {
        ArrayList<CategoriaSerie> categories = new ArrayList<>();
        // Same layout as the movie categories: two fixed entries, then the server's.
        categories.add(new CategoriaSerie(StringConstants.getDefaultSeriesCategoryIdA(), StringConstants.getDefaultSeriesCategoryNameA()));
        categories.add(new CategoriaSerie(StringConstants.getDefaultSeriesCategoryIdB(), StringConstants.getDefaultSeriesCategoryNameB()));

        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            categories.add(new CategoriaSerie(
                obj.optString(StringConstants.getSeriesCategoryIdKey()),
                obj.optString(StringConstants.getSeriesCategoryNameKey())
            ));
        }
        return categories;
    }

    public static ArrayList<Filme> parseMovies(String jsonString) throws JSONException {
        ArrayList<Filme> movies = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            // Missing icon, plot, rating and year become "". Only the TMDB id falls back to null,
            // so code reading it must check for null.
            movies.add(new Filme(
                obj.optString(StringConstants.getFilmeIdKey()),
                obj.optString(StringConstants.getFilmeNameKey()),
                obj.optString(StringConstants.getFilmeStreamKey()),
                obj.optString(StringConstants.getFilmeIconKey(), ""),
                obj.optString(StringConstants.getFilmePlotKey(), ""),
                obj.optString(StringConstants.getFilmeRatingKey(), ""),
                obj.optString(StringConstants.getFilmeYearKey(), ""),
                obj.optString(StringConstants.getFilmeTmdbKey(), null)
            ));
        }
        return movies;
    }

    public static ArrayList<Serie> parseSeries(String jsonString) throws JSONException {
        ArrayList<Serie> series = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            Serie serie = new Serie();
            serie.setId(obj.optString(StringConstants.getSerieIdKey()));
            serie.setName(obj.optString(StringConstants.getSerieNameKey()));
            // The icon key falls back to the value of a second key
            String defaultIcon = obj.optString(StringConstants.getSerieDefaultIconKey(), "");
            // If neither key exists, the icon is the empty string.
            serie.setStreamIcon(obj.optString(StringConstants.getSerieIconKey(), defaultIcon));
            serie.setPlot(obj.optString(StringConstants.getSeriePlotKey(), ""));
            serie.setCategoryId(obj.optString(StringConstants.getSerieCategoryIdKey(), ""));
            // As in parseMovies, the TMDB id is null when the key is absent.
            serie.setTmdbId(obj.optString(StringConstants.getSerieTmdbKey(), null));
            series.add(serie);
        }
        return series;
    }

}
