/*
 * Drives the series episodes screen under Robolectric. episodes() signs in, opens the screen from
 * a bare activity through EpisodiosSerieActivity.open, and waits until a season has loaded; both
 * tests then work on that instance. The first test walks the season chooser dialog, plays an
 * episode in the VOD player, answers the player's exit dialog, and checks the series id handed
 * back on back. The second feeds payloads straight to the screen's callback to check sorting and
 * the no-episodes case. The helpers login, serie, until and started come from DetailScreensTest.
 */
package com.bravaren.uni;

import static com.bravaren.uni.DetailScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import app.tasks.CallbackTask;
import com.bravaren.uni.models.Season;
import config.Config;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EpisodesScreenTest {
    static { stubs.StubServer.shared(); }

    /** The episodes screen as the series details open it (SerieClickListener 2). */
    static EpisodiosSerieActivity episodes() throws Exception {
        login("ativo", "ativo123");
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        EpisodiosSerieActivity.open(details, serie("501", "Cidade Alta"), "20");
        // The screen is built from the intent that open() started from the details activity, so it
        // receives exactly the extras a real caller passes.
        EpisodiosSerieActivity a = Robolectric.buildActivity(EpisodiosSerieActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Loading is asynchronous, so until() blocks until season is set; without it the tests
        // would read an empty episode list.
        until(() -> a.season != null);
        return a;
    }

    static void idle() {
        // Advances the main looper clock by 150 ms, which runs posted and delayed tasks due in
        // that window, such as a dialog's focus step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    @Test
    public void seasonChooserAndEpisodePlayback() throws Exception {
        EpisodiosSerieActivity a = episodes();
        assertEquals("1. Piloto", a.episodeList.getAdapter().getItem(0));

        // Season chooser: the dialog lists the seasons; picking the second shows its episodes.
        a.seasonButton.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Its focus step may run before the list has laid out a row: focus is then left alone.
        new CallbackTask(a, d, 25).run();
        // Idling lets the dialog's list lay out its rows before the test counts and clicks them.
        idle();
        ListView list = d.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        // Position 1 is the second season, so the screen must switch to seasonNum 2 and dismiss
        // the chooser.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(2, a.season.seasonNum);
        assertFalse(d.isShowing());

        a.episodeList.performItemClick(null, 0, 0);
        Intent play = started(a, VodPlayerActivity.class);
        // The expected URL joins Config.baseUrl, the series path, the credentials episodes()
        // signed in with, and the file 501201.mp4 for the first episode of the chosen season.
        String url = Config.baseUrl + "/series/ativo/ativo123/501201.mp4";
        assertEquals(url, play.getStringExtra("videoUrlExtra"));

        // The player holds that media item; back asks, its buttons set for focus.
        VodPlayerActivity p = Robolectric.buildActivity(VodPlayerActivity.class, play).setup().get();
        assertEquals(url, p.player.getCurrentMediaItem().localConfiguration.uri.toString());
        p.onBackPressed();
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        Button yes = exit.getButton(AlertDialog.BUTTON_POSITIVE);
        // The exit dialog must start with focus on its positive button, and moving right from it
        // must land on the negative button.
        assertTrue(yes.isFocused());
        assertEquals(exit.getButton(AlertDialog.BUTTON_NEGATIVE).getId(), yes.getNextFocusRightId());
        yes.performClick();
        idle();
        assertTrue(p.isFinishing());

        // Back hands the series id back to the details screen.
        a.onBackPressed();
        // The series id 501 comes back in the activity's result intent under resultSerieIdKey.
        assertEquals("501", shadowOf(a).getResultIntent().getStringExtra("resultSerieIdKey"));
    }

    @Test
    public void seasonsAndEpisodesAreSorted() throws Exception {
        EpisodiosSerieActivity a = episodes();
        // The payload is single-quoted JSON, which org.json accepts. Season "3" lists its two
        // episodes in reverse number order, "x" is a non-numeric key with an empty list, and "1"
        // and "2" are empty.
        String n = core.StringConstants.YfFosﾞᴵᵢʻˋﾞˋˉʽᴵʼʾˊˏTlASU(), t = core.StringConstants.MJIrlᵔˑˎᵢˏיᵔʾˏᵔᵔᵔʾﹳhRNNX();
        String json = "{'" + core.StringConstants.ouWenˊᵎˋᴵˏᐧיʿﹶᵢʻʻʼoNNed() + "':{'3':[{'" + n + "':2,'" + t + "':'b'},{'"
                + n + "':1,'" + t + "':'a'}],'x':[],'1':[],'2':[]}}";
        // A chosen season stays shown; seasons and episodes come sorted by number.
        a.season = new Season(3, "", null);
        // Callback code 24 delivers the episodes payload. The preset season 3 must survive the
        // reload.
        new CallbackTask(a, json, 24).run();
        // Only three seasons are cached, so the key "x" is dropped; the first cached season is 1,
        // which shows that seasons are ordered by number.
        assertEquals(3, a.cache.size());
        assertEquals(1, a.cache.get(0).seasonNum);
        assertEquals(3, a.season.seasonNum);
        // Episode 1 "a" comes first even though the payload listed episode 2 "b" first.
        assertEquals("1. a", a.episodeList.getAdapter().getItem(0));
        // No episodes object: a message and no season button.
        new CallbackTask(a, "{}", 24).run();
        assertEquals(core.StringConstants.tBWiKˑיʽˏᵔˋـˉᴵʽˈʻˋʼuWhSL(), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.seasonButton.getVisibility());
    }
}
