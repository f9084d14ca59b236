/*
 * Runs the splash-screen startup off the main thread. It first starts the VPN service, in
 * custom-DNS or default mode. It then either skips login when content is cached and was synced
 * recently, or logs in over HTTP with the saved credentials, parses the account's expiration date
 * and preloads all content. doInBackground returns the Intent to open next and records outcome
 * details in public fields. onPostExecute, on the UI thread, reads those fields to show a toast,
 * an error runnable or the VPN permission screen before navigating. Status text reaches the
 * activity's views through publishStatus and onProgressUpdate.
 */
package com.bravaren.uni;

import util.DeviceUtil;
import util.StringConstants;
import config.Config;
import network.HttpFetcher;
import app.login.ContentLoader;
import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Tarefa assíncrona para realizar o login inicial e o pré-carregamento de conteúdo.
 */
public final class SplashLoadTask extends AsyncTask<Void, String, Intent> {
    public final SplashActivity activity;
	/**
	 * The result fields are written in doInBackground on the background thread and read in
	 * onPostExecute on the UI thread. errorMessage holds the last failure text; it is prefixed
	 * into toastMessage when the task falls back to the login screen.
	 */
	public String errorMessage = null;
    /**
     * Formatted expiration date, taken either from prefs on the skip-login path or from the parsed
     * server value; it goes to HomeActivity under the last-update key when non-null.
     */
    public String lastUpdate = null;
    /**
     * Non-null only once the server accepted the login; at the end of doInBackground it decides
     * between HomeActivity and LoginActivity.
     */
    public JSONObject cachedUser = null;
    /**
     * Set only on IOException; onPostExecute then shows the error runnable and neither navigates
     * nor finishes.
     */
    public boolean ioFailed = false;
    /**
     * Shown as a long toast in onPostExecute when non-null.
     */
    public String toastMessage = null;
    
    public SplashLoadTask(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }

    /**
     * Always sends a single-element array, so these calls only update the status text and never
     * select an icon.
     */
    public static void publishStatus(SplashLoadTask host, String status) {
		final String[] params = {status};
		host.publishProgress(params);
	}

