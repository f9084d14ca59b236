/*
 * Each instance performs one fetch on a worker thread and shares a CountDownLatch with the other
 * fetches of the same load, so the loader can wait until every one of them has counted down.
 * Catalogue kinds go through the fetch helper, which reports a status text and joins a URL tail to
 * baseUrl for runDownload. The guide kind replaces the shared EPG map only when it receives data.
 */
package app.login;

import android.content.Context;
import android.util.Log;

import com.bravaren.uni.ConteudoCache;
import com.bravaren.uni.JsonFieldSetter;
import com.bravaren.uni.models.EpgEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import util.StringConstants;

/**
 * One download of ContentLoader.loadAllContent. Kinds 0-3, 5 and 6 fetch a catalogue list with
 * the same URL tails as ConteudoCache's background update and store it through JsonFieldSetter
 * (0 channels, 1 channel categories, 2 movies, 3 movie categories, 5 series, 6 series
 * categories); kind 4 gets the XMLTV guide from the alternate base URL. The progress text goes to
 * the listener and the latch is counted down on every path.
 */
public final class ContentFetchTask implements Runnable {
    public final String baseUrl;
    public final Context context;
    public final Consumer listener;
    public final CountDownLatch latch;
    public final int kind;

    public ContentFetchTask(String baseUrl, Context context, Consumer listener, CountDownLatch latch, int kind) {
        this.baseUrl = baseUrl;
        this.context = context;
        this.listener = listener;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind and field index are equal for 0 to 3 but fall one behind from kind 5 on,
            // because kind 4 is the guide: kind 5 writes field 4 and kind 6 writes field 5.
            case 0:
                fetch("Carregando canais...", StringConstants.kMCcdʾʽﾞﾞˉﹶʼـʻᐧˎOtxED(), 0);
                return;
            case 1:
                fetch("Carregando categorias de canais...", StringConstants.mWPezᵢˏˎﹳˈˎᴵᵢᵢˈﹳﹳﾞdHEGl(), 1);
                return;
            case 2:
                fetch("Carregando filmes...", StringConstants.rLoQRˋᴵˆᵔﾞיʽﹳˆᵢˆʻʼﹳʼˊˈʼʻˎRDwYw(), 2);
                return;
            case 3:
                fetch("Carregando categorias de filmes...", StringConstants.mpbxLˏˊᴵᵢⁱˑــיﾞFBYsX(), 3);
                return;
            case 4:
                report("Carregando guia de programação...");
                try {
                    // The base URL is passed whole, with no tail added, unlike the catalogue
                    // kinds.
                    Map<String, List<EpgEvent>> epg = ConteudoCache.baixarEProcessarEpg(this.baseUrl);
                    // A null or empty guide leaves the previous map untouched, so a failed refresh
                    // does not blank the guide the channel lists show.
                    if (epg != null && !epg.isEmpty()) {
                        ConteudoCache.mapEpgEventos.clear();
                        ConteudoCache.mapEpgEventos.putAll(epg);
                    }
                } catch (Exception e) {
                    Log.e("ContentFetchTask", "Falha no guia: " + e.getMessage(), e);
                } finally {
                    // Counting down in finally frees the waiting loader even when the guide
                    // download or parsing throws.
                    this.latch.countDown();
                }
                return;
            case 5:
                fetch("Carregando séries...", StringConstants.YxGEUʾיᵎᐧⁱˋˊʻˈᵎˎᵢـˏﹳﹳʿʽˑZjzBC(), 4);
                return;
            // Kind 6 and any unlisted kind end up here.
            default:
                fetch("Carregando categorias de séries...", StringConstants.FwHKnˎˉˋﹳⁱᵎᵢʽʼיʽʿUckrj(), 5);
        }
    }

    // The same download as the background update's (logged and counted down whatever its outcome).
    private void fetch(String status, String tail, int field) {
        report(status);
        // This path does not count the latch down itself; runDownload receives the latch for that.
        ConteudoCache.runDownload(this.baseUrl + tail, new JsonFieldSetter(new boolean[]{true}, field), this.latch);
    }

    private void report(String status) {
        // The listener is optional; with null, the fetch runs without reporting progress.
        if (this.listener != null) {
            this.listener.accept(status);
        }
    }
}
