/*
 * Runs one backend download on a worker thread and hands it, together with the shared latch, to
 * ConteudoCache.runDownload. The kind decides the source and the sink: kind 8 uses the URL and
 * callback it was built with, and every other kind fetches the novidades list into JsonFieldSetter
 * field 6. Each kind has its own constructor, which fills only the fields that kind uses.
 */
package app.login;

import android.content.Context;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.ContentCallback;
import com.bravaren.uni.JsonFieldSetter;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import util.ApiUrls;
import util.StringConstants;

/**
 * Kind 0: the "novidades" download of ContentLoader.loadAllContent (the app's backend, the same
 * path as ConteudoCache's update). Kind 8: one download of ConteudoCache's background update,
 * delivered to its callback.
 */
public final class DownloadTask implements Runnable {
    public final int kind;
    public final String url;
    public final Context context;
    public final Consumer listener;
    public final ContentCallback callback;
    public final CountDownLatch latch;

    public DownloadTask(Context context, Consumer listener, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.url = null;
        this.context = context;
        this.listener = listener;
        this.callback = null;
        this.latch = latch;
    }

    public DownloadTask(String url, ContentCallback callback, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.url = url;
        this.context = null;
        this.listener = null;
        this.callback = callback;
        this.latch = latch;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 8 passes its url and callback straight through; it reports no progress because
            // its constructor leaves listener null.
            case 8:
                ConteudoCache.runDownload(this.url, this.callback, this.latch);
                return;
            // Every kind other than 8 lands here, so the context constructor must be used for
            // those kinds; url is null and is never read on this path.
            default:
                if (this.listener != null) {
                    this.listener.accept("Carregando novidades...");
                }
                // The address comes from ApiUrls.buildApiUrl instead of a caller-supplied base,
                // and field 6 is the slot JsonFieldSetter uses for this list.
                ConteudoCache.runDownload(ApiUrls.buildApiUrl(StringConstants.WabxeʾʽᵢᵎᴵᵢˉʿᐧᴵʻˆٴʻuYoQd()), new JsonFieldSetter(new boolean[]{true}, 6), this.latch);
        }
    }
}