    /**
     * Returns null only when an IOException was caught before any user was accepted. Every other
     * path returns either the next screen or the VPN permission Intent, which onPostExecute
     * handles separately.
     */
    @Override
    public final Intent doInBackground(final Void[] params) {
        final String loginRejectedPrefix = StringConstants.loginRejectedPrefix();
        final String invalidDateWarning = StringConstants.invalidDateWarning();
        final String timestampParseError = StringConstants.timestampParseError();
        final String vpnStatusPrefix = StringConstants.vpnStatusPrefix();
        
	    publishStatus(this, StringConstants.initialStatusMessage());
        
	    final String prefsName = StringConstants.prefsName();
    	final SplashActivity activity = this.activity;
	    // All saved settings and credentials are read from this private preferences file; a
	    // rejected login clears it completely.
	    final SharedPreferences credPrefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	    
        final String dnsModeKey = StringConstants.dnsModeKey();
		final String defaultDnsMode = StringConstants.defaultDnsMode();
        final String dns = credPrefs.getString(dnsModeKey, defaultDnsMode);

        final String dn1 = credPrefs.getString(StringConstants.customDns1Key(), "");
        final String dn2 = credPrefs.getString(StringConstants.customDns2Key(), "");
        final String logTag = StringConstants.logTag();
        // Custom DNS is used only when a non-default mode is saved and the first custom server is
        // non-empty. A custom mode with an empty first server falls back to the default VPN
        // action. The servers are written into MyVpnService's fields before the service is
        // started.
        if (!defaultDnsMode.equals(dns) && !dn1.isEmpty()) {
            // DNS personalizado selecionado
            MyVpnService.CUSTOM_DNS_1 = dn1;
            MyVpnService.CUSTOM_DNS_2 = dn2;
        	// VpnService.prepare returns an Intent while the user has not yet consented to this
        	// app's VPN. Returning it here skips login in this run and lets onPostExecute launch
        	// it for a result instead of finishing.
        	final Intent startIntent = VpnService.prepare(activity);
            if (startIntent != null) {
                // É preciso pedir a permissão da VPN antes de continuar.
        		activity.vpnPermissionPending = true;
                return startIntent;
            }
            final Intent vpnIntent = new Intent(activity, MyVpnService.class);
            vpnIntent.setAction(StringConstants.vpnCustomDnsAction());
            try {
            	// A start failure is only logged and login continues; the status with the DNS mode
            	// is published only after a successful start call.
            	activity.startService(vpnIntent);
            	publishStatus(this, new StringBuilder(vpnStatusPrefix).append(dns)
            	        .append(StringConstants.vpnStatusSuffix()).toString());
            } catch (Exception e) {
            	String vpnErrorPrefix = StringConstants.customVpnErrorPrefix();
                Logger.logException(e, new StringBuilder(vpnErrorPrefix), logTag);
            }
        } else {
            // Caso contrário, inicia a VPN no modo padrão
        	final Intent defaultVpnIntent = new Intent(activity, MyVpnService.class);
        	defaultVpnIntent.setAction(StringConstants.vpnDefaultAction());
            try {
                // As in the custom branch, a start failure is only logged.
                activity.startService(defaultVpnIntent);
            } catch (Exception e) {
            	String vpnErrorPrefix = StringConstants.defaultVpnErrorPrefix();
                Logger.logException(e, new StringBuilder(vpnErrorPrefix), logTag);
            }
        }
        
	    publishStatus(this, StringConstants.loadingStatusMessage());
	    final String userKey = StringConstants.userKey();
	    // If user, password or host is missing, the network is skipped and the method ends on
	    // LoginActivity with the missing-credentials toast.
	    final String user = credPrefs.getString(userKey, null);
	    final String password = credPrefs.getString(StringConstants.passwordKey(), null);
	    final String host = credPrefs.getString(StringConstants.hostKey(), null);
	    final String lastUpdateKey = StringConstants.lastUpdateKey();
	    final String loginFailedPrefix = StringConstants.loginFailedPrefix();
	    
		if (user != null && password != null && host != null) {
			// Config.host is updated here and passed to ContentLoader below.
			Config.host = host;
			final String lastSyncTimeKey = StringConstants.lastSyncTimeKey();
			final long lastUpdateTime = credPrefs.getLong(lastSyncTimeKey, 0);
	        final long currentTime = System.currentTimeMillis();
	        // 24 × 60 × 60 × 1000 = 86,400,000 ms. Login is skipped only when the shared cache
	        // flag is set and the last sync is younger than this; a sync 3,600,000 ms ago
	        // qualifies. A stored time of 0, the default when never synced, makes the gap far
	        // larger than the interval.
	        final long UPDATE_INTERVAL_MS = 24L * 60 * 60 * 1000;
	        
	        // Condição para pular o login
			if (ConteudoCache.isObjectCachePopulated && (currentTime - lastUpdateTime) < UPDATE_INTERVAL_MS) {
	        	// This path opens HomeActivity without a user extra, carrying only the stored
	        	// last-update string when it is present.
	        	final String lastUpdate = credPrefs.getString(lastUpdateKey, null);
	            this.lastUpdate = lastUpdate;
                final Intent intent = new Intent(activity, HomeActivity.class);
	            if (lastUpdate != null) {
	                intent.putExtra(lastUpdateKey, lastUpdate);
	            }
	            return intent; // Vai diretamente para a Home
	        }
			
			try {
				final String deviceID = DeviceUtil.getDeviceId(activity);
	            // User and password are URI-encoded before being joined into the query; host and
	            // device ID are appended as they are.
	            final String response = HttpFetcher.request(host + StringConstants.userQueryPart() + Uri.encode(user) + StringConstants.passwordQueryPart() + Uri.encode(password) + StringConstants.deviceQueryPart() + deviceID);
	            // A null or empty body leaves cachedUser null, so the method ends on the login
	            // screen with this message.
	            if (response == null || response.isEmpty()) {
	            	errorMessage = StringConstants.emptyResponseMessage();
	            	Log.e(logTag, errorMessage);
	            } else {
	            	// A malformed body throws JSONException, which the generic Exception handler
	            	// below catches.
	            	final JSONObject loginResponse = new JSONObject(response);
	            	final JSONObject user2 = loginResponse.optJSONObject(StringConstants.userObjectKey());
	            	// The login is accepted only when the user object exists and its status
	            	// matches the valid value, ignoring case. A missing status reads as an empty
	            	// string and is rejected.
	            	if (user2 != null && StringConstants.validStatusValue().equalsIgnoreCase(user2.optString(StringConstants.statusKey(), ""))) {
                        this.cachedUser = user2;
		                final String expiration = user2.optString(StringConstants.expirationKey(), null);
		                // An empty expiration, or the no-expiration value, leaves lastUpdate
		                // unchanged.
		                if (expiration != null && !expiration.isEmpty()) {
		                	final String noExpirationValue = StringConstants.noExpirationValue();
		                	if (!expiration.equalsIgnoreCase(noExpirationValue)) {
		                		final SimpleDateFormat outputFormat = new SimpleDateFormat(StringConstants.outputDatePattern(), Locale.getDefault());
			                    Date data_expi = null;
			                    // The configured input pattern is tried first; only on
			                    // ParseException is the value read as a numeric epoch timestamp.
			                    try {
			                        final String inputDatePattern = StringConstants.inputDatePattern();
			                        final SimpleDateFormat inputFormat = new SimpleDateFormat(inputDatePattern, Locale.getDefault());
			                        data_expi = inputFormat.parse(expiration);
			                    } catch (ParseException e_kps) {
			                        try {
			                        	long timeQuery = Long.parseLong(expiration);
			                            // Ten digits or fewer counts as seconds, so 86400 becomes
			                            // 86,400,000 ms; a 13-digit value is already taken as
			                            // milliseconds.
			                            if (String.valueOf(timeQuery).length() <= 10) { // se timestamp for em segundos
			                                timeQuery *= 1000; 
			                            }
			                            data_expi = new Date(timeQuery);
			                        } catch (NumberFormatException e_kps2) {
			                            // Neither format matched, so the raw value is logged and
			                            // the date stays null.
			                            Log.e(logTag, timestampParseError.concat(expiration));
			                            data_expi = null;
			                        }
			                    }

			                    // A parsed date is reformatted with the output pattern and saved,
			                    // which lets the skip-login path show it later. An unparsable date
			                    // sets lastUpdate to null and leaves the saved value as it was.
			                    if (data_expi != null) {
			                    	lastUpdate = outputFormat.format(data_expi);
			                    	credPrefs.edit().putString(lastUpdateKey, lastUpdate).apply();
			                    } else {
			                    	Log.w(logTag, invalidDateWarning.concat(expiration));
			                        lastUpdate = null;
			                    }
		                	}
		                }
		                
		                // The boolean result is awaited on this thread. false sends the user to
		                // LoginActivity even though the server accepted the login, and in that
		                // case no sync time is recorded.
		                if (!ContentLoader.loadAllContent(activity, user, password, Config.host, new LoginCallback(this, 1))) {
		                    errorMessage = StringConstants.contentLoadFailedMessage();
		                    toastMessage = loginFailedPrefix + errorMessage;
		                    return new Intent(activity, LoginActivity.class); // Vai para o Login se não houver conteúdo
		                }

	                	// Recording the sync time and setting the cache flag together allow the
	                	// skip-login path for the next 24 hours.
	                	credPrefs.edit().putLong(lastSyncTimeKey, System.currentTimeMillis()).apply();
                        ConteudoCache.isObjectCachePopulated = true;
                        
	            	} else {
	            		// When a user object came back, the server's message is used, with a
	            		// default reject text; otherwise a fixed missing-user text is used.
	            		errorMessage = user2 != null ? user2.optString(StringConstants.messageKey(), StringConstants.defaultRejectMessage()) : StringConstants.missingUserMessage();
		            	
	            		Log.e(logTag, loginRejectedPrefix + errorMessage);
	            		// Clearing removes every saved key, including credentials and DNS
	            		// settings, so the next start finds no credentials.
	            		credPrefs.edit().clear().apply();
	            	}
	            }
	        } catch (IOException e) {
	            // ioFailed keeps the user on the splash screen with an error instead of sending
	            // them to the login screen.
	            errorMessage = StringConstants.networkErrorPrefix() + e.getMessage();
	            ioFailed = true;
	            Log.e(logTag, errorMessage);
	        } catch (Exception e) {
	        	errorMessage = StringConstants.unexpectedErrorPrefix() + e.getMessage();
	            Log.e(logTag, errorMessage);
	        }
		} else {
			errorMessage = StringConstants.missingCredentialsMessage();
		}
		
		// Final routing: with no accepted user and no IO error, go to LoginActivity with a toast;
		// with no user after an IO error, return null; with an accepted user, go to HomeActivity
		// with its JSON passed as a string extra.
		if (cachedUser == null) {
            // Se o login falhou, vai para a tela de Login, exceto se for por erro de IO.
            if (!ioFailed) {
                toastMessage = loginFailedPrefix + errorMessage;
                return new Intent(activity, LoginActivity.class);
            }
        } else {
            // Login aceito: vai para a Home com os dados do usuário.
            final String finalLastUpdate = lastUpdate;
            final Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra(StringConstants.userExtraKey(), cachedUser.toString());
            if (finalLastUpdate != null) {
                intent.putExtra(lastUpdateKey, finalLastUpdate);
            }
            return intent;
        }

        return null;
    }

