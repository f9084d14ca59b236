/*
 * Runs one of two background jobs, chosen by the constructor: a player content load (mode 0) or a
 * login request (mode 1), each split across onPreExecute, doInBackground and onPostExecute. In the
 * content load, three fetch tasks run on the activity's executor while the background thread waits
 * on a shared latch. It then parses category JSON, channel JSON and EPG XML from this task's
 * fields into the activity's lists and the static ConteudoCache. The login path sends the two
 * string arguments and the device id to the configured server and returns the parsed JSON or null.
 * On the main thread it then checks the status, stores credentials and expiry in preferences, and
 * either starts a CatalogLoadTask or opens the home screen. The fields are shared between threads
 * and change meaning by mode, so read each one together with the mode.
 */
package com.bravaren.uni;

import adapter.ChannelAdapter;
import app.catalog.CanalOrderComparator;
import catalog.ChannelMatcher;
import config.Config;
import base.BaseActivity;
import logging.Logger;
import network.HttpFetcher;
import util.DeviceUtil;
import util.StringConstants;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Toast;

import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.Categoria;
import com.bravaren.uni.models.EpgEvent;

import java.io.Serializable;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Uses the raw AsyncTask type, so each method casts its parameters and return value by mode:
 * Void[] in and Boolean out for the content load, String[] in and JSONObject out for login.
 */
public final class ContentLoadTask extends AsyncTask {
    public final BaseActivity activity;
    /**
     * 0 for the content load and 1 for login; every switch tests only 0, so any other value takes
     * the login branch.
     */
    public final int mode;

    /**
     * Content load: the channel JSON read after the latch opens. Login: the first argument, saved
     * to preferences after a successful login.
     */
    public String primaryData;
    /**
     * Content load: the EPG XML read after the latch opens. Login: the second argument, saved to
     * preferences alongside the first.
     */
    public String secondaryData;
    /**
     * Content load: the category JSON, despite the name. Login: the user-facing error text shown
     * when the request yields no JSON.
     */
    public String errorMessage = null;
    /**
     * Content load: an Exception whose presence marks the load as failed. Login: the formatted
     * expiry string, or null when there is none.
     */
    public Serializable result;

    /**
     * Binds the task to the player screen in mode 0 and clears every shared field, so the fetch
     * results start from null.
     */
    public ContentLoadTask(FullscreenPlayerActivity fullscreenPlayerActivityOwner) {
        super();
        this.mode = 0;
        this.errorMessage = null;
        this.activity = fullscreenPlayerActivityOwner;
        this.primaryData = null;
        this.secondaryData = null;
        this.result = null;
    }

    /**
     * Binds the task to the login screen in mode 1; errorMessage starts null from its initializer,
     * and the data fields are filled from the arguments in doInBackground.
     */
    public ContentLoadTask(LoginActivity loginActivityOwner) {
        super();
        this.mode = 1;
        this.activity = loginActivityOwner;
        this.result = null;
    }

    private final void noop() {}

