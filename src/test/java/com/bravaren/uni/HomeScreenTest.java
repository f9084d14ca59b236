/*
 * Exercises HomeActivity under Robolectric, with the account, the catalogue timestamps and the
 * blocked categories written straight into shared preferences as the sign-in leaves them. Each
 * test seeds preferences, builds Home through home() with the login extras, and then waits on
 * background work with waitFor. waitFor polls a condition while idling the main looper.
 * ConteudoCache is static and shared by every test, so quiet() runs first each time: it waits out
 * a silent update, then drops the listener and empties the cache. The tests cover channel listing
 * and category filtering, the sports tab, detail screens and the return to Home, background
 * refresh, and the device key check.
 */
package com.bravaren.uni;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import adapter.ChannelAdapter;
import app.catalog.*;
import com.bravaren.uni.models.*;
import config.Config;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import util.StringConstants;

/** HomeActivity after the sign-in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static {
        stubs.StubServer.shared();
    }

    /**
     * The preference keys for the stored user and the two last-update timestamps come from
     * StringConstants, so the tests write the same keys the app reads.
     */
    static final String USER = StringConstants.HbErOˉˎᵢٴˎᴵˈᴵʻʾˑﹳubSvX(), EPG_AT = StringConstants.dEjcLᴵﹳˆᵎˏٴⁱˋᴵˑˋᴵﹳˊjUUnN(), VOD_AT = StringConstants.DSmLeᐧᵎـˑˈⁱʾˎᵎᐧᴵᵎˉיᴵـvkmBC();

    // The cache and its update are static: let a running update end, then start empty.
    @Before
    public void quiet() {
        waitFor(() -> !updating());
        ConteudoCache.setUpdateListener(null);
        ConteudoCache.clearCache();
    }

    @Test
    public void liveChannelsByCategoryWithTodaysGuideBlockedLeftOut() {
        // A current timestamp marks both catalogues as freshly refreshed, so Home finds nothing
        // due and does not start an update.
        signIn(System.currentTimeMillis());
        // Category 4 is blocked before Home opens, so the category list must leave it out.
        block("4");
        HomeActivity home = home().get();
        // The expiry label is built from the "31/12/2030" extra that home() passes in.
        assertEquals("Validade: 31/12/2030", home.expiryText.getText().toString());
        ChannelsFragment f = (ChannelsFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The fragment loads off the main thread; once isLoading is false the adapters hold the
        // full lists.
        waitFor(() -> !f.isLoading);
        assertEquals(asList("101", "102", "103", "104", "201", "202", "203", "301"), ids(f.channelAdapter.items));
        List<String> categories = ids(f.categoryAdapter.items);
        assertTrue(categories.containsAll(asList("1", "2", "3")) && !categories.contains("4"));
        // A non-null current event for the first channel shows that today's guide was loaded and
        // matched to that channel.
        assertNotNull(ChannelAdapter.currentEvent(f.channelAdapter.epgEvents, f.channelAdapter.items.get(0)));
        // Clicking the row for category "2" narrows the channel list to that category's three
        // channels.
        f.categoryList.findViewHolderForAdapterPosition(categories.indexOf("2")).itemView.performClick();
        assertEquals(asList("201", "202", "203"), ids(f.channelAdapter.items));
    }

    @Test
    public void sportsTabListsSportsChannelsAndOpensThePlayer() {
        // Stored credentials with URL-reserved characters (an account of the stand-in).
        signIn(System.currentTimeMillis()).edit().putString(USER, "maria+jose").putString(StringConstants.zwdsMˊʾˎᵢـᐧʿʾʾˆᐧᵎᐧᐧᵢˋʻʾʾᴵʼCBtlo(), "senha&1#2 3").commit();
        HomeActivity home = home().get();
        home.tabs[HomeActivity.SECTION_ESPORTES].performClick();
        idle();
        SportsFragment f = (SportsFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        waitFor(() -> !f.isLoading);
        assertEquals(asList("201", "202", "203"), ids(f.channels));
        // Row 1 is channel 202, so the full-screen player intent must carry id "202".
        f.contentView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(FullscreenPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("202", play.getStringExtra("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsOpenTheirDetailScreenAndBackReturnsToSectionAndItem() {
        signIn(System.currentTimeMillis());
        // The catalogue is filled before Home opens, so every section's item list has items to
        // click.
        loadAsSignIn();
        ActivityController<HomeActivity> c = home();
        HomeActivity home = c.get();
        Class<?>[] screens = {DetalhesFilmeActivity.class, DetalhesSerieActivity.class, DetalhesKidsActivity.class, DetalhesNovelaActivity.class};
        // The loop relies on SECTION_FILMES to SECTION_NOVELAS being consecutive and in the same
        // order as the screens array, which is indexed by s - SECTION_FILMES.
        for (int s = HomeActivity.SECTION_FILMES; s <= HomeActivity.SECTION_NOVELAS; s++) {
            home.tabs[s].performClick();
            idle();
            // The last item is chosen so that restoring focus must land on a position other than
            // the default first row.
            int last = home.items.size() - 1;
            home.itemList.findViewHolderForAdapterPosition(last).itemView.performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[s - HomeActivity.SECTION_FILMES].getName(), open.getComponent().getClassName());
            Activity detail = Robolectric.buildActivity((Class<Activity>) screens[s - HomeActivity.SECTION_FILMES], open).setup().get();
            detail.onBackPressed();
            // Novelas and series send the same extras back: only the open Novelas tab tells them apart.
            if (s != HomeActivity.SECTION_NOVELAS) {
                // Moving to the channels tab first means the returned intent itself must restore
                // the section; for Novelas the tab is left open, because its extras match the
                // series screen's.
                home.tabs[HomeActivity.SECTION_CANAIS].performClick();
            }
            // The intent the detail screen started on back is delivered to this same Home instance
            // as a new intent.
            c.newIntent(shadowOf(detail).getNextStartedActivity());
            idle();
            assertEquals(s, home.currentSection);
            // Focus must return to the row that was clicked.
            assertEquals(last, home.itemList.getChildAdapterPosition(home.itemList.getFocusedChild()));
        }
    }

    @Test
    public void dueRefreshRunsInBackgroundWithTheLoadingView() {
        SharedPreferences p = signIn(System.currentTimeMillis());
        loadAsSignIn();
        HomeActivity home = home().get();
        // With current timestamps nothing is due, so the loading view must stay hidden.
        ConteudoCache.startBackgroundUpdate(home);
        idle();
        assertEquals("nothing is due", View.GONE, home.loadingView.getVisibility());
        // Zeroing both timestamps makes both the guide and the catalogue due for refresh.
        p.edit().putLong(EPG_AT, 0).putLong(VOD_AT, 0).commit();
        ConteudoCache.startBackgroundUpdate(home);
        idle();
        assertEquals(View.VISIBLE, home.loadingView.getVisibility());
        // The update shows the loading view, runs in the background, and hides the view when done.
        // It must show no toast and leave both timestamps above zero.
        waitFor(() -> home.loadingView.getVisibility() == View.GONE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(p.getLong(EPG_AT, 0) > 0 && p.getLong(VOD_AT, 0) > 0);
        // Without a stored user the update cannot run, and the failure is reported as a toast.
        p.edit().remove(USER).commit();
        ConteudoCache.startBackgroundUpdate(home);
        idle();
        assertEquals("Não foi possível atualizar o catálogo.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockedKeyShowsChaveBloqueadaThatClosesTheApp() {
        // The shared server refuses this device id, so the key check must show the blocked-key
        // dialog.
        HomeActivity home = homeOn("aparelho-bloqueado");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Chave Bloqueada", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void keyCheckLetsAValidKeyOnAndGoesOnWithoutAnAnswer() {
        HomeActivity home = homeOn("aparelho-ativo");
        waitFor(() -> home.loadingView.getVisibility() == View.GONE);
        String api = Config.apiBaseUrl;
        Config.apiBaseUrl = "http://127.0.0.1:9"; // no answer: checkKey builds its URL at once
        home.checkKey();
        Config.apiBaseUrl = api;
        waitFor(() -> home.loadingView.getVisibility() == View.GONE);
        // A key check that gets no answer shows no dialog and leaves Home open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(home.isFinishing());
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The account as the sign-in saves it; the catalogue last refreshed at updatedAt. */
    static SharedPreferences signIn(long updatedAt) {
        // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, so the values are in
        // place before Home reads them.
        SharedPreferences p = app().getSharedPreferences(StringConstants.BEjAJـᴵʿﹳᵎʾˆˑʾٴrMiqG(), 0);
        p.edit().putString(USER, "ativo").putString(StringConstants.zwdsMˊʾˎᵢـᐧʿʾʾˆᐧᵎᐧᐧᵢˋʻʾʾᴵʼCBtlo(), "ativo123").putLong(EPG_AT, updatedAt).putLong(VOD_AT, updatedAt).commit();
        return p;
    }

    static void block(String... categories) {
        // Blocked categories are a string set kept in a separate preferences file.
        app().getSharedPreferences(StringConstants.fauhfᴵˑᐧʻᐧˑᵔᵎˑᐧﹶˑˆʼᵢᴵˉˈˉⁱDLOuy(), 0).edit().putStringSet(StringConstants.fBhAyᵎˉᐧٴˈˊﾞـٴʿﹶـBBjCm(), new HashSet<>(asList(categories))).commit();
    }

    /** The catalogue download the sign-in runs before it opens Home (com.bravaren.uni.CatalogLoadTask). */
    static void loadAsSignIn() {
        // Runs the catalogue load with the same credentials signIn stores, against Config.baseUrl,
        // with no listener.
        app.login.ContentLoader.loadAllContent(app(), "ativo", "ativo123", Config.baseUrl, null);
    }

    /** Home with the extras LoginActivity.openHomeScreen gives it. */
    static ActivityController<HomeActivity> home() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app(), HomeActivity.class)
                .putExtra(StringConstants.homeJsonExtraKey(), "{}").putExtra(StringConstants.homeStringExtraKey(), "31/12/2030")).setup();
    }

    /** Home on this device, one second on: its key check has started. */
    static HomeActivity homeOn(String deviceId) {
        signIn(System.currentTimeMillis());
        // ANDROID_ID is set before Home is built, so the key check sees this device id.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        HomeActivity home = home().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object o : items) {
            // Each item is mapped to its id by its concrete type. Anything that is not a Canal,
            // Filme or Serie is cast to Categoria, so any other type throws ClassCastException.
            ids.add(o instanceof Canal ? ((Canal) o).getId() : o instanceof Filme ? ((Filme) o).getId()
                    : o instanceof Serie ? ((Serie) o).getId() : ((Categoria) o).getId());
        }
        return ids;
    }

    static boolean updating() {
        try {
            // The flag is private, so it is read through reflection. If the field is renamed, the
            // lookup fails with an AssertionError instead of passing silently.
            Field f = ConteudoCache.class.getDeclaredField("isUpdatingSilently");
            f.setAccessible(true);
            return f.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        // Polls every 30 ms and idles the main looper between checks, so results posted from
        // background threads get delivered. It fails with "timed out" after 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(30_000_000L);
        }
    }
}
