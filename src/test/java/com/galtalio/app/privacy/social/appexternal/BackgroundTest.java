/*
 * Robolectric tests of how the app reacts in the background. A created PriSupportService holds
 * receivers for unlock and connectivity broadcasts. An unlock opens SplashActivity after a delay,
 * at most once a minute. A Wi-Fi connection opens NetChangeActivity with the network name, and
 * plugging or unplugging power opens PriPowerActivity with a state extra. Each test sends a
 * broadcast, advances the paused main looper and reads the next started activity from the
 * ShadowApplication; the two page tests then start that intent through AppStart and check its
 * views.
 */
package com.galtalio.app.privacy.social.appexternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtalio.app.privacy.social.AppStart;
import com.galtalio.app.privacy.social.MainActivity;
import com.galtalio.app.privacy.social.PriSupportService;
import com.galtalio.app.privacy.social.R;
import com.galtalio.app.privacy.social.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private Context context;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        AppStart.freshProcess();
        context = RuntimeEnvironment.getApplication();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Moves the main looper's clock forward by millis and runs whatever falls due in that span;
     * the wall clock does not move.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends the broadcast, allows a full second for any delayed reaction, then returns the next
     * started activity, or null if none was started.
     */
    private Intent broadcast(Intent intent) {
        context.sendBroadcast(intent);
        idle(1000);
        return app.getNextStartedActivity();
    }

    @Test
    public void serviceKeepsBothReceiversWhileItLives() {
        // Creating the service registers both receivers, and destroying it must remove both again.
        ServiceController<PriSupportService> service = Robolectric.buildService(PriSupportService.class).create();
        assertTrue(app.hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
        assertTrue(app.hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        service.destroy();
        assertFalse(app.hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
        assertFalse(app.hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void unlockOpensSplashAtMostOnceAMinute() {
        Robolectric.buildService(PriSupportService.class).create();
        // The unlock reaction is delayed: nothing has started after 500 ms, but SplashActivity has
        // started by 1000 ms.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(500);
        assertNull(app.getNextStartedActivity());
        idle(500);
        assertEquals(SplashActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // A second unlock is sent at about 51 s and checked up to 52 s, which is inside the minute
        // after the first, so nothing opens.
        idle(50_000);
        assertNull(broadcast(new Intent(Intent.ACTION_USER_PRESENT)));
    }

    private void connect(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void wifiConnectionOpensNetPageWithNameAndSpeed() throws Exception {
        Robolectric.buildService(PriSupportService.class).create();
        // A connected mobile network opens no page; only the Wi-Fi connection below does.
        connect(ConnectivityManager.TYPE_MOBILE);
        assertNull(broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));

        connect(ConnectivityManager.TYPE_WIFI);
        // The SSID set on the WifiManager's connection info is what arrives as the netname extra.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        Intent intent = broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(NetChangeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("HomeNet", intent.getStringExtra("netname"));

        // Starting the page at 1000 received bytes gives the later value of 1500 a 500-byte
        // difference.
        ShadowTrafficStats.setTotalRxBytes(1000);
        Activity page = AppStart.start(intent);
        idle(100);
        assertEquals("HomeNet", ((TextView) page.findViewById(R.id.ssid)).getText().toString());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.adwraplayout)).getChildCount());
        TextView speed = page.findViewById(R.id.netspeed);
        // After 100 ms of looper time the speed field is still empty.
        assertEquals("", speed.getText().toString());
        // The page times traffic by the wall clock: a few hundred bytes over a real second.
        ShadowTrafficStats.setTotalRxBytes(1500);
        // idle only moves the looper's clock, so the real sleep is what lets wall time pass. 500
        // bytes over a little more than a second falls between 100 and 599 B/s, for example about
        // 416 B/s at 1.2 s.
        Thread.sleep(1000);
        idle(1000);
        assertTrue(speed.getText().toString(), speed.getText().toString().matches("[1-5]\\d\\d B/s"));
    }

    @Test
    public void powerChangesOpenPowerPageAndCloseLeadsToMain() throws Exception {
        // This test creates no PriSupportService, yet the power broadcasts still start
        // PriPowerActivity, with CONNECTED or DISCONNECTED in the state extra.
        Intent connected = broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(PriPowerActivity.class.getName(), connected.getComponent().getClassName());
        assertEquals("CONNECTED", connected.getStringExtra("state"));
        assertEquals("DISCONNECTED", broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED)).getStringExtra("state"));

        Activity page = AppStart.start(connected);
        idle(100);
        assertEquals("CONNECTED", ((TextView) page.findViewById(R.id.state)).getText().toString());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.adwraplayout)).getChildCount());
        // The close button both starts MainActivity and finishes the power page.
        page.findViewById(R.id.close).performClick();
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
