/*
 * Runs the startup and login screen. It shows a loading state, configures remote settings, and
 * after one second hands control to a StepRunnable. verifyAppIntegrity lets startup continue only
 * when remote settings are ready and the package name and app label match AppIdentity; otherwise
 * it shows a blocking dialog. setupViews requests runtime permissions, binds the login form,
 * starts background tasks and a posted step, loads images and leaves the loading state.
 * onActivityResult handles the VPN permission result, storing the DNS pair and starting
 * MyVpnService before calling setupViews, and also handles the install-permission result.
 */
package com.bravaren.uni;

import app.login.DialogClickListener;
import app.login.ListenerTask;
import app.tasks.CallbackTask;

import appcore.CoreApp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import base.BaseActivity;

import com.appinfo.AppIdentity;
import com.bumptech.glide.Glide;

import config.Config;

import executors.AppExecutors;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import logging.Logger;

import remoteconfig.FetchSettings;
import remoteconfig.RemoteSettings;
import remoteconfig.RemoteSettingsComponent;

import util.DeviceAccess;
import util.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public EditText emailInput;
    public EditText passwordInput;
    public AppCompatButton loginButton;
    public Button secondaryButton; // Botão secundário

    public boolean loginInProgress = false;
    /**
     * This is the DNS pair chosen before the VPN permission prompt. On approval it is copied into
     * MyVpnService's static fields and saved to preferences; on denial the stored copies are
     * removed.
     */
    public String primaryDns = null;
    public String secondaryDns = null;
    /**
     * Once the VPN permission is granted, this value is saved under the user-token preference key
     * and shown inside the start toast.
     */
    public String activeDns = null;
    /**
     * Cleared when the result for request 1001 arrives, whether the permission was granted or
     * denied.
     */
    public boolean awaitingVpnPermission = false;

    // Views de conteúdo e progresso
    public FrameLayout contentLayout;
    /**
     * Shown together with contentLayout while loading; both are hidden otherwise (see
     * setLoadingState).
     */
    public ProgressBar progressBar;

    // Layouts para as logos
    public LinearLayout firstLogoLayout;
    public LinearLayout secondLogoLayout;
    public LinearLayout thirdLogoLayout;
    public LinearLayout fourthLogoLayout;

    // ImageViews para as logos
    public ImageView firstLogoImage;
    public ImageView secondLogoImage;
    public ImageView thirdLogoImage;
    public ImageView fourthLogoImage;

    public Handler handler;
    /**
     * Holds the exact instance posted in setupViews so onPause and onResume can remove or repost
     * it. It stays null until then, and both lifecycle methods skip it while null.
     */
    public StepRunnable pendingRunnable;

    /**
     * Default instance from the RemoteSettingsComponent, assigned in onCreate; verifyAppIntegrity
     * checks isReady() on it.
     */
    public RemoteSettings remoteConfig;

    /**
     * Registered when the VPN is started: by DnsSetupTask, or in onActivityResult once the VPN
     * permission is granted, under the action string from StringConstants.
     */
    public final VpnReadyReceiver vpnReceiver = new VpnReadyReceiver(1, this);

    /**
     * Handles two request codes: 1001 for the VPN permission prompt, and 123 for the
     * install-unknown-apps setting on API 26+. Any other code only reaches the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String toastPrefix = StringConstants.vpnStartedToastPrefix();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            awaitingVpnPermission = false;
            String logTag = StringConstants.vpnLogTag();
            String secondaryDnsKey = StringConstants.secondaryDnsPrefKey();
            String primaryDnsKey = StringConstants.primaryDnsPrefKey();
            String userTokenKey = StringConstants.userTokenPrefKey();
            String prefsName = StringConstants.prefsName();
            // Granted: the VPN is configured from the DNS pair chosen before the prompt.
            if (resultCode == RESULT_OK) {
                // The static fields are set before startService so the service starts with this
                // pair. When the service receives its "start" action, it reloads a pair from its
                // own saved label and overwrites these fields.
                MyVpnService.CUSTOM_DNS_1 = primaryDns;
                MyVpnService.CUSTOM_DNS_2 = secondaryDns;
                // The receiver is registered before the service is started, so it is already
                // listening when the service begins work.
                registerReceiver(vpnReceiver, new IntentFilter(StringConstants.vpnReceiverAction()));
                Intent intent2 = new Intent(this, MyVpnService.class);
                intent2.setAction(StringConstants.vpnServiceAction());
                try {
                    startService(intent2);
                    // Preferences are written only if startService does not throw. On an exception
                    // the old values stay and an error toast is shown instead.
                    getSharedPreferences(prefsName, MODE_PRIVATE).edit().putString(userTokenKey, activeDns).putString(primaryDnsKey, primaryDns).putString(secondaryDnsKey, secondaryDns).apply();
                    Toast.makeText(this, new StringBuilder(toastPrefix).append(activeDns).append(StringConstants.vpnStartedToastSuffix()).toString(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Logger.logException(e, new StringBuilder(StringConstants.vpnStartErrorLogPrefix()), logTag);
                    Toast.makeText(this, StringConstants.vpnStartErrorToast(), 1).show();
                }
            } else {
                // Denied: the token key is reset to its reset value and both DNS keys are removed.
                Log.w(logTag, StringConstants.vpnPermissionDeniedLog());
                Toast.makeText(this, StringConstants.vpnPermissionDeniedToast(), 1).show();
                SharedPreferences sharedPreferences = getSharedPreferences(prefsName, 0);
                sharedPreferences.edit().putString(userTokenKey, StringConstants.userTokenResetValue()).apply();
                sharedPreferences.edit().remove(primaryDnsKey).remove(secondaryDnsKey).apply();
            }
            // Runs on both outcomes, so the login form is set up whether or not the VPN started.
            setupViews();
        } else if (requestCode == 123 && Build.VERSION.SDK_INT >= 26) {
            if (getPackageManager().canRequestPackageInstalls()) {
                Toast.makeText(this, StringConstants.installPermissionGrantedToast(), 0).show();
                // With install permission granted, startup continues with the device access check.
                // Denial instead closes every activity in the task through finishAffinity.
                DeviceAccess.checkAccess(new ExitClickListener(this), this);
            } else {
                Toast.makeText(this, StringConstants.installPermissionDeniedToast(), 1).show();
                finishAffinity();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);

        contentLayout = findViewById(R.id.contentLayout);
        progressBar = findViewById(R.id.progressBar);
        setLoadingState(true); // Começa com o carregamento

        // Configuração remota
        CoreApp app = CoreApp.getInstance();
        app.ensureActive();
        this.remoteConfig = ((RemoteSettingsComponent) app.components.get(RemoteSettingsComponent.class)).getDefault();
        FetchSettings settingsBuilder = new FetchSettings();
        // The fetch interval is 0 when the app is built with FLAG_DEBUGGABLE and 3600 otherwise.
        settingsBuilder.setFetchInterval((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 0L : 3600L);
        FetchSettings settings = new FetchSettings(settingsBuilder);
        RemoteSettings config = this.remoteConfig;
        config.setConfigSettingsAsync(settings);
        // Defaults cover a flag, a text and a package value. The package value is a prefix
        // followed by this app's package name, e.g. the prefix plus com.bravaren.uni.
        HashMap defaults = new HashMap();
        defaults.put(StringConstants.remoteFlagKey(), Boolean.TRUE);
        defaults.put(StringConstants.remoteTextKey(), StringConstants.remoteTextValue());
        defaults.put(StringConstants.remotePackageKey(), new StringBuilder(StringConstants.remotePackagePrefix()).append(getPackageName()).toString());
        this.remoteConfig.setDefaults(defaults);

        // After a 1000 ms delay on the main thread, a StepRunnable with code 0 runs. This posting
        // is not stored in pendingRunnable, so onPause does not cancel it.
        new Handler(Looper.getMainLooper()).postDelayed(new StepRunnable(this, 0), 1000L);
    }

    /**
     * Has three outcomes. If remote settings are not ready, a blocking notice dialog appears. If
     * package name and app label both match AppIdentity (case ignored), loading resumes and
     * DeviceAccess.checkAccess runs. Any mismatch logs the differing value and opens
     * showErrorDialog.
     */
    public final void verifyAppIntegrity() {
        if (!this.remoteConfig.isReady()) {
            // The loading views are hidden first so the dialog is the only visible content.
            setLoadingState(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DarkAlertDialog);
            LinearLayout linearLayout = new LinearLayout(this);
            // Builds the dialog content in code: a vertical, horizontally centred column, with the
            // logo capped at 400 px each way and white 18sp text below it.
            linearLayout.setOrientation(1);
            linearLayout.setGravity(1);
            linearLayout.setPadding(50, 50, 50, 50);
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 1;
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxHeight(400);
            imageView.setMaxWidth(400);
            // If the logo fails to load, the bundled placeholder drawable is shown instead.
            Glide.with(this).load(Config.logoUrl).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.baseline_apps_40).into(imageView);
            linearLayout.addView(imageView);
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = 40;
            textView.setLayoutParams(layoutParams2);
            textView.setText(StringConstants.configUnavailableMessage());
            textView.setTextColor(-1);
            textView.setTextSize(18.0f);
            textView.setGravity(1);
            linearLayout.addView(textView);
            builder.setView(linearLayout);
            builder.setPositiveButton(StringConstants.configUnavailableButton(), new ActionClickListener(this, 3));
            // The dialog cannot be cancelled, so the only way out is the positive button, handled
            // by ActionClickListener with code 3.
            builder.setCancelable(false);
            builder.create().show();
            return;
        }
        String packageName = getPackageName();
        String appLabel = getApplicationInfo().loadLabel(getPackageManager()).toString();
        String logTag = StringConstants.integrityLogTag();
        // The label is compared only when the package name matches. Either mismatch falls through
        // to the shared failure log and dialog below.
        if (!AppIdentity.getExpectedPackageName().equalsIgnoreCase(packageName)) {
            Log.e(logTag, new StringBuilder(StringConstants.packageMismatchLogPrefix()).append(packageName).toString());
        } else {
            if (AppIdentity.getExpectedAppLabel().equalsIgnoreCase(appLabel)) {
                setLoadingState(true);
                DeviceAccess.checkAccess(new ExitClickListener(this), this);
                return;
            }
            Log.e(logTag, new StringBuilder(StringConstants.labelMismatchLogPrefix()).append(appLabel).toString());
        }
        Log.e(StringConstants.integrityFailureLogTag(), StringConstants.integrityFailureLogMessage());
        showErrorDialog(StringConstants.integrityFailureMessage());
    }

    /**
     * Shows a non-cancelable dialog inflated from error_layout. Its visible text comes from
     * StringConstants; the message argument is passed only to the DialogClickListener on the
     * positive button.
     */
    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DarkAlertDialog);
        View inflate = getLayoutInflater().inflate(R.layout.error_layout, null);
        builder.setView(inflate);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
        String imageUrl = Config.logoUrl;
        // A null or empty Config.logoUrl falls back to the default error image URL, so the image
        // view always gets a load request.
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageUrl = StringConstants.defaultErrorImageUrl();
        }
        Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
        ((TextView) inflate.findViewById(R.id.msgError)).setText(StringConstants.errorDialogMessage());
        AlertDialog.Builder cancelable = builder.setTitle(StringConstants.errorDialogTitle()).setCancelable(false);
        cancelable.setPositiveButton(StringConstants.errorDialogButton(), new DialogClickListener(this, message, 3));
        builder.create().show();
    }

    /**
     * Does nothing while contentLayout is null, that is before onCreate has looked it up. true
     * sets contentLayout and progressBar to VISIBLE (0), false sets both to GONE (8), and the
     * logos are hidden in both cases.
     */
    public final void setLoadingState(boolean isLoading) {
        View view = this.contentLayout;
        if (view != null) {
            view.setVisibility(isLoading ? 0 : 8);
            if (isLoading) {
                this.progressBar.setVisibility(0);
                hideAllLogos();
                return;
            }
            // Fora do carregamento, o FrameLayout e o ProgressBar ficam ocultos
            this.progressBar.setVisibility(8);
            hideAllLogos();
        }
    }

    /**
     * Called after the VPN permission result to finish building the login screen. It ends by
     * leaving the loading state.
     */
    public final void setupViews() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Runtime permission checks apply from API 23. The required permission is always checked,
        // the legacy one only on API 23 to 28, and the third only on API 33 and above; on API 30,
        // for example, at most one permission is requested.
        if (sdkInt >= 23) {
            ArrayList missingPermissions = new ArrayList();
            String requiredPermission = StringConstants.requiredPermission();
            if (ActivityCompat.checkSelfPermission(this, requiredPermission) != 0) {
                missingPermissions.add(requiredPermission);
            }
            if (sdkInt <= 28) {
                String legacyPermission = StringConstants.legacyPermission();
                if (ActivityCompat.checkSelfPermission(this, legacyPermission) != 0) {
                    missingPermissions.add(legacyPermission);
                }
            }
            if (sdkInt >= 33) {
                String tiramisuPermission = StringConstants.tiramisuPermission();
                if (ActivityCompat.checkSelfPermission(this, tiramisuPermission) != 0) {
                    missingPermissions.add(tiramisuPermission);
                }
            }
            if (!missingPermissions.isEmpty()) {
                // Request 101 does not block: setup continues without waiting for the user's
                // answer.
                ActivityCompat.requestPermissions(this, (String[]) missingPermissions.toArray(new String[0]), 101);
            }
        }
        // Flag 128 is WindowManager's FLAG_KEEP_SCREEN_ON, which keeps the display awake while
        // this screen is shown.
        getWindow().addFlags(128);
        this.emailInput = (EditText) findViewById(R.id.emailInput);
        this.passwordInput = (EditText) findViewById(R.id.passwordInput);
        this.loginButton = (AppCompatButton) findViewById(R.id.loginButton);

        this.secondaryButton = (Button) findViewById(R.id.secondaryButton);
        TextView textView = (TextView) findViewById(R.id.deviceString);
        StringBuilder deviceText = new StringBuilder();
        deviceText.append(StringConstants.deviceStringPrefix());
        deviceText.append(DeviceAccess.getDeviceString(this));
        textView.setText(deviceText.toString());

        // Inicializa os LinearLayouts e ImageViews para as logos
        this.firstLogoLayout = findViewById(R.id.logoLayout1);
        this.firstLogoImage = findViewById(R.id.logoImage1);
        this.secondLogoLayout = findViewById(R.id.logoLayout2);
        this.secondLogoImage = findViewById(R.id.logoImage2);
        this.thirdLogoLayout = findViewById(R.id.logoLayout3);
        this.thirdLogoImage = findViewById(R.id.logoImage3);
        this.fourthLogoLayout = findViewById(R.id.logoLayout4);
        this.fourthLogoImage = findViewById(R.id.logoImage4);

        // Both buttons use ButtonClickListener and differ only in the code passed: 0 for login, 1
        // for the secondary button.
        this.loginButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.secondaryButton.setOnClickListener(new ButtonClickListener(this, 1));

        ExitClickListener callbackListener = new ExitClickListener(this);
        Executor executor = AppExecutors.background;
        executor.execute(new CallbackTask(this, callbackListener, 10));
        executor.execute(new ListenerTask(new ExitClickListener(this), 0));

        // The step runnable is kept in fields so onPause can cancel it and onResume can post it
        // again.
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingRunnable = new StepRunnable(this, 1);
        this.handler.post(this.pendingRunnable);

        boolean finishing = isFinishing();
        String imageLogTag = StringConstants.imageLogTag();
        // Glide.with throws for a destroyed activity, so image loading is skipped while the
        // activity is finishing or destroyed.
        if (!finishing && !isDestroyed()) {
            String imageUrl1 = Config.imageUrl1;
            String imageUrl2 = Config.imageUrl2;
            String imageUrl3 = Config.logoUrl;
            ImageView imageView1 = findViewById(R.id.loginLogo);
            ImageView imageView2 = findViewById(R.id.appIcon);
            ImageView imageView3 = findViewById(R.id.image);

            // Each image needs a non-empty URL and its view in the layout; otherwise only a log
            // line is written. The first two loads fall back to bundled drawables on error, while
            // the third has no error image.
            if (imageUrl1 != null && !imageUrl1.isEmpty() && imageView1 != null) {
                Glide.with(this)
                        .load(imageUrl1)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.baseline_apps_40)
                        .into(imageView1);
            } else {
                Log.e(imageLogTag, StringConstants.firstImageMissingLog());
            }

            if (imageUrl2 != null && !imageUrl2.isEmpty() && imageView2 != null) {
                Glide.with(this)
                        .load(imageUrl2)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .error(R.drawable.baseline_apps_device_24)
                        .into(imageView2);
            } else {
                Log.e(imageLogTag, StringConstants.secondImageMissingLog());
            }

            if (imageUrl3 != null && !imageUrl3.isEmpty() && imageView3 != null) {
                Glide.with(this)
                        .load(imageUrl3)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(imageView3);
            } else {
                Log.w(imageLogTag, StringConstants.thirdImageMissingLog());
            }
        } else {
            Log.w(imageLogTag, StringConstants.imageLoadSkippedLog());
        }

        // Leaving the loading state also sets the logo views just looked up to GONE, because
        // setLoadingState calls hideAllLogos.
        setLoadingState(false);
    }

    /**
     * Each logo field is null-checked because the fields are assigned only in setupViews, while
     * onCreate already reaches this method through setLoadingState(true).
     */
    public final void hideAllLogos() {
        if (this.firstLogoLayout != null)
            this.firstLogoLayout.setVisibility(View.GONE);
        if (this.firstLogoImage != null)
            this.firstLogoImage.setVisibility(View.GONE);
        if (this.secondLogoLayout != null)
            this.secondLogoLayout.setVisibility(View.GONE);
        if (this.secondLogoImage != null)
            this.secondLogoImage.setVisibility(View.GONE);
        if (this.thirdLogoLayout != null)
            this.thirdLogoLayout.setVisibility(View.GONE);
        if (this.thirdLogoImage != null)
            this.thirdLogoImage.setVisibility(View.GONE);
        if (this.fourthLogoLayout != null)
            this.fourthLogoLayout.setVisibility(View.GONE);
        if (this.fourthLogoImage != null)
            this.fourthLogoImage.setVisibility(View.GONE);
    }

    /**
     * Both extras are optional; a null JSON object or string is simply left out. finish() closes
     * this screen so Back from HomeActivity does not return to it.
     */
    public final void openHomeScreen(JSONObject jsonObject, String extra) {
        Intent intent = new Intent(this, HomeActivity.class);
        if (jsonObject != null) {
            intent.putExtra(StringConstants.homeJsonExtraKey(), jsonObject.toString());
        }
        if (extra != null) {
            intent.putExtra(StringConstants.homeStringExtraKey(), extra);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes the queued step so it does not run while the activity is paused.
        if (this.handler != null && this.pendingRunnable != null) {
            this.handler.removeCallbacks(this.pendingRunnable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.handler != null && this.pendingRunnable != null) {
            // Removing before posting keeps at most one copy of the step queued, even if onResume
            // runs while it is still pending.
            this.handler.removeCallbacks(this.pendingRunnable);
            this.handler.post(this.pendingRunnable);
        }
    }
}
