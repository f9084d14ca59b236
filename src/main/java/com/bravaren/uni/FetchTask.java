/*
 * Builds one panel URL from the configured base, the encoded account name and password, and a
 * suffix chosen by kind, then downloads it with HttpFetcher. The body is stored in a field of the
 * shared ContentLoadTask. Three of these tasks share one CountDownLatch, so the waiting side may
 * read the fields only after the count reaches zero. A non-null task.result means at least one
 * download threw.
 */
package com.bravaren.uni;

import config.Config;
import network.HttpFetcher;
import util.StringConstants;

import android.net.Uri;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * One download of ContentLoadTask mode 0, run on FullscreenPlayerActivity.executor. The kind picks
 * the payload and the task field it fills: 0 categories (errorMessage), 1 channels (primaryData),
 * 2 guide XML (secondaryData). A failure is stored in task.result; the latch is always counted down.
 */
public final class FetchTask implements Runnable {
    public final ContentLoadTask task;
    public final String username;
    public final String password;
    public final CountDownLatch latch;
    public final int kind;

    public FetchTask(ContentLoadTask task, String username, String password, CountDownLatch latch, int kind) {
        this.task = task;
        this.username = username;
        this.password = password;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Same panel URLs as ConteudoCache.runBackgroundUpdate: base + path + user + separator + password + action.
        String contentUrl = Config.baseUrl + StringConstants.RZzGWʼᐧᐧᵢˎᵢʻˏⁱᴵˎᴵᵎˊʻˆʿˈٴˑTxxjJ() + Uri.encode(this.username) + StringConstants.xLehXˊⁱˈʼʼﹳˋﹳʽʿⁱᵢXvQpI() + Uri.encode(this.password);
        // Declared before the try so the catch can log the URL that failed. It starts as the
        // account URL, whose credentials both went through Uri.encode, so characters such as '/'
        // or '&' in them stay inside their own segment.
        String url = contentUrl;
        try {
            switch (this.kind) {
                case 0:
                    url = contentUrl + StringConstants.mWPezᵢˏˎﹳˈˎᴵᵢᵢˈﹳﹳﾞdHEGl();
                    this.task.errorMessage = HttpFetcher.request(url);
                    break;
                case 1:
                    url = contentUrl + StringConstants.kMCcdʾʽﾞﾞˉﹶʼـʻᐧˎOtxED();
                    this.task.primaryData = HttpFetcher.request(url);
                    break;
                default:
                    // The guide uses its own path prefix instead of contentUrl, so only kinds 0
                    // and 1 share the account URL. Any kind above 1 lands here.
                    url = Config.baseUrl + StringConstants.ddmWKⁱˉﹶˎˈʽˈﹳᵢᐧˏʻˊـᵔــᐧYAyfA() + Uri.encode(this.username) + StringConstants.xLehXˊⁱˈʼʼﹳˋﹳʽʿⁱᵢXvQpI() + Uri.encode(this.password);
                    this.task.secondaryData = HttpFetcher.request(url);
                    break;
            }
        } catch (Exception e) {
            Log.e(StringConstants.playerLoadTag(), "Falha ao baixar " + url, e);
            // When several downloads fail, the exception kept is the one from whichever failing
            // task writes last.
            this.task.result = e;
        } finally {
            // Counted down in finally, so a failed or throwing download still releases the thread
            // waiting on the latch. Otherwise that thread could stay blocked on this count.
            this.latch.countDown();
        }
    }
}
