/*
 * Robolectric tests of FullscreenPlayerActivity against the shared StubServer. Each test saves an
 * account with signIn and opens the player from the intent ChannelsFragment.openPlayer starts. It
 * then waits for isLoadingContent to drop before checking the adapters, the guide map, the playing
 * stream, the overlay and error views, or the reminder alarm. The static server URL is set once
 * before any test and feeds every expected stream URL, while the expected names and counts come
 * from the server's data.
 */
package com.bravaren.uni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.catalog.ChannelsFragment;
import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.Categoria;
import com.bravaren.uni.models.EpgEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;
import util.StringConstants;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    /**
     * Set before any test runs; stream() prepends it, so a Canal built before startServer would
     * carry a URL starting with null.
     */
    static String server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared().url();
    }

    // The account as the login saves it (ContentLoadTask mode 1).
    static Application signIn(String user, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() finishes the write before returning, so the player started next already sees
        // this account.
        app.getSharedPreferences(StringConstants.loginPrefsName(), 0).edit().putString(StringConstants.primaryDataPrefKey(), user)
                .putString(StringConstants.secondaryDataPrefKey(), password).commit();
        return app;
    }

    // ChannelsFragment.openPlayer from the Home activity, then the player it starts, once loaded.
    static FullscreenPlayerActivity open(Canal canal) throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        ChannelsFragment.openPlayer(home, canal);
        return open(shadowOf(home).getNextStartedActivity());
    }

    static FullscreenPlayerActivity open(Intent intent) throws InterruptedException {
        // Up to 200 rounds of a real 50 ms sleep, which gives background work time, each followed
        // by a main-looper idle that runs what that work posted. After about 10 s the activity is
        // returned even if still loading, so a stalled load fails the assertions instead of
        // hanging the test.
        FullscreenPlayerActivity a = Robolectric.buildActivity(FullscreenPlayerActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && a.isLoadingContent; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        // Anything that is not a Canal is cast to Categoria, so a list holding another type throws
        // ClassCastException.
        for (Object o : items) out.add(o instanceof Canal ? ((Canal) o).getNome() : ((Categoria) o).getNome());
        return out;
    }

    static Canal canal(String id, String nome, String epg) {
        // The stream URL follows the id: canal("101", ...) plays server +
        // "/live/ativo/ativo123/101.ts", the value playing() is compared with.
        return new Canal(id, nome, stream(id), null, epg, "1");
    }

    static String stream(String id) {
        return server + "/live/ativo/ativo123/" + id + ".ts";
    }

    static String playing(FullscreenPlayerActivity a) {
        return a.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelsTabOpensThePlayerOnItsChannel() throws Exception {
        signIn("ativo", "ativo123");
        FullscreenPlayerActivity a = open(canal("101", "Globo HD", "globo.br"));

        // Only the first four categories are pinned: three preset labels, then the first category
        // from the server.
        assertEquals(List.of(StringConstants.firstPresetCategoryLabel(), StringConstants.secondPresetCategoryLabel(),
                StringConstants.thirdPresetCategoryLabel(), "Canais Abertos"), names(a.categoryAdapter.items).subList(0, 4));
        // One row per base name: the playing variant for Globo, the best one elsewhere
        assertEquals(List.of("Globo HD", "SBT HD", "SporTV HD", "ESPN FHD", "Premiere Clubes", "GloboNews", "Canal Adulto"), names(a.channelAdapter.items));
        // The guide, per channel in time order, with titles and descriptions
        assertEquals(Set.of("globo.br", "sbt.br", "sportv.br", "espn.br", "premiere.br", "globonews.br"), a.epgEvents.keySet());
        List<EpgEvent> sbt = a.epgEvents.get("sbt.br");
        // 3_600_000 ms is 60 × 60 × 1000, one hour between the first two starts. It must be a long
        // literal, since the boxed Long difference never equals an Integer.
        assertEquals(List.of(10, "Primeiro Impacto: programa de sbt.br", 3_600_000L),
                List.of(sbt.size(), sbt.get(0).desc, sbt.get(1).getStartTimeMillis() - sbt.get(0).getStartTimeMillis()));

        assertEquals(stream("101"), playing(a));
        assertEquals("Globo HD", a.channelNameTextView.getText().toString());
        assertEquals("HD", a.qualityTextView.getText().toString());
        String programme = a.programTextView.getText().toString(); // the next one if the hour turned during the load
        // The title on air depends on the wall clock at load time, so either one passes; the
        // message argument shows the actual text on failure.
        assertTrue(programme, programme.startsWith("Sessão da Tarde") || programme.startsWith("Novela das Seis"));

        a.qualityTextView.performClick(); // next variant, best first: HD -> SD
        assertEquals(stream("103"), playing(a));
        assertEquals("Globo SD", a.channelNameTextView.getText().toString());
    }

    @Test
    public void categoryFilterFocusAndOverlay() throws Exception {
        signIn("ativo", "ativo123");
        FullscreenPlayerActivity a = open(canal("102", "Globo FHD", "globo.br"));

        // Position 4 is the category right after the four checked in the first test; its click
        // takes effect on the idle that follows.
        a.categoryRecyclerView.findViewHolderForAdapterPosition(4).itemView.performClick(); // Esportes
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SporTV HD", "ESPN FHD", "Premiere Clubes"), names(a.channelAdapter.items));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // overlay fades out
        assertEquals(View.GONE, a.overlayView.getVisibility());
        // A D-pad press while the overlay is hidden brings it back and focuses the row at
        // currentSelection; the 300 ms of looper time lets the delayed work from the key run.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, a.overlayView.getVisibility());
        assertTrue(a.channelRecyclerView.findViewHolderForAdapterPosition(a.currentSelection).itemView.hasFocus());
        // Focus moves left to the category used as the filter, position 4.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.categoryRecyclerView.findViewHolderForAdapterPosition(4).itemView.hasFocus());
    }

    @Test
    public void refusedAccountShowsTheLoadError() throws Exception {
        signIn("expirado", "expirado123");
        FullscreenPlayerActivity a = open(canal("101", "Globo HD", "globo.br"));
        assertEquals(StringConstants.loadFailedMessage(), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(a.errorTextView.getVisibility(), a.progressView.getVisibility()));
    }

    @Test
    public void reminderReopensThePlayerOnTheChannelAtTheProgrammeStart() throws Exception {
        Application app = signIn("ativo", "ativo123");
        FullscreenPlayerActivity a = open(canal("104", "SBT HD", "sbt.br"));
        // The first positive press accepts the reminder and the second answers the permission
        // prompt it leads to; only then is POST_NOTIFICATIONS expected to have been requested.
        a.programTextView.performClick();
        clickPositive(); // Lembrar
        clickPositive(); // Permitir
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE)).getNextScheduledAlarm();
        long now = System.currentTimeMillis();
        // The trigger must be the start of the first sbt.br event later than now, so the reminder
        // targets the next programme rather than the one on air.
        assertEquals(a.epgEvents.get("sbt.br").stream().filter(e -> e.getStartTimeMillis() > now).findFirst().get().getStartTimeMillis(), alarm.getTriggerAtMs());
        alarm.operation.send(); // the alarm goes off: EpgReminderReceiver
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's start is recorded on the application's shadow, and the new player is
        // opened with the same polling as a normal start.
        FullscreenPlayerActivity b = open(shadowOf(app).getNextStartedActivity());
        assertEquals(stream("104"), playing(b));
        assertEquals("SBT HD", b.channelNameTextView.getText().toString());
        assertTrue(ShadowToast.showedToast("Lembrete: SBT HD"));
    }
}
