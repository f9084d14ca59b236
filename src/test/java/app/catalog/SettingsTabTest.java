/*
 * Robolectric tests that drive the settings tab of HomeActivity the way a user would. Each test
 * signs in through the "prefs" file, builds Home, waits for its loading view to hide, and clicks
 * the settings tab. It then clicks option rows by index and checks the AlertDialog that appears,
 * plus toasts, preferences, and started or stopped components. The helpers share the `home` field
 * that openSettings sets, so every test calls openSettings before any other helper. The main
 * looper only runs posted work when idle() is called, and waitFor polls for work that finishes on
 * other threads.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.HomeActivity;
import com.bravaren.uni.LoginActivity;
import com.bravaren.uni.MyVpnService;
import com.bravaren.uni.R;
import com.bravaren.uni.SplashActivity;
import com.bravaren.uni.VpnServiceTest;

import config.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import stubs.StubServer;
import util.StringConstants;

// The settings tab (HostFragment) of HomeActivity, its options as a user taps them.
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    static {
        // Runs once when the class loads, so the shared server is up before any test builds an
        // activity.
        StubServer.shared();
    }

    /**
     * Short aliases for the dialog button ids that choose and getButton take.
     */
    private static final int OK = AlertDialog.BUTTON_POSITIVE, CANCEL = AlertDialog.BUTTON_NEGATIVE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE; the tests write the account keys here and later expect
     * logout to empty this file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("prefs", 0);
    /**
     * Stays null until openSettings runs, so option and choose fail with a NullPointerException if
     * they are called first.
     */
    private HomeActivity home;

    /**
     * Runs every task already due on the main looper; clicks and posted UI work have no visible
     * effect until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition before each round and runs at most 200 rounds of a 50 ms sleep plus
     * idle(), about ten seconds in all. A condition that is already true returns at once, and one
     * still false at the end fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // Signed in ("ativo" of the stand-in): Home loads the catalogue, then the settings tab opens.
    private void openSettings() throws InterruptedException {
        // commit() writes synchronously, so user, password and last-update date are stored before
        // Home is created; the date reappears in the account dialog test.
        prefs.edit().putString(StringConstants.userKey(), "ativo").putString(StringConstants.passwordKey(), "ativo123").putString(StringConstants.lastUpdateKey(), "31/12/2027").commit();
        // setup() takes the activity through create, start, resume and visible.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        waitFor(() -> home.loadingView.getVisibility() == View.GONE);
        // SECTION_CONFIG is the tab index of the settings section.
        home.tabs[HomeActivity.SECTION_CONFIG].performClick();
        idle();
    }

    /**
     * Clicks the child at that index of the host_options container and returns the most recent
     * dialog. If the click shows no dialog, the earlier one comes back, which the device-link test
     * relies on.
     */
    private AlertDialog option(int index) {
        ((ViewGroup) home.findViewById(R.id.host_options)).getChildAt(index).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for the first ListView backed by a ChoiceListAdapter. A view that is not
     * a ViewGroup skips the loop, so a tree without such a list gives null.
     */
    private static ListView rows(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            ListView found = child instanceof ListView && ((ListView) child).getAdapter() instanceof ChoiceListAdapter ? (ListView) child : rows(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // A choice dialog: checks the pre-selected row, taps a row, then a button.
    private void choose(int option, int checked, int row, int button) {
        AlertDialog dialog = option(option);
        ListView rows = rows(dialog.getWindow().getDecorView());
        // Option 0 offers two rows and the other choice dialog (option 3) offers four.
        assertEquals(option == 0 ? 2 : 4, rows.getCount());
        // The pre-checked row shows what is currently saved, which is how the callers detect
        // whether an earlier confirm or cancel stored anything.
        assertEquals(checked, rows.getCheckedItemPosition());
        // Passes a null view with position and id both set to the row index.
        rows.performItemClick(null, row, row);
        dialog.getButton(button).performClick();
        idle();
        // Whichever button is tapped, the dialog must be dismissed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoChoiceSettingSavesOnConfirmOnly() throws Exception {
        openSettings();
        // Row 0 starts checked; row 1 is confirmed and the toast reports the save.
        choose(0, 0, 1, OK);
        assertEquals("Preferência salva", ShadowToast.getTextOfLatestToast());
        // Row 1 is now checked, so the earlier confirm saved. Row 0 is picked and cancelled, and
        // the next call still finds row 1 checked, so cancel stored nothing.
        choose(0, 1, 0, CANCEL);
        choose(0, 1, 1, CANCEL);
    }

    @Test
    public void refreshRunsTheDueCatalogueUpdate() throws Exception {
        openSettings();
        // Days later: the catalogue is due again.
        prefs.edit().putLong(StringConstants.DSmLeᐧᵎـˑˈⁱʾˎᵎᐧᴵᵎˉיᴵـvkmBC(), 0).putLong(StringConstants.dEjcLᴵﹳˆᵎˏٴⁱˋᴵˑˋᴵﹳˊjUUnN(), 0).commit();
        // Option 1 is refresh; right after the tap the loading view must be visible.
        option(1);
        assertEquals(StringConstants.LWybXⁱـˋˉˉיﾞˑˋˑﹳˈˆᵎˉˈjYBRV(), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.loadingView.getVisibility());
        waitFor(() -> home.loadingView.getVisibility() == View.GONE);
        // A non-zero timestamp shows the update rewrote it after downloading.
        assertTrue(prefs.getLong(StringConstants.DSmLeᐧᵎـˑˈⁱʾˎᵎᐧᴵᵎˉיᴵـvkmBC(), 0) > 0);
    }

    @Test
    public void logoutClearsAccountCacheAndDnsThenOpensLogin() throws Exception {
        openSettings();
        // First saves DNS preset row 2, so the logout below also has DNS keys to clear.
        choose(3, 0, 2, OK);
        // Option 2 asks to log out; OK confirms.
        option(2).getButton(OK).performClick();
        idle();
        // The whole file is empty, including the DNS keys saved just before.
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(app.getSharedPreferences(StringConstants.pDZrxᵔʾᐧˏـʼٴᴵʼˋˉⁱˆˈיˉﹳnSSxu(), 0).getAll().isEmpty());
        assertTrue(ConteudoCache.listaFilmesGeral.isEmpty());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must match exactly: NEW_TASK with CLEAR_TASK starts Login in a fresh task
        // without Home under it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(home.isFinishing());
        // Logout also stops MyVpnService.
        assertEquals(MyVpnService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // The next start from the launcher: the splash starts MyVpnService, which runs with the saved preset.
    private List<String> dnsAtNextStart() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the splash's delayed steps
            // Polls until the splash has asked for a service; peek leaves the intent in place for
            // the start below.
            return shadowOf(app).peekNextStartedService() != null;
        });
        // The shadow's DNS list is static, so it is cleared here to hold only this start's
        // addresses.
        VpnServiceTest.ShadowBuilder.dns.clear();
        // getNextStartedService removes the intent, so this start does not trip the next
        // iteration's null checks. startCommand gets flags 0 and start id 1.
        Robolectric.buildService(MyVpnService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Returns the static list itself, so callers compare it before the next call clears it.
        return VpnServiceTest.ShadowBuilder.dns;
    }

    @Test
    @org.robolectric.annotation.Config(shadows = VpnServiceTest.ShadowBuilder.class)
    public void dnsPresetIsSavedAndTakesEffectAtTheNextStart() throws Exception {
        openSettings();
        ShadowVpnService.setPrepareResult(null); // VPN permission given
        // One entry per dialog row in row order: label, primary and secondary server. Row 0
        // disables the custom DNS and stores nulls.
        String[][] presets = {{"Desativado", null, null}, {"Google (8.8.8.8)", "8.8.8.8", "8.8.4.4"},
                {"Cloudflare (1.1.1.1)", "1.1.1.1", "1.0.0.1"}, {"OpenDNS (208.67.222.222)", "208.67.222.222", "208.67.220.220"}};
        int saved = 0;
        // Each pick differs from the one saved before it, and the last one disables. `saved`
        // carries the row the dialog must show as checked next: 0, then 2, 3 and 1.
        for (int row : new int[] {2, 3, 1, 0}) {
            choose(3, saved, row, OK);
            assertEquals(presets[row][0], prefs.getString("active_custom_dns", null));
            assertEquals(presets[row][1], prefs.getString("last_primary_dns", null));
            assertEquals(presets[row][2], prefs.getString("last_secondary_dns", null));
            // Saving starts nothing.
            assertNull(shadowOf(app).getNextStartedService());
            assertNull(shadowOf(app).getNextStoppedService());
            // Only after the Google row is a restart checked; the service must then receive
            // exactly its two servers.
            if (row == 1) {
                assertEquals(List.of("8.8.8.8", "8.8.4.4"), dnsAtNextStart());
            }
            saved = row;
        }
        // With row 0 saved last, the next start adds no DNS servers at all.
        assertEquals(List.of(), dnsAtNextStart());
    }

    @Test
    public void accountDialogShowsTheSavedAccount() throws Exception {
        openSettings();
        // Option 4 is the account dialog; its message must contain the saved user and the date
        // openSettings stored.
        String message = shadowOf(option(4)).getMessage().toString();
        // The message is also the assertion text, so a failure shows what the dialog said.
        assertTrue(message, message.contains("ativo") && message.contains("31/12/2027"));
    }

    @Test
    public void deviceLinkOpensTheBackendUrlOrToastsWhenInvalid() throws Exception {
        // Set before openSettings, so the device id is in place before Home builds the link.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aparelho-ativo");
        openSettings();
        AlertDialog dialog = option(5);
        // The expected link is the shared server's base URL plus a path and query that carry the
        // device id.
        String url = StubServer.shared().url() + "/api/PKYkHTWiaM?PKYkHTWiaM=aparelho-ativo";
        assertEquals(url, shadowOf(dialog).getMessage().toString());
        // OK opens the same link with ACTION_VIEW.
        dialog.getButton(OK).performClick();
        idle();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        String backend = Config.apiBaseUrl;
        // A base URL without a scheme makes the link invalid.
        Config.apiBaseUrl = "127.0.0.1/api";
        try {
            // The same dialog object comes back, so no new dialog was shown; a toast appears
            // instead.
            assertEquals(dialog, option(5));
            assertEquals(StringConstants.XoLsXˈʾᴵʻˋˎˋᵔʾـﹶⁱˉˑˏˎHbGsr(), ShadowToast.getTextOfLatestToast());
        } finally {
            // apiBaseUrl is static; restoring it in finally keeps later tests on the real backend
            // even if an assertion fails.
            Config.apiBaseUrl = backend;
        }
    }

    @Test
    public void dialogButtonsTakeFocusAndHighlight() throws Exception {
        openSettings();
        AlertDialog logout = option(2);
        // A back press while the logout dialog is up shows another dialog, fetched below as the
        // latest.
        home.onBackPressed();
        idle();
        for (AlertDialog dialog : new AlertDialog[] {logout, (AlertDialog) ShadowDialog.getLatestDialog()}) {
            Button positive = dialog.getButton(OK);
            Button negative = dialog.getButton(CANCEL);
            // The positive button starts focused. The focused button has a non-ColorDrawable
            // background and the unfocused one a ColorDrawable.
            assertTrue(positive.isFocused());
            assertFalse(positive.getBackground() instanceof ColorDrawable);
            assertTrue(negative.getBackground() instanceof ColorDrawable);
            // Moving focus to the negative button must swap the two backgrounds.
            negative.requestFocus();
            assertTrue(positive.getBackground() instanceof ColorDrawable);
            assertFalse(negative.getBackground() instanceof ColorDrawable);
        }
    }
}
