/*
 * Checks two player-side rules and one reminder rule without any screen. buildEpgMap sorts each
 * channel's guide by start time, and ChannelAdapter.currentEvent picks the programme running now.
 * EpgReminderReceiver given an incomplete intent only logs. Events are built from epoch
 * milliseconds through xmltv, so their times line up with the current clock.
 */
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
        // XMLTV-style timestamp with a zone offset; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).format(new Date(millis));
    }

    static EpgEvent event(String title, long start, long stop) {
        // Every event is put on channel c1.
        return new EpgEvent(xmltv(start), xmltv(stop), title, null, "c1");
    }

    @Test
    public void guideSortedPerChannelAndProgrammeRunningNow() {
        long hour = 3_600_000L, now = System.currentTimeMillis();
        HashMap<String, List<EpgEvent>> parsed = new HashMap<>();
        // The events are given out of order: next, now, before.
        parsed.put("c1", List.of(event("next", now + hour, now + 2 * hour), event("now", now - hour, now + hour), event("before", now - 2 * hour, now - hour)));
        Map<String, List<EpgEvent>> guide = FullscreenPlayerActivity.buildEpgMap(null, parsed);
        assertEquals(List.of("before", "now", "next"), guide.get("c1").stream().map(e -> e.title).collect(Collectors.toList()));

        // The channel whose guide id is c1 gets the event spanning now. A channel with no guide
        // entry (c2) or a null guide id gets null.
        assertEquals("now", ChannelAdapter.currentEvent(guide, new Canal("1", "A", null, null, "c1", "1")).title);
        assertNull(ChannelAdapter.currentEvent(guide, new Canal("2", "B", null, null, "c2", "1")));
        assertNull(ChannelAdapter.currentEvent(guide, new Canal("3", "C", null, null, null, "1")));
    }

    @Test
    public void incompleteReminderIsOnlyLogged() {
        Application app = RuntimeEnvironment.getApplication();
        Intent reminder = new Intent(app, EpgReminderReceiver.class).putExtra("canal_id", "104").putExtra("program_title", "t")
                .putExtra("program_time", "20:00").putExtra("canal_nome", "SBT HD"); // no canal_url
        new EpgReminderReceiver().onReceive(app, reminder);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("EPG_REMINDER_RECEIVER").size());
    }
}
