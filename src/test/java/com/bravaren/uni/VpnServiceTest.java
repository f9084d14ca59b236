/*
 * Runs MyVpnService under a shadowed VpnService.Builder that records the DNS servers and returns a
 * fake interface instead of touching the device. start() writes the preset under the prefs key the
 * service reads, clears the recorded list, and delivers a "start" command. The shadow's static
 * fields are shared across tests: dns is cleared in start() and closed is reset by each
 * establish().
 */
package com.bravaren.uni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

// MyVpnService "start" with the saved DNS preset (as settings and login save it), without one, and "stop".
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VpnServiceTest.ShadowBuilder.class)
public class VpnServiceTest {
    // The device's part of VpnService.Builder (address parsing, establish()): here it keeps the input.
    @Implements(VpnService.Builder.class)
    public static class ShadowBuilder {
        /**
         * Filled by addDnsServer in call order.
         */
        public static List<String> dns = new ArrayList<>();
        static boolean closed;
        @RealObject VpnService.Builder real;

        /**
         * The address is ignored; returning the real builder keeps chained calls working.
         */
        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            return real;
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) {
            dns.add(address);
            return real;
        }

        @Implementation
        protected ParcelFileDescriptor establish() {
            closed = false;
            // Wraps no real descriptor; close() only raises the flag that the stop test checks.
            return new ParcelFileDescriptor((ParcelFileDescriptor) null) {
                @Override
                public void close() {
                    closed = true;
                }
            };
        }
    }

    private ServiceController<MyVpnService> start(String preset) {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().putString("active_custom_dns", preset).commit();
        ShadowBuilder.dns.clear();
        // Flags 0 and start id 1; the stop command later uses start id 2.
        return Robolectric.buildService(MyVpnService.class, new Intent("start")).create().startCommand(0, 1);
    }

    private static String lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast counts; with none sent, this throws.
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void presetStartsWithItsServersAndStopClosesTheInterface() {
        ServiceController<MyVpnService> service = start("Cloudflare (1.1.1.1)");
        // The Cloudflare preset adds its two servers in this order.
        assertEquals(List.of("1.1.1.1", "1.0.0.1"), ShadowBuilder.dns);
        assertEquals("com.cg004.dgsiptv.VPN_READY", lastBroadcast());
        service.withIntent(new Intent("stop")).startCommand(0, 2);
        assertTrue(ShadowBuilder.closed);
    }

    @Test
    public void withoutPresetItBroadcastsNotReadyAndStops() {
        ServiceController<MyVpnService> service = start("Desativado");
        assertTrue(ShadowBuilder.dns.isEmpty());
        assertEquals("com.cg004.dgsiptv.VPN_NOT_READY", lastBroadcast());
        // The service stopped itself after the not-ready broadcast.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
