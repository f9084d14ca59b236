/*
 * A VpnService that applies a DNS server pair through a VPN interface. onStartCommand reads the
 * intent action: "start" resolves the pair from a saved label and builds the interface, "stop"
 * closes it, and any other action does nothing. On success, two ListenerAction tasks go to a
 * two-thread pool and a ready broadcast is sent. A missing pair or a failed start sends a
 * not-ready broadcast and stops the service. The public static DNS fields are also assigned by
 * LoginActivity.
 */
package com.bravaren.uni;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyVpnService extends VpnService {

    public static void runVpnCallbackOne() {
    }

    public static void runVpnCallbackZero() {
    }

    private static final String ACTIVE_DNS_KEY = "active_custom_dns";
    private static final String TAG = "MyVpnService";
    private static final String PREFS_NAME = "prefs";
    private final ExecutorService executorService;
    /**
     * An empty string means no server; startVpn adds the second server only when it is non-empty.
     */
    public static String CUSTOM_DNS_1 = "";
    public static String CUSTOM_DNS_2 = "";
    /**
     * Descriptor of the current VPN interface, or null when none is established. It is replaced on
     * each start and set to null by stopVpn.
     */
    private ParcelFileDescriptor vpnInterface;

    public MyVpnService() {
        this.executorService = Executors.newFixedThreadPool(2);
    }

    /**
     * Maps one of three preset labels stored under active_custom_dns to a primary and secondary
     * server. A missing key, which yields the default label, or any other label sets both fields
     * to "", which onStartCommand treats as not configured.
     */
    private void carregarDnsSalvo(Context appContext) {
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, 0);
        String savedDns = prefs.getString(ACTIVE_DNS_KEY, "Desativado");
        switch (savedDns) {
            case "Google (8.8.8.8)":
                CUSTOM_DNS_1 = "8.8.8.8";
                CUSTOM_DNS_2 = "8.8.4.4";
                break;
            case "Cloudflare (1.1.1.1)":
                CUSTOM_DNS_1 = "1.1.1.1";
                CUSTOM_DNS_2 = "1.0.0.1";
                break;
            case "OpenDNS (208.67.222.222)":
                CUSTOM_DNS_1 = "208.67.222.222";
                CUSTOM_DNS_2 = "208.67.220.220";
                break;
            default:
                CUSTOM_DNS_1 = "";
                CUSTOM_DNS_2 = "";
                break;
        }
    }

    /**
     * Returns true only when establish() yields an interface. The interface uses a single /32
     * address and MTU 1500. CUSTOM_DNS_1 is non-empty here because onStartCommand returns earlier
     * otherwise. establish() returns null when the app lacks VPN permission, and that is reported
     * as false, as is any exception.
     */
    private boolean startVpn() {
        try {
            final String sessionName = "Example Stream VPN";
            VpnService.Builder builder = new VpnService.Builder()
                    .setSession(sessionName)
                    .setMtu(1500)
                    .addAddress("10.0.0.2", 32)
                    .addDnsServer(CUSTOM_DNS_1);

            if (!CUSTOM_DNS_2.isEmpty()) {
                builder.addDnsServer(CUSTOM_DNS_2);
            }

            // Any earlier interface is closed before a new one is established, so a repeated start
            // does not keep two descriptors open.
            if (vpnInterface != null) {
                try {
                    vpnInterface.close();
                } catch (IOException e) {
                    Log.e(TAG, "Erro ao fechar antiga VPN interface: " + e.getMessage());
                }
            }
            vpnInterface = builder.establish();
            if (vpnInterface != null) {
                executorService.submit(new ListenerAction(4));
                executorService.submit(new ListenerAction(5));
                Intent vpnReadyIntent = new Intent("com.cg004.dgsiptv.VPN_READY");
                sendBroadcast(vpnReadyIntent);
                return true;
            } else {
                Log.e(TAG, "Falha ao estabelecer a interface VPN. vpnInterface é nulo.");
                return false;
            }
        } catch (SecurityException e) {
            Log.e(TAG, "SecurityException ao iniciar VPN: " + e.getMessage(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Erro geral ao iniciar VPN: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Does nothing when no interface is open, so both the stop action and onDestroy can call it.
     */
    private void stopVpn() {
        try {
            if (vpnInterface != null) {
                vpnInterface.close();
                vpnInterface = null;
            }
        } catch (IOException e) {
            Log.e(TAG, "Erro ao fechar interface VPN: " + e.getMessage(), e);
        }
    }

    @Override
    public void onDestroy() {
        stopVpn();
        // shutdownNow also interrupts tasks still running, such as the two submitted by startVpn.
        if (!executorService.isShutdown()) {
            executorService.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system recreates a sticky service, leaves the action empty.
        // getAction may also return null, which equals() handles, so neither flag is set and
        // nothing runs.
        String action = "";
        if (intent != null) {
            action = intent.getAction();
        }

        final boolean isStartAction = "start".equals(action);
        final boolean isStopAction = "stop".equals(action);

        if (isStartAction) {
            Context appContext = getApplicationContext();
            carregarDnsSalvo(appContext);
            // Failure paths stop the service and return START_NOT_STICKY so the system does not
            // recreate it. Success, stop and unknown actions return START_STICKY.
            if (CUSTOM_DNS_1.isEmpty()) {
                Log.w(TAG, "DNS não configurado. Cancelando VPN. Enviando VPN_NOT_READY.");
                Intent vpnNotReadyIntent = new Intent("com.cg004.dgsiptv.VPN_NOT_READY");
                sendBroadcast(vpnNotReadyIntent);
                stopSelf();
                return START_NOT_STICKY;
            }
            if (!startVpn()) {
                Log.e(TAG, "Falha crítica ao iniciar VPN. Enviando VPN_NOT_READY.");
                Intent vpnNotReadyIntent = new Intent("com.cg004.dgsiptv.VPN_NOT_READY");
                sendBroadcast(vpnNotReadyIntent);
                stopSelf();
                return START_NOT_STICKY;
            }
        } else if (isStopAction) {
            stopVpn();
        }
        return START_STICKY;
    }
}
