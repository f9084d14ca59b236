/*
 * Runs the splash screen's two startup stages, chosen by mode, on the SplashActivity held as
 * host.owner. Mode 0 loads the two header images with Glide and sets up an auto-advancing
 * carousel, then posts a mode-1 instance to the main looper one second later. Any other mode
 * requests the storage and notification permissions still missing and starts SplashLoadTask. Both
 * stages cast host.owner to SplashActivity, so the owner must be one.
 */
package com.bravaren.uni;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import adapter.CarouselAdapter;
import base.BaseActivity;
import callbacks.MessageCallback;
import config.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class SplashStartupTask implements Runnable {

    public final int mode;
    public final MessageCallback host;

    public SplashStartupTask(MessageCallback host, int id) {
        this.mode = id;
        this.host = host;
    }

    @Override
    public final void run() {
        final MessageCallback host = this.host;
        final int mode = this.mode;
        switch (mode) {
            case 0: {
                // Carrega as imagens da tela inicial e configura o carrossel.
                final SplashActivity activity = (SplashActivity) host.owner;
                final String primaryUrl = Config.primaryImageUrl;
                final String secondaryUrl = Config.secondaryImageUrl;
                // The wrapped list is read-only, so the adapter cannot change
                // Config.carouselImages through it.
                final List images = Collections.unmodifiableList(Config.carouselImages);
                // DATA caches the downloaded source bytes on disk; a failed load shows the
                // matching error drawable.
                Glide.with(activity)
                        .load(primaryUrl).diskCacheStrategy(DiskCacheStrategy.DATA).error(R.drawable.primary_image_error).into(activity.primaryImage);
                Glide.with(activity)
                        .load(secondaryUrl).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop().error(R.drawable.secondary_image_error).into(activity.secondaryImage);
                if (activity.carouselPager != null && images != null && !images.isEmpty()) {
                    final CarouselAdapter adapter = new CarouselAdapter();
                    adapter.context = activity;
                    adapter.images = images;
                    activity.carouselPager.setAdapter(adapter);
                    final CarouselAdvanceTask advanceTask = new CarouselAdvanceTask(activity, adapter, 1);
                    // Any executor from an earlier run is stopped first, so repeated runs do not
                    // leave two timers advancing the same pager.
                    final ExecutorService previous = activity.carouselExecutor;
                    if (previous != null) {
                        previous.shutdownNow();
                    }
                    // Avança o carrossel a cada 3 segundos.
                    final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                    activity.carouselExecutor = executor;
                    // The initial delay and the period are both 3 s, so advances happen at 3 s, 6
                    // s, 9 s and so on, on the executor's own thread.
                    executor.scheduleAtFixedRate(advanceTask, 3L, 3L, TimeUnit.SECONDS);
                } else {
                    Log.w("SplashActivity",
                            "ViewPager ou lista de imagens nula/vazia. Carrossel n\u00e3o configurado.");
                }
                // Posting to the main looper makes the second stage run on the UI thread, where
                // AsyncTask.execute must be called, after 1000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashStartupTask(host, 1), 1000L);
                return;
            }
            default: {
                // Solicita as permissões necessárias e inicia o carregamento.
                final SplashActivity activity = (SplashActivity) host.owner;
                activity.showStatus("Solicitando permiss\u00f5es...", true);
                // Below API 23 nothing is requested, because permissions there are granted at
                // install.
                final int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 23) {
                    final ArrayList<String> permissions = new ArrayList<>();
                    // Any result other than 0 (PERMISSION_GRANTED) counts as not granted. WRITE is
                    // added only on API 23–28, and POST_NOTIFICATIONS only from API 33.
                    if (ActivityCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                    }
                    if (sdk <= 28 && ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    if (sdk >= 33 && ActivityCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        permissions.add("android.permission.POST_NOTIFICATIONS");
                    }
                    if (!permissions.isEmpty()) {
                        // The request, with code 101, is asynchronous; the load task starts right
                        // away without waiting for the user's answer.
                        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 101);
                    }
                }
                new SplashLoadTask(activity).execute(new Void[0]);
                return;
            }
        }
    }
}
