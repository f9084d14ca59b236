/*
 * Runs one of four background jobs chosen by `mode` and hands the result to `owner` on the main
 * thread. `doInBackground` runs off the main thread, and `onPreExecute`/`onPostExecute` run on it,
 * as `AsyncTask` defines. Mode 0 fills the shared `ConteudoCache` through `ContentLoader` once,
 * then copies its lists into a `ChannelsFragment`. Mode 1 fetches channel and category JSON into
 * the cache when absent, keeps the sports channels and gives them to a `SportsFragment`. Every
 * other mode probes candidate URLs for a details activity. Each mode casts `owner` to its own
 * class, so the mode and owner must match.
 */
package app.catalog;

import config.Config;
import network.HttpFetcher;
import strings.StringConstants;
import logging.Logger;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.login.ContentLoader;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.DetalhesFilmeActivity;
import com.bravaren.uni.DetalhesKidsActivity;
import com.bravaren.uni.models.Canal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background work for the catalog fragments and the details activities.
 */
public final class ContentTask extends AsyncTask {
    /** Loads the content cache for {@link ChannelsFragment}. */
    public static final int MODE_CACHE = 0;
    /** Loads sports channel rows in {@link SportsFragment}. */
    private static final int MODE_SPORTS = 1;
    /** Finds the first reachable URL for movie details. */
    private static final int MODE_STRUCTURE_KEY = 3;

    /**
     * Fixed at construction; every lifecycle callback switches on it to pick its branch.
     */
    public final int mode;
    /**
     * Cast to `ChannelsFragment`, `SportsFragment`, `DetalhesFilmeActivity` or
     * `DetalhesKidsActivity` depending on `mode`; a mismatched owner throws `ClassCastException`
     * at the first cast.
     */
    public final ComponentCallbacks owner;

