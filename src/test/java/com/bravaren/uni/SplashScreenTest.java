/*
 * Robolectric tests of SplashActivity launched the way the launcher does it. launch() first writes
 * the saved account and host to preferences. until() advances both real time and the main looper's
 * clock, so background requests and delayed posts such as the carousel step both make progress.
 * Static state spans tests: the cache flag is cleared before each one and Config.host is restored
 * after it, while last keeps the intent that next() found.
 */
package com.bravaren.uni;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static util.StringConstants.*;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import config.Config;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** SplashActivity opened from the launcher against the stand-in server: carousel and permissions, saved-account sign-in, DNS preset. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * DEAD points at port 1 on the loopback address, where no server is expected, so requests
     * there fail to connect.
     */
    static final String SERVER = stubs.StubServer.shared().url(), DEAD = "http://127.0.0.1:1";
    /**
     * The expected expiry text: today plus 365 days, formatted as dd/MM/yyyy.
     */
    static final String EXPIRY = LocalDate.now().plusDays(365).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    /** Background work and the main looper (its clock too) run until done; 20 s at most. */
    static void until(BooleanSupplier done) {
        // Each 40 ms round sleeps in real time and advances the looper clock by the same amount;
        // the timeout is checked before every wait.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(40); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        }
    }

    static Intent last;

    /** The next screen the activity opens (kept in last), by short class name; permission requests skipped. */
    static String next(Activity a) {
        // Each poll removes one recorded start. Intents without a component, such as permission
        // requests, are dropped, and the first explicit one is kept in last.
        until(() -> (last = shadowOf(a).getNextStartedActivity()) != null && last.getComponent() != null);
        return last.getComponent().getShortClassName();
    }

    /** The intent the activity started for a result with this request code. */
    static Intent asked(Activity a, int requestCode) {
        ShadowActivity.IntentForResult[] ask = {null};
        // Starts made with other request codes are taken off the list and dropped along the way.
        until(() -> (ask[0] = shadowOf(a).getNextStartedActivityForResult()) != null && ask[0].requestCode == requestCode);
        return ask[0].intent;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(prefsName(), 0);
    }

    static SplashActivity launch(String user, String password, String host) {
        // A null value removes its key, so launch(null, null, null) starts with no saved account
        // or host.
        prefs().edit().putString(userKey(), user).putString(passwordKey(), password).putString(hostKey(), host).apply();
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.bravaren.uni", SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, i).setup().get();
    }

    @Before
    public void emptyCache() {
        // Reset for each test so the first launch fetches; within a test, a second launch may
        // reuse what the first one cached.
        ConteudoCache.isObjectCachePopulated = false;
        ShadowVpnService.setPrepareResult(null); // VPN permission given
    }

    @After
    public void restore() {
        // Puts back the server URL, whatever host a test left in Config.host.
        Config.host = SERVER;
    }

    @Test
    public void carouselPermissionsAndNetworkFailureOnTheSplash() {
        SplashActivity a = launch("ativo", "ativo123", DEAD);
        assertEquals(Config.carouselImages.size(), a.carouselPager.getAdapter().getCount());
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(ShadowToast.getTextOfLatestToast(), a.statusText.getText().toString());
        assertFalse(a.isFinishing());
        until(() -> a.carouselPager.getCurrentItem() == 1);
    }

    @Test
    public void activeAccountOpensHomeWithItsExpiryAndAFreshCacheSkipsTheRequest() {
        SplashActivity a = launch("ativo", "ativo123", SERVER);
        assertEquals(".HomeActivity", next(a));
        assertEquals(EXPIRY, last.getStringExtra(lastUpdateKey()));
        assertTrue(last.getStringExtra(userExtraKey()).contains(validStatusValue()));
        // This launch points at DEAD yet still reaches Home, which relies on the cache filled by
        // the first launch.
        assertEquals(".HomeActivity", next(launch("ativo", "ativo123", DEAD)));
    }

    @Test
    public void refusedOrMissingAccountGoesToLogin() {
        assertEquals(".LoginActivity", next(launch("expirado", "expirado123", SERVER)));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Assinatura expirada."));
        // A refused sign-in also clears the saved user.
        assertNull(prefs().getString(userKey(), null));
        assertEquals(".LoginActivity", next(launch(null, null, null)));
    }

    @Test
    public void savedDnsPresetStartsTheVpnOrAsksPermissionFirst() {
        prefs().edit().putString(dnsModeKey(), "Cloudflare (1.1.1.1)").putString(customDns1Key(), "1.1.1.1").apply();
        // Cleared so the next assertion proves the splash copied the preset's server into it.
        MyVpnService.CUSTOM_DNS_1 = "";
        next(launch(null, null, null));
        assertEquals("start", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        assertEquals("1.1.1.1", MyVpnService.CUSTOM_DNS_1);
        // A non-null prepare intent means the VPN permission must be asked for, through request
        // code 1001. Cancelling that request resets the DNS mode to the default before Login
        // opens.
        ShadowVpnService.setPrepareResult(new Intent());
        SplashActivity a = launch(null, null, null);
        shadowOf(a).receiveResult(asked(a, 1001), Activity.RESULT_CANCELED, null);
        assertEquals(defaultDnsMode(), prefs().getString(dnsModeKey(), null));
        assertEquals(".LoginActivity", next(a));
    }
}
