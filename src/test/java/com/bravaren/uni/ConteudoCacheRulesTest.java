/*
 * Robolectric tests of ConteudoCache's static rules that feed Home: category blocking, keyword
 * filters for sports channels and novelas, quality ranking of channel variants, the filter for
 * today's guide, and the download intervals. They reuse HomeScreenTest's static helpers and run
 * its quiet() before each test. Most tests load the catalogue as sign-in does and then read the
 * static lists. The interval tests back-date the two saved timestamps and check which part was
 * downloaded and re-stamped.
 */
package com.bravaren.uni;

import static com.bravaren.uni.HomeScreenTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import com.bravaren.uni.models.*;
import config.Config;
import java.lang.reflect.Method;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.StringConstants;

/** ConteudoCache rules behind Home's lists and refresh: blocked categories, keywords, quality order, today's guide, intervals. */
@RunWith(RobolectricTestRunner.class)
public class ConteudoCacheRulesTest {
    static {
        // Runs once at class load so the shared server exists before any download.
        stubs.StubServer.shared();
    }

    @Before
    public void quiet() {
        // Runs HomeScreenTest's quiet() on a fresh instance before each test here.
        new HomeScreenTest().quiet();
    }

    @Test
    public void keywordsMatchCategoryNamesInAnyCaseAndBlockedCategoriesAreLeftOut() {
        // The categories are blocked before loading so the load and the filters see them.
        block("11", "21");
        loadAsSignIn();
        assertEquals(asList("1001", "1002", "1201", "1202"), ids(ConteudoCache.filterBlockedMovies(ConteudoCache.listaFilmesGeral, app())));
        assertEquals(asList("501", "502"), ids(ConteudoCache.filterBlockedSeries(ConteudoCache.listaSeriesGeral, app())));
        assertEquals(asList("1201", "1202"), ids(ConteudoCache.listaFilmesKids));
        assertTrue(ConteudoCache.listaSeriesNovelas.isEmpty());
        assertEquals(asList("201", "202", "203"), ids(ConteudoCache.listaCanaisEsportivos));
        // The category name is a prefix plus an upper-cased keyword, so the match must ignore
        // case; only category 3 matches, which keeps channel 301.
        List<Categoria> sports = asList(new Categoria("1", "Abertos"), new Categoria("3", "ESPORTES " + StringConstants.dHlSsˑᵢᐧٴﹳⁱʻᵢʾˉﾞʽᵎʿYfaYd().toUpperCase()));
        assertEquals(asList("301"), ids(ConteudoCache.filterCanaisEsportivos(ConteudoCache.listaCanais, sports)));
        // A null category list gives an empty result, not an exception.
        assertTrue(ConteudoCache.filterCanaisEsportivos(ConteudoCache.listaCanais, null).isEmpty());
        List<CategoriaSerie> novelas = asList(new CategoriaSerie("21", "NOVELAS " + StringConstants.XwIbbᵎʼˑˋⁱˎˈˑﹶʾﾞᴵﹶﹳᐧᵎxOqfm().toUpperCase()));
        // Category 21 is blocked, which is why the loaded novela list stayed empty above. Called
        // directly with its own list, the filter still matches series 601.
        assertEquals(asList("601"), ids(ConteudoCache.filterSeriesNovelas(ConteudoCache.listaSeriesGeral, novelas)));
    }

    @Test
    public void qualityVariantsOfAChannelAreOrderedBestFirst() {
        // Ranks run from 4k (6) down to SD (1). Labels are trimmed, so " fhd " still ranks 4,
        // brackets around SD still count, and HDR is not taken for HD. HDR and null both get 0.
        assertEquals(asList(6, 5, 4, 3, 2, 1, 0, 0), asList(q("4k"), q("UHD"), q(" fhd "), q("H.265"), q("HD"), q("[SD]"), q("HDR"), q(null)));
        loadAsSignIn();
        // The three Globo variants are grouped under one name, best quality first.
        assertEquals(asList("102", "101", "103"), ids(ConteudoCache.mapCanaisAgrupadosPorQualidade.get("Globo")));
    }