    /**
     * Creates a task for the requested mode and caller fragment, activity or service.
     *
     * @param mode task mode
     * @param owner caller used for callbacks and context lookup
     */
    public ContentTask(ComponentCallbacks owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onPreExecute() {
        // Only sports mode touches the UI before the work starts. If its fragment is already
        // detached, `cancel(true)` makes `runSportsTask` see `isCancelled()` and routes the end of
        // the task to `onCancelled` instead of `onPostExecute`.
        switch (mode) {
            case MODE_SPORTS:
                super.onPreExecute();
                SportsFragment sportsFragment = (SportsFragment) owner;
                if (!sportsFragment.isAdded()) {
                    cancel(true);
                    return;
                }

                // The flag set here is cleared again in `onSportsPostExecute`; until then only the
                // progress view is visible.
                sportsFragment.isLoading = true;
                sportsFragment.progressView.setVisibility(View.VISIBLE);
                sportsFragment.contentView.setVisibility(View.GONE);
                sportsFragment.emptyView.setVisibility(View.GONE);
                return;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public final Object doInBackground(Object[] voidParams) {
        // Modes 0 and 1 take Void parameters. Mode 3 and every other value take a String array
        // whose first element is the base URL; any unknown mode runs the kids lookup.
        switch (mode) {
            case MODE_CACHE:
                // The array casts require the caller to pass `execute` arguments of the matching
                // array type.
                return runCacheTask((Void[]) voidParams);
            case MODE_SPORTS:
                return runSportsTask((Void[]) voidParams);
            case MODE_STRUCTURE_KEY:
                return runStructureKeyTask((String[]) voidParams);
            default:
                return runKidsStructureKeyTask((String[]) voidParams);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case MODE_CACHE:
                onCachePostExecute((Boolean) result);
                return;
            case MODE_SPORTS:
                // The list is null when the fragment was detached or the fetch or parse failed.
                super.onPostExecute((List) result);
                onSportsPostExecute((List) result);
                return;
            case MODE_STRUCTURE_KEY:
                onStructureKeyPostExecute((String) result);
                return;
            default:
                onKidsStructureKeyPostExecute((String) result);
        }
    }

    @Override
    public void onCancelled(Object result) {
        // Every mode skips its post-execute handler on cancellation.
        switch (mode) {
            default:
                super.onCancelled(result);
        }
    }

    private Boolean runCacheTask(Void[] voidParams) {
        ChannelsFragment fragment = (ChannelsFragment) owner;
        try {
            // The full load runs only while the cache is unpopulated. Otherwise the task reports
            // success at once, and the post-execute step copies what the cache already holds.
            // Missing credentials default to empty strings.
            if (!ConteudoCache.isObjectCachePopulated) {
                SharedPreferences sessionPrefs = fragment.requireActivity()
                        .getSharedPreferences(StringConstants.xlJKaᐧᵔـᵢˉˋᵢᵢˈⁱʻʼᵎᴵhjGyF(), 0);
                String username = sessionPrefs.getString(StringConstants.JaGWPٴᵢﹳᴵٴיʽיᵎʻⁱﹶˉGWuwr(), "");
                String password = sessionPrefs.getString(StringConstants.PdmUnʼʻᵢﾞᵔⁱˋﹳᴵᐧﹳﹳᴵᵎʿʽqZyoy(), "");
                // The loader's own result becomes the success flag passed to `onCachePostExecute`.
                return ContentLoader.loadAllContent(
                        fragment.requireContext(),
                        username,
                        password,
                        Config.baseUrl,
                        new LoadProgressLogger());
            }

            return Boolean.TRUE;
        } catch (Exception e) {
            // Any failure is logged and turned into `FALSE`, which leads to the failure toast and
            // `onLoadFailed()`.
            Logger.logException(e, new StringBuilder(StringConstants.hhUHvᴵיˋﹶᵢʿʼʽﹳⁱᵔˉᐧٴxLKfl()),
                    StringConstants.ovYDxʽˊˊᴵᵢˈـˑˎˎˎᵎQgmAa());
            return Boolean.FALSE;
        }
    }

    private List runSportsTask(Void[] voidParams) {
        String nameKey = StringConstants.EPBRcˏʾˊⁱˎʻﾞʾˋᵔᐧʼʾⁱʽˆBmfME();
        String tag = StringConstants.xipzfˎˆᵔˉᵢـˊיⁱˋיˑzSkMb();
        // Stops here when `onPreExecute` cancelled the task.
        if (isCancelled()) return null;

        SportsFragment fragment = (SportsFragment) owner;
        // If isAdded() is false without cancellation, null reaches onSportsPostExecute, which returns
        // early for the same reason.
        if (!fragment.isAdded()) return null;

        try {
            SharedPreferences sessionPrefs = fragment.requireContext()
                    .getSharedPreferences(StringConstants.SpiNlⁱʾٴᐧⁱᵔᵔᴵᵎᐧᐧˆיˉˎﾞUAGvO(), 0);
            String username = sessionPrefs.getString(StringConstants.hNCpsʻٴיٴﾞﹶיـʿˑrbEWZ(), "");
            String password = sessionPrefs.getString(StringConstants.MRFqiᵎˉﹶˎᵎᵎˑˑavDJl(), "");

            String channelsJson = ConteudoCache.canaisJson;
            String idKey = StringConstants.nEScjʾˑˊʼˊˋיˎⁱᴵʼⁱˎﹳﹳPpASv();
            String categoryKey = StringConstants.VCMCIﹳיٴʻˆﹶˈⁱᵎʽʼʽˊᴵHoeFR();
            // Each payload is fetched only while its cache field is null, so later runs reuse the
            // first response. Both requests share the base URL and encoded credentials and differ
            // only in the final suffix.
            if (channelsJson == null) {
                ConteudoCache.canaisJson = HttpFetcher.request(Config.baseUrl + categoryKey + Uri.encode(username) + idKey + Uri.encode(password) + StringConstants.UxefAⁱʿᵢˈˉٴˑـיˉˋᐧˑˋʽיﹳᵢᵢʻpeuWT());
            }
            if (ConteudoCache.categoriasCanaisJson == null) {
                ConteudoCache.categoriasCanaisJson = HttpFetcher.request(Config.baseUrl + categoryKey + Uri.encode(username) + idKey + Uri.encode(password) + StringConstants.dOTlVᐧᴵˆיˊᵢٴˉˋˆᐧᵢˈⁱיᴵyzcCq());
            }

            // Collects the values stored under `channelIdKey` in matching categories. Channels are
            // later compared against this set using the same key.
            HashSet matchingChannelIds = new HashSet();
            String categoriesJson = ConteudoCache.categoriasCanaisJson;
            String[] sportsKeywords = SportsFragment.SPORTS_KEYWORDS;
            String channelIdKey = StringConstants.pLEMEˎᵎᐧˎˊˑʻʿˎⁱٴﹶـˏˊᵎtiBPn();
            if (categoriesJson != null && !categoriesJson.isEmpty()) {
                JSONArray categories = new JSONArray(ConteudoCache.categoriasCanaisJson);
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    String categoryName = category.optString(StringConstants.cTpsUʾᵔיʼʼᵢˈᐧˏˎﹳˑⁱᵔﹳˑˊᵢjIOhN(), "").toLowerCase();
                    // The fixed bound of 53 reads exactly that many keywords, so `SPORTS_KEYWORDS`
                    // needs at least 53 entries; a shorter array throws and the task returns null.
                    // The name is lowercased first, so a keyword such as "sport" would match a
                    // category named "Sport HD" through "sport hd".
                    for (int k = 0; k < 53; k++) {
                        if (categoryName.contains(sportsKeywords[k])) {
                            matchingChannelIds.add(category.optString(channelIdKey));
                            break;
                        }
                    }
                }
            } else {
                // Without category data the set stays empty, and channels can still match by their
                // own names.
                Log.w(tag, StringConstants.qVgQvˎʽٴᐧـⁱᐧʽﾞᵔʻʿChobZ());
            }

            List sportsChannels = new ArrayList();
            channelsJson = ConteudoCache.canaisJson;
            if (channelsJson != null && !channelsJson.isEmpty()) {
                JSONArray channels = new JSONArray(ConteudoCache.canaisJson);
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject json = channels.getJSONObject(i);
                    String channelId = json.optString(channelIdKey);
                    String channelName = json.optString(nameKey).toLowerCase();
                    // A channel counts as sports when its id is in the category set. Failing that,
                    // the same keyword scan is run on its lowercased name.
                    boolean isSports = matchingChannelIds.contains(channelId);
                    if (!isSports) {
                        for (int k = 0; k < 53; k++) {
                            if (channelName.contains(sportsKeywords[k])) {
                                isSports = true;
                                break;
                            }
                        }
                    }
                    if (isSports) {
                        // The lowercased name is used only for matching; the `Canal` receives the
                        // name as stored in the JSON, with an empty third argument.
                        Canal canal = new Canal(
                                json.optString(StringConstants.CBVFkᵎיﾞʼﾞʿˊᴵˎʾـٴdSTQI()),
                                json.optString(nameKey),
                                "",
                                json.optString(StringConstants.lsChPᵢˆﹳˉˊﹳᵎᵎᵔﹶᵔˋᴵⁱPFFxq()),
                                json.optString(StringConstants.IfXYOʿʾיʻʽᵔˆˆˑᵔeWmey()),
                                channelId);
                        sportsChannels.add(canal);
                    }
                }
            } else {
                Log.w(tag, StringConstants.AdmZDٴʻᴵˋˊˊᴵٴﹳˎˉʻʼˉᵎٴᵎיﾞˊˋˎMEMts());
            }

            // The shared list is refilled in place rather than replaced, so anything already
            // holding that list object sees the new contents.
            ConteudoCache.listaCanaisEsportivos.clear();
            ConteudoCache.listaCanaisEsportivos.addAll(sportsChannels);
            return sportsChannels;
        } catch (Exception e) {
            // Network, JSON and index errors all end here with null, though cache fields set
            // earlier in this run keep their fetched values.
            Log.e(tag, StringConstants.brkMuᐧﹶˊﹳˉˑᴵﹶʽٴᵢʽᐧxlHIk() + e.getMessage(), e);
            return null;
        }
    }

    private String runStructureKeyTask(String[] params) {
        String baseUrl = params[0];
        // Tries the keys in order. The first 2xx response returns its URL, and 401 or 403 stops
        // the search. Any other status or an `IOException` moves on to the next key, and null
        // means every key failed.
        for (String structureKey : DetalhesFilmeActivity.keys) {
            String url = baseUrl + StringConstants.aooigיˑﾞٴᵔʽיᵎʼᴵיˊᴵᵢBTbCH() + structureKey;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(StringConstants.xprgIיʽـʽˏʿˑˋـˉtlZls());
                // Five-second connect and read limits bound each probe, so a full pass takes at
                // most about ten seconds per key plus the cost of the failures.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                int status = conn.getResponseCode();
                if (status >= 200 && status < 300) {
                    return url;
                }
                // An auth refusal returns a fixed string instead of a URL.
                // `onStructureKeyPostExecute` compares the result against its own constant to
                // choose a separate toast.
                if (status == 401 || status == 403) {
                    String deniedCode = "sg263335323C273B3C303E";
                    url = "";
                    return StringConstants.aSipyٴﾞʻﹳˑˏˆٴʿـʼˑʻʿʽᴵHyEqn();
                }
            } catch (IOException e) {
                // The failed address is logged with the exception, and the loop continues with the
                // next key.
                Log.e(StringConstants.oWBYTᵔﹳˎﹶˎˎʻᐧʽᴵᐧˆˈˉˉʼWmYDv(), StringConstants.sWHQzˉˏʼיʾⁱˎᵔﾞᴵᴵˑcAWSv() + url, e);
            } finally {
                // Only the status is read, so the probe's connection is released on every path.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return null;
    }

    private String runKidsStructureKeyTask(String[] params) {
        String baseUrl = params[0];
        // Same probe sequence and outcomes as `runStructureKeyTask`, but over
        // `DetalhesKidsActivity.extraKeys`.
        for (String structureKey : DetalhesKidsActivity.extraKeys) {
            String url = baseUrl + StringConstants.BvvVHٴﹳᵎיˆᵎˊᵢˏʿˈˉTKgqu() + structureKey;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(StringConstants.AskJWᴵﹳᵔᐧـٴᵢיᐧʻʽˉˆـqUuKp());
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                int status = conn.getResponseCode();
                if (status >= 200 && status < 300) {
                    return url;
                }
                if (status == 401 || status == 403) {
                    String deniedCode = "sg263335323C273B3C303E";
                    url = "";
                    return StringConstants.uwaofٴʼʿʽٴʾʽˉﹶᵢﾞʼʼˎkmHgB();
                }
            } catch (IOException e) {
                // Logs only the exception message built through `Logger.concat`, not the throwable
                // itself.
                Log.e(StringConstants.IJOjVʻﹶᵔﹳᐧⁱˊˈˆﹶʼـʽﹶʿˑٴˎﹳᐧmYbuG(),
                        Logger.concat(StringConstants.tIJZyᵔᵔˋˎᵔˋˆˈˆـﾞـᐧﹶﹶʼTyXjv(),
                                url,
                                StringConstants.gozNaٴᵔʻˏᵢʽיˋˊˈᵎˋoAwju())
                                .append(e.getMessage()).toString());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return null;
    }

    /**
     * `cacheLoaded` is unboxed at the failure test below, so a null result would throw there.
     */
    private void onCachePostExecute(Boolean cacheLoaded) {
        ChannelsFragment fragment = (ChannelsFragment) owner;
        // The loading flag and progress view are reset before the isAdded() check, so they are cleared
        // even when the rest of the update is skipped.
        fragment.isLoading = false;

        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }

        if (!fragment.isAdded()) return;

        // On failure the fragment's collections are left as they were, and `onLoadFailed()`
        // handles the view state.
        if (!cacheLoaded) {
            Toast.makeText(
                    fragment.getContext(),
                    StringConstants.hoIJsˊﹳⁱٴᵢˑˋﹶᵢʾٴʽˋᐧﹶʻﾞﾞـᴵʽˑMvbRt(),
                    Toast.LENGTH_LONG).show();
            fragment.onLoadFailed();
            return;
        }

        // The fragment gets its own copies of the cached data. Channels pass through
        // `filterBlockedChannels` using the fragment's context first.
        fragment.channels.clear();
        fragment.channels.addAll(ConteudoCache.filterBlockedChannels(
                ConteudoCache.listaCanais,
                fragment.requireContext()));

        fragment.epgEvents.clear();
        fragment.epgEvents.putAll(ConteudoCache.mapEpgEventos);

        fragment.categories.clear();
        fragment.categories.addAll(ConteudoCache.listaCategoriasCanais);

        // The adapter is pointed at the fragment's refreshed map, then `filterChannels` reapplies
        // the list filter with a fixed argument.
        if (fragment.channelAdapter != null) {
            fragment.channelAdapter.epgEvents = fragment.epgEvents;
            fragment.channelAdapter.notifyDataSetChanged();
            fragment.filterChannels(StringConstants.iWVMjᵢﾞᵢᴵⁱʿʽˈⁱʼʽᵎʽٴᴵʿObLYf());
        }

        if (fragment.categoryAdapter != null) {
            fragment.categoryAdapter.setCategories(fragment.categories);
            fragment.categoryAdapter.notifyDataSetChanged();
            // Category selection goes back to the first entry after each reload.
            fragment.categoryAdapter.setSelectedPosition(0);
        }

        fragment.refreshChannels();
        fragment.refreshCategories();
        fragment.refreshEpg();
    }

    private void onSportsPostExecute(List channels) {
        SportsFragment fragment = (SportsFragment) owner;
        // The loading flag is cleared before the attach check, so a detached fragment is not left
        // marked as loading.
        fragment.isLoading = false;

        if (!fragment.isAdded()) return;

        // `channels` may be null here; `showChannels` receives it as is.
        fragment.showChannels(channels);
        fragment.refreshViews();
    }

    private void onStructureKeyPostExecute(String url) {
        DetalhesFilmeActivity activity = (DetalhesFilmeActivity) owner;
        // The spinner is hidden and play re-enabled before the outcome is examined, so every
        // result leaves the button usable.
        activity.progressBar.setVisibility(View.GONE);
        activity.btnPlay.setEnabled(true);

        // Calling `equals` on the constant keeps a null `url` from throwing; null falls through to
        // the final toast.
        if (StringConstants.nwQlDᵎˏⁱʿˈˊʽٴـיᵎʻٴـDYnhx().equals(url)) {
            Toast.makeText(
                    activity,
                    StringConstants.supVrˎﹳʼﹳﹶˉⁱﹶʿᵢᴵˏﹶˆᵔʼʼiTviR(),
                    Toast.LENGTH_LONG).show();
        } else if (url != null) {
            activity.openPlayer(url);
        } else {
            Toast.makeText(
                    activity,
                    StringConstants.XgxIbˏˊˋﹳˋˆʼˆˎﾞʼᴵgstLR(),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void onKidsStructureKeyPostExecute(String url) {
        DetalhesKidsActivity activity = (DetalhesKidsActivity) owner;
        // Unlike the movie handler, both views are null-checked before use.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        if (activity.playButton != null) {
            activity.playButton.setEnabled(true);
        }

        if (StringConstants.sqLAZﹳˈˎـˎˊˋᐧˉⁱˏﹳˆˎˎˏʻᵎⁱᐧSPpbd().equals(url)) {
            Toast.makeText(
                    activity,
                    StringConstants.wtDaeⁱʼᐧʻˎﹶˋﹳᴵʽˎʿˊٴʿˆHtjOj(),
                    Toast.LENGTH_LONG).show();
        } else if (url != null) {
            // Any non-null result other than the refusal constant is treated as a playable URL.
            activity.playVideo(url);
        } else {
            Toast.makeText(
                    activity,
                    StringConstants.DzRXCˎˆⁱᵢˎﹶﹳיʻʼﹶʽˏﾞˆʻـˏYHsra(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
