/*
 * Starts from the intent's channel and shows three preset categories. A progress view hides the
 * lists while ContentLoadTask fills them using the three-thread executor. A category click builds
 * one row per channel base name from ConteudoCache and posts it to the channel adapter through
 * CallbackTask 27. A row click plays that channel in a single ExoPlayer created on first use. The
 * overlay holding the lists fades six seconds after the last interaction, and a key press reopens
 * it with focus on currentSelection. The player pauses in onStop and resumes in onStart; it is
 * released, and the executor shut down, in onDestroy.
 */
package com.bravaren.uni;

import adapter.CategoryAdapter;
import adapter.ChannelAdapter;
import app.catalog.DialogClickListener;
import app.tasks.CallbackTask;
import base.BaseActivity;
import config.Config;
import util.StringConstants;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.Categoria;
import com.bravaren.uni.models.EpgEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Live-TV player: categories and channels (ContentLoadTask mode 0), guide, quality variants of a
 * channel, D-pad navigation and guide reminders (EpgReminderReceiver).
 */
public class FullscreenPlayerActivity extends BaseActivity implements Player.Listener {
    /**
     * Six seconds without interaction before the fade starts. Every click and handled key restarts
     * the count through scheduleOverlayHide.
     */
    private static final long OVERLAY_TIMEOUT_MS = 6000;

    // Data lists filled by ContentLoadTask; the RecyclerViews that show them are separate fields.
    public final ArrayList<Categoria> categoryList = new ArrayList<>();
    public final ArrayList<Canal> channelList = new ArrayList<>();
    public RecyclerView categoryRecyclerView;
    public RecyclerView channelRecyclerView;

    public View overlayView;
    public SharedPreferences preferences;
    // Three threads: ContentLoadTask waits for its three FetchTasks at once.
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Guide keyed by EPG channel id, each list sorted by start time (see buildEpgMap).
     * offerReminder relies on that order to take the first future event.
     */
    public Map<String, List<EpgEvent>> epgEvents = new HashMap<>();
    /**
     * While true, dispatchKeyEvent passes every key straight to the default handling, so the
     * overlay cannot be reopened or navigated during the load.
     */
    public boolean isLoadingContent;
    public CategoryAdapter categoryAdapter;
    public ChannelAdapter channelAdapter;
    public Canal currentChannel;
    /**
     * Row index of the playing channel in the channel adapter's current items. Key handling
     * focuses this row when the overlay comes back.
     */
    public int currentSelection;

