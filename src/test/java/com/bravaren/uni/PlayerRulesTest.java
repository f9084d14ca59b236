package com.bravaren.uni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import adapter.ChannelAdapter;
import android.app.Application;
import android.content.Intent;
import com.bravaren.uni.models.Canal;
import com.bravaren.uni.models.EpgEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {
    static String xmltv(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).format(new Date(millis));
    }

    static EpgEvent event(String title, long start, long stop) {
        return new EpgEvent(xmltv(start), xmltv(stop), title, null, "c1");
    }

    @Test
    public void guideSortedPerChannelAndProgrammeRunningNow() {
        long hour = 3_600_000L, now = System.currentTimeMillis();
        HashMap<String, List<EpgEvent>> parsed = new HashMap<>();
        parsed.put("c1", List.of(event("next", now + hour, now + 2 * hour), event("now", now - hour, now + hour), event("before", now - 2 * hour, now - hour)));
        Map<String, List<EpgEvent>> guide = FullscreenPlayerActivity.buildEpgMap(null, parsed);
        assertEquals(List.of("before", "now", "next"), guide.get("c1").stream().map(e -> e.title).collect(Collectors.toList()));

        assertEquals("now", ChannelAdapter.currentEvent(guide, new Canal("1", "A", null, null, "c1", "1")).title);
        assertNull(ChannelAdapter.currentEvent(guide, new Canal("2", "B", null, null, "c2", "1")));
        assertNull(ChannelAdapter.currentEvent(guide, new Canal("3", "C", null, null, null, "1")));
    }

    @Test
    public void qualityLabelsRankAndSplitTheName() {
        String[] best = {"4K", "UHD", "FHD", "H265", "HD", "SD"};
        for (int i = 1; i < best.length; i++) {
            assertEquals(best[i], 1, Integer.signum(ConteudoCache.getQualityOrder(best[i - 1]) - ConteudoCache.getQualityOrder(best[i])));
        }
        assertEquals(0, ConteudoCache.getQualityOrder("Clubes"));
        assertEquals(ConteudoCache.getQualityOrder("H265"), ConteudoCache.getQualityOrder("h.265"));
        Canal fhd = new Canal("1", "Globo FHD", null, null, null, null);
        assertEquals(List.of("Globo", "FHD"), List.of(fhd.getNomeBaseCanal(), fhd.getQualidade()));
        Canal plain = new Canal("2", "Premiere Clubes", null, null, null, null);
        assertEquals(List.of("Premiere Clubes", ""), List.of(plain.getNomeBaseCanal(), plain.getQualidade()));
    }

    @Test
    public void receiverNeedsItsFiveExtras() {
        Application app = RuntimeEnvironment.getApplication();
        String[] required = {"canal_id", "program_title", "program_time", "canal_nome", "canal_url"};
        for (String missing : required) {
            Intent reminder = new Intent(app, EpgReminderReceiver.class);
            for (String key : required) if (!key.equals(missing)) reminder.putExtra(key, "v");
            new EpgReminderReceiver().onReceive(app, reminder);
            assertNull(missing, shadowOf(app).getNextStartedActivity());
        }
        assertEquals(required.length, ShadowLog.getLogsForTag("EPG_REMINDER_RECEIVER").size()); // only logged
        Intent reminder = new Intent(app, EpgReminderReceiver.class);
        for (String key : required) reminder.putExtra(key, key);
        new EpgReminderReceiver().onReceive(app, reminder);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(List.of("canal_id", "canal_nome", "canal_url", true), List.of(player.getStringExtra("id"), player.getStringExtra("nome"),
                player.getStringExtra("url"), player.getBooleanExtra("is_reminder_triggered", false)));
        assertEquals(FullscreenPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertNull(player.getStringExtra("epg_channel_id"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, player.getFlags());
    }
}
