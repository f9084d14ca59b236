/*
 * Robolectric tests of the four detail screens that Home's lists open: movie, series, kids and
 * novela. Each test fills ConteudoCache lists, opens a screen through ItemClickListener from a
 * blank activity, and waits until the screen's details fetch lands in cacheDetalhesFilmes or
 * cacheDetalhesSeries. It then clicks favourite, trailer, play and back, and checks texts and the
 * intents started. The static caches and the "prefs" file are shared by all tests, so reset()
 * clears them before each one. until() polls with a deadline, and started() waits for, consumes
 * and checks the next started activity.
 */
package com.bravaren.uni;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.catalog.ItemClickListener;
import com.bravaren.uni.models.Filme;
import com.bravaren.uni.models.Serie;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import strings.StringConstants;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    static { stubs.StubServer.shared(); }

    /**
     * The condition is checked before the deadline, so a condition already true returns at once.
     * Each round advances the main looper's clock by 100 ms and then sleeps 50 ms; after ten
     * seconds the test fails with "timed out".
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static SharedPreferences login(String user, String pass) {
        // Clearing the file first drops favourites and other keys left by earlier tests; the
        // preferences are returned for further edits.
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
        p.edit().clear().putString("usernameKey", user).putString("passwordKey", pass).commit();
        return p;
    }

    /** The screen a Home list opens for an item (ItemClickListener 0-3). */
    static <T extends Activity> T open(Class<T> screen, int kind, Object item) {
        // A plain Activity hosts the listener so the intent it starts can be read from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // kind chooses the screen: 0 movie, 1 series, 2 kids, 3 novela, as the tests below use
        // them.
        new ItemClickListener(kind, home).onItemClick(item);
        // The detail screen is built from the real started intent, so it receives the extras the
        // listener put there.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static Intent started(Activity a, Class<?> screen) throws InterruptedException {
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a later call sees only newer starts.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The URL the trailer WebView loads, after a click on an enabled button. */
    static String trailer(android.widget.Button b) {
        // The button must be enabled; the click then shows a dialog.
        assertTrue(b.isEnabled());
        b.performClick();
        ViewGroup root = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The WebView is the first child of the first child of the dialog's content root.
        return shadowOf((WebView) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getLastLoadedUrl();
    }

    static Filme filme(String id) {
        // The name is "F" plus the id, which the trailer search URL then contains.
        return new Filme(id, "F" + id, null, null, null, "10", null, null);
    }

    static Serie serie(String id, String name) {
        Serie s = new Serie();
        s.setId(id);
        s.setName(name);
        return s;
    }

    @Before
    public void reset() {
        login("ativo", "ativo123");
        ConteudoCache.clearCache();
        // Detail caches are emptied as well, so each screen fetches afresh and until() waits on a
        // new entry.
        ConteudoCache.cacheDetalhesFilmes.clear();
        ConteudoCache.cacheDetalhesSeries.clear();
    }

    @Test
    public void movieDetailsRelatedFavouriteTrailerAndPlay() throws Exception {
        Filme f = filme("1001");
        // Six copies of f and six other movies. The related list holds five, none of them f, so
        // the screen skips the current movie and stops at five.
        for (int n = 0; n < 12; n++) ConteudoCache.listaFilmesGeral.add(n < 6 ? f : filme("9" + n));
        DetalhesFilmeActivity a = open(DetalhesFilmeActivity.class, 0, f);
        until(() -> ConteudoCache.cacheDetalhesFilmes.containsKey("1001"));
        assertEquals("Um piloto enfrenta uma tempestade para resgatar a equipe.", a.tvSinopse.getText().toString());
        assertEquals(5, a.relatedFilmes.size());
        assertFalse(a.relatedFilmes.contains(f));

        // Two clicks toggle the favourite on and back off.
        a.btnFavorito.performClick();
        assertEquals("getFavoritoTextSaved", a.btnFavorito.getText().toString());
        a.btnFavorito.performClick();
        assertEquals("getFavoritoTextNotSaved", a.btnFavorito.getText().toString());

        // A valid TMDB id unlocks the trailer.
        assertEquals("https://www.youtube.com/results?search_query=F1001+trailer", trailer(a.btnTrailer));
        assertTrue(a.btnPlay.isEnabled());
        a.btnPlay.performClick();
        // The play URL joins the endpoint with the user, password and id from login(), then adds a
        // query.
        assertEquals(DetalhesFilmeActivity.SECONDARY_ENDPOINT + "/ativo/ativo123/1001?aooigBTbCH=getKey0",
                started(a, VodPlayerActivity.class).getStringExtra("videoUrlExtra"));
        a.onBackPressed();
        // Back returns to Home with the movie's id as an extra.
        assertEquals("1001", started(a, HomeActivity.class).getStringExtra(constants.StringConstants.getExtraReturnValue2Key()));
        // A related poster replaces this screen with its details.
        a.recyclerRelated.getChildAt(0).performClick();
        // The new screen gets the first related movie, and this one finishes.
        assertEquals(a.relatedFilmes.get(0).getId(), ((Filme) started(a, DetalhesFilmeActivity.class).getSerializableExtra("getExtraFilme")).getId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void kidsDetailsFavouriteTrailerAndPlay() throws Exception {
        Filme f = filme("1201");
        // Two kids movies, so the related list keeps just the other one.
        ConteudoCache.listaFilmesKids.add(f);
        ConteudoCache.listaFilmesKids.add(filme("1202"));
        DetalhesKidsActivity a = open(DetalhesKidsActivity.class, 2, f);
        until(() -> ConteudoCache.cacheDetalhesFilmes.containsKey("1201"));
        assertEquals("Uma menina faz amizade com um dragão tímido.", a.synopsisText.getText().toString());
        assertEquals(1, a.relatedItems.size());
        a.favoriteButton.performClick();
        assertEquals(StringConstants.removeFavoriteLabel(), a.favoriteButton.getText().toString());

        assertEquals("https://www.youtube.com/results?search_query=F1201+trailer", trailer(a.infoButton));
        assertTrue(a.playButton.isEnabled());
        a.playButton.performClick();
        // The kids screen builds its play URL the same way, on its own path.
        assertEquals(DetalhesKidsActivity.apiPath + "/ativo/ativo123/1201?BvvVHTKgqu=firstExtraKey",
                started(a, VodPlayerActivity.class).getStringExtra("videoUrlExtra"));
        a.onBackPressed();
        // Back returns to Home carrying the kids movie's id.
        assertEquals("1201", started(a, HomeActivity.class).getStringExtra(StringConstants.backMovieIdExtra()));
    }

    @Test
    public void novelaDetailsPlayOpensTheEpisodes() throws Exception {
        Serie s = serie("601", "Amor de Verão");
        // Two novelas; the related list keeps only the other one.
        ConteudoCache.listaSeriesNovelas.add(s);
        ConteudoCache.listaSeriesNovelas.add(serie("602", "Outra"));
        DetalhesNovelaActivity a = open(DetalhesNovelaActivity.class, 3, s);
        until(() -> ConteudoCache.cacheDetalhesSeries.containsKey("601"));
        assertEquals("Um romance que começa numa praia do Nordeste.", a.plotText.getText().toString());
        assertEquals(1, a.relatedItems.size());
        a.favoriteButton.performClick();
        assertEquals(StringConstants.favoriteOnLabel(), a.favoriteButton.getText().toString());

        // Here the trailer URL is an embed link taken from the fetched details, not a title
        // search.
        assertEquals("https://www.youtube.com/embed/Tr41lerN0v3", trailer(a.trailerButton));
        // Bound details unlock play, which opens the episodes.
        assertTrue(a.playButton.isEnabled());
        a.playButton.performClick();
        // Play passes the series itself to the episodes screen.
        assertEquals("601", ((Serie) started(a, EpisodiosSerieActivity.class).getSerializableExtra("serieExtraKey")).getId());
        a.onBackPressed();
        assertEquals("601", started(a, HomeActivity.class).getStringExtra(StringConstants.homeSerieIdKey()));
    }

    @Test
    public void seriesDetailsPlayOpensTheEpisodes() throws Exception {
        Serie s = serie("501", "Cidade Alta");
        // s plus six other series; the similar list is capped at five.
        for (int n = 0; n < 7; n++) ConteudoCache.listaSeriesGeral.add(n == 0 ? s : serie("8" + n, "S"));
        DetalhesSerieActivity a = open(DetalhesSerieActivity.class, 1, s);
        until(() -> ConteudoCache.cacheDetalhesSeries.containsKey("501"));
        assertEquals("Uma família disputa o comando de um hotel.", a.plotView.getText().toString());
        assertEquals(5, a.similarSeries.size());
        assertFalse(a.watchButton.isEnabled()); // no trailer in these details
        a.favoriteButton.performClick();
        // The favourite label after one click comes from a StringConstants key.
        assertEquals(StringConstants.JtgVsـʼᵔʿʿʼᵔʼˆיgbiTD(), a.favoriteButton.getText().toString());

        assertTrue(a.playButton.isEnabled());
        a.playButton.performClick();
        assertEquals("501", ((Serie) started(a, EpisodiosSerieActivity.class).getSerializableExtra("serieExtraKey")).getId());
        a.onBackPressed();
        assertEquals("501", started(a, HomeActivity.class).getStringExtra(StringConstants.homeSerieIdKey()));
    }

    @Test
    public void detailsFallbacksAndTmdbChoice() throws Exception {
        // Cached details: the invalid marker is no id, and a later key is not read; missing fields
        // fall back; the trailer stays locked.
        ConteudoCache.cacheDetalhesFilmes.put("1001", new JSONObject("{detailsObjectKey:{tmdbIdKey:'invalidTmdbIdValue',tmdbIdFallbackKey:'9'}}"));
        DetalhesFilmeActivity a = open(DetalhesFilmeActivity.class, 0, filme("1001"));
        assertNull(a.filme.tmdbId);
        assertFalse(a.btnTrailer.isEnabled());
        // Missing fields show the default synopsis, and the rating shows its prefix, default value
        // and separator.
        assertEquals("getDefaultSinopse", a.tvSinopse.getText().toString());
        assertEquals("getLabelPrefixTgetDefaultValuegetSeparator", a.tvNota.getText().toString());
        // The first non-empty TMDB key wins; the default text in any case is no id.
        a.showDetails(new JSONObject("{detailsObjectKey:{tmdbIdKey:'',tmdbIdFallbackKey:'',tmdbIdSecondFallbackKey:'7'}}"));
        assertEquals("7", a.filme.tmdbId);
        a.showDetails(new JSONObject("{detailsObjectKey:{tmdbIdKey:'GETDEFAULTVALUE'}}"));
        // An id equal to the default text, in any letter case, is treated as no id.
        assertNull(a.filme.tmdbId);

        // A refused fetch: a toast, the fallback texts, play locked.
        login("ativo", "errada");
        // The wrong password makes the details fetch fail for this screen.
        DetalhesSerieActivity b = open(DetalhesSerieActivity.class, 1, serie("501", "Cidade Alta"));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(StringConstants.HGEUDˉٴʾⁱˈﹳˉˑᵔˆٴﹶᵎⁱʻˊGNfre(), ShadowToast.getTextOfLatestToast());
        assertEquals(StringConstants.MfHbIˆˋˉᵔˉᴵˆᵔⁱʾˈייᐧᴵᴵʼˑxkYEI(), b.plotView.getText().toString());
        // With no bound details, play stays disabled.
        assertFalse(b.playButton.isEnabled());
        // Partial details keep what the intent brought.
        b.bindSerieDetails(new JSONObject("{infoKey:{plot:'P'}}"));
        // The title comes from the Serie in the intent, since the partial JSON has none.
        assertEquals("Cidade Alta", b.titleView.getText().toString());
    }

    @Test
    public void probeStatusHandling() throws Exception {
        // Refused account: 403 ends the probe in the code's message.
        login("expirado", "expirado123");
        DetalhesFilmeActivity a = open(DetalhesFilmeActivity.class, 0, filme("1001"));
        a.btnPlay.performClick();
        until(() -> StringConstants.supVrˎﹳʼﹳﹶˉⁱﹶʿᵢᴵˏﹶˆᵔʼʼiTviR().equals(ShadowToast.getTextOfLatestToast()));
        // No candidate answers (unknown id): the other message; play usable again.
        login("ativo", "ativo123");
        // Id 9999 is unknown, so no candidate answers.
        a = open(DetalhesFilmeActivity.class, 0, filme("9999"));
        a.btnPlay.performClick();
        until(() -> StringConstants.XgxIbˏˊˋﹳˋˆʼˆˎﾞʼᴵgstLR().equals(ShadowToast.getTextOfLatestToast()));
        // Play is enabled again and no player was started.
        assertTrue(a.btnPlay.isEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void favouritesOfAnotherTypeAreDropped() {
        SharedPreferences p = login("ativo", "ativo123");
        // The favourite is stored as a plain string, not the string set the screen uses.
        p.edit().putString("favoritesPrefKey", "1001").commit();
        DetalhesFilmeActivity a = open(DetalhesFilmeActivity.class, 0, filme("1001"));
        // Opening the screen ignores the value, shows the not-saved label and removes the key.
        assertEquals("getFavoritoTextNotSaved", a.btnFavorito.getText().toString());
        assertFalse(p.contains("favoritesPrefKey"));
        a.btnFavorito.performClick();
        // Saving writes a fresh string set holding the id.
        assertTrue(p.getStringSet("favoritesPrefKey", null).contains("1001"));
    }
}
