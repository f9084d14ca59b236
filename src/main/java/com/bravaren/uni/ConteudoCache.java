/*
 * Keeps the app's catalog in static fields: raw JSON bodies for channels, movies, series, their
 * categories and a news feed, the model lists parsed from them, and a per-channel map of guide
 * events. startBackgroundUpdate reads the saved credentials and two timestamps, then queues
 * runBackgroundUpdate on a four-thread pool. That method queues up to seven JSON downloads and one
 * guide download, waits on a shared CountDownLatch, and posts parseAllCachedContent and a single
 * result to the listener on the main thread. parseAllCachedContent turns the stored JSON into
 * objects, groups channels by base name, adds extra categories and derives filtered lists,
 * dropping categories the user blocked in SharedPreferences. isUpdatingSilently keeps a second
 * update from starting while one is running, and forceRefreshAndNotify reparses existing data
 * instead of downloading when it can.
 */
package com.bravaren.uni;

import util.ApiUrls;
import util.StringConstants;

import config.Config;

import network.HttpFetcher;

import app.catalog.BlockedCategoryFilter;
import app.catalog.CanalOrderComparator;
import app.catalog.CategoryIdFilter;
import app.catalog.DelayedTask;

import app.login.BoolCallback;
import app.login.DownloadTask;

import logging.Logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.Categoria;
import com.bravaren.uni.models.CategoriaFilme;
import com.bravaren.uni.models.CategoriaSerie;
import com.bravaren.uni.models.EpgEvent;
import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConteudoCache {

    private static final String TAG = "ConteudoCache";

    private static final String PREFS_NAME = "prefs";
    private static final String PREF_LAST_EPG_UPDATE = "last_epg_update";
    private static final long EPG_UPDATE_INTERVAL_MILLIS = 24 * 60 * 60 * 1000; // 24 horas
    private static final String KEY_BLOCKED_CATEGORIES = "blocked_categories";

    private static final String PREF_LAST_VOD_LIVE_UPDATE = "last_vod_live_update";
    private static final long VOD_LIVE_UPDATE_INTERVAL_MILLIS = 3 * 24 * 60 * 60 * 1000; // 3 dias

    /**
     * Detail JSON keyed by string for movies and series; clearCache leaves these two maps
     * untouched.
     */
    public static Map<String, JSONObject> cacheDetalhesFilmes = new HashMap<>();
    public static Map<String, JSONObject> cacheDetalhesSeries = new HashMap<>();

    /**
     * Raw response bodies. The assign* methods replace each one only when its download returns
     * non-null text, so a failed download keeps the previous body for the next parse.
     */
    public static String canaisJson, categoriasCanaisJson, filmesJson, categoriasFilmesJson, seriesJson, seriesCategoriasJson;
    public static String novidadesJson;

    // Listas de objetos do “Objects Cache”
    public static List<Canal> listaCanais = new ArrayList<>();
    public static List<Categoria> listaCategoriasCanais = new ArrayList<>();
    public static List<Filme> listaFilmesGeral = new ArrayList<>();
    public static List<CategoriaFilme> listaCategoriasFilmes = new ArrayList<>();
    public static List<Serie> listaSeriesGeral = new ArrayList<>();
    public static List<CategoriaSerie> listaCategoriasSeries = new ArrayList<>();
    public static List<Filme> listaFilmesKids = new ArrayList<>();
    public static List<Serie> listaSeriesNovelas = new ArrayList<>();

    /**
     * Guide events keyed by the attribute read as keyAttribute in baixarEProcessarEpg;
     * loadEpgInBackground replaces the whole map on the main thread.
     */
    public static Map<String, List<EpgEvent>> mapEpgEventos = new HashMap<>();

    /**
     * Set through setUpdateListener. The post* helpers cast it to HomeActivity to run callbacks on
     * its UI thread, while the Handler paths below post only when it is non-null.
     */
    private static UpdateListener updateListener;

    public static List<Canal> listaCanaisEsportivos = new ArrayList<>();
    /**
     * Channels grouped by getNomeBaseCanal, with each group sorted by CanalOrderComparator;
     * getCanalPadraoParaLista returns the head of a group.
     */
    public static Map<String, List<Canal>> mapCanaisAgrupadosPorQualidade = new HashMap<>();

    /**
     * Becomes true after a parse pass ends without an uncaught exception; a JSON error inside one
     * section is logged and does not clear it.
     */
    public static boolean isObjectCachePopulated = false;

    /**
     * Stops updates from overlapping: it is set on the calling thread before the update is queued
     * and cleared in runBackgroundUpdate, either on its early return or in its finally block.
     */
    private static boolean isUpdatingSilently = false;
    /**
     * Shared by the update runner, the content downloads and the guide load. The runner holds one
     * thread while it waits on the latch, so at most three of the other queued tasks run at the
     * same time.
     */
    private static ExecutorService cacheDownloadExecutor = Executors.newFixedThreadPool(4);

    /**
     * Substrings that filterMoviesKids searches for in the lowercased movie category names; a
     * category that matches any one of them is selected.
     */
    private static final String[] palavrasChaveKids = {  StringConstants.zsrckʾﹶˎⁱᵎˋᵢﹳˊˏᴵⁱrWTTB(), StringConstants.MBrZeʾˎᵔˋـٴᐧᵔﾞـwukhU(), StringConstants.qpumqᵔᵔˆʿﾞﾞـᵎᵎـˈˆVwLLn(), StringConstants.NbjxHﹳᵎـʾﹶʻﾞˏיˏʻᴵﹳﹶʼᵔzeDeE(), StringConstants.ACAjOʾـʿᵢᵔᵢᴵˑʿﹳˑـMQImU(), StringConstants.XkjXrˎˉˏᵎᵢﹶˏʻⁱᵎⁱCcQDd(), StringConstants.hYljtיˋﹳᵢˑﾞʿˈʽˋⁱʼـᵎFKYwW(), StringConstants.BWvehˋᐧˎˏˎˉᵎـﹶיٴʼʿᵔᴵˏˑˊQzoWj(), StringConstants.FQazTˏˊٴـⁱـᴵˑˉﹶﹳᵢʽʻﹶﹳJClOn(), StringConstants.GSchtᴵﹶˉـᵎـᴵﾞʼـqmrOz(), StringConstants.eSJwLʼˆـˉʻˊˋˑـיﹶᵔᵔיVVotO(), StringConstants.zmDHtᐧﹳˏˏﹳʻˑﹳʿʽʼˎﹳˉfqeHF(),  StringConstants.GpixRᵎיˉˏיٴˈʾﾞᐧˏˎʼʽBmmbC()};
    /**
     * Substrings that filterSeriesNovelas searches for in the lowercased series category names; a
     * category that matches any one of them is selected.
     */
    private static final String[] palavrasChaveNovelas = {  StringConstants.XwIbbᵎʼˑˋⁱˎˈˑﹶʾﾞᴵﹶﹳᐧᵎxOqfm(),  StringConstants.UVNcGʻˎʼˑˆˈᵔﹳⁱﾞˋـˈʼᵢﾞZBehm(), StringConstants.SpwlCⁱˏˉˋᐧיʾˊˎיᵎˋᐧˏᵢˊⁱˈˈᐧqpmWD(), StringConstants.FPSNvˎᵔʻٴיʿˈᴵʿٴᵎיˆˋʽٴtlvds(), StringConstants.IrtgcﹳـˎיˉᴵﹳˏﹳˏˉיˋʼˑﹶˋhbTTP(), StringConstants.sGgTGـᵎـﹶʾᵢᐧʻˆˈﾞᴵʿʾˎⁱʻˎˎᐧˈﹳʻⁱFcZya(), StringConstants.NSzZsʾˉﹶˈﾞٴᴵʽיﹳˎˆlNrDj(), StringConstants.OtuJIﹳٴﹶﹶˏٴʽˎⁱﹳᵎᵢMlEhM(), StringConstants.OfNuQיˈٴﾞˊᵔﹳⁱˆᴵʾᵔˑʼRLzJg(),  StringConstants.KtbHLʿⁱˈﹳˆᵎˏיʻᵢﹳᵔʼˊUqSKd(),  StringConstants.xeNWmˈˊٴˆʽٴـﾞᴵʼⁱʽʿˏmPeHc() };

    public static void notifyRefreshFailed() {
        postRefreshFailed();
    }

    public static boolean isSerieNotBlocked(Set set, Serie it) {
        return checkSerieNotBlocked(set, it);
    }

    /**
     * Downloads the XML guide at url and groups its events by key attribute. The start tag of each
     * event supplies three attributes, and the text of two child tags is taken as each child
     * opens. At the event's end tag an EpgEvent is stored if both the key and the first text are
     * present. Any status other than 200 throws IOException, and the stream and connection are
     * closed in finally on every path.
     */
    public static Map<String, List<EpgEvent>> baixarEProcessarEpg(String url) throws IOException, XmlPullParserException {
        final String httpErrorPrefix = StringConstants.QTUDqʽﹶˎʾٴʾˉᵔיˏᵢٴᵎʿˏᵢʾᵔxKQeY();
        HttpURLConnection openConnection = null;
        InputStream inputStream = null;
        try {
            openConnection = (HttpURLConnection) new URL(url).openConnection();

            // Connect timeout of 10 s and read timeout of 30 s; a stalled read throws, and
            // loadEpgInBackground logs it.
            openConnection.setConnectTimeout(10000);
            openConnection.setReadTimeout(30000);
            openConnection.connect();
            if (openConnection.getResponseCode() == 200) {
                inputStream = openConnection.getInputStream();
                HashMap hashMap = new HashMap();
                XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
                // A null encoding lets the parser detect the charset from the stream itself.
                newPullParser.setInput(inputStream, null);
                int eventType = newPullParser.getEventType();
                String secondText = null;
                String firstText = null;
                String firstAttribute = null;
                String secondAttribute = null;
                String keyAttribute = null;
                // Event type 1 is XmlPullParser.END_DOCUMENT; in the checks below, 2 is START_TAG,
                // 3 is END_TAG and 4 is TEXT.
                while (eventType != 1) {
                    String eventTag = StringConstants.RvVhpⁱٴיˈיᴵʽʿᵢˑﹶʻᵎٴᴵᐧˏـˈˊavBxS();
                    int tagIndex = -1;
                    if (eventType == 2) {
                        String name = newPullParser.getName();
                        // The hash comparison only picks a candidate tag, and equals then confirms
                        // it, so a name with a colliding hash still falls through to tagIndex -1.
                        int hashCode = name.hashCode();
                        if (hashCode != -968778980) {
                            if (hashCode != 3079825) {
                                if (hashCode == 110371416 && name.equals( StringConstants.zvGsGﾞˊʻﹳʿﾞˈˆˏٴﾞיˊﾞᴵˆGxOol())) {
                                    tagIndex = 1;
                                }
                            } else if (name.equals( StringConstants.UbtATᵢˑٴᐧᵎיˑᵢᴵpUkZj())) {
                                tagIndex = 2;
                            }
                        } else if (name.equals(eventTag)) {
                            tagIndex = 0;
                        }
                        // Opening an event tag captures its key and two attributes, which are held
                        // until the matching end tag.
                        if (tagIndex == 0) {
                            String attributeValue = newPullParser.getAttributeValue(null,  StringConstants.qewhsʾʽˉˈˊˋʽⁱˑᴵﹳﾞʿⁱˋʾʿـˉⁱʼˈTpVYE());
                            firstAttribute = newPullParser.getAttributeValue(null,  StringConstants.BmXGAˊᴵᵎˊˊˋⁱﹶˊﹶـﹶˈᵔLhEIn());
                            secondAttribute = newPullParser.getAttributeValue(null,  StringConstants.uAtVzˉˊˑיᴵˋᵢˑיˆʿˉʿˑʿـʻAdJwi());
                            keyAttribute = attributeValue;
                        } else if (tagIndex == 1) {
                            // next() consumes the following event, and the value is taken only if
                            // that event is text. An empty element therefore leaves firstText
                            // null, and the event is dropped at its end tag.
                            if (newPullParser.next() == 4) {
                                firstText = newPullParser.getText();
                            }
                        } else if (tagIndex == 2 && newPullParser.next() == 4) {
                            secondText = newPullParser.getText();
                        }
                    } else if (eventType == 3 && newPullParser.getName().equals(eventTag)) {
                        if (keyAttribute != null && firstText != null) {
                            ((List) hashMap.computeIfAbsent(keyAttribute, new ListFactory(1))).add(new EpgEvent(firstAttribute, secondAttribute, firstText, secondText, keyAttribute));
                        }
                        // Reset so that values from one event cannot carry into the next;
                        // otherwise an event without its own child text would reuse the previous
                        // event's text.
                        keyAttribute = null;
                        secondAttribute = null;
                        firstAttribute = null;
                        firstText = null;
                        secondText = null;
                    }
                    eventType = newPullParser.next();
                }
                return hashMap;
            }
            // Reached only for non-200 responses; the status code is read again to build the
            // message.
            throw new IOException(httpErrorPrefix + openConnection.getResponseCode());
        } finally {
            // Close failures are swallowed so they cannot replace the returned map or the
            // exception already in flight.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
            if (openConnection != null) {
                openConnection.disconnect();
            }
        }
    }

    /**
     * Ignores key and returns a new empty list on each call.
     */
    public static List newEmptyList(String key) {
        return createEmptyList(key);
    }

    /**
     * Full reset: drops every JSON body, every object list, the EPG map and the populated flag,
     * but keeps the two detail maps. A parse run after this finds no JSON and produces empty lists
     * until a download refills the bodies.
     */
    public static void clearCache() {
        canaisJson = null;
        filmesJson = null;
        seriesJson = null;
        categoriasFilmesJson = null;
        seriesCategoriasJson = null;
        categoriasCanaisJson = null;
        novidadesJson = null;

        listaCanais.clear();
        listaCategoriasCanais.clear();
        listaFilmesGeral.clear();
        listaCategoriasFilmes.clear();
        listaSeriesGeral.clear();
        listaCategoriasSeries.clear();
        listaFilmesKids.clear();
        listaSeriesNovelas.clear();
        mapEpgEventos.clear();
        listaCanaisEsportivos.clear();
        mapCanaisAgrupadosPorQualidade.clear();

        isObjectCachePopulated = false;
    }

    /**
     * Runs at the start of each parse. The lists are emptied, but the JSON bodies and
     * mapEpgEventos stay, because the parse rebuilds only from the bodies.
     */
    private static void clearObjectListsOnly() {
        listaCanais.clear();
        listaCategoriasCanais.clear();
        listaFilmesGeral.clear();
        listaCategoriasFilmes.clear();
        listaSeriesGeral.clear();
        listaCategoriasSeries.clear();
        listaFilmesKids.clear();
        listaSeriesNovelas.clear();
        listaCanaisEsportivos.clear();
        mapCanaisAgrupadosPorQualidade.clear();
        isObjectCachePopulated = false;
    }

    /**
     * Queues the request on the shared pool, handing the DownloadTask the callback and the latch
     * together.
     */
    private static void downloadContentFromApi(String url, ContentCallback downloadCallback, CountDownLatch countDownLatch) {
        cacheDownloadExecutor.execute(new DownloadTask(url, downloadCallback, countDownLatch, 8));
    }

    public static void notifyRefreshSucceeded() {
        postRefreshSucceeded();
    }

    public static void storeCanaisJson(boolean[] success, String json) {
        assignCanaisJson(success, json);
    }

    /**
     * Reads the blocked set once per call. An empty set yields a plain copy, and otherwise
     * BlockedCategoryFilter mode 2 filters the list; either way a new list is returned and the
     * input list is not reassigned.
     */
    public static List<Canal> filterBlockedChannels(List<Canal> list, Context context) {
        Set<String> blockedCategories = getBlockedCategories(context);
        return blockedCategories.isEmpty() ? new ArrayList<>(list) : list.stream().filter(new BlockedCategoryFilter(2, blockedCategories)).collect(Collectors.toList());
    }

    /**
     * Same flow as filterBlockedChannels, with filter mode 1 for movies.
     */
    public static List<Filme> filterBlockedMovies(List<Filme> list, Context context) {
        Set<String> blockedCategories = getBlockedCategories(context);
        return blockedCategories.isEmpty() ? new ArrayList<>(list) : list.stream().filter(new BlockedCategoryFilter(1, blockedCategories)).collect(Collectors.toList());
    }

    /**
     * Same flow as filterBlockedChannels, with filter mode 3 for series.
     */
    public static List<Serie> filterBlockedSeries(List<Serie> list, Context context) {
        Set<String> blockedCategories = getBlockedCategories(context);
        return blockedCategories.isEmpty() ? new ArrayList<>(list) : list.stream().filter(new BlockedCategoryFilter(3, blockedCategories)).collect(Collectors.toList());
    }

    /**
     * Collects the ids of categories whose lowercased name contains either of two fixed
     * substrings, then keeps the channels that pass CategoryIdFilter mode 1 with that id set. Null
     * categories give an empty id set, and a null list gives an empty result.
     */
    public static List<Canal> filterCanaisEsportivos(List<Canal> list, List<Categoria> categorias) {
        HashSet hashSet = new HashSet();
        if (categorias != null) {
            for (Categoria categoria : categorias) {
                // Lowercasing uses Locale.getDefault(), so which names match can depend on the
                // device locale.
                String lowerCase = categoria.getNome().toLowerCase(Locale.getDefault());
                if (lowerCase.contains( StringConstants.dHlSsˑᵢᐧٴﹳⁱʻᵢʾˉﾞʽᵎʿYfaYd()) || lowerCase.contains( StringConstants.HOLblᵔʿـˈᵔˉᵢpbVYl())) {
                    hashSet.add(categoria.getId());
                }
            }
        }
        return list == null ? new ArrayList<>() : list.stream().filter(new CategoryIdFilter(hashSet, 1)).collect(Collectors.toList());
    }

    /**
     * Keeps, for each key, the events that start within today or overlap it, sorted by
     * EpgEventTimeKey, and omits keys left with no events. Example: an event from 23:00 yesterday
     * to 01:00 today fails the first test but passes the second, since it stops after midnight and
     * starts before 23:59:59.999.
     */
    private static Map<String, List<EpgEvent>> filterEpgEventsForToday(Map<String, List<EpgEvent>> map) {
        HashMap hashMap = new HashMap();
        // Both bounds are computed in the device's default time zone at the moment of the call.
        long startOfDayMillis = getStartOfDayMillis();
        long endOfDayMillis = getEndOfDayMillis();
        for (Map.Entry<String, List<EpgEvent>> entry : map.entrySet()) {
            ArrayList arrayList = new ArrayList();
            for (EpgEvent epgEvent : entry.getValue()) {
                long startTimeMillis = epgEvent.getStartTimeMillis();
                long stopTimeMillis = epgEvent.getStopTimeMillis();
                // Começa hoje ou está em exibição durante o dia de hoje
                if ((startTimeMillis >= startOfDayMillis && startTimeMillis <= endOfDayMillis)
                        || (stopTimeMillis > startOfDayMillis && startTimeMillis < endOfDayMillis)) {
                    arrayList.add(epgEvent);
                }
            }
            Collections.sort(arrayList, Comparator.comparingLong(new EpgEventTimeKey()));
            if (!arrayList.isEmpty()) {
                hashMap.put(entry.getKey(), arrayList);
            }
        }
        return hashMap;
    }

    /**
     * Same shape as filterCanaisEsportivos, but each category name is checked against the whole
     * palavrasChaveKids list; CategoryIdFilter mode 3 then selects the movies.
     */
    private static List<Filme> filterMoviesKids(List<Filme> list, List<CategoriaFilme> categorias) {
        HashSet hashSet = new HashSet();
        if (categorias != null) {
            for (CategoriaFilme categoriaFilme : categorias) {
                String lowerCase = categoriaFilme.getNome().toLowerCase(Locale.getDefault());
                for (String palavra : palavrasChaveKids) {
                    if (lowerCase.contains(palavra)) {
                        hashSet.add(categoriaFilme.getId());
                        // One match is enough, so the id is added once and the remaining keywords
                        // are skipped.
                        break;
                    }
                }
            }
        }
        return list == null ? new ArrayList<>() : list.stream().filter(new CategoryIdFilter(hashSet, 3)).collect(Collectors.toList());
    }

    /**
     * Same shape as filterMoviesKids, using palavrasChaveNovelas and CategoryIdFilter mode 2; a
     * null series list gives an empty result.
     */
    public static List<Serie> filterSeriesNovelas(List<Serie> list, List<CategoriaSerie> categorias) {
        HashSet hashSet = new HashSet();
        if (categorias != null) {
            for (CategoriaSerie categoriaSerie : categorias) {
                String lowerCase = categoriaSerie.getNome().toLowerCase(Locale.getDefault());
                for (String palavra : palavrasChaveNovelas) {
                    if (lowerCase.contains(palavra)) {
                        hashSet.add(categoriaSerie.getId());
                        break;
                    }
                }
            }
        }
        return list == null ? new ArrayList<>() : list.stream().filter(new CategoryIdFilter(hashSet, 2)).collect(Collectors.toList());
    }

    /**
     * Three outcomes. If an update is already running, the listener is only notified. If parsed
     * data exists, it is rebuilt on the calling thread and the listener is notified. Otherwise a
     * background update is started, which does nothing if neither interval has elapsed.
     */
    public static void forceRefreshAndNotify(Context context) {
        String logTag = StringConstants.KYaWHˊˏᐧˎʼˉﹶᵎᵢʾᐧˏˋˈˉﹶʾﹳNFYLO();
        if (isUpdatingSilently) {
            if (updateListener != null) {
                new Handler(Looper.getMainLooper()).post(new ListenerAction(2));
                return;
            }
            return;
        }

        if (isObjectCachePopulated) {
            Log.d(logTag,  StringConstants.lMxfxˊיⁱˎʼˎᵔᵢﹳˆˋᴵʻᵎZHuVQ());
            // Rebuilds from the stored JSON with no network access, so the filters read the
            // current blocked categories right away.
            parseAllCachedContent(context);
            if (updateListener != null) {
                new Handler(Looper.getMainLooper()).post(new ListenerAction(3));
            }
        } else {
            Log.d(logTag,  StringConstants.uFGpYᵢˆˉⁱʼˑʼᵢᵢᵔdVUts());
            startBackgroundUpdate(context);
        }
    }

    /**
     * Public entry to downloadAndDeliver, which calls back exactly once and counts the latch down
     * once.
     */
    public static void runDownload(String url, ContentCallback downloadCallback, CountDownLatch countDownLatch) {
        downloadAndDeliver(url, downloadCallback, countDownLatch);
    }

    /**
     * Reads a string set from SharedPreferences, defaulting to a new empty set; the filters above
     * only read from it.
     */
    public static Set<String> getBlockedCategories(Context context) {
        return context.getSharedPreferences( StringConstants.fauhfᴵˑᐧʻᐧˑᵔᵎˑᐧﹶˑˆʼᵢᴵˉˈˉⁱDLOuy(), 0).getStringSet( StringConstants.fBhAyᵎˉᐧٴˈˊﾞـٴʿﹶـBBjCm(), new HashSet());
    }

    /**
     * Returns the first channel of the named group, the one CanalOrderComparator sorted first;
     * returns null when the name is unknown or its group is empty.
     */
    public static Canal getCanalPadraoParaLista(String nomeBase) {
        List<Canal> list = mapCanaisAgrupadosPorQualidade.get(nomeBase);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; setting them to
     * 23:59:59.999 gives the last millisecond of today in the default time zone.
     */
    private static long getEndOfDayMillis() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * Maps a quality label to a rank from 0 to 6 for sorting. The label is uppercased and stripped
     * by two regex replacements, then matched against six known labels. A hash switch sets an
     * index, and a second switch turns that index into the rank. Null or an unknown label ranks 0.
     */
    public static int getQualityOrder(String qualidade) {
        if (qualidade == null) {
            return 0;
        }
        String upperCase = qualidade.toUpperCase(Locale.getDefault());
        String partiallyCleaned = upperCase.replaceAll( StringConstants.bJusZˉﹶʽᵢᵔـˏˆʿـʾˉᴵᵢnJxGn(), "");
        String normalized = partiallyCleaned.replaceAll( StringConstants.LvXNNˆﾞkTXHZ(), "");
        int qualityIndex = -1;
        // Each hash case only preselects a label; equals confirms it before the index is set.
        switch (normalized.hashCode()) {
            case 1687:
                if (normalized.equals( StringConstants.mLOTwʻˑˆʿיʾʽʼᵎᵢᐧᵎʽʼYDFfE())) {
                    qualityIndex = 0;
                    break;
                }
                break;
            case 2300:
                if (normalized.equals( StringConstants.qNYvHˑʻʽˏᵔٴﹳᵎﹳʽﾞﹳˊʾיᐧˆMgAdz())) {
                    qualityIndex = 1;
                    break;
                }
                break;
            case 2641:
                if (normalized.equals( StringConstants.kHNVRᵎיʽʾˆˑˏˋˊˊˎˑᴵʼﾞᴵᴵᵔﹳـKhmpe())) {
                    qualityIndex = 2;
                    break;
                }
                break;
            case 69570:
                if (normalized.equals( StringConstants.NYDpHᵎᴵˆᵢˊﹶﹳⁱᴵʿﹳYbRzG())) {
                    qualityIndex = 3;
                    break;
                }
                break;
            case 83985:
                if (normalized.equals( StringConstants.rBUUWᵔﹶᵢˉⁱــﹶʻˉᵎˑʽﾞˉˎᐧʼᴵיnbDrp())) {
                    qualityIndex = 4;
                    break;
                }
                break;
            case 2194729:
                if (normalized.equals( StringConstants.HKPrAיˎⁱᵢˑⁱᵎﹶˑיᐧʼˉᵎˊﹳᵎʻʼHwPXt())) {
                    qualityIndex = 5;
                    break;
                }
                break;
            default:
                break;
        }
        // Ranks are not in index order: for example, index 2 ranks 1 and index 0 ranks 6.
        switch (qualityIndex) {
            case 0:  return 6;
            case 1:  return 2;
            case 2:  return 1;
            case 3:  return 4;
            case 4:  return 5;
            case 5:   return 3;
            default:  return 0;
        }
    }

    /**
     * Midnight at the start of today in the default time zone, using the same Calendar fields as
     * getEndOfDayMillis.
     */
    private static long getStartOfDayMillis() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static int compareCanaisByQuality(Canal it, Canal other) {
        return compareByQualityOrder(it, other);
    }

    public static boolean isCanalEsportivo(HashSet hashSet, Canal it) {
        return checkCanalSportive(hashSet, it);
    }

    public static boolean isSerieNovela(HashSet hashSet, Serie it) {
        return checkSerieNovela(hashSet, it);
    }
    public static void storeSeriesCategoriasJson(boolean[] success, String json) {
        assignSeriesCategoriasJson(success, json);
    }

    public static void storeCategoriasFilmesJson(boolean[] success, String json) {
        assignCategoriasFilmesJson(success, json);
    }

    private static List createEpgList(String key) {
        return new ArrayList<>();
    }

    /**
     * Fetches url through HttpFetcher and passes on the body. Any exception is logged with the url
     * and becomes a null result, which the JSON callbacks treat as a failure.
     */
    private static void downloadAndDeliver(String url, ContentCallback downloadCallback, CountDownLatch countDownLatch) {
        final String errorPrefix = StringConstants.rmRjzˊᵎᵢﾞˉﹶʻᵢﹶʻᵔʾʼᵔᵢSuEjm();
        String content = null;
        try {
            content = HttpFetcher.request(url);
        } catch (Exception e) {
            Log.e( StringConstants.jqNWkˈיˑˏـˆﹶˑﾞʻⁱᵔʽⁱˈˈʽTyBDJ(), errorPrefix + url, e);
        } finally {
            // Entrega sempre um resultado (null em caso de falha) e libera o latch
            downloadCallback.onResult(content);
            countDownLatch.countDown();
        }
    }

    /**
     * Category membership tests used by the filters: the NotBlocked variants negate set.contains
     * on the item's category id, and the others return it directly.
     */
    private static boolean checkCanalNotBlocked(Set set, Canal it) {
        return !set.contains(it.getCategoryId());
    }

    private static boolean checkFilmeNotBlocked(Set set, Filme it) {
        return !set.contains(it.getCategoryId());
    }

    private static boolean checkSerieNotBlocked(Set set, Serie it) {
        return !set.contains(it.getCategoryId());
    }

    private static boolean checkCanalSportive(Set set, Canal it) {
        return set.contains(it.getCategoryId());
    }

    private static boolean checkFilmeKids(Set set, Filme it) {
        return set.contains(it.getCategoryId());
    }

    private static boolean checkSerieNovela(Set set, Serie it) {
        return set.contains(it.getCategoryId());
    }

    /**
     * Casts the listener to HomeActivity and posts BoolCallback(3, activity, false) on its UI
     * thread, so the listener has to be a HomeActivity.
     */
    private static void postRefreshFailed() {
        HomeActivity activity = (HomeActivity) updateListener;
        activity.runOnUiThread(new BoolCallback(3, activity, false));
    }

    /**
     * Same as postRefreshFailed, but posts true.
     */
    private static void postRefreshSucceeded() {
        HomeActivity activity = (HomeActivity) updateListener;
        activity.runOnUiThread(new BoolCallback(3, activity, true));
    }

    private static List createEmptyList(String key) {
        return new ArrayList<>();
    }

    /**
     * Returns the other channel's rank minus this one's, so higher ranks sort first. For example,
     * ranks 2 and 6 give 6 - 2 = 4, which puts the rank-6 channel ahead. Ranks lie in 0..6, so the
     * subtraction cannot overflow.
     */
    private static int compareByQualityOrder(Canal it, Canal other) {
        return getQualityOrder(other.getQualidade()) - getQualityOrder(it.getQualidade());
    }

    /**
     * Every assign* method works the same way: non-null text replaces its field, while null clears
     * success[0] and leaves the previous body in place for the next parse.
     */
    private static void assignNovidadesJson(boolean[] success, String json) {
        if (json != null) {
            novidadesJson = json;
        } else {
            success[0] = false;
        }
    }

    /**
     * Runs on a pool thread. It downloads and parses the whole guide, swaps it into mapEpgEventos
     * on the main thread and stores updateTime under the guide timestamp key. A null or empty
     * result keeps the old guide and the old timestamp, so the guide is tried again at the next
     * start.
     */
    private static void loadEpgInBackground(String epgUrl, SharedPreferences settings, long updateTime, CountDownLatch countDownLatch) {
        final String logTag = StringConstants.lpNBEʻᵢˏᵎⁱﹶـⁱˊˑᵔיˏⁱˋᵎIttna();
        String errorPrefix = StringConstants.ZiWRQˊˊˉᴵⁱˎˏﹶˑﹶˈᵔˑᐧﾞﹳﹳˆIQpip();
        try {
            Map<String, List<EpgEvent>> map = baixarEProcessarEpg(epgUrl);
            if (map != null && !map.isEmpty()) {
                // Replaced on the main thread, where the channel screens read the guide.
                new Handler(Looper.getMainLooper()).post(() -> {
                    mapEpgEventos.clear();
                    mapEpgEventos.putAll(map);
                });
                // The timestamp is written from this thread and may be stored before the posted
                // swap has run.
                settings.edit().putLong( StringConstants.KpHHnٴʼﹳˈˊﾞˏᐧʾⁱʾﹶʽʽʽʾᴵˋEvaDq(), updateTime).apply();
            } else {
                Log.w(logTag,  StringConstants.KWUYXﹳـʻˉˈˏﾞʾʽﾞˉʾᵔˎᐧᐧˉﹶtyZLw());
            }
        } catch (Exception e) {
            // Guide failures are only logged; they do not clear the update's success flag.
            Log.e(logTag, errorPrefix + e.getMessage(), e);
        } finally {
            // Counted down on every path, so a failed guide does not hold the runner until the
            // timeout.
            countDownLatch.countDown();
        }
    }

    /**
     * Used by runBackgroundUpdate with the final success flag; it casts the listener to
     * HomeActivity like the other post helpers.
     */
    private static void postUpdateResult(boolean success) {
        HomeActivity activity = (HomeActivity) updateListener;
        activity.runOnUiThread(new BoolCallback(3, activity, success));
    }

    /**
     * Runs on a pool thread. Waits up to 120 seconds for the queued downloads, then rebuilds the
     * objects and reports a single success flag to the listener, both on the main thread.
     */
    private static void runBackgroundUpdate(String username, String password, boolean updateEpg, boolean updateVodLive, SharedPreferences settings, long updateTime, Context context) {
        String logTag = StringConstants.uDfuHٴⁱᐧʽˎˎʾٴʿᵢיـﹶˑˑٴٴʻʻᵎjpfPD();
        String interruptedPrefix = StringConstants.ISOmHיᵢˎﹳⁱⁱʿﹳﾞˆⁱᴵﾞNmWHQ();
        String failurePrefix = StringConstants.dSBFrˑˎᵎᵔʽᴵٴᵎʿᴵˆـﹳﾞˆˑᵔיxFyNt();
        // A one-element array so that callbacks running on other threads can clear the shared
        // flag; it starts true and is set false on a null body, a timeout or an exception.
        final boolean[] updateSuccess = {true};
        String baseUrl = Config.baseUrl;
        String contentPath = StringConstants.RZzGWʼᐧᐧᵢˎᵢʻˏⁱᴵˎᴵᵎˊʻˆʿˈٴˑTxxjJ();
        String passwordSeparator = StringConstants.xLehXˊⁱˈʼʼﹳˋﹳʽʿⁱᵢXvQpI();
        // Both URLs embed the encoded username and password joined by the same separator, and the
        // content suffixes below are appended to contentUrl.
        String contentUrl = baseUrl + contentPath + Uri.encode(username) + passwordSeparator + Uri.encode(password);
        String epgUrl = Config.baseUrl + StringConstants.ddmWKⁱˉﹶˎˈʽˈﹳᵢᐧˏʻˊـᵔــᐧYAyfA() + Uri.encode(username) + passwordSeparator + Uri.encode(password);
        // 7 downloads de conteúdo e mais 1 do EPG, conforme o que precisa ser atualizado
        int latchCount = updateVodLive ? 7 + (updateEpg ? 1 : 0) : (updateEpg ? 1 : 0);
        // Nothing to fetch. The flag is cleared here because the finally block below is never
        // reached on this path, and the listener is notified through ListenerAction(1).
        if (latchCount == 0) {
            isUpdatingSilently = false;
            if (updateListener != null) {
                new Handler(Looper.getMainLooper()).post(new ListenerAction(1));
                return;
            }
            return;
        }
        // With both flags set the latch starts at 8, and each of the seven content callbacks and
        // the guide task must count down once before await returns early.
        CountDownLatch countDownLatch = new CountDownLatch(latchCount);
        if (updateVodLive) {
            // Each callback shares updateSuccess and gets its own index, from 0 to 6.
            downloadContentFromApi(contentUrl + StringConstants.kMCcdʾʽﾞﾞˉﹶʼـʻᐧˎOtxED(), new JsonFieldSetter(updateSuccess, 0), countDownLatch);
            downloadContentFromApi(contentUrl + StringConstants.mWPezᵢˏˎﹳˈˎᴵᵢᵢˈﹳﹳﾞdHEGl(), new JsonFieldSetter(updateSuccess, 1), countDownLatch);
            downloadContentFromApi(contentUrl + StringConstants.rLoQRˋᴵˆᵔﾞיʽﹳˆᵢˆʻʼﹳʼˊˈʼʻˎRDwYw(), new JsonFieldSetter(updateSuccess, 2), countDownLatch);
            downloadContentFromApi(contentUrl + StringConstants.mpbxLˏˊᴵᵢⁱˑــיﾞFBYsX(), new JsonFieldSetter(updateSuccess, 3), countDownLatch);
            downloadContentFromApi(contentUrl + StringConstants.YxGEUʾיᵎᐧⁱˋˊʻˈᵎˎᵢـˏﹳﹳʿʽˑZjzBC(), new JsonFieldSetter(updateSuccess, 4), countDownLatch);
            downloadContentFromApi(contentUrl + StringConstants.FwHKnˎˉˋﹳⁱᵎᵢʽʼיʽʿUckrj(), new JsonFieldSetter(updateSuccess, 5), countDownLatch);
            ContentCallback novidadesCallback = new JsonFieldSetter(updateSuccess, 6);
            // The seventh request URL is built by ApiUrls.buildApiUrl instead of from contentUrl.
            downloadContentFromApi(ApiUrls.buildApiUrl(StringConstants.WabxeʾʽᵢᵎᴵᵢˉʿᐧᴵʻˆٴʻuYoQd()), novidadesCallback, countDownLatch);
        }
        if (updateEpg) {
            // The guide is its own pool task and counts the latch down itself.
            cacheDownloadExecutor.execute(() -> {
                loadEpgInBackground(epgUrl, settings, updateTime, countDownLatch);
            });
        }
        try {
            try {
                // On a timeout the update is marked failed, but the parse below still runs on
                // whatever bodies are stored.
                if (!countDownLatch.await(120L, TimeUnit.SECONDS)) {
                    updateSuccess[0] = false;
                    Log.e(logTag, StringConstants.XLrZGٴˋﹶᐧייˆٴᵔיʽʻʼʿLUbGp());
                }
                // Stored only when every download arrived, so a failed update is tried again at
                // the next start instead of one interval after updateTime.
                if (updateVodLive && updateSuccess[0]) {
                    settings.edit().putLong( StringConstants.qTktFᵢﹶʿˆﾞˉᴵˑOXCgG(), updateTime).apply();
                }
                // Rebuilt on the main thread, where the screens iterate the lists; the result is
                // posted after this, so the listener sees the new lists.
                new Handler(Looper.getMainLooper()).post(() -> parseAllCachedContent(context));
            } catch (InterruptedException e) {
                // Restores the interrupt status of the pool thread after await was interrupted.
                Thread.currentThread().interrupt();
                updateSuccess[0] = false;
                Log.e(logTag, interruptedPrefix + e.getMessage());
            } catch (Exception e) {
                updateSuccess[0] = false;
                Log.e(logTag, failurePrefix + e.getMessage(), e);
            }
        } finally {
            // Cleared on every path so that a later startBackgroundUpdate is not locked out. The
            // result is copied to a local so that the listener gets the value as it stands here.
            isUpdatingSilently = false;
            boolean success = updateSuccess[0];
            if (updateListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    postUpdateResult(success);
                });
            }
        }
    }

    /**
     * Same as postRefreshFailed; posts false through BoolCallback(3, ...) on the HomeActivity UI
     * thread.
     */
    private static void postUpdateFailed() {
        HomeActivity activity = (HomeActivity) updateListener;
        activity.runOnUiThread(new BoolCallback(3, activity, false));
    }

    /**
     * Same as postUpdateFailed, but posts true.
     */
    private static void postUpdateSucceeded() {
        HomeActivity activity = (HomeActivity) updateListener;
        activity.runOnUiThread(new BoolCallback(3, activity, true));
    }

    private static void assignCanaisJson(boolean[] success, String json) {
        if (json != null) {
            canaisJson = json;
        } else {
            success[0] = false;
        }
    }

    private static void assignCategoriasCanaisJson(boolean[] success, String json) {
        if (json != null) {
            categoriasCanaisJson = json;
        } else {
            success[0] = false;
        }
    }

    private static void assignFilmesJson(boolean[] success, String json) {
        if (json != null) {
            filmesJson = json;
        } else {
            success[0] = false;
        }
    }

    private static void assignCategoriasFilmesJson(boolean[] success, String json) {
        if (json != null) {
            categoriasFilmesJson = json;
        } else {
            success[0] = false;
        }
    }

    private static void assignSeriesJson(boolean[] success, String json) {
        if (json != null) {
            seriesJson = json;
        } else {
            success[0] = false;
        }
    }

    private static void assignSeriesCategoriasJson(boolean[] success, String json) {
        if (json != null) {
            seriesCategoriasJson = json;
        } else {
            success[0] = false;
        }
    }

    public static void notifyUpdateSucceeded() {
        postUpdateSucceeded();
    }

    public static void notifyUpdateFailed() {
        postUpdateFailed();
    }

    public static boolean isFilmeKids(HashSet hashSet, Filme it) {
        return checkFilmeKids(hashSet, it);
    }

    public static boolean isFilmeNotBlocked(Set set, Filme it) {
        return checkFilmeNotBlocked(set, it);
    }

    /**
     * Rebuilds every object list from the stored JSON. Each of the six sections is parsed on its
     * own: a JSONException in one is logged and leaves that list holding the items added before
     * the error, while the other sections still parse. Channels are then grouped by base name, the
     * category lists get two extra leading entries, and listaFilmesKids, listaSeriesNovelas and
     * listaCanaisEsportivos are derived last.
     */
    public static void parseAllCachedContent(Context context) {
        Exception parseError;
        final String logTag = StringConstants.zvYFPˈⁱˎˎיʾˊˉﹶˈˏʾʻᴵXmUxe();
        // Clearing comes first, so a section whose JSON is null or empty ends up empty rather than
        // stale.
        clearObjectListsOnly();
        try {
            String streamIdKey = StringConstants.CqLDLᴵٴـᵢˊﹶᵢᵢᴵᵔpuqnZ();
            String nameKey = StringConstants.ZvPdmˏᵎٴˋˆᵔʼⁱˉˊˎٴᵔـʼᵔMpltj();
            String categoryIdKey = StringConstants.oFUztᐧﹶﾞٴᵢᵢᐧــᐧʼﹳـˏיᵔיﹳﾞᵔʽᐧLzDow();
            String iconKey = StringConstants.MysnwˑٴˉᴵˉⁱˆʽٴʿʼـᵔᵔᵢⁱeQALW();
            if (canaisJson != null && !canaisJson.isEmpty()) {
                try {
                    JSONArray canaisArray = new JSONArray(canaisJson);
                    for (int i = 0; i < canaisArray.length(); i++) {
                        JSONObject item = canaisArray.getJSONObject(i);
                        // optString returns an empty string for a missing key, so a missing field
                        // does not make the channel fail.
                        listaCanais.add(new Canal(item.optString(streamIdKey), item.optString(nameKey), item.optString( StringConstants.tjjqhʿـﹳˆᵎˎʿٴﹳˋᐧˋˋᵔـˈˋﹶʿˎʼייᵎTnwzO()), item.optString(iconKey), item.optString( StringConstants.DABXwˊʿʽʽˈˈˈˉHJbNC()), item.optString(categoryIdKey)));
                    }
                } catch (JSONException e) {
                    String canaisErrorPrefix = StringConstants.fCPbYᵎⁱﹳˊᵢˋٴˑʿˉᵢᐧﹶˊˉﹳˉﹶOHomd();
                    Log.e(logTag, canaisErrorPrefix + e.getMessage());
                }
            }
            mapCanaisAgrupadosPorQualidade.clear();
            // Channels with a null or empty base name are left out of the groups.
            for (Canal canal : listaCanais) {
                if (canal.getNomeBaseCanal() != null && !canal.getNomeBaseCanal().isEmpty()) {
                    mapCanaisAgrupadosPorQualidade.computeIfAbsent(canal.getNomeBaseCanal(), new ListFactory(0)).add(canal);
                }
            }
            for (List list : mapCanaisAgrupadosPorQualidade.values()) {
                // Sorting puts at index 0 the entry that getCanalPadraoParaLista returns.
                Collections.sort(list, new CanalOrderComparator(7));
            }
            String categoriasCanais = categoriasCanaisJson;
            String categoryNameKey = StringConstants.rtFkjʻˏᵎﹶˆˆـˋʿᵢᵎˆʻיˊᐧViyPB();
            String secondExtraCategoryName = StringConstants.IOIAiᵢיٴˏʼﹳᵎʿᵔˋʼˊʽᵎᴵˋᵔﹶˋٴxZBVM();
            String firstExtraCategoryName = StringConstants.YItiwᴵיᵎˆˎˎᐧᐧﹶˋˊـˈᴵmtUdW();
            // The two extra categories are added only when the category JSON is present, and
            // before the server's entries, so they lead the list.
            if (categoriasCanais != null && !categoriasCanais.isEmpty()) {
                try {
                    JSONArray categoriasCanaisArray = new JSONArray(categoriasCanaisJson);
                    listaCategoriasCanais.add(new Categoria( StringConstants.trVBkᵢʽʽʿˑʼⁱˎYlMzu(), firstExtraCategoryName));
                    listaCategoriasCanais.add(new Categoria( StringConstants.UNHsPˋᴵᵔˉᵢᐧtksZO(), secondExtraCategoryName));
                    for (int i = 0; i < categoriasCanaisArray.length(); i++) {
                        JSONObject item = categoriasCanaisArray.getJSONObject(i);
                        listaCategoriasCanais.add(new Categoria(item.optString(categoryIdKey), item.optString(categoryNameKey)));
                    }
                    // Acrescenta a categoria final apenas se ela ainda não estiver na lista
                    Iterator<Categoria> it = listaCategoriasCanais.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            listaCategoriasCanais.add(new Categoria( StringConstants.sfAqgʾˉˉˊـˎʽˆʻʼˈˏtVszv(),  StringConstants.YDehPᵎᐧᵔﹳʿיˊˏˑˆˆﹳᴵٴVKSSX()));
                            break;
                        } else if ( StringConstants.ImuIfᴵˊⁱﾞˏˑﹶˆٴʻⁱˏᵔwlkwG().equals(it.next().getId())) {
                            break;
                        }
                    }
                } catch (JSONException e) {
                    Log.e(logTag,  StringConstants.wKnkNˋʻˊˋˊˑˉⁱʻʼWUMUE() + e.getMessage());
                }
            }
            String plotKey = StringConstants.EnwIeˑﾞⁱיﾞʼᵢﹶˑʻᵎᵔʾMEoAU();
            String tmdbIdKey = StringConstants.RqMXVʾﾞᵎˈˎᵢﹶˋᵔˋᵢᵢʽˈᵔʻuJimm();
            String filmes = filmesJson;
            if (filmes != null && !filmes.isEmpty()) {
                try {
                    JSONArray filmesArray = new JSONArray(filmesJson);
                    for (int i = 0; i < filmesArray.length(); i++) {
                        JSONObject item = filmesArray.getJSONObject(i);
                        // Missing text fields default to empty strings, but a missing tmdb id
                        // stays null, so callers can tell an absent id from an empty one.
                        listaFilmesGeral.add(new Filme(item.optString(streamIdKey), item.optString(nameKey), item.optString(iconKey), item.optString(plotKey, ""), item.optString( StringConstants.YFgLTˋʼﾞـⁱʿʿˋᴵﾞﹳⁱᴵⁱיFeyZe(), ""), item.optString(categoryIdKey, ""), item.optString( StringConstants.knGyKـˑיﾞˆᵎˑˈˈˊYLxiX(), ""), item.optString(tmdbIdKey, null)));
                    }
                } catch (JSONException e) {
                    String filmesErrorPrefix = StringConstants.ZpdkbʼˏˑⁱˊٴˆᐧᐧﾞٴᵢⁱʿˏᴵᵎˏʿˊSDoaU();
                    Log.e(logTag, filmesErrorPrefix + e.getMessage());
                }
            }
            String categoriasFilmes = categoriasFilmesJson;
            String secondExtraCategoryId = StringConstants.vSPdFⁱᵎˏʼٴᴵʼᵔﹶˆˊˋﹳˈBQOHX();
            String firstExtraCategoryId = StringConstants.GEGyZˆᴵˈᵢᐧʼⁱʾﹶיʼˊʻˊˋᵎʿˎʿˊyLihy();
            if (categoriasFilmes != null && !categoriasFilmes.isEmpty()) {
                try {
                    JSONArray categoriasFilmesArray = new JSONArray(categoriasFilmesJson);
                    listaCategoriasFilmes.add(new CategoriaFilme(firstExtraCategoryId, firstExtraCategoryName));
                    listaCategoriasFilmes.add(new CategoriaFilme(secondExtraCategoryId, secondExtraCategoryName));
                    for (int i = 0; i < categoriasFilmesArray.length(); i++) {
                        JSONObject item = categoriasFilmesArray.getJSONObject(i);
                        listaCategoriasFilmes.add(new CategoriaFilme(item.optString(categoryIdKey), item.optString(categoryNameKey)));
                    }
                } catch (JSONException e) {
                    String categoriasFilmesErrorPrefix = StringConstants.DGzRkˆˏˆʿﹶˉיˈˏᵢᵎˊᴵـˆʾnSXlp();
                    Log.e(logTag, categoriasFilmesErrorPrefix + e.getMessage());
                }
            }
            String series = seriesJson;
            if (series != null && !series.isEmpty()) {
                try {
                    JSONArray seriesArray = new JSONArray(seriesJson);
                    for (int i = 0; i < seriesArray.length(); i++) {
                        JSONObject item = seriesArray.getJSONObject(i);
                        Serie serie = new Serie();
                        serie.setId(item.optString( StringConstants.aUaFDﹶʽٴﾞʼˑᵎⁱʾˊᐧᵔⁱـˆˋⁱˊﹶـfbJaH()));
                        serie.setName(item.optString(nameKey));
                        // The icon falls back to a second key when the first is absent, and to an
                        // empty string when both are absent.
                        serie.setStreamIcon(item.optString( StringConstants.FolxPˉʾᵢʿⁱˋʿיᴵיⁱﹶיٴʼʻˆٴﾞⁱWNArs(), item.optString( StringConstants.MFqUvˈʻﾞﹶʻⁱᵢʿᵎˑvloyM(), "")));
                        serie.setPlot(item.optString(plotKey, ""));
                        serie.setCategoryId(item.optString(categoryIdKey, ""));
                        serie.setTmdbId(item.optString(tmdbIdKey, null));
                        listaSeriesGeral.add(serie);
                    }
                } catch (JSONException e) {
                    String seriesErrorPrefix = StringConstants.ILYqeᐧיˆᵢⁱʾᐧיˉʿﹶᴵˆˎᵎᵎdYSaK();
                    Log.e(logTag, seriesErrorPrefix + e.getMessage());
                }
            }
            String seriesCategorias = seriesCategoriasJson;
            if (seriesCategorias != null && !seriesCategorias.isEmpty()) {
                try {
                    JSONArray seriesCategoriasArray = new JSONArray(seriesCategoriasJson);
                    // Series categories reuse the movie extra ids together with the extra names
                    // defined in the channel section.
                    listaCategoriasSeries.add(new CategoriaSerie(firstExtraCategoryId, firstExtraCategoryName));
                    listaCategoriasSeries.add(new CategoriaSerie(secondExtraCategoryId, secondExtraCategoryName));

                    for (int i = 0; i < seriesCategoriasArray.length(); i++) {
                        JSONObject item = seriesCategoriasArray.getJSONObject(i);
                        listaCategoriasSeries.add(new CategoriaSerie(item.optString(categoryIdKey), item.optString(categoryNameKey)));
                    }
                } catch (JSONException e) {
                    String seriesCategoriasErrorPrefix = StringConstants.lzMxvﹳˉⁱʾﾞˏʽˋﹶיⁱLlYwy();
                    Log.e(logTag, seriesCategoriasErrorPrefix + e.getMessage());
                }
            }
            // The category selection runs first and the blocked categories are removed after. Each
            // assignment replaces the list object, so references taken before this parse keep the
            // old contents.
            listaFilmesKids = filterBlockedMovies(filterMoviesKids(listaFilmesGeral, listaCategoriasFilmes), context);
            listaSeriesNovelas = filterBlockedSeries(filterSeriesNovelas(listaSeriesGeral, listaCategoriasSeries), context);
            listaCanaisEsportivos = filterBlockedChannels(filterCanaisEsportivos(listaCanais, listaCategoriasCanais), context);
            // Set even if a section above logged a JSON error; only an exception that reaches the
            // outer catch leaves it false.
            isObjectCachePopulated = true;
        } catch (Exception e) {
            parseError = e;
            Logger.logException(parseError, new StringBuilder( StringConstants.ZTrxQʾˎˋʼᴵـᐧˊⁱʻˋـᵎᐧˉʿBvcZw()), logTag);
            isObjectCachePopulated = false;
        }
    }

    public static boolean isCanalNotBlocked(Set set, Canal it) {
        return checkCanalNotBlocked(set, it);
    }

    public static void storeFilmesJson(boolean[] success, String json) {
        assignFilmesJson(success, json);
    }

    public static void setUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Decides what is due and starts the update off the calling thread. A call while
     * isUpdatingSilently is set returns at once. Missing or empty credentials notify the listener
     * through ListenerAction(0) and stop there.
     */
    public static void startBackgroundUpdate(Context context) {
        if (isUpdatingSilently) {
            return;
        }

        SharedPreferences settings = context.getSharedPreferences( StringConstants.BEjAJـᴵʿﹳᵎʾˆˑʾٴrMiqG(), 0);
        String username = settings.getString( StringConstants.HbErOˉˎᵢٴˎᴵˈᴵʻʾˑﹳubSvX(), null);
        String password = settings.getString( StringConstants.zwdsMˊʾˎᵢـᐧʿʾʾˆᐧᵎᐧᐧᵢˋʻʾʾᴵʼCBtlo(), null);
        if (username == null || password == null || username.isEmpty() || password.isEmpty()) {
            if (updateListener != null) {
                new Handler(Looper.getMainLooper()).post(new ListenerAction(0));
                return;
            }
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Timestamps default to 0, so on a first run both intervals count as elapsed.
        long lastEpgUpdate = settings.getLong( StringConstants.dEjcLᴵﹳˆᵎˏٴⁱˋᴵˑˋᴵﹳˊjUUnN(), 0L);
        long lastVodLiveUpdate = settings.getLong( StringConstants.DSmLeᐧᵎـˑˈⁱʾˎᵎᐧᴵᵎˉיᴵـvkmBC(), 0L);

        // Example: a guide update 25 hours ago gives 90,000,000 ms, which is at least 86,400,000,
        // so the guide is due. A content update 2 days ago gives 172,800,000, which is below
        // 259,200,000, so content is not due.
        boolean updateEpg = (currentTimeMillis - lastEpgUpdate) >= EPG_UPDATE_INTERVAL_MILLIS;
        boolean updateVodLive = (currentTimeMillis - lastVodLiveUpdate) >= VOD_LIVE_UPDATE_INTERVAL_MILLIS;

        if (updateEpg || updateVodLive) {
            // Set before queueing so that a second call arriving in the meantime returns at the
            // first check.
            isUpdatingSilently = true;
            if (updateListener != null) {
                new Handler(Looper.getMainLooper()).post(new DelayedTask(20, updateListener));
            }
            cacheDownloadExecutor.execute(() -> {
                // currentTimeMillis is passed as updateTime, so the stored timestamps record when
                // the update started, not when it finished.
                runBackgroundUpdate(username, password, updateEpg, updateVodLive, settings, currentTimeMillis, context);
            });
        }
    }

    public static void storeNovidadesJson(boolean[] success, String json) {
        assignNovidadesJson(success, json);
    }

    /**
     * Like newEmptyList: the key is ignored and a new empty list is returned on each call.
     */
    public static List newEpgList(String key) {
        return createEpgList(key);
    }

    public static void storeSeriesJson(boolean[] success, String json) {
        assignSeriesJson(success, json);
    }

    public static void storeCategoriasCanaisJson(boolean[] success, String json) {
        assignCategoriasCanaisJson(success, json);
    }
}
