/*
 * Performs blocking GET requests that return the whole body as text. It also exposes a main-thread
 * Handler so background callers can hand results back to the UI.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The HTTP helper: plain GET requests, and a handler for posting results to the main thread. */
public final class HttpFetcher {
    /**
     * Built when the class first loads and tied to the main Looper, so runnables posted to it run
     * on the main thread whichever thread loaded the class.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** GET the URL and return the body of a 2xx answer; any other status is an IOException. */
    public static String request(String url) throws IOException {
        // Blocking network call: on Android it must run off the main thread, for example on
        // AppExecutors.background.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int status = connection.getResponseCode();
            // Checked before the body is read, so a 404 throws "HTTP 404 <url>" and its error body
            // is never read; statuses 200 through 299 pass.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the reply declares.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after both a returned body and a thrown status or read error.
            connection.disconnect();
        }
    }
}