    /**
     * Runs on the UI thread after doInBackground. The ioFailed check comes first, so a network
     * error never navigates or finishes, even if an Intent was returned.
     */
    @Override
    public final void onPostExecute(Intent intent) {
        final SplashActivity activity = this.activity;
        activity.showStatus("", false);

        if (ioFailed) {
            // runOnUiThread runs the runnable at once here, because this method is already on the
            // UI thread.
            activity.runOnUiThread(new ShowErrorOnUiRunnable(activity, 1));
            return;
        }

        // Se houver uma mensagem Toast pendente de falha de login, exibe.
        if (toastMessage != null) {
            Toast.makeText(activity, toastMessage, Toast.LENGTH_LONG).show();
        }

        // The VPN consent screen is started with request code 1001 and the activity stays open to
        // receive the result.
        if (activity.vpnPermissionPending && intent != null) {
            // Aguarda o resultado da permissão da VPN sem fechar a tela.
            activity.startActivityForResult(intent, 1001);
            return;
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
        // Every outcome that reaches this line closes the splash screen, including a null Intent.
        activity.finish();
    }

    /**
     * Runs on the UI thread before doInBackground; it shows the preparing status and then calls
     * the activity's prepareLoading.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        final SplashActivity activity = this.activity;
        activity.showStatus(StringConstants.preparingStatusMessage(), true);

        activity.prepareLoading();
    }

    /**
     * Runs on the UI thread for each publishProgress call; values[0] is always the status text,
     * and a missing status view is skipped.
     */
    @Override
    public final void onProgressUpdate(String[] values) {
        super.onProgressUpdate(values);
        final SplashActivity activity = this.activity;
        if (activity.statusText != null) {
            activity.statusText.setText(values[0]);
        }
        // Tags that match none of the four known values are ignored; icons are only ever made
        // visible here, never hidden.
        if (values.length > 1) {
        	// O segundo valor indica qual ícone de etapa deve aparecer.
        	final String tag = values[1];
        	if (tag.equals(StringConstants.statusIcon1Tag())) {
        		if (activity.statusIcon1 != null)
        			activity.statusIcon1.setVisibility(View.VISIBLE);
        	} else if (tag.equals(StringConstants.statusIcon2Tag())) {
        		if (activity.statusIcon2 != null)
        			activity.statusIcon2.setVisibility(View.VISIBLE);
        	} else if (tag.equals(StringConstants.statusIcon3Tag())) {
        		if (activity.statusIcon3 != null)
        			activity.statusIcon3.setVisibility(View.VISIBLE);
        	} else if (tag.equals(StringConstants.statusIcon4Tag())) {
        		if (activity.statusIcon4 != null)
        			activity.statusIcon4.setVisibility(View.VISIBLE);
        	}
        }
    }
}
