/*
 * Runs one of many small jobs chosen by an integer kind, casting target and arg to whatever that
 * kind expects. The network kinds (2, 5, 8, 9, 10) call HttpFetcher.request, parse the JSON reply,
 * may update Config, LocalStore or ResponseStore, and post a follow-up Runnable to
 * HttpFetcher.handler instead of reporting directly. Kind 2 can post kind 3 and kind 5 can post
 * kind 7, both handled by this same class. The other kinds act on views, toasts or dialogs of the
 * object passed as target, and kind 24 rebuilds a series' season list through
 * handleEpisodesResponse. A caller must pair each kind with the exact target and arg types, or the
 * casts in run throw ClassCastException.
 */
package app.tasks;

import core.StringConstants;
import util.ApiUrls;
import util.DeviceUtil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bravaren.uni.EpisodiosSerieActivity;
import com.bravaren.uni.FirebaseUtil;
import com.bravaren.uni.FullscreenPlayerActivity;
import com.bravaren.uni.HomeActivity;
import com.bravaren.uni.LoginActivity;
import com.bravaren.uni.KeyCheckHolder;
import com.bravaren.uni.ExitClickListener;
import com.bravaren.uni.EpisodeComparator;
import com.bravaren.uni.R;
import com.bravaren.uni.models.Episode;
import com.bravaren.uni.models.Season;
import com.bravaren.uni.models.Serie;

