/*
 * Drives the app in 100 ms looper steps for uni.seconds, 20 by default. Each explicit activity
 * start is built, given 2 s of looper time and shown as the next numbered screen. show() collects
 * the non-empty texts of visible views and draws the window into a bitmap of at least 1×1 pixels
 * for the PNG. The last screen is shown once more at the end.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric (its host here) against the stand-in server.
 * It launches SplashActivity as Android launches a launcher, follows each activity the app
 * starts, and prints every screen reached (its activity and visible texts) with a PNG of it
 * under target/screens/. With -Duni.account=user:password it first saves that account as
 * the app does after a sign-in, so the splash signs in with it.
 * Run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.shared();
        System.out.println("stand-in server: " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        String account = System.getProperty("uni.account");
        if (account != null && account.contains(":")) {
            String[] parts = account.split(":", 2);
            app.getSharedPreferences(util.StringConstants.prefsName(), 0).edit()
                    .putString(util.StringConstants.userKey(), parts[0])
                    .putString(util.StringConstants.passwordKey(), parts[1])
                    .putString(util.StringConstants.hostKey(), server.url()).commit();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.bravaren.uni.SplashActivity");
        Activity current = Robolectric.buildActivity(com.bravaren.uni.SplashActivity.class, launch).setup().get();
        long seconds = Long.getLong("uni.seconds", 20L);
        int screen = show(current, 0);
        for (long t = 0; t < seconds * 10; t++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                screen = show(current, screen);
            }
        }
        show(current, screen);
    }

    /** Prints the activity and its visible texts, and saves a PNG of its window. */
    private static int show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + (screen + 1) + ": " + name + " " + texts);
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + String.format("%02d", screen + 1) + "-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return screen + 1;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