    public PlayerView playerView;
    public ExoPlayer player;
    public TextView channelNameTextView;
    public TextView qualityTextView;
    public TextView programTextView;
    public View progressView;
    public TextView errorTextView;
    /**
     * Tied to the main looper, so the delayed hide runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in scheduleOverlayHide, hideOverlay and
     * onDestroy matches exactly what was posted.
     */
    public final Runnable hideOverlayRunnable = this::hideOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player);
        this.preferences = getSharedPreferences(StringConstants.prefsName(), MODE_PRIVATE);

        this.playerView = findViewById(R.id.player_view);
        // Player controls are off. The overlay's text views show channel, quality and programme
        // instead.
        this.playerView.setUseController(false);
        this.overlayView = findViewById(R.id.player_overlay);
        this.categoryRecyclerView = findViewById(R.id.category_recycler);
        this.channelRecyclerView = findViewById(R.id.channel_recycler);
        this.channelNameTextView = findViewById(R.id.channel_name);
        this.qualityTextView = findViewById(R.id.channel_quality);
        this.programTextView = findViewById(R.id.channel_program);
        this.progressView = findViewById(R.id.loading_progress);
        this.errorTextView = findViewById(R.id.error_text);

        this.categoryAdapter = new CategoryAdapter(this::onCategoryClicked);
        this.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.categoryRecyclerView.setAdapter(this.categoryAdapter);
        this.channelAdapter = new ChannelAdapter(new ArrayList<>(), this::onChannelClicked);
        this.channelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.channelRecyclerView.setAdapter(this.channelAdapter);
        // Tapping the quality label cycles through variants, and tapping the programme line offers
        // a reminder.
        this.qualityTextView.setOnClickListener(v -> nextQuality());
        this.programTextView.setOnClickListener(v -> offerReminder());

        // Channel given by the caller (channels tab or EpgReminderReceiver)
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        if (id != null) {
            // Built only from the extras. Once it is played, findLoaded replaces it with the
            // loaded channel that has the same id.
            this.currentChannel = new Canal(id, intent.getStringExtra("nome"), intent.getStringExtra("url"),
                    intent.getStringExtra("icone"), intent.getStringExtra("epg_channel_id"), intent.getStringExtra("category_id"));
            if (intent.getBooleanExtra("is_reminder_triggered", false)) {
                Toast.makeText(this, "Lembrete: " + this.currentChannel.getNome(), Toast.LENGTH_LONG).show();
            }
        }

        // The preset categories are shown while the lists load
        this.categoryList.add(new Categoria(StringConstants.firstPresetCategoryKey(), StringConstants.firstPresetCategoryLabel()));
        this.categoryList.add(new Categoria(StringConstants.secondPresetCategoryKey(), StringConstants.secondPresetCategoryLabel()));
        this.categoryList.add(new Categoria(StringConstants.thirdPresetCategoryKey(), StringConstants.thirdPresetCategoryLabel()));
        this.categoryAdapter.setCategories(this.categoryList);

        // Set before the load starts. showContent(false) then shows the progress view and hides
        // both lists.
        this.isLoadingContent = true;
        showContent(false);
        // Receives this activity so it can fill the lists shown here.
        new ContentLoadTask(this).execute(new Void[0]);
    }

    // Keeps each channel's guide sorted by start time.
    public static Map<String, List<EpgEvent>> buildEpgMap(FullscreenPlayerActivity activity, HashMap<String, List<EpgEvent>> events) {
        HashMap<String, List<EpgEvent>> map = new HashMap<>();
        for (Map.Entry<String, List<EpgEvent>> entry : events.entrySet()) {
            // The list is copied before sorting, so the caller's lists keep their order and the
            // result is a new map. For example, starts of 20:00, 18:00 and 19:00 come back as
            // 18:00, 19:00, 20:00.
            ArrayList<EpgEvent> list = new ArrayList<>(entry.getValue());
            Collections.sort(list, Comparator.comparingLong(new EpgEventTimeKey()));
            map.put(entry.getKey(), list);
        }
        return map;
    }

    /**
     * Only the progress view is hidden here. The lists stay invisible, as showContent(false) left
     * them.
     */
    public void showLoadError() {
        this.progressView.setVisibility(View.GONE);
        this.errorTextView.setText("Não foi possível carregar os canais.");
        this.errorTextView.setVisibility(View.VISIBLE);
    }

    public void showContent(boolean shown) {
        this.progressView.setVisibility(shown ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the lists' space in the layout while they are hidden.
        this.categoryRecyclerView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        this.channelRecyclerView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (shown) {
            this.errorTextView.setVisibility(View.GONE);
            // Revealing the content also opens the overlay and starts its hide timer.
            showOverlay();
        }
    }

    // Shows one row per base name (its best quality, or the playing variant); the preset
    // categories and ids no channel carries show every channel.
    public void showCategory(String categoryId) {
        // Highlights the category with a matching id. An unknown id leaves the adapter's selection
        // as it was.
        for (int i = 0; i < this.categoryList.size(); i++) {
            if (this.categoryList.get(i).getId().equals(categoryId)) {
                this.categoryAdapter.setSelectedPosition(i);
                break;
            }
        }
        boolean all = categoryId == null || categoryId.equals(StringConstants.firstPresetCategoryKey())
                || categoryId.equals(StringConstants.secondPresetCategoryKey()) || categoryId.equals(StringConstants.thirdPresetCategoryKey());
        // Checks whether any loaded channel carries this id. For example, with channels only in
        // categories 10 and 12, id 11 finds no match, so all stays true.
        if (!all) {
            all = true;
            for (Canal canal : this.channelList) {
                if (categoryId.equals(canal.getCategoryId())) {
                    all = false;
                    break;
                }
            }
        }
        ArrayList<Canal> shown = new ArrayList<>();
        HashSet<String> baseNames = new HashSet<>();
        int selection = 0;
        for (Canal canal : this.channelList) {
            if (!all && !categoryId.equals(canal.getCategoryId())) {
                continue;
            }
            String nomeBase = canal.getNomeBaseCanal();
            Canal row = canal;
            if (nomeBase != null && !nomeBase.isEmpty()) {
                // Only the first channel of each base name makes a row. Two variants sharing a
                // base name give one row, filled by the best variant or the playing one.
                if (!baseNames.add(nomeBase)) {
                    continue;
                }
                Canal best = ConteudoCache.getCanalPadraoParaLista(nomeBase);
                // The playing channel's group shows the playing variant even when it is not the
                // best, so the list matches what is on screen.
                if (this.currentChannel != null && nomeBase.equals(this.currentChannel.getNomeBaseCanal())) {
                    row = findLoaded(this.currentChannel);
                } else if (best != null) {
                    row = best;
                }
            }
            // currentSelection ends as the row index of the playing channel, or 0 when that
            // channel is not in this category.
            if (this.currentChannel != null && row.getId().equals(this.currentChannel.getId())) {
                selection = shown.size();
            }
            shown.add(row);
        }
        this.currentSelection = selection;
        // The rows go to the adapter through a post on the RecyclerView, so the update runs on a
        // later turn of the UI thread.
        this.channelRecyclerView.post(new CallbackTask(this, shown, 27));
    }

    /**
     * Plays the first loaded channel, or the best variant of its base name when ConteudoCache has
     * one. An empty list does nothing.
     */
    public void selectDefaultChannel() {
        if (this.channelList.isEmpty()) {
            return;
        }
        Canal canal = this.channelList.get(0);
        Canal best = ConteudoCache.getCanalPadraoParaLista(canal.getNomeBaseCanal());
        if (best != null) {
            canal = best;
        }
        playChannel(canal);
        updateChannelInfo(canal);
        this.channelAdapter.selectChannel(canal.getId());
    }

    // The loaded channel with the same id (the intent extras build a stand-in), else the channel itself.
    public Canal findLoaded(Canal canal) {
        for (Canal loaded : this.channelList) {
            if (loaded.getId().equals(canal.getId())) {
                return loaded;
            }
        }
        return canal;
    }

    public void playChannel(Canal canal) {
        // Prefers the channelList instance with the same id, so later lookups read the loaded
        // channel's fields.
        canal = findLoaded(canal);
        this.currentChannel = canal;
        // The player is created once and reused. Later channels only replace the media item, and
        // onDestroy releases the player.
        if (this.player == null) {
            this.player = new ExoPlayer.Builder(this).build();
            this.player.addListener(this);
            this.playerView.setPlayer(this.player);
        }
        this.errorTextView.setVisibility(View.GONE);
        // setMediaItem replaces what was playing. prepare and setPlayWhenReady(true) then start
        // the new stream at once.
        this.player.setMediaItem(MediaItem.fromUri(streamUrl(canal)));
        this.player.prepare();
        this.player.setPlayWhenReady(true);
    }

    // The channel's own URL when the panel gives one, else the panel's live path with the account.
    public String streamUrl(Canal canal) {
        // Any value containing '://' counts as a full URL. A null or bare value falls back to the
        // panel path, where Uri.encode turns a user 'a b' into 'a%20b'.
        if (canal.url != null && canal.url.contains("://")) {
            return canal.url;
        }
        String user = this.preferences.getString(StringConstants.firstFetchParamKey(), "");
        String password = this.preferences.getString(StringConstants.secondFetchParamKey(), "");
        return Config.baseUrl + "/live/" + Uri.encode(user) + "/" + Uri.encode(password) + "/" + canal.getId() + ".ts";
    }

    public void updateChannelInfo(Canal canal) {
        this.channelNameTextView.setText(canal.getNome());
        this.qualityTextView.setText(canal.getQualidade());
        // A null event gives the no-programme text. Otherwise the line reads, for example, 'News
        // 18:00 - 19:00'.
        EpgEvent event = ChannelAdapter.currentEvent(this.epgEvents, canal);
        if (event != null) {
            this.programTextView.setText(event.title + "  " + formatTime(event.getStartTimeMillis()) + " - " + formatTime(event.getStopTimeMillis()));
        } else {
            this.programTextView.setText("Sem programação");
        }
    }

    public void applySelection(int position) {
        ArrayList<Canal> items = this.channelAdapter.items;
        // Positions outside the current items are ignored, which covers any position on an empty
        // list.
        if (position < 0 || position >= items.size()) {
            return;
        }
        this.currentSelection = position;
        if (this.currentChannel != null) {
            this.channelAdapter.selectChannel(this.currentChannel.getId());
        }
        this.channelRecyclerView.scrollToPosition(position);
        // Focus moves only while the overlay shows. Otherwise the list just scrolls, so the row is
        // in place when the overlay reopens.
        if (this.overlayView.getVisibility() == View.VISIBLE) {
            this.channelRecyclerView.post(new FocusRunnable(this, position, 1));
        }
    }

    public void onCategoryClicked(Categoria categoria) {
        showCategory(categoria.getId());
        scheduleOverlayHide();
    }

    public void onChannelClicked(Canal canal) {
        playChannel(canal);
        updateChannelInfo(canal);
        this.channelAdapter.selectChannel(canal.getId());
        // indexOf gives -1 when the clicked object is not in items, and max turns that into row 0.
        this.currentSelection = Math.max(0, this.channelAdapter.items.indexOf(canal));
        scheduleOverlayHide();
    }

    // Cycles the playing channel through its quality variants, best first.
    public void nextQuality() {
        if (this.currentChannel == null) {
            return;
        }
        List<Canal> group = ConteudoCache.mapCanaisAgrupadosPorQualidade.get(this.currentChannel.getNomeBaseCanal());
        // A base name with no group, or with a single variant, has nothing to cycle to.
        if (group == null || group.size() < 2) {
            return;
        }
        ArrayList<Canal> variants = new ArrayList<>(group);
        // Sorting a copy leaves the cache's group order untouched.
        variants.sort(ConteudoCache::compareCanaisByQuality);
        int index = 0;
        // If the playing id is not in the group, index stays 0, so the next pick is the second
        // entry.
        for (int i = 0; i < variants.size(); i++) {
            if (variants.get(i).getId().equals(this.currentChannel.getId())) {
                index = i;
            }
        }
        // Wraps around. With three variants and index 2, (2 + 1) % 3 = 0 goes back to the best.
        Canal next = variants.get((index + 1) % variants.size());
        ArrayList<Canal> items = this.channelAdapter.items;
        // The row is swapped in place only when the selected row still shows the playing channel.
        // Otherwise only playback changes.
        if (this.currentSelection < items.size() && items.get(this.currentSelection).getId().equals(this.currentChannel.getId())) {
            items.set(this.currentSelection, next);
            this.channelRecyclerView.post(new FocusRunnable(this, this.currentSelection, 3));
        }
        playChannel(next);
        updateChannelInfo(next);
        // The adapter's selected id follows the new variant, so its highlight matches the swapped
        // row.
        this.channelAdapter.selectedId = next.getId();
        scheduleOverlayHide();
    }

    // Offers a reminder for the next programme of the playing channel.
    public void offerReminder() {
        // Needs a playing channel with an EPG id, because guide lists are keyed by that id.
        if (this.currentChannel == null || this.currentChannel.epgChannelId == null) {
            return;
        }
        List<EpgEvent> events = this.epgEvents.get(this.currentChannel.epgChannelId);
        EpgEvent next = null;
        long now = System.currentTimeMillis();
        if (events != null) {
            for (EpgEvent event : events) {
                // Since each list is sorted by start, the first event starting after now is the
                // next programme. One already running is skipped.
                if (event.getStartTimeMillis() > now) {
                    next = event;
                    break;
                }
            }
        }
        if (next == null) {
            Toast.makeText(this, "Nenhum programa a seguir.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copied into finals, so the dialog acts on the channel and event seen now even if
        // playback changes before the button is pressed.
        final Canal canal = this.currentChannel;
        final EpgEvent event = next;
        new AlertDialog.Builder(this)
                .setTitle("Lembrete")
                .setMessage(event.title + " às " + formatTime(event.getStartTimeMillis()))
                .setPositiveButton("Lembrar", (dialog, which) -> scheduleReminder(canal, event))
                .setNegativeButton("Cancelar", null)
                .show();
    }

    // Alarm at the programme start; EpgReminderReceiver then opens this player on the channel.
    public void scheduleReminder(Canal canal, EpgEvent event) {
        // On API 33 and up, missing notification permission adds a prompt handled by
        // DialogClickListener 2. The scheduling below runs after showing it.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("Notificações")
                    .setMessage("Permitir notificações para os lembretes?")
                    .setPositiveButton("Permitir", new DialogClickListener(2, this))
                    .setNegativeButton("Agora não", null)
                    .show();
        }
        long start = event.getStartTimeMillis();
        Intent intent = new Intent(this, EpgReminderReceiver.class);
        intent.putExtra("canal_id", canal.getId());
        intent.putExtra("program_title", event.title);
        intent.putExtra("program_time", formatTime(start));
        intent.putExtra("canal_nome", canal.getNome());
        // The stream URL is resolved now, so the receiver gets a full address even when the
        // channel only had an id.
        intent.putExtra("canal_url", streamUrl(canal));
        intent.putExtra("canal_icone", canal.icone);
        intent.putExtra("canal_epg_id", canal.epgChannelId);
        intent.putExtra("canal_categoria_id", canal.getCategoryId());
        intent.putExtra("canal_nome_base", canal.getNomeBaseCanal());
        intent.putExtra("canal_qualidade", canal.getQualidade());
        // The request code comes from the channel id joined to the start time; for example, id
        // '42' with start 1000 hashes the string '421000'. The same pair reuses one PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes its extras. FLAG_IMMUTABLE gives the mutability flag
        // that API 31 and up require.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (canal.getId() + start).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Exact, idle-allowed alarms need canScheduleExactAlarms from API 31. Without it an
        // inexact set is used, which the system may deliver later than the start.
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, start, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, start, pendingIntent);
        }
        Toast.makeText(this, "Lembrete agendado: " + event.title, Toast.LENGTH_SHORT).show();
    }

    public static String formatTime(long millis) {
        // 24-hour HH:mm in the device's default time zone. A new formatter on each call means no
        // SimpleDateFormat state is shared.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public void showOverlay() {
        // Stops a fade still running, so the overlay shows fully again.
        this.overlayView.clearAnimation();
        this.overlayView.setVisibility(View.VISIBLE);
        scheduleOverlayHide();
    }

    public void scheduleOverlayHide() {
        // Removing first keeps only one hide pending, and each call restarts the six-second count.
        this.handler.removeCallbacks(this.hideOverlayRunnable);
        this.handler.postDelayed(this.hideOverlayRunnable, OVERLAY_TIMEOUT_MS);
    }

    // Fades the overlay out; AnimationEndHider sets it GONE at the end.
    public void hideOverlay() {
        this.handler.removeCallbacks(this.hideOverlayRunnable);
        // The overlay is never hidden while no channel is set, and a hide on an overlay that is
        // not visible does nothing.
        if (this.currentChannel == null || this.overlayView.getVisibility() != View.VISIBLE) {
            return;
        }
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // Fade of 400 ms.
        fade.setDuration(400);
        fade.setAnimationListener(new AnimationEndHider(this));
        this.overlayView.startAnimation(fade);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Acts only on key-down events outside loading, and never on BACK, which goes to
        // onBackPressed. Key-up events take the default path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && !this.isLoadingContent && keyCode != KeyEvent.KEYCODE_BACK) {
            if (this.overlayView.getVisibility() != View.VISIBLE) {
                // Any D-pad key brings the lists back, with the playing channel focused
                showOverlay();
                this.channelRecyclerView.post(new FocusRunnable(this, this.currentSelection, 1));
                // The key that reopened the overlay is consumed, so it does not also move focus or
                // click.
                return true;
            }
            scheduleOverlayHide();
            // LEFT from the channel list jumps to the selected category row instead of normal
            // D-pad focus search.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && this.channelRecyclerView.hasFocus()) {
                this.categoryRecyclerView.post(new FocusRunnable(this, this.categoryAdapter.selectedPosition, 0));
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible overlay while a channel is set. A second Back with the
        // overlay hidden, or any Back with no channel, leaves the screen.
        if (this.currentChannel != null && this.overlayView.getVisibility() == View.VISIBLE) {
            hideOverlay();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The error text stays until the next playChannel hides it or showContent(true) clears it.
        this.errorTextView.setText("Não foi possível reproduzir o canal.");
        this.errorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.player != null) {
            // Pauses without releasing, so onStart resumes the same stream.
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The pending hide is removed before teardown so it cannot run later. shutdown lets
        // running downloads finish but accepts no new tasks.
        this.handler.removeCallbacks(this.hideOverlayRunnable);
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        this.executor.shutdown();
        super.onDestroy();
    }
}