    /**
     * Runs off the main thread, so it only fetches, parses and fills lists and caches; view
     * updates wait for onPostExecute.
     */
    @Override
    public final Object doInBackground(Object[] param) {
        switch (this.mode) {
            case 0:
                Void[] acceptUnchecked = (Void[]) param;
                String tag = StringConstants.playerLoadTag();
                FullscreenPlayerActivity activity = (FullscreenPlayerActivity) this.activity;
                try {
                    // The latch count must equal the number of FetchTask instances submitted
                    // below, one for each index from 0 to 2; a larger count would leave await
                    // blocked.
                    int fetchTasksCount = 3;
                    CountDownLatch latch = new CountDownLatch(fetchTasksCount);
                    SharedPreferences sharedPreferences = activity.preferences;
                    Executor executor = activity.executor;

                    // Stored parameters handed to each fetch task
                    String username = sharedPreferences.getString(StringConstants.firstFetchParamKey(), "");
                    // Missing preferences fall back to empty strings rather than null.
                    String password = sharedPreferences.getString(StringConstants.secondFetchParamKey(), "");

                    // The three tasks receive the same credentials, this task and the latch, and
                    // differ only by their index argument.
                    executor.execute(new FetchTask(this, username, password, latch, 0));
                    executor.execute(new FetchTask(this, username, password, latch, 1));
                    executor.execute(new FetchTask(this, username, password, latch, 2));

                    // Blocks this background thread until the latch reaches zero; an interrupt
                    // throws and is handled by the catch below as a failed load.
                    latch.await();

                    // A non-null result means a fetch failed, and the method returns false before
                    // touching any list, so the activity and the cache keep their previous
                    // contents.
                    if (((Exception) this.result) != null) {
                        return false;
                    }
                    // The category JSON is read from errorMessage; there is no separate field for
                    // it.
                    String categoriesJson = this.errorMessage;
                    String categoryKey = StringConstants.categoryKey();
                    // When the category JSON is null or empty, the activity's category list is
                    // left as it was and only a warning is logged.
                    if (categoriesJson != null && !categoriesJson.isEmpty()) {
                        ArrayList<Categoria> categories = activity.categoryList;
                        categories.clear();
                        // The three preset categories are inserted first, so they always lead the
                        // list; a JSON array with two entries gives five categories in total.
                        categories.add(new Categoria(StringConstants.firstPresetCategoryKey(), StringConstants.firstPresetCategoryLabel()));
                        categories.add(new Categoria(StringConstants.secondPresetCategoryKey(), StringConstants.secondPresetCategoryLabel()));
                        categories.add(new Categoria(StringConstants.thirdPresetCategoryKey(), StringConstants.thirdPresetCategoryLabel()));
                        // A malformed array throws JSONException and fails the whole load through
                        // the catch below; a missing key inside an entry becomes an empty string
                        // through optString.
                        JSONArray jsonArray = new JSONArray(this.errorMessage);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            categories.add(new Categoria(jsonObject.optString(categoryKey), jsonObject.optString(StringConstants.categoryLabelKey())));
                        }
                        // The cache list is cleared and refilled with the same entries; later
                        // clearing of the activity list does not empty it.
                        ConteudoCache.listaCategoriasCanais.clear();
                        ConteudoCache.listaCategoriasCanais.addAll(categories);
                    } else {
                        Log.w(tag, StringConstants.missingCategoriesWarning());
                    }

                    String channelsJson = this.primaryData;
                    // As with categories, empty or null channel JSON leaves the activity's channel
                    // list unchanged and only logs a warning.
                    if (channelsJson != null && !channelsJson.isEmpty()) {
                        ArrayList<Canal> channels = activity.channelList;
                        channels.clear();
                        JSONArray channelArray = new JSONArray(this.primaryData);
                        for (int i = 0; i < channelArray.length(); i++) {
                            JSONObject channelObject = channelArray.getJSONObject(i);
                            // Each channel is built from five channel fields plus the same
                            // category key used for categories, which links channels to their
                            // categories.
                            channels.add(new Canal(channelObject.optString(StringConstants.channelFirstFieldKey()), channelObject.optString(StringConstants.channelSecondFieldKey()), channelObject.optString(StringConstants.channelThirdFieldKey()), channelObject.optString(StringConstants.channelFourthFieldKey()), channelObject.optString(StringConstants.channelFifthFieldKey()), channelObject.optString(categoryKey)));
                        }
                        ConteudoCache.listaCanais.clear();
                        ConteudoCache.listaCanais.addAll(channels);
                        // The grouping is rebuilt from scratch on every load; three channels
                        // sharing one base name give a single map entry holding all three.
                        ConteudoCache.mapCanaisAgrupadosPorQualidade.clear();
                        Iterator<Canal> it = ConteudoCache.listaCanais.iterator();
                        while (it.hasNext()) {
                            Canal canal = it.next();
                            String nomeBase = canal.getNomeBaseCanal();
                            // Channels without a base name stay in listaCanais but are left out of
                            // the grouped map, with a warning naming the channel.
                            if (nomeBase != null && !nomeBase.isEmpty()) {
                                ConteudoCache.mapCanaisAgrupadosPorQualidade.computeIfAbsent(canal.getNomeBaseCanal(), new ListFactory(5)).add(canal);
                            } else {
                                Log.w(StringConstants.channelGroupingTag(), StringConstants.missingBaseNameWarning() + canal.getNome());
                            }
                        }
                        // Each group is sorted in place only after every channel has been added.
                        for (List list : ConteudoCache.mapCanaisAgrupadosPorQualidade.values()) {
                            Collections.sort(list, new CanalOrderComparator(10));
                        }
                        Log.d(StringConstants.channelGroupingTag(), StringConstants.groupCountMessage() + ConteudoCache.mapCanaisAgrupadosPorQualidade.size());
                    } else {
                        Log.w(tag, StringConstants.missingChannelsWarning());
                    }

                    String epgXml = this.secondaryData;
                    if (epgXml != null && !epgXml.isEmpty()) {
                        // Collects events per channel id; buildEpgMap later turns this map into
                        // the activity's EPG map.
                        HashMap<String, List<EpgEvent>> hashMap = new HashMap<>();
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(new StringReader(this.secondaryData));
                        int eventType = parser.getEventType();
                        String tvgId = null, startDate = null, endDate = null, title = null, desc = null;
                        // Walks the parser events until the end of the document; the map is
                        // published only in that branch, so an exception midway leaves
                        // activity.epgEvents and the cache as they were.
                        while (true) {
                            // 1 = END_DOCUMENT
                            if (eventType == 1) {
                                activity.epgEvents = FullscreenPlayerActivity.buildEpgMap(activity, hashMap);
                                ConteudoCache.mapEpgEventos.clear();
                                ConteudoCache.mapEpgEventos.putAll(activity.epgEvents);
                                break;
                            }
                            String eventElement = StringConstants.epgEventElement();
                            // 2 = START_TAG, 3 = END_TAG, 4 = TEXT
                            if (eventType == 2) {
                                String name = parser.getName();
                                int elementIndex;
                                // The switch matches String.hashCode values first and confirms
                                // with equals; elementIndex 0 marks an event element, 1 a title, 2
                                // a description and -1 anything else.
                                switch (name.hashCode()) {
                                    case -968778980:
                                        elementIndex = name.equals(eventElement) ? 0 : -1;
                                        break;
                                    case 3079825:
                                        elementIndex = name.equals(StringConstants.epgDescElement()) ? 2 : -1;
                                        break;
                                    case 110371416:
                                        elementIndex = name.equals(StringConstants.epgTitleElement()) ? 1 : -1;
                                        break;
                                    default:
                                        elementIndex = -1;
                                        break;
                                }
                                // On an event's start tag, its channel id, start and end
                                // attributes are captured; an absent attribute yields null from
                                // getAttributeValue.
                                if (elementIndex == 0) {
                                    tvgId = parser.getAttributeValue(null, StringConstants.epgChannelAttribute());
                                    startDate = parser.getAttributeValue(null, StringConstants.epgStartAttribute());
                                    endDate = parser.getAttributeValue(null, StringConstants.epgEndAttribute());
                                } else if (elementIndex == 1) {
                                    // A title or description is read only when the very next token
                                    // is text; this next call advances the parser, and the loop's
                                    // own next call then moves past that text.
                                    if (parser.next() == 4) {
                                        title = parser.getText();
                                    }
                                } else if (elementIndex == 2 && parser.next() == 4) {
                                    desc = parser.getText();
                                }
                            } else if (eventType == 3 && parser.getName().equals(eventElement) && tvgId != null && title != null) {
                                hashMap.computeIfAbsent(tvgId, new ListFactory(6)).add(new EpgEvent(startDate, endDate, title, desc, tvgId));
                            }
                            eventType = parser.next();
                        }
                    } else {
                        Log.w(tag, StringConstants.missingEpgWarning());
                    }

                    // Reached even when one or more sources were empty, so the cache is marked
                    // populated whenever nothing threw.
                    ConteudoCache.isObjectCachePopulated = true;
                    return true;
                } catch (Exception e) {
                    // Any parse or wait failure is logged, kept in result and clears the cache
                    // flag, so the next login through this class takes the reload path.
                    Logger.logException(e, new StringBuilder(StringConstants.loadErrorPrefix()), tag);
                    this.result = e;
                    ConteudoCache.isObjectCachePopulated = false;
                    return false;
                }

            default:
                String[] args = (String[]) param;
                String invalidPrefix = StringConstants.invalidResponsePrefix();
                // The two arguments are kept for onPostExecute, which saves them to preferences
                // only after an accepted login.
                this.primaryData = args[0];
                this.secondaryData = args[1];
                JSONObject result = null;
                try {
                    String deviceId = DeviceUtil.getDeviceId((LoginActivity) this.activity);
                    String baseUrlToUse = Config.baseUrl;
                    // Both arguments are URL-encoded before being appended, while the base URL and
                    // device id are added as they are.
                    String jsonPayload = HttpFetcher.request(baseUrlToUse + StringConstants.loginUrlPath() + Uri.encode(this.primaryData) + StringConstants.loginUrlSecondParam() + Uri.encode(this.secondaryData) + StringConstants.loginUrlDeviceParam() + deviceId);
                    String loginTag = StringConstants.loginTag();
                    // A non-empty valid body becomes the returned JSONObject; an unparsable body
                    // sets errorMessage to the prefix plus the raw text; a null or empty body sets
                    // a fixed message.
                    if (jsonPayload != null && !jsonPayload.isEmpty()) {
                        try {
                            result = new JSONObject(jsonPayload);
                        } catch (JSONException e2) {
                            this.errorMessage = invalidPrefix + jsonPayload;
                            Log.e(loginTag, this.errorMessage, e2);
                        }
                    } else {
                        this.errorMessage = StringConstants.emptyResponseMessage();
                        Log.e(loginTag, this.errorMessage);
                    }
                } catch (Exception e3) {
                    // A request failure shows the user only a fixed message; the exception text
                    // goes to the log.
                    String errorText = StringConstants.loginRequestErrorPrefix() + e3.getMessage();
                    Log.e(StringConstants.loginRequestErrorTag(), errorText, e3);
                    this.errorMessage = StringConstants.loginRequestErrorMessage();
                }
                // Null on every failure path, which onPostExecute uses to tell a failure apart
                // from a response.
                return result;
        }
    }

    /**
     * Runs on the main thread with the value doInBackground returned.
     */
    @Override
    public final void onPostExecute(Object param) {
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) param;
                FullscreenPlayerActivity activity = (FullscreenPlayerActivity) this.activity;
                // Cleared before either outcome, so another load can start afterwards.
                activity.isLoadingContent = false;
                if (!bool.booleanValue()) {
                    // Duration 1 is Toast.LENGTH_LONG; showLoadError then switches the screen to
                    // its error state.
                    Toast.makeText(activity, StringConstants.loadFailedMessage(), 1).show();
                    activity.showLoadError();
                } else {
                    ArrayList<Canal> arrayList = activity.channelList;
                    arrayList.clear();
                    // The visible list is rebuilt from the cached channels minus blocked ones,
                    // replacing the unfiltered list that doInBackground left in channelList.
                    arrayList.addAll(ConteudoCache.filterBlockedChannels(ConteudoCache.listaCanais, activity));
                    activity.categoryAdapter.setCategories(activity.categoryList);
                    // The channel adapter gets the EPG map built in doInBackground before it is
                    // told to redraw.
                    activity.channelAdapter.epgEvents = activity.epgEvents;
                    activity.channelAdapter.notifyDataSetChanged();
                    activity.showCategory(StringConstants.initialCategory());
                    activity.showContent(true);
                    // The previously playing channel is restored only if it is still in the
                    // filtered list; otherwise, or when none was set, selectDefaultChannel picks
                    // one.
                    if (activity.currentChannel != null) {
                        if (!arrayList.stream().anyMatch(new ChannelMatcher(3, this))) {
                            Log.d(StringConstants.channelRestoreTag(), StringConstants.channelNotFoundMessage());
                            activity.selectDefaultChannel();
                        } else {
                            // Playback, the info panel, the adapter selection and the quality
                            // label all follow currentChannel; the quality view may be absent, so
                            // it is checked for null first.
                            activity.playChannel(activity.currentChannel);
                            activity.updateChannelInfo(activity.currentChannel);
                            ChannelAdapter channelAdapter = activity.channelAdapter;
                            String currentId = activity.currentChannel.getId();
                            channelAdapter.selectChannel(currentId);
                            if (activity.qualityTextView != null) {
                                activity.qualityTextView.setText(activity.currentChannel.getQualidade());
                            }
                        }
                    } else {
                        activity.selectDefaultChannel();
                    }
                }
                break;
            default:
                JSONObject jsonObject = (JSONObject) param;
                String tag = StringConstants.loginResultTag();
                LoginActivity loginActivity = (LoginActivity) this.activity;
                // Flags, buttons and progress bar are reset before the outcome is examined, so
                // every path below leaves the form usable again.
                loginActivity.loginInProgress = false;
                loginActivity.loginButton.setEnabled(true);
                loginActivity.secondaryButton.setEnabled(true); // Reativa o botão secundário também
                loginActivity.progressBar.setVisibility(View.GONE);

                // A null response means doInBackground failed; errorMessage holds the reason, with
                // a default text when none was set.
                if (jsonObject == null) {
                    loginActivity.setLoadingState(false);
                    String message = this.errorMessage;
                    if (message == null) {
                        message = StringConstants.loginFailedMessage();
                    }
                    Toast.makeText(loginActivity, message, 0).show();
                } else {
                    try {
                        JSONObject responseObject = jsonObject.optJSONObject(StringConstants.responseObjectKey());

                        // The login is accepted only when the response object exists and its
                        // status matches the expected value, ignoring case; anything else is a
                        // rejection.
                        if (responseObject == null || !StringConstants.expectedStatus().equalsIgnoreCase(responseObject.optString(StringConstants.statusKey(), ""))) {
                            loginActivity.setLoadingState(false);
                            // The rejection text is the server's message, a default when that
                            // message is absent, or a separate text when the response object
                            // itself is missing.
                            String rejectionMessage = responseObject != null ? responseObject.optString(StringConstants.messageKey(), StringConstants.defaultRejectionMessage()) : StringConstants.missingResponseMessage();
                            Toast.makeText(loginActivity, StringConstants.loginRejectedPrefix() + rejectionMessage, 1).show();
                            // A rejection wipes the whole login preferences file, dropping any
                            // stored credentials and expiry.
                            loginActivity.getSharedPreferences(StringConstants.loginPrefsName(), 0).edit().clear().apply();
                        } else {
                            String expiryValue = responseObject.optString(StringConstants.expiryKey(), null);

                            // A missing, empty or no-expiry marker value means no expiry; from
                            // here on result carries the formatted expiry string.
                            if (expiryValue == null || expiryValue.isEmpty() || expiryValue.equalsIgnoreCase(StringConstants.noExpiryValue())) {
                                this.result = null;
                            } else {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringConstants.displayDateFormat(), Locale.getDefault());
                                Date date = null;
                                try {
                                    // The value is first parsed with the source date pattern and,
                                    // when that succeeds, reformatted with the display pattern.
                                    date = new SimpleDateFormat(StringConstants.sourceDateFormat(), Locale.getDefault()).parse(expiryValue);
                                } catch (ParseException e) {
                                    // Fall back to a numeric timestamp, in seconds when it has at most 10 digits
                                    try {
                                        long timestamp = Long.parseLong(expiryValue);
                                        // For example, "123456789" has nine digits and becomes
                                        // 123456789000 milliseconds, while a thirteen-digit value
                                        // is used unchanged.
                                        long milliseconds = (long) String.valueOf(timestamp).length() <= 10 ? timestamp * 1000 : timestamp;
                                        date = new Date(milliseconds);
                                    } catch (NumberFormatException ex) {
                                        Log.e(tag, StringConstants.expiryParseErrorPrefix() + expiryValue + StringConstants.parseErrorSeparator() + ex.getMessage());
                                    }
                                }
                                // When neither parse succeeds, no expiry is stored and a warning
                                // logs the raw value.
                                if (date != null) {
                                    this.result = simpleDateFormat.format(date);
                                } else {
                                    this.result = null;
                                    Log.w(tag, StringConstants.expiryParseWarning() + expiryValue);
                                }
                            }
                            // Credentials, base URL and expiry go through one editor and are
                            // written together by apply, which does not wait for the disk.
                            SharedPreferences sharedPreferences = loginActivity.getSharedPreferences(StringConstants.loginPrefsName(), 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString(StringConstants.primaryDataPrefKey(), this.primaryData);
                            editor.putString(StringConstants.secondaryDataPrefKey(), this.secondaryData);
                            editor.putString(StringConstants.baseUrlPrefKey(), Config.baseUrl); // Save the baseUrl
                            String expiry = (String) this.result;
                            String expiryPrefKey = StringConstants.expiryPrefKey();
                            // A null expiry removes any value left by an earlier login instead of
                            // keeping it.
                            if (expiry != null) {
                                editor.putString(expiryPrefKey, expiry);
                            } else {
                                editor.remove(expiryPrefKey);
                            }
                            editor.apply();
                            // Cancels the login screen's pending runnable, when there is one,
                            // before moving on.
                            if (loginActivity.handler != null && loginActivity.pendingRunnable != null) {
                                loginActivity.handler.removeCallbacks(loginActivity.pendingRunnable);
                            }
                            // A missing timestamp defaults to 0, so the elapsed-time test always
                            // passes and the first login forces a reload.
                            long lastUpdate = sharedPreferences.getLong(StringConstants.lastUpdatePrefKey(), 0L);
                            long currentTimeMillis = System.currentTimeMillis();
                            // Reload content unless the cache is populated and less than a day old
                            if (!ConteudoCache.isObjectCachePopulated || currentTimeMillis - lastUpdate >= 86400000) {
                                // CatalogLoadTask receives the response object, the preferences
                                // and the formatted expiry, and runs on the shared thread-pool
                                // executor.
                                CatalogLoadTask loadDataTask = new CatalogLoadTask(loginActivity, responseObject, sharedPreferences, (String) this.result);
                                loadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            } else {
                                loginActivity.setLoadingState(false);
                                // The cached content is reused: the loading state is cleared here
                                // and the home screen opens directly with the response and the
                                // expiry.
                                loginActivity.openHomeScreen(responseObject, (String) this.result);
                            }
                        }
                    } catch (Exception e2) {
                        // Any exception while handling the response is logged and shown as a
                        // generic error, with the loading state cleared.
                        Log.e(tag, StringConstants.loginProcessErrorPrefix() + e2.getMessage(), e2);
                        loginActivity.setLoadingState(false);
                        Toast.makeText(loginActivity, StringConstants.loginProcessErrorMessage(), 1).show();

                    }
                    break;
                }
                break;
        }
    }

    /**
     * The content load needs no main-thread preparation. Login marks itself in progress and
     * disables both buttons, so no second login can start until onPostExecute enables them again.
     */
    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                break;
            default:
                super.onPreExecute();
                LoginActivity loginActivity = (LoginActivity) this.activity;
                loginActivity.loginInProgress = true;
                loginActivity.setLoadingState(true);
                loginActivity.loginButton.setEnabled(false);
                loginActivity.secondaryButton.setEnabled(false); // Desabilita o botão secundário também
                break;
        }
    }
}