    @Test
    public void todaysGuideKeepsEventsOfTodayAndThoseRunningIntoItInStartOrder() throws Exception {
        // The method is private, so it is reached by reflection; invoke(null, ...) works because
        // it is static.
        Method today = ConteudoCache.class.getDeclaredMethod("filterEpgEventsForToday", Map.class);
        today.setAccessible(true);
        ZonedDateTime midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        Map<String, List<EpgEvent>> guide = new HashMap<>();
        guide.put("a", asList(event(midnight.plusHours(12), "noon"), event(midnight.minusMinutes(30), "overnight"),
                event(midnight.minusHours(14), "yesterday"), event(midnight.plusDays(1), "tomorrow")));
        // Channel b has only a yesterday event ending at 22:00, so its key must disappear rather
        // than map to an empty list.
        guide.put("b", asList(event(midnight.minusHours(3), "yesterday")));
        Map<?, List<EpgEvent>> kept = (Map<?, List<EpgEvent>>) today.invoke(null, guide);
        assertEquals(Collections.singleton("a"), kept.keySet());
        // Joining titles with trailing spaces gives "overnight noon ", which checks both the kept
        // events and their start order.
        assertEquals("overnight noon ", kept.get("a").stream().map(e -> e.title + " ").reduce("", String::concat));
    }

    @Test
    public void guideAndListsAreEachDownloadedOnlyAfterTheirInterval() {
        long now = System.currentTimeMillis(), hour = 3_600_000L;
        SharedPreferences p = signIn(now);
        // The guide is 25 hours old and the lists 71, so only the guide is due. The bounds tested
        // are a guide interval above 23 and up to 25 hours, and a list interval above 71 and up to
        // 73.
        p.edit().putLong(EPG_AT, now - 25 * hour).putLong(VOD_AT, now - 71 * hour).commit();
        updateAndWait();
        assertTrue(!ConteudoCache.mapEpgEventos.isEmpty() && p.getLong(EPG_AT, 0) >= now);
        assertTrue(ConteudoCache.canaisJson == null && p.getLong(VOD_AT, 0) == now - 71 * hour);
        // Clearing the guide map means its emptiness after the next update proves the guide was
        // not fetched again.
        ConteudoCache.mapEpgEventos.clear();
        p.edit().putLong(EPG_AT, now - 23 * hour).putLong(VOD_AT, now - 73 * hour).commit();
        updateAndWait();
        assertTrue(ConteudoCache.canaisJson != null && p.getLong(VOD_AT, 0) >= now);
        assertTrue(ConteudoCache.mapEpgEventos.isEmpty() && p.getLong(EPG_AT, 0) == now - 23 * hour);
    }

    @Test
    public void anUpdateChangesTheListsOnTheMainThreadAndAFailedOneIsDueAgain() {
        SharedPreferences p = signIn(0);
        loadAsSignIn();
        Canal shown = ConteudoCache.listaCanais.get(0);
        List<EpgEvent> guide = ConteudoCache.mapEpgEventos.values().iterator().next();
        ConteudoCache.startBackgroundUpdate(app());
        // Parks in 30 ms steps without idling the looper, so the results the update posts to the
        // main thread are still queued.
        while (updating()) {
            java.util.concurrent.locks.LockSupport.parkNanos(30_000_000L);
        }
        // Until the looper runs, Home's lists still hold the old objects.
        assertTrue(shown == ConteudoCache.listaCanais.get(0) && ConteudoCache.mapEpgEventos.containsValue(guide));
        idle();
        assertTrue(shown != ConteudoCache.listaCanais.get(0) && !ConteudoCache.mapEpgEventos.containsValue(guide));
        String server = Config.baseUrl;
        // An unreachable base URL makes the next update fail.
        Config.baseUrl = SplashScreenTest.DEAD;
        p.edit().putLong(EPG_AT, 0).putLong(VOD_AT, 0).commit();
        updateAndWait();
        Config.baseUrl = server;
        // Both timestamps stay 0 after the failure, so the next update treats both parts as due.
        assertTrue(p.getLong(VOD_AT, 0) == 0 && p.getLong(EPG_AT, 0) == 0);
    }

    /**
     * Waits until the update reports done, then idles so its main-thread changes are applied.
     */
    static void updateAndWait() {
        ConteudoCache.startBackgroundUpdate(app());
        waitFor(() -> !updating());
        idle();
    }

    static int q(String label) {
        return ConteudoCache.getQualityOrder(label);
    }

    static EpgEvent event(ZonedDateTime start, String title) {
        // XMLTV timestamp pattern, such as a local time followed by a numeric zone offset.
        DateTimeFormatter xmltv = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
        return new EpgEvent(xmltv.format(start), xmltv.format(start.plusHours(1)), title, "", "a");
    }
}