import state.LoginState;
import state.LoginMessageListener;
import callbacks.MessageCallback;
import storage.LocalStore;
import store.ResponseStore;
import logging.Logger;
import network.HttpFetcher;
import config.Config;
import base.BaseActivity;
import adapter.ChannelAdapter;
import app.login.DnsSetupTask;
import app.login.ErrorCallback;
import app.login.DialogClickListener;
import app.login.SessionSaver;
import app.login.ResultCallback;
import app.login.ErrorMessageCallback;
import app.login.StatusCallback;
import app.login.EpisodesCallback;
import app.login.BoolCallback;
import app.login.FlagCallback;
import app.login.SeriesCallback;
import app.login.ServerCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch of run; every value without its own case, including 0 and 11 to 23, falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the job; its required type depends on kind, for example an
     * EpisodiosSerieActivity for 24 and 25 or a Context for 1, 3 and 26.
     */
    public final Object target;
    /**
     * Payload of the job, such as an Exception, a JSON string, a URL or a callback; it is cast in
     * run according to kind.
     */
    public final Object arg;

    /**
     * Argument order is target, arg, kind; kind comes last even though it decides how the other
     * two are read.
     */
    public CallbackTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Parses the series JSON held in arg into the activity's serie and its season cache, then
     * shows one season. Errors never escape: a JSONException anywhere ends parsing, shows a toast
     * and hides the season button.
     */
    private void handleEpisodesResponse() {
        String missingEpisodesPrefix = StringConstants.sCpQzיـיʽˈᵔᵔـʽʾᴵᴵﾞˆˋⁱﹳﹶﹶVlvuI();
        EpisodiosSerieActivity activity = (EpisodiosSerieActivity) this.target;
        // The progress bar is hidden first, so it disappears even when arg is null and nothing
        // else happens.
        activity.progressBar.setVisibility(View.GONE);
        String json = (String) this.arg;
        if (json != null) {
            String logTag = StringConstants.TKNCSʾـᵎﹶⁱᵎᵢיᐧᴵᐧʿˉʾﹶᵔʼʼʻˏיQWZoc();
            Gson gson = new Gson();
            try {
                JSONObject root = new JSONObject(json);
                String infoKey = StringConstants.ASFVpﹶـיˑˈˋʼﹳadYRh();
                // The series header is parsed only once; if the activity already holds a serie,
                // this later response only refreshes the seasons.
                if (activity.serie == null) {
                    JSONObject serieObject = root.optJSONObject(infoKey);
                    if (serieObject != null) {
                        activity.serie = gson.fromJson(serieObject.toString(), Serie.class);
                    } else {
                        // When the reply has no nested object under the info key, the whole reply
                        // is read as a Serie instead.
                        activity.serie = gson.fromJson(json, Serie.class);
                    }
                    if (activity.serie != null) {
                        activity.showSerie(activity.serie);
                    } else {
                        Log.w(logTag, StringConstants.sPHqoⁱˎˊˊˈˉﾞˑˑˎᵔˋﾞˉʾיـʿKQGHv());
                    }
                }
                JSONObject episodesObject = root.optJSONObject(StringConstants.ouWenˊᵎˋᴵˏᐧיʿﹶᵢʻʻʼoNNed());
                // Without the episodes object there is nothing to list, so the method warns the
                // user, logs the raw reply and hides the season button before returning.
                if (episodesObject == null) {
                    Toast.makeText(activity, StringConstants.tBWiKˑיʽˏᵔˋـˉᴵʽˈʻˋʼuWhSL(), Toast.LENGTH_LONG).show();
                    Log.e(logTag, missingEpisodesPrefix.concat(json));
                    activity.seasonButton.setVisibility(View.GONE);
                    return;
                }
                // The cache is emptied before rebuilding, so seasons missing from this reply do
                // not linger from an earlier one.
                activity.cache.clear();
                Iterator<String> keys = episodesObject.keys();
                // Loops until the keys run out; the else branch does the final sort and selection
                // and then breaks, so it runs exactly once after every key is handled.
                while (true) {
                    if (keys.hasNext()) {
                        String seasonKey = keys.next();
                        try {
                            // Each key of the episodes object must be a season number. A key like
                            // "2" becomes season 2, while a non-numeric key throws
                            // NumberFormatException and only that key is skipped with a log.
                            int seasonNum = Integer.parseInt(seasonKey);
                            // A key whose value is not an array throws JSONException, which is not
                            // caught per key and aborts the whole parse to the outer handler.
                            JSONArray episodesArray = episodesObject.getJSONArray(seasonKey);
                            ArrayList<Episode> episodes = new ArrayList<>();
                            for (int i = 0; i < episodesArray.length(); i++) {
                                JSONObject episodeJson = episodesArray.getJSONObject(i);
                                Episode episode = new Episode();
                                episode.setId(episodeJson.optString(StringConstants.cmKvNיʽٴـˊʽٴⁱﾞˆˏˏᴵـˆـubbmu()));
                                // optInt and optString fill missing fields with 0 or an empty
                                // string rather than throwing, so incomplete episodes are still
                                // added.
                                episode.setEpisodeNum(episodeJson.optInt(StringConstants.YfFosﾞᴵᵢʻˋﾞˋˉʽᴵʼʾˊˏTlASU()));
                                episode.setTitle(episodeJson.optString(StringConstants.MJIrlᵔˑˎᵢˏיᵔʾˏᵔᵔᵔʾﹳhRNNX()));
                                episode.setContainerExtension(episodeJson.optString(StringConstants.IwOdHﾞⁱˑﹶⁱʽᵎـיﾞxGgWv()));
                                episode.setAdded(episodeJson.optString(StringConstants.GREeaʼᐧⁱـʽʾᐧʾʻᐧﹶﹶʾᴵʼיcCWxI()));
                                episode.setSeason(episodeJson.optInt(StringConstants.DMMOoʽˉᵔˊˊʽᵔˊˈˈˏᐧʻˊˈיhUlox()));
                                episode.setDirectSource(episodeJson.optString(StringConstants.sLidcיˎᵢˊٴˆˊˏᵢˑˉˋٴʿLrkAp()));
                                JSONObject detailObject = episodeJson.optJSONObject(infoKey);
                                String thumbnailKey = StringConstants.BHaDDʼˊﹶˈــˆˉʿˆjEGuC();
                                String durationKey = StringConstants.WTzVDﹶיⁱʼⁱـᵎʼᵢـʼᵔˈᵢʿʾHGihk();
                                String releaseKey = StringConstants.XQvTVˆˉˋᵔיʻﹳˆʿʽˋٴיgiGEL();
                                String ratingKey = StringConstants.VDBigﹶﹳᵢיᵢʼⁱᵎˆʻᴵˑיˈˏᵢᵔˊᵎﹶsYrvl();
                                String defaultPlot = StringConstants.ZMpCIᐧᵔˉᴵˏיʾﹶʼᵔˑⁱٴˏיﾞـybOwm();
                                String plotKey = StringConstants.JsyrSʿʽﹳᐧᵎʾˏʿʿʽˎᵎיᐧTmsmm();
                                // Details come from the nested object when present, else from the episode itself
                                if (detailObject != null) {
                                    episode.setPlot(detailObject.optString(plotKey, defaultPlot));
                                    episode.setRating(detailObject.optString(ratingKey));
                                    episode.setReleasedate(detailObject.optString(releaseKey));
                                    episode.setDuration(detailObject.optString(durationKey));
                                    episode.setEpisodeThumbnail(detailObject.optString(thumbnailKey));
                                } else {
                                    episode.setPlot(episodeJson.optString(plotKey, defaultPlot));
                                    episode.setRating(episodeJson.optString(ratingKey));
                                    episode.setReleasedate(episodeJson.optString(releaseKey));
                                    episode.setDuration(episodeJson.optString(durationKey));
                                    episode.setEpisodeThumbnail(episodeJson.optString(thumbnailKey));
                                }
                                episodes.add(episode);
                            }
                            // Episodes within a season are ordered by the integer that
                            // EpisodeComparator(0) extracts from each one.
                            Collections.sort(episodes, Comparator.comparingInt(new EpisodeComparator(0)));
                            // The display name is a constant prefix followed by the number, so
                            // season 3 gets the prefix plus "3".
                            String seasonName = StringConstants.INXNrיᵢٴʻzVbjw() + seasonNum;
                            activity.cache.add(new Season(seasonNum, seasonName, episodes));
                        } catch (NumberFormatException e) {
                            Log.e(logTag, StringConstants.YpRsCﹳᵎﹶﹶـˆˊˊʿˈᵔˈˋᐧˆʻיᐧʾﾞQLkBV() + seasonKey + StringConstants.nbElIʽˊˆʽˈᵎˎˆᵔʻﹳʼⁱٴﾞﹶWYbOC() + e.getMessage());
                        }
                    } else {
                        // Seasons are ordered by the integer from EpisodeComparator(1), so that
                        // index 0 below is the first season in that order.
                        Collections.sort(activity.cache, Comparator.comparingInt(new EpisodeComparator(1)));
                        if (!activity.cache.isEmpty()) {
                            Season targetSeason = activity.season;
                            // The previously selected season is kept only if the rebuilt cache
                            // contains an equal Season. The loop then picks the cached instance
                            // with the same number, so the shown season carries the new episode
                            // list rather than the old object.
                            if (targetSeason != null && activity.cache.contains(targetSeason)) {
                                boolean found = false;
                                for (Season s : activity.cache) {
                                    if (s.getSeasonNum() == activity.season.getSeasonNum()) {
                                        found = true;
                                        targetSeason = s;
                                        break;
                                    }
                                }
                                if (found) {
                                    activity.showSeason(targetSeason);
                                } else {
                                    // Falls back to the first sorted season when no cached season
                                    // has the selected number.
                                    activity.showSeason(activity.cache.get(0));
                                }
                            } else {
                                activity.showSeason(activity.cache.get(0));
                            }
                        } else {
                            // Every key was skipped or the object was empty, so there are no
                            // seasons to show and the season button is hidden.
                            Toast.makeText(activity, StringConstants.fVHmPᐧיⁱʾˈᵢיʻˏיᐧﹳwgMOP(), Toast.LENGTH_SHORT).show();
                            activity.seasonButton.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            } catch (JSONException e) {
                Log.e(logTag, new StringBuilder(StringConstants.HOGqBᐧˑˑᵢᐧˏʽˊʽﾞˋיᵎˎˑˊeyLAy()).append(e.getMessage()).toString());
                e.printStackTrace();
                Toast.makeText(activity, StringConstants.aeWUrᵎˑˋʽﹶʿᐧʼᵎʾⁱˎﹶˉJaVqB(), Toast.LENGTH_SHORT).show();
                activity.seasonButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // Builds a constant prefix plus the exception's message; a null message is
                // appended as the text "null" by StringBuilder.
                String str = new StringBuilder(StringConstants.vbAGEˏʼﹶـᵎﹶʽʾVDJLB()).append(((Exception) this.arg).getMessage()).toString();
                Toast.makeText((Context) this.target, str, Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                // Kind 2 compares the installed version with the one reported by the server and
                // posts either an update prompt (kind 3) or a DnsSetupTask with mode 1. It posts
                // DnsSetupTask mode 0 when the reply is empty and ErrorCallback mode 3 on any
                // failure.
                Context context = (Context) this.arg;
                try {
                    String remoteJson = HttpFetcher.request(ApiUrls.buildApiUrl(StringConstants.hgdHtᴵʽˉᴵʾʾˈﾞˈᴵיˆˏʿˑˑʿbYcTQ()));
                    ExitClickListener listener = (ExitClickListener) this.target;
                    if (remoteJson == null || remoteJson.isEmpty()) {
                        HttpFetcher.handler.post(new DnsSetupTask(listener, 0));
                        return;
                    }
                    JSONObject json = new JSONObject(remoteJson);
                    // When the reply lacks the version field, a constant default version is
                    // compared instead.
                    String latestVersion = json.optString(StringConstants.cXTthᵔʼˉⁱᵎˈᴵᴵᐧⁱיˑTAEFW(), StringConstants.gsHOcⁱʾˊᴵˉˆᵎʿﹶﹶʽʽיˑʾﹳⁱʽicAPq());
                    String downloadUrl = json.optString(StringConstants.afPViˎˊˏﹳﾞʻᵢˊᴵʾʾʼٴיⁱʽˑᴵᐧᐧˊיWBHVa(), "");
                    String currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    String separator = StringConstants.HDejTᵎˋיˑﾞˎˏـﹶﹳYrdVP();
                    // Both versions are split on the same separator constant and compared part by
                    // part as integers.
                    String[] currentParts = currentVersion.split(separator);
                    String[] latestParts = latestVersion.split(separator);
                    int max = Math.max(currentParts.length, latestParts.length);
                    // Compare version parts one by one; missing parts count as 0
                    int result = 0;
                    for (int i = 0; i < max; i++) {
                        // A non-numeric part throws NumberFormatException, which the catch below
                        // turns into an ErrorCallback.
                        int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
                        int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
                        // The first differing part decides the result. For example, installed
                        // parts [1, 2] against latest [1, 10] differ at index 1, and compare(2,
                        // 10) is -1, so an update is offered. Installed [1, 2] against [1, 2, 0]
                        // pads the missing part with 0, finds no difference and leaves result at
                        // 0, so no prompt appears.
                        if (currentPart != latestPart) {
                            result = Integer.compare(currentPart, latestPart);
                            break;
                        }
                    }
                    if (result < 0) {
                        // Only a strictly older installed version leads to the prompt; an equal or
                        // newer one continues with DnsSetupTask mode 1.
                        HttpFetcher.handler.post(new CallbackTask(context, downloadUrl, 3));
                    } else {
                        HttpFetcher.handler.post(new DnsSetupTask(listener, 1));
                    }
                } catch (Exception e) {
                    String msg = new StringBuilder(StringConstants.GTFQIʽˏᐧʾʼⁱˑˎˑٴᴵﹶBqobt()).append(e.getMessage()).toString();
                    Log.e(StringConstants.GwXWCﾞﾞˋـﹶʻˎᵔⁱﹳˏⁱNYUPB(), msg, e);
                    HttpFetcher.handler.post(new ErrorCallback(context, 3));
                }
                return;
            }
            case 3: {
                // Shows a dialog that cannot be cancelled, so the only way out is its single
                // button, which hands the download URL from arg to a DialogClickListener in mode
                // 0.
                Context context = (Context) this.target;
                new AlertDialog.Builder(context, R.style.UpdateAlertDialog).setTitle(StringConstants.FOfDgʿˉʿٴᵔיˈـʻˈᵔᴵʼˊJefNC()).setMessage(StringConstants.IzjsCʿⁱʻⁱᵢᴵᴵᴵʽʿˆʼʻˎﹶˆʻʼٴﹶᐧᐧﹶˊNEewV()).setCancelable(false).setPositiveButton(StringConstants.JfxkgʼʾـˆpwGbS(), new DialogClickListener(context, (String) this.arg, 0)).show();
                return;
            }
            case 4: {
                String formatted = new StringBuilder(StringConstants.rdjljʼᵔٴˎˆˆʾﹳﹶﾞʻﹳיʽﹳˑvLoOx()).append(((Exception) this.arg).getMessage()).toString();
                ((MessageCallback) this.target).showMessage(formatted);
                return;
            }
            case 5: {
                // Kind 5 fetches the account tied to this device and builds the provider base URL.
                // An empty reply posts ResultCallback mode 0, a rejected status posts kind 7 with
                // the server message, success posts a SessionSaver with the credentials, and any
                // exception posts ResultCallback mode 1.
                Context context = (Context) this.target;
                LoginState userState = (LoginState) this.arg;
                String portSeparator = StringConstants.NvakjᵎיﾞˉᐧﹳـﾞˑʾᴵˋﹶˎmiLUJ();
                String loginTag = StringConstants.kMkGDﹳˑʿـᵢᵔˊˉᵔﹶhijNx();
                String finalCompanyUrl = "";
                String invalidPortPrefix = StringConstants.oJIqoⁱʾﹳʻʿᵎⁱʽʽˑﹶיʼʾˊʿﹳˎeFwaY();
                String url = ApiUrls.buildApiUrl(StringConstants.PThBOˆᐧˋـˑᴵʻˑٴʿﹶᴵʽᵔKANEu());
                try {
                    String deviceId = DeviceUtil.getDeviceId(context);
                    // The device id is concatenated straight onto the built API URL, with no
                    // separator added here.
                    String response = HttpFetcher.request(url + deviceId);
                    if (response == null || response.isEmpty()) {
                        HttpFetcher.handler.post(new ResultCallback(userState, 0));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString(StringConstants.utFNiˎᐧᵢﹳˉﹶᵔʿᵎˑᵔﹶʿⁱᵢٴᵢˏdIYDs());
                    String message = jsonObject.optString(StringConstants.uzFdlᐧᵢˉٴʾⁱיˎˊⁱʻʻˉᐧVdiDY(), StringConstants.jJjIxᵎﹳᵎⁱʽˎᐧˈʿʼﾞﾞmlPlP());
                    // Any status other than the constant accepted value, compared ignoring case,
                    // is treated as rejection, including an empty status when the field is
                    // missing.
                    if (!StringConstants.GOjjfˑˊʽˎʽיˑʿˉˎᴵʼˎʻᐧᴵvTdpB().equalsIgnoreCase(status)) {
                        HttpFetcher.handler.post(new CallbackTask(userState, message, 7));
                        return;
                    }
                    String providerUrl = jsonObject.optString(StringConstants.EZZVwᵢיʾᵔﾞٴˈʼbySaa());
                    String username = jsonObject.optString(StringConstants.JMudSᵔᐧˎﹳﹶיـˊᵢⁱﾞʾﹶʿﹳˉˏʼBqRlN());
                    String password = jsonObject.optString(StringConstants.mSzifˉᵎٴﹳʻʾᵢˑﹳˎFSnKX());
                    String expiryDate = jsonObject.optString(StringConstants.TKRaMˑʼﾞʽᐧʽˑٴʼˊﾞˆˆˆʿـLuqhd(), "");
                    String portString = jsonObject.optString(StringConstants.DOdfNˋᵢﹶⁱʿᴵᐧᵎˆʼʼʽʻʼᵢˈٴᴵeKGgN(), StringConstants.mxVBaﾞʽʽˆˋᵎﾞˎˆᵢˋˎˊʻˋﹳYdxLo());
                    String useSsl = jsonObject.optString(StringConstants.QcBQGﹶᵎـﾞᵔˉﾞʼᵎˏpJfKE(), StringConstants.DNPEuˋˈˈˑʿᵎˋﾞˎˋˉﹳʿʾᐧˎyADgu());
                    // With an empty provider URL no base URL is built, so Config.companyUrl keeps
                    // its previous value; SessionSaver is still posted with the empty provider
                    // URL.
                    if (!providerUrl.isEmpty()) {
                        // The secure scheme prefix is chosen only when the SSL field equals the
                        // constant compared here, ignoring case; otherwise the plain scheme is
                        // used.
                        boolean secure = useSsl.equalsIgnoreCase(StringConstants.BpHGBʽˆˋـˆʻٴﾞﾞᵎⁱﾞﾞˈٴʼVDvCq());
                        String plainScheme = StringConstants.noxQTˈᵢٴיʼˏᵎⁱˏᵢˆⁱʾˎCKPlS();
                        String secureScheme = StringConstants.eePThʼיˈᵢˋיˎיˋʿﹶᵢˈoLDPy();
                        String scheme = secure ? secureScheme : plainScheme;
                        int port;
                        boolean hasValidPort;
                        if (!portString.isEmpty()) {
                            try {
                                port = Integer.parseInt(portString);
                                hasValidPort = true;
                            } catch (NumberFormatException e) {
                                Log.e(loginTag, invalidPortPrefix + portString + StringConstants.IKxOmʾיˊⁱˋᵎˊʿsSqlR());
                                port = 80;
                                hasValidPort = false;
                            }
                        } else {
                            // With no port field the scheme's default port is assumed, 443 for the
                            // secure scheme and 80 for the plain one, and no port is appended.
                            port = scheme.equals(secureScheme) ? 443 : 80;
                            hasValidPort = false;
                        }
                        // The port is only appended when it differs from the scheme's default
                        boolean standardPort = (scheme.equals(plainScheme) && port == 80) || (scheme.equals(secureScheme) && port == 443);
                        // If the provider URL already contains the port separator, the port field
                        // is ignored. Otherwise a valid non-default port is appended: port "8443"
                        // with the secure scheme gives scheme + host + separator + "8443", while
                        // "443" with the secure scheme, or "80" with the plain one, gives scheme +
                        // host alone.
                        if (providerUrl.contains(portSeparator)) {
                            finalCompanyUrl = scheme.concat(providerUrl);
                        } else if (hasValidPort && !standardPort) {
                            finalCompanyUrl = scheme + providerUrl + portSeparator + portString;
                        } else {
                            finalCompanyUrl = scheme.concat(providerUrl);
                        }
                    }
                    if (!finalCompanyUrl.isEmpty()) {
                        Config.companyUrl = finalCompanyUrl;
                    }
                    // SessionSaver receives the raw provider URL from the reply, not the
                    // scheme-prefixed URL stored in Config.companyUrl.
                    HttpFetcher.handler.post(new SessionSaver(userState, providerUrl, username, password, expiryDate, 0));
                } catch (Exception e) {
                    Log.e(loginTag, new StringBuilder(StringConstants.nLjuxᵢˑיﹳˏʿˋʼˊᐧﹳˈEqrNA()).append(e.getMessage()).toString(), e);
                    HttpFetcher.handler.post(new ResultCallback(userState, 1));
                }
                return;
            }
            case 6: {
                String errorMsg = new StringBuilder(StringConstants.fZwgZʿʾˈˊʿⁱʿˆʻˊʽיMYlIq()).append(((Exception) this.arg).getMessage()).toString();
                ((ErrorMessageCallback) this.target).showMessage(errorMsg);
                return;
            }
            case 7: {
                // Kind 7 handles a rejected login from kind 5: it wipes the named shared
                // preferences file (mode 0 is Context.MODE_PRIVATE), ends the loading state and
                // shows the server message after a constant prefix.
                LoginActivity loginActivity = (LoginActivity) ((LoginState) this.target).activity;
                loginActivity.getSharedPreferences(StringConstants.zbNSxﾞʻٴﹶˈˈʽˏˆᐧᴵˋkimvv(), 0).edit().clear().apply();
                int flag = LoginActivity.DEFAULT_FLAG;
                loginActivity.setLoadingState(false);
                Toast.makeText(loginActivity, new StringBuilder(StringConstants.dKHgxᵢᵔˈⁱˑᴵˎʾʿʼˎˏᵎᴵˎﹶˋˏUTRNB()).append((String) this.arg).toString(), Toast.LENGTH_LONG).show();
                return;
            }
            case 8: {
                String maxConnectionsKey = StringConstants.vTfHZᵢᵎˎﹳٴˎﹶــˎˎsSxLy();
                String defaultDnsUrl = ApiUrls.buildApiUrl(StringConstants.JkhLQᵔˎﹳʻᴵʽˏˉʾﹳﹳᵢʾˋAQKov());
                String urlKey = StringConstants.SLzuTﹳﾞʾˉʼיˊˑˑᐧkNXlw();
                // Kind 8 loads the server list and the DNS settings from two endpoints, saving
                // each reply in LocalStore. If either request throws, it rebuilds the settings
                // from the saved copies, then posts a StatusCallback with mode 0, 1 or 2.
                Context context = (Context) this.target;
                ServerCallback callback = (ServerCallback) this.arg;
                String secondaryVpnFileName = StringConstants.MDCSpˊʽᵎˉˋᴵᐧⁱᵎˆʿʻˊـʽʿיﹶʼיyDWbF();
                String vpnFileName = StringConstants.xmrygـᵢʼʾﹶˎˈˏʻʾʾـ_ʿtxasd();
                String availableServersKey = StringConstants.mqXQtˋʾʾﹶـᴵיᵎᴵﾞﾞᵎʿˆᴵᴵʽـˉʿGwODe();
                String tag = StringConstants.mnAXCˎᵢﾞٴᵢⁱᵔﹳˆـﾞיˏˎᴵﹶˆﾞʽﹳʼʻˉˑtPyBE();
                try {
                    String nearestUrl = ApiUrls.buildApiUrl(StringConstants.JxZaKˏˑʿˈˏʼʿˉﹶﹳˏˈᴵᵢᐧᵢᵔᵢuDyVg());
                    String nearestJson = HttpFetcher.request(nearestUrl);
                    // An empty reply is only logged here; it does not use the saved copy, which is
                    // read only in the catch below.
                    if (nearestJson != null && !nearestJson.isEmpty()) {
                        JSONObject nearestObj = new JSONObject(nearestJson);
                        // getJSONArray and getJSONObject(0) throw on a missing key or an empty
                        // array. That exception skips the DNS request entirely and goes to the
                        // cached fallback.
                        JSONObject bestServer = nearestObj.getJSONArray(availableServersKey).getJSONObject(0);
                        // The raw reply is saved only after the first server entry has been read,
                        // so a copy is never saved unless it held a usable entry.
                        LocalStore.save(context, vpnFileName, nearestJson);
                        ResponseStore.saveServer(bestServer);
                    } else {
                        Log.e(tag, StringConstants.xDQhQﾞˎⁱʼٴˋٴﹳﾞᐧˏᵢˊˏˏـfdkLO());
                    }
                    String dnsUrl = ApiUrls.buildApiUrl(StringConstants.NzIjrˆˈˈﹳᵔˑˋˊˋˎⁱʿⁱʼʻʾˆᐧLQZms());
                    String dnsJson = HttpFetcher.request(dnsUrl);
                    if (dnsJson != null && !dnsJson.isEmpty()) {
                        JSONObject dnsObj = new JSONObject(dnsJson);
                        LocalStore.save(context, secondaryVpnFileName, dnsJson);
                        // A missing url field falls back to the default DNS URL, while a missing
                        // connection limit leaves maxConnections null.
                        Config.dnsUrl = dnsObj.optString(urlKey, defaultDnsUrl);
                        Config.maxConnections = dnsObj.optString(maxConnectionsKey, null);
                    } else {
                        Log.e(tag, StringConstants.lbLEJʾﾞˏˆᐧˎᵎٴˏⁱﹶʿˎʿٴˎᵎˎˎᴵtbFrV());
                    }
                    // Mode 1 reports incomplete settings: no active server in Config, and either
                    // the DNS URL or the connection limit is still null. Otherwise mode 0 is
                    // posted.
                    if (Config.activeServer == null && (Config.dnsUrl == null || Config.maxConnections == null)) {
                        HttpFetcher.handler.post(new StatusCallback(callback, 1));
                    } else {
                        HttpFetcher.handler.post(new StatusCallback(callback, 0));
                    }
                } catch (Exception apiError) {
                    Log.e(tag, new StringBuilder(StringConstants.FyVOpﹳˎˎٴʿˎʿˎﾞٴrDfmw()).append(apiError.getMessage()).toString());
                    // Either saved copy is enough: cacheSuccess is set when the server list or the
                    // DNS settings parse, so mode 0 can be posted with only one of them restored.
                    // Mode 2 is posted only when neither can be used.
                    boolean cacheSuccess = false;
                    String safeJson = LocalStore.load(context, vpnFileName);
                    if (safeJson != null && !safeJson.isEmpty()) {
                        try {
                            JSONObject obj = new JSONObject(safeJson);
                            JSONObject bestServer = obj.getJSONArray(availableServersKey).getJSONObject(0);
                            ResponseStore.saveServer(bestServer);
                            cacheSuccess = true;
                        } catch (Exception ex) {
                            Logger.logException(ex, new StringBuilder(StringConstants.qFWqXˊˆˊﾞﹳᐧʽʻʼʾˏʿᐧٴᵎʿʾˆVWZMi()), tag);
                        }
                    }
                    String safeDnsJson = LocalStore.load(context, secondaryVpnFileName);
                    if (safeDnsJson != null && !safeDnsJson.isEmpty()) {
                        try {
                            JSONObject dnsObj = new JSONObject(safeDnsJson);
                            Config.dnsUrl = dnsObj.optString(urlKey, defaultDnsUrl);
                            Config.maxConnections = dnsObj.optString(maxConnectionsKey, null);
                            cacheSuccess = true;
                        } catch (Exception ex) {
                            Logger.logException(ex, new StringBuilder(StringConstants.ZJjHqʻˏᴵᵔˆﾞˋᴵʼwjMTO()), tag);
                        }
                    }
                    if (cacheSuccess) {
                        HttpFetcher.handler.post(new StatusCallback(callback, 0));
                    } else {
                        HttpFetcher.handler.post(new StatusCallback(callback, 2));
                    }
                }
                return;
            }
            case 9: {
                String unexpectedResponsePrefix = StringConstants.YKHNGʿᵢٴˎʻʾˆʼʻʾﹳˈʻʽʻˑTFvAU();
                // Kind 9 requests the URL in target and posts a BoolCallback with the outcome for
                // the KeyCheckHolder in arg. An empty reply posts FlagCallback mode 0, and a
                // request or parse failure posts FlagCallback mode 1.
                String seriesUrl = (String) this.target;
                KeyCheckHolder holder = (KeyCheckHolder) this.arg;
                String logTag = StringConstants.pwgjxʼﾞﾞʾʼʽʾᴵʻᴵᐧـBCBEo();
                String invalidUrlKey = StringConstants.VVNTCʼـﹶˑˉٴʿʾʿᵢʽˉﹳᐧﾞTzHti();
                String errorKey = StringConstants.alGcCᐧـⁱⁱʿᵢﹳﹳFFLio();
                try {
                    String validationResult = HttpFetcher.request(seriesUrl);
                    if (validationResult == null || validationResult.isEmpty()) {
                        HttpFetcher.handler.post(new FlagCallback(holder, 0));
                        return;
                    }
                    JSONObject response = new JSONObject(validationResult);
                    boolean isValid = false;
                    // The error key takes priority and its boolean is used as is. Only when it is
                    // absent is the invalid-URL field compared, ignoring case, with a constant. A
                    // reply with neither key is logged and reported as false.
                    if (response.has(errorKey)) {
                        isValid = response.optBoolean(errorKey, false);
                    } else if (response.has(invalidUrlKey)) {
                        String urlStatus = response.optString(invalidUrlKey, StringConstants.hvojKᐧᵢٴˈـיٴˈᴵˊBzJPq());
                        isValid = StringConstants.MmaVoʿˏٴʿˎᴵSeCmY().equalsIgnoreCase(urlStatus);
                    } else {
                        Log.w(logTag, unexpectedResponsePrefix.concat(seriesUrl));
                    }
                    HttpFetcher.handler.post(new BoolCallback(1, holder, isValid));
                } catch (Exception error) {
                    Logger.logException(error, Logger.concat(StringConstants.TuQZTᴵʼʾˏˋᐧﹳᴵˑˈʽﾞˏˏـˑʻʻurCcJ(), seriesUrl, StringConstants.IkxtTᴵٴʼٴᐧˑﾞˈﹳיٴʾoVCcl()), logTag);
                    HttpFetcher.handler.post(new FlagCallback(holder, 1));
                }
                return;
            }
            case 10: {
                // Kind 10 fetches the episodes payload, caching the raw reply before parsing. It
                // falls back to that cache when the reply is empty or the request throws, and each
                // outcome gets its own EpisodesCallback mode from 0 to 7.
                BaseActivity activityContext = (BaseActivity) this.target;
                SeriesCallback seriesCallback = (SeriesCallback) this.arg;
                String episodesKey = StringConstants.wqeRtʾʻᐧʻʼᴵˏٴˏᴵˑˋᵔٴʽᴵHCJKo();
                String cachePrefix = StringConstants.uhLeQʻᵎˊʽˆᴵᵎᵎﾞˏʾuzuqv();
                String epLogTag = StringConstants.UuyiSˋˆⁱﹶʻᐧˎˈᴵʾHheuB();
                try {
                    String episodesUrl = ApiUrls.buildApiUrl(StringConstants.NDfPOˑᴵᐧˑᵢﾞˆᵢﹳﹳᴵﹶٴﹶٴᵎˋʻVwyMj());
                    String response = HttpFetcher.request(episodesUrl);
                    if (response != null && !response.isEmpty()) {
                        // The reply is cached before it is parsed. If it is not valid JSON, the
                        // outer catch then loads this same text, fails to parse it and reports
                        // mode 6.
                        LocalStore.save(activityContext, cachePrefix, response);
                        JSONObject root = new JSONObject(response);
                        JSONObject episodes = root.optJSONObject(episodesKey);
                        if (episodes != null) {
                            ResponseStore.saveEpisodes(episodes);
                            // Mode 0 always means episodes were stored in ResponseStore, whether
                            // they came from the network or from the cache.
                            HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 0));
                        } else {
                            Log.e(epLogTag, StringConstants.MgWOYˑᐧˋᴵﾞʼˉʼsCSIu());
                            HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 1));
                        }
                    } else {
                        // Empty reply path: mode 2 means the cache lacks the episodes key, mode 3
                        // means the cache did not parse, and mode 4 means there is no cache.
                        Log.w(epLogTag, StringConstants.OyAXrˑﾞˆˑﾞﹳﹶـʼᵎᴵˆˎʼʻʻˉˑˎLkcco());
                        String cacheData = LocalStore.load(activityContext, cachePrefix);
                        if (cacheData != null && !cacheData.isEmpty()) {
                            try {
                                JSONObject root = new JSONObject(cacheData);
                                JSONObject episodes = root.optJSONObject(episodesKey);
                                if (episodes != null) {
                                    ResponseStore.saveEpisodes(episodes);
                                    HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 0));
                                } else {
                                    HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 2));
                                }
                            } catch (Exception e) {
                                HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 3));
                            }
                        } else {
                            HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 4));
                        }
                    }
                } catch (Exception networkError) {
                    Log.e(epLogTag, new StringBuilder(StringConstants.XxiUSʼﾞʽᵎיᵢﹶʾʿˊʿʻﾞˎᵔʼʻˋBYEWm()).append(networkError.getMessage()).toString(), networkError);
                    // Exception path: mode 5 means the cache lacks the episodes key, mode 6 means
                    // the cache did not parse, and mode 7 means there is no cache.
                    String cached = LocalStore.load(activityContext, cachePrefix);
                    if (cached != null && !cached.isEmpty()) {
                        Log.w(epLogTag, StringConstants.jmNAEᴵᵔᵎٴʿﹳˑᵎˏⁱᵔˋamSOr());
                        try {
                            JSONObject root = new JSONObject(cached);
                            JSONObject episodes = root.optJSONObject(episodesKey);
                            if (episodes != null) {
                                ResponseStore.saveEpisodes(episodes);
                                HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 0));
                            } else {
                                HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 5));
                            }
                        } catch (Exception parseError) {
                            HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 6));
                        }
                    } else {
                        HttpFetcher.handler.post(new EpisodesCallback(seriesCallback, 7));
                    }
                }
                return;
            }
            case 24:
                handleEpisodesResponse();
                return;
            case 25: {
                // Kind 25 moves focus in a season dialog's list to the row of the current season,
                // falling back to the first row.
                EpisodiosSerieActivity activity = (EpisodiosSerieActivity) this.target;
                Dialog dialog = (AlertDialog) this.arg;
                if (dialog != null && dialog.getWindow() != null) {
                    View listView = dialog.getWindow().findViewById(android.R.id.list);
                    if (listView instanceof ViewGroup) {
                        // The current season's index in the cache is used as a child index, which
                        // assumes the dialog rows follow the cache order. It is used only if it is
                        // found and below the number of child views present.
                        int indexToFocus = activity.cache.indexOf(activity.season);
                        if (indexToFocus != -1 && indexToFocus < ((ViewGroup) listView).getChildCount()) {
                            ((ViewGroup) listView).getChildAt(indexToFocus).requestFocus();
                            return;
                        }
                        // Covers both a season that is not in the cache and an index beyond the
                        // existing children; an empty list gets no focus.
                        if (((ViewGroup) listView).getChildCount() > 0) {
                            ((ViewGroup) listView).getChildAt(0).requestFocus();
                        }
                    }
                }
                return;
            }
            case 26:
                // Kind 26 hands the Context and the validation callback straight to
                // FirebaseUtil.runValidation.
                FirebaseUtil.runValidation((Context) this.target, (FirebaseUtil.FirebaseValidationCallback) this.arg);
                return;
            case 27: {
                // Kind 27 replaces the channel list with arg and refreshes it. The adapter is
                // notified before scrolling and before the current selection is reapplied, so both
                // act on the new items.
                FullscreenPlayerActivity activity = (FullscreenPlayerActivity) this.target;
                ChannelAdapter adapter = activity.channelAdapter;
                adapter.items = (ArrayList) this.arg;
                adapter.notifyDataSetChanged();
                activity.channelRecyclerView.scrollToPosition(0);
                activity.applySelection(activity.currentSelection);
                return;
            }
            case 28: {
                // Kind 28 logs the error from arg after a constant prefix, hides the home loading
                // view and cancels any pending retry. Both the handler and the runnable must be
                // non-null before removeCallbacks is called.
                KeyCheckHolder holder = (KeyCheckHolder) this.target;
                String error = (String) this.arg;
                String logMsg = StringConstants.HtVXWˊˑʼﾞⁱⁱﹳᵎʻˑיʿˆˑᵔʻQxIjN().concat(error);
                Log.e(StringConstants.hKsFCˏʼﹳʽᴵˋᵔיʾﾞˉʾﹳٴeIJtq(), logMsg);
                HomeActivity homeActivity = holder.homeActivity;
                homeActivity.loadingView.setVisibility(View.GONE);
                if (homeActivity.handler != null && homeActivity.retryRunnable != null) {
                    homeActivity.handler.removeCallbacks(homeActivity.retryRunnable);
                }
                return;
            }
            default: {
                // Every kind without its own case arrives here; it ends the login loading state
                // and shows arg wrapped in a constant prefix and suffix.
                LoginMessageListener listener = (LoginMessageListener) this.target;
                LoginActivity loginActivity = listener.activity;
                loginActivity.setLoadingState(false);
                Toast.makeText(loginActivity, new StringBuilder(StringConstants.JjAJGᵎᴵᴵٴᴵﾞˈـᵢʻˊʼˑﹶˈˉٴˉٴᵢpdqLn()).append((String) this.arg).append(StringConstants.uSNVeᵢˉʿˎٴʾʼʾיᵔˈיᵢיouaRa()).toString(), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
