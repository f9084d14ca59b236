/*
 * Runs the real LoginActivity under Robolectric against the shared server and a second local HTTP
 * server. The second server answers every request with the static body, so tests can feed empty or
 * crafted answers. start() sets ANDROID_ID and builds the activity; settled() waits for the form
 * and the device-check toast. toastAfter, dialogAfter and click step through the asynchronous
 * flows by waiting for the next toast or dialog. Config URLs and the server's advertised version
 * are static and get repointed, so restore() resets them after each test, and reset() clears the
 * cache flag and grants VPN permission before each. The later tests call tasks and listeners
 * directly to check version comparison, expiry parsing, server URL assembly and the empty-answer
 * messages.
 */
package com.bravaren.uni;

import static com.bravaren.uni.SplashScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static util.StringConstants.*;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import app.login.*;
import app.tasks.CallbackTask;
import com.sun.net.httpserver.HttpServer;
import config.Config;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import remoteconfig.RemoteSettingsComponent;
import state.*;

/** The real LoginActivity against the stand-in server (remote config and identity, update, DNS, form, sign-in paths, trial), then the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    static final stubs.StubServer STUB = stubs.StubServer.shared();
    static final Application APP = RuntimeEnvironment.getApplication();
    /**
     * volatile because the server's handler thread reads body while the test thread sets it.
     */
    static volatile String body = "";
    /**
     * Built once when the class loads; binding port 0 lets the system choose a free port.
     */
    static final String CANNED = canned();

    // Answers the stand-in never gives: every request gets body.
    static String canned() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.createContext("/", x -> {
                byte[] b = body.getBytes("UTF-8");
                // In HttpServer a length of -1 means no response body, while 0 would mean chunked
                // output, so an empty body is sent as -1.
                x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
                x.getResponseBody().write(b);
                x.close();
            });
            s.start();
            return "http://127.0.0.1:" + s.getAddress().getPort();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static LoginActivity start(String deviceId) {
        // ANDROID_ID must be set before the activity is built so its device check sees this id;
        // null leaves the device unset.
        Settings.Secure.putString(APP.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    // The form is up and the device check has refused this device (its toast).
    static LoginActivity settled() {
        LoginActivity a = start("aparelho-novo");
        // Waiting for both the form and a toast means the refused-device step has finished before
        // the test acts.
        until(() -> a.loginButton != null && ShadowToast.shownToastCount() > 0);
        return a;
    }

    static String toastAfter(Runnable action) {
        // The count is taken before the action, so a toast already on screen cannot satisfy the
        // wait.
        int shown = ShadowToast.shownToastCount();
        action.run();
        until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    static void signIn(LoginActivity a, String user, String password) {
        a.emailInput.setText(user);
        a.passwordInput.setText(password);
        a.loginButton.performClick();
    }

    static AlertDialog dialogAfter(AlertDialog previous) {
        // Waits for a dialog other than previous; passing null waits for any dialog at all.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static AlertDialog click(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the latest dialog after the click, which is either a new one the click opened or
        // the same dialog again.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Before
    public void reset() {
        ConteudoCache.isObjectCachePopulated = false;
        ShadowVpnService.setPrepareResult(null); // VPN permission given
    }

    @After
    public void restore() {
        Config.baseUrl = Config.dns = Config.companyUrl = SERVER;
        Config.apiBaseUrl = SERVER + "/api";
        STUB.latestVersion = "1.0"; // this app's version
    }

    @Test
    public void configNotReadyOrAnotherIdentityClosesTheApp() {
        Map<Class<?>, Object> parts = appcore.CoreApp.getInstance().components;
        RemoteSettingsComponent never = new RemoteSettingsComponent();
        // An executor that drops every fetch, so remote config never becomes ready.
        never.getDefault().executor = fetch -> { };
        parts.put(RemoteSettingsComponent.class, never);
        LoginActivity a = start(null);
        // The real component is put back right after a starts, so only a sees the stalled config.
        parts.put(RemoteSettingsComponent.class, new RemoteSettingsComponent());
        AlertDialog unavailable = dialogAfter(null);
        click(unavailable);
        assertTrue(a.isFinishing());
        LoginActivity b = start(null);
        // Changing the app's label makes the identity check fail, which must show "Acesso
        // bloqueado".
        b.getApplicationInfo().nonLocalizedLabel = "Outro"; // another app under this package name
        AlertDialog blocked = click(dialogAfter(unavailable));
        assertEquals("Acesso bloqueado", shadowOf(blocked).getTitle().toString());
        click(blocked);
        assertTrue(b.isFinishing());
    }

    @Test
    public void newerVersionDownloadsTheUpdateAndInstallsIt() throws Exception {
        // The server now advertises 1.1, which is newer than the app's 1.0, so an update is
        // offered.
        STUB.latestVersion = "1.1";
        LoginActivity a = start(null);
        AlertDialog permission = click(dialogAfter(null));
        click(permission);
        // asked() returns the install-permission settings request made with request code 123.
        Intent settings = asked(a, 123);
        shadowOf(APP.getPackageManager()).setCanRequestPackageInstalls(true);
        // Install permission is granted first and then the settings result is delivered, so the
        // offer reappears and this time downloads.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        click(dialogAfter(permission)); // offered again, it now downloads
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        ApkDownloadReceiver done = (ApkDownloadReceiver) shadowOf(APP).getReceiversForIntent(complete).get(0);
        DownloadManager dm = a.getSystemService(DownloadManager.class);
        // The download request must point at the server's APK for version 1.1.
        assertEquals(STUB.url() + "/download/uni-1.1.apk", shadowOf(shadowOf(dm).getRequest(done.downloadId)).getUri().toString());
        done.apk.getParentFile().mkdirs();
        // One byte makes the downloaded file exist before the completion broadcast.
        Files.write(done.apk.toPath(), new byte[] {1}); // the device's download
        APP.sendBroadcast(complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, done.downloadId));
        Intent install;
        // Idles until the next started activity is the ACTION_VIEW install intent.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (!Intent.ACTION_VIEW.equals((install = shadowOf(a).getNextStartedActivity()).getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void savedDnsPresetStartsTheVpnAndTheFormWaitsForItsAnswer() {
        // A saved DNS preset makes start-up launch the VPN service before showing the form.
        prefs().edit().putString(dnsModeKey(), "Cloudflare (1.1.1.1)").putString(customDns1Key(), "1.1.1.1").apply();
        LoginActivity a = start(null);
        until(() -> shadowOf(APP).peekNextStartedService() != null);
        assertEquals("start", shadowOf(APP).getNextStartedService().getAction());
        // The form is not built while the VPN's answer is pending.
        assertNull(a.loginButton);
        // Even the not-ready answer releases the form.
        APP.sendBroadcast(new Intent("com.cg004.dgsiptv.VPN_NOT_READY")); // MyVpnService could not establish
        until(() -> a.loginButton != null);
    }

    @Test
    public void loginFormShowsDeviceAndLogosAndRunsItsBackgroundSteps() {
        // These are cleared so that the later until() proves the form's background steps set them
        // again.
        Config.activeServer = store.ResponseStore.episodes = null;
        Config.dnsUrl = null;
        LoginActivity a = settled();
        assertEquals(deviceStringPrefix() + "aparelho-novo", ((TextView) a.findViewById(R.id.deviceString)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Aparelho não cadastrado."));
        View[] logos = {a.firstLogoLayout, a.secondLogoLayout, a.thirdLogoLayout, a.fourthLogoLayout};
        // step % 4 is the logo shown next. After 3 seconds it is visible and the one before it,
        // (next + 3) % 4, is hidden; for example, next 0 hides logo 3.
        int next = a.pendingRunnable.step % 4;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, logos[next].getVisibility());
        assertEquals(View.GONE, logos[(next + 3) % 4].getVisibility());
        until(() -> STUB.url().equals(Config.dnsUrl) && Config.activeServer != null && store.ResponseStore.episodes != null);
        until(() -> ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(l -> l.msg.startsWith("Requisição de login aceita")));
    }

    @Test
    public void refusedEmptyOrFailedSignInToastsThenTheAccountOpensHome() {
        LoginActivity a = settled();
        body = "";
        // Each case is user, password, base URL and toast ending: a wrong password, an expired
        // account, the canned server's empty body, and an unreachable server.
        String[][] cases = {{"ativo", "errada", SERVER, "Usuário ou senha inválidos."}, {"expirado", "expirado123", SERVER, "Assinatura expirada."},
                {"ativo", "ativo123", CANNED, emptyResponseMessage()}, {"ativo", "ativo123", DEAD, loginRequestErrorMessage()}};
        for (String[] c : cases) {
            Config.baseUrl = c[2];
            assertTrue(c[3], toastAfter(() -> signIn(a, c[0], c[1])).endsWith(c[3]));
            // Both buttons must be enabled again after each failure, so the next attempt can run.
            assertTrue(a.loginButton.isEnabled() && a.secondaryButton.isEnabled());
        }
        Config.baseUrl = SERVER;
        // Credentials with URL-reserved characters reach the panel intact (an account of the stand-in).
        signIn(a, "maria+jose", "senha&1#2 3");
        // A successful sign-in opens Home. The started intent carries the account status in its
        // JSON extra and the expiry in its string extra.
        assertEquals(".HomeActivity", next(a));
        assertTrue(last.getStringExtra(homeJsonExtraKey()).contains(expectedStatus()));
        assertEquals(EXPIRY, last.getStringExtra(homeStringExtraKey()));
    }

    @Test
    public void freeTrialStaysRefused() {
        LoginActivity a = settled();
        // The trial request is refused, and the progress bar must be hidden afterwards.
        assertEquals("Você já efetuou o teste grátis ou o serviço está indisponível.", toastAfter(a.secondaryButton::performClick));
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void registeredDeviceSignsInWithItsAccount() {
        // companyUrl is emptied so the registered-device sign-in must set it to the server URL.
        Config.companyUrl = "";
        assertEquals(".HomeActivity", next(start("aparelho-ativo")));
        assertEquals("ativo", prefs().getString("usuario", null));
        assertEquals(STUB.url(), Config.companyUrl);
    }

    @Test
    public void codeLookupSignsInOrShowsTheServerMessage() {
        LoginActivity a = settled();
        a.emailInput.setText("ativo");
        a.passwordInput.setText("ativo123");
        // BackgroundJob with code 0 is the code lookup; the wrong password makes it show the
        // server's message.
        assertTrue(toastAfter(new BackgroundJob(a, "ativo", "errada", new LoginMessageListener(a), 0)).contains("Conta não encontrada."));
        // dns is emptied so that a successful lookup must fill it with the server URL.
        Config.dns = "";
        new BackgroundJob(a, "ativo", "ativo123", new LoginMessageListener(a), 0).run();
        assertEquals(STUB.url(), Config.dns);
        assertEquals(".HomeActivity", next(a));
    }

    // The rules under these flows: version order, expiry formats, server URL, empty answers.

    @Test
    public void versionPartsAreComparedAsNumbers() {
        LoginActivity a = settled();
        // Against the app's 1.0, only 1.0.1, 1.1 and 2 are newer; 1.0.0, 1 and 0.9.9 are not,
        // because parts are compared as numbers. An empty version shows a dialog and no form.
        for (String v : new String[] {"1.0.0", "1", "0.9.9", "1.0.1", "1.1", "2", ""}) {
            STUB.latestVersion = v;
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            // loginButton is nulled, so a non-null value afterwards proves the form was built
            // again.
            a.loginButton = null;
            // CallbackTask code 2 with an ExitClickListener reruns the version check.
            new CallbackTask(new ExitClickListener(a), a, 2).run();
            shadowOf(Looper.getMainLooper()).idle();
            boolean newer = v.matches("1\\.0\\.1|1\\.1|2");
            assertEquals(v, !newer && !v.isEmpty(), a.loginButton != null); // the DNS step, then the form
            assertEquals(v, newer || v.isEmpty(), ShadowAlertDialog.getLatestAlertDialog() != before);
        }
        // The last case, the empty version, leaves the mandatory update dialog open, and its
        // button closes the app.
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Atualização Obrigatória", shadowOf(forced).getTitle().toString());
        click(forced);
        assertTrue(a.isFinishing());
    }

    @Test
    public void expiryIsReadAsDateSecondsOrMilliseconds() throws Exception {
        LoginActivity a = settled();
        // A populated cache and a fresh update time make ContentLoadTask open Home at once.
        ConteudoCache.isObjectCachePopulated = true;
        prefs().edit().putLong(lastUpdatePrefKey(), System.currentTimeMillis()).apply(); // fresh: Home at once
        // The expected day is formatted in the default time zone from 1700000000000 ms.
        String day = new SimpleDateFormat("dd/MM/yyyy").format(new Date(1700000000000L));
        // Seconds and milliseconds for the same instant give the same day, an ISO date becomes
        // dd/MM/yyyy, and the no-expiry marker or unparsable text gives a null extra.
        String[][] cases = {{"1700000000", day}, {"1700000000000", day}, {"2030-01-31", "31/01/2030"}, {noExpiryValue(), null}, {"amanhã", null}};
        for (String[] c : cases) {
            JSONObject user = new JSONObject().put(statusKey(), expectedStatus()).put(expiryKey(), c[0]);
            // The response object wraps the user object, as the sign-in answer does.
            new ContentLoadTask(a).onPostExecute(new JSONObject().put(responseObjectKey(), user));
            next(a);
            assertEquals(c[0], c[1], last.getStringExtra(homeStringExtraKey()));
        }
    }

    @Test
    public void serverUrlTakesThePortOnlyWhenGivenAndNotTheSchemeDefault() throws Exception {
        Config.apiBaseUrl = CANNED;
        String tls = a.StringConstants.secureProtocolName();
        // Each case is host, port, protocol and expected URL. A port is kept unless it is the
        // scheme default (80 for http, 443 for the secure scheme), empty or non-numeric. A host
        // that already has a port keeps it, and the given port is ignored.
        String[][] cases = {{"h", "8080", "http", "http://h:8080"}, {"h", "80", "http", "http://h"}, {"h", "443", tls, "https://h"},
                {"h", "80", tls, "https://h:80"}, {"h", "", tls, "https://h"}, {"h", "x", "http", "http://h"}, {"h:9", "1", "http", "http://h:9"}};
        for (String[] c : cases) {
            JSONObject server = new JSONObject().put(a.StringConstants.hostKey(), c[0]).put(a.StringConstants.portKey(), c[1]).put(a.StringConstants.protocolKey(), c[2]);
            body = new JSONObject().put(a.StringConstants.accountInfoKey(), new JSONObject()).put(a.StringConstants.serverInfoKey(), server).toString();
            // The code lookup runs with a null listener, and only Config.dns is checked.
            new BackgroundJob(APP, "u", "p", null, 0).run(); // the code lookup
            assertEquals(c[3], Config.dns);
        }
    }

    @Test
    public void emptyAnswersGiveTheirMessages() {
        LoginActivity login = settled();
        Config.apiBaseUrl = CANNED;
        body = "";
        // Each task is run against the canned empty body and must toast its own message.
        Object[][] cases = {{new ServerCallTask("", new callbacks.MessageCallback(login)), "Você já efetuou o teste grátis"},
                {new BackgroundJob(login, "u", "p", new LoginMessageListener(login), 0), "Resposta vazia do servidor."},
                {new CallbackTask(login, new LoginState(login, prefs()), 5), "Resposta vazia ao verificar o dispositivo."},
                {new LoginRequestTask(new LoginMessageListener(login), 0), a.StringConstants.emptyLoginResponseMessage()}};
        for (Object[] c : cases) {
            assertTrue((String) c[1], toastAfter((Runnable) c[0]).contains((String) c[1]));
        }
    }
}
