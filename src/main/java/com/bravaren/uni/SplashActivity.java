/*
 * Launcher screen that binds its image, carousel and status views and then posts the startup task
 * to the main looper, so the rest of start-up runs only after onCreate has returned. Status output
 * goes through showStatus and prepareLoading, and both skip any view the layout lacks. The answer
 * to the VPN permission request (code 1001) clears the pending flag. When the permission is
 * refused, it also resets the DNS settings to the default mode, and in both cases it starts a new
 * SplashLoadTask. onDestroy stops the carousel executor.
 */
package com.bravaren.uni;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import callbacks.MessageCallback;

import java.util.concurrent.ExecutorService;

import util.StringConstants;

/** Launcher: splash images and carousel, permissions, then sign-in with the saved account. */
public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public ImageView primaryImage;
    public ImageView secondaryImage;
    public ViewPager carouselPager;
    /**
     * Owned by this activity: onDestroy shuts it down with shutdownNow and sets it to null, so any
     * code that uses it must check for null first.
     */
    public ExecutorService carouselExecutor;
    /**
     * Cleared when the VPN permission result arrives, whether the permission was granted or
     * refused.
     */
    public boolean vpnPermissionPending = false;

    // Status line and the four step icons
    public TextView statusText;
    public ProgressBar statusProgress;
    public View statusIcon1;
    public View statusIcon2;
    public View statusIcon3;
    public View statusIcon4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.primaryImage = findViewById(R.id.primaryImage);
        this.secondaryImage = findViewById(R.id.secondaryImage);
        this.carouselPager = findViewById(R.id.carouselPager);
        this.statusText = findViewById(R.id.statusText);
        this.statusProgress = findViewById(R.id.statusProgress);
        this.statusIcon1 = findViewById(R.id.statusIcon1);
        this.statusIcon2 = findViewById(R.id.statusIcon2);
        this.statusIcon3 = findViewById(R.id.statusIcon3);
        this.statusIcon4 = findViewById(R.id.statusIcon4);
        // Images and carousel, then (kind 1) the permissions and SplashLoadTask.
        new Handler(Looper.getMainLooper()).post(new SplashStartupTask(new MessageCallback(this), 0));
    }

    /** Shows a status line; the spinner only while work is going on. */
    public void showStatus(String text, boolean inProgress) {
        if (this.statusText != null) {
            this.statusText.setText(text);
            // Null or empty text hides the line with INVISIBLE, which keeps its space in the
            // layout.
            this.statusText.setVisibility(text == null || text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
        if (this.statusProgress != null) {
            // GONE, unlike the text, gives up the spinner's space when no work is going on.
            this.statusProgress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        }
    }

    /** Before SplashLoadTask runs: no step icon is shown yet. */
    public void prepareLoading() {
        // Gathered into an array so each icon can be checked on its own; a null icon is simply
        // skipped.
        View[] icons = {this.statusIcon1, this.statusIcon2, this.statusIcon3, this.statusIcon4};
        for (View icon : icons) {
            if (icon != null) {
                icon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other request code is left to the base class, which has already received it above.
        if (requestCode != 1001) {
            return;
        }
        // VPN permission for the saved DNS preset. SplashLoadTask runs again either way.
        this.vpnPermissionPending = false;
        if (resultCode != RESULT_OK) {
            Toast.makeText(this, "Permissão de VPN negada. Continuando sem DNS personalizado.", Toast.LENGTH_LONG).show();
            // On refusal the DNS mode goes back to the default and both custom DNS entries are
            // removed, so the stored settings no longer point at a custom DNS.
            getSharedPreferences(StringConstants.prefsName(), MODE_PRIVATE).edit()
                    .putString(StringConstants.dnsModeKey(), StringConstants.defaultDnsMode())
                    .remove(StringConstants.customDns1Key())
                    .remove(StringConstants.customDns2Key())
                    .apply();
        }
        new SplashLoadTask(this).execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        if (this.carouselExecutor != null) {
            // shutdownNow also tries to interrupt carousel work that is still running; setting the
            // field to null makes a second onDestroy skip this block.
            this.carouselExecutor.shutdownNow();
            this.carouselExecutor = null;
        }
        super.onDestroy();
    }
}
