/*
 * Robolectric tests drive MerchantService through a logged-in session and check its effects on the
 * test server held by host and on Android's shadows. The network and GPS helpers set shadow state,
 * send the matching system broadcast, then call Host.idle, so the app's receivers see the new
 * state before the assertions run. Server data is read and edited only inside synchronized blocks
 * on host.server. Each test begins with login(MERCHANT_PHONE) from AppTestBase, and the foreground
 * test also builds a second service instance of its own.
 */
package com.mj.merchant.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.common.util.concurrent.MoreExecutors;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.data.SPData;
import com.mj.merchant.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;

import host.Host;

/** The session service: what it loads, what it reacts to (network, GPS, a refused token), the location uploads. */
public class SessionServiceTest extends AppTestBase {

    /**
     * Returns the live appConfig object; the first test edits it in place and then expects the
     * service to report the new value once it queries sys/config again.
     */
    private JSONObject appConfig() {
        synchronized (host.server) {
            return host.server.data().getJSONObject("appConfig");
        }
    }

    /**
     * A null active network reads as offline and a connected Wi-Fi network as online; the
     * CONNECTIVITY_ACTION broadcast is what lets registered receivers react to the change.
     */
    private static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void startedServiceRunsInForegroundLoadsSiteAndConfigsAndRequeriesConfigWhenTheNetworkReturns() {
        login(MERCHANT_PHONE);
        // the main screen starts the service; Android starts it (again, with the stored login) in the foreground
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MerchantService.class.getName(), start.getComponent().getClassName());
        // Robolectric builds a separate instance from the recorded start intent, with no flags and
        // start id 1; because it is not host.service, both are registered on the bus below.
        MerchantService service = Robolectric.buildService(MerchantService.class, start).create().startCommand(0, 1).get();
        try {
            assertNotNull(shadowOf(service).getLastForegroundNotification());
            // The three values arrive after the start, so they are polled rather than asserted at
            // once.
            waitFor("site, site config and app config", () -> service.getWaterSite() != null
                    && service.getSiteConfig() != null && service.getAppConfigBean(null) != null);
            assertEquals("清泉送水站", service.getWaterSite().getWaterSiteName());
            assertEquals("20:00", service.getSiteConfig().getSiteEndDeliveryTime());
            // The seed config gives 30; the put below changes it to 10 so that a later requery can
            // be told apart from the first load.
            assertEquals(30, service.getAppConfigBean(null).getBusinessLocationSpace());

            appConfig().put("businessLocationSpace", 10);
            // a bus that hands the change over at once: each service reads the network as the broadcast left it
            EventBus bus = EventBus.builder().executorService(MoreExecutors.newDirectExecutorService()).build();
            // Replacing EventBus's static default instance by reflection sends code that posts to
            // the default bus to this direct-executor bus instead.
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", bus);
            bus.register(host.service);
            bus.register(service);
            // Baseline count, so the checks below measure only the queries caused by the
            // offline/online cycle.
            int calls = host.server.calls("sys/config");
            // Going offline first makes the following online broadcast a real change; the expected
            // count allows no query from the offline step.
            network(false);
            network(true);
            // both services' receivers post the change to both services: four queries, and none while offline
            waitFor("the config queried again", () -> host.server.calls("sys/config") >= calls + 4);
            // Equality after waiting for at least four rules out extra queries, such as one sent
            // while offline.
            assertEquals(calls + 4, host.server.calls("sys/config"));
            waitFor("the new config", () -> service.getAppConfigBean(null).getBusinessLocationSpace() == 10);
        } finally {
            // In finally so this extra service instance is torn down even when an assertion fails.
            service.onDestroy();
        }
    }

    /**
     * gpsTip compares this text exactly against a dialog's tvContent, so it must match the
     * dialog's wording.
     */
    private static final String GPS_TIP = "检测到您的GPS已关闭，为保证app正常使用，请打开GPS";

    /** The GPS tip dialog on screen, or null. */
    private static Dialog gpsTip() {
        // The shown-dialogs list can still hold dialogs no longer on screen, so isShowing is
        // checked too, and dialogs without tvContent are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.tvContent);
            if (d.isShowing() && content != null && GPS_TIP.contentEquals(content.getText())) return d;
        }
        return null;
    }

    private static void gps(boolean on) {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Host.idle();
    }

    @Test
    public void gpsOffShowsTheDialogAndTheMonitorFollowsTheSwitch() {
        // Set before login so the main screen already finds GPS off at its first check.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        login(MERCHANT_PHONE);
        assertNotNull("GPS dialog on the main screen", gpsTip());
        // Turning GPS on must dismiss the tip and turning it off must bring one back, which shows
        // that later PROVIDERS_CHANGED broadcasts are followed, not just the first check.
        gps(true);
        assertNull(gpsTip());
        gps(false);
        assertNotNull(gpsTip());
    }

    /**
     * Builds a GPS-provider location stamped with the current wall-clock time.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Formats the first merchant's _location as "latitude,longitude", e.g. 30.65 and 104.08 give
     * "30.65,104.08"; null until an upload has reached the server.
     */
    private String uploaded() {
        synchronized (host.server) {
            JSONObject at = host.server.data().getJSONArray("merchants").getJSONObject(0).getJSONObject("_location");
            return at == null ? null : at.getString("latitude") + "," + at.getString("longitude");
        }
    }

    @Test
    public void locationIsUploadedAtTheConfiguredInterval() {
        // Simulated before login so the first upload already has a position.
        shadowOf(locationManager()).simulateLocation(fix(30.65, 104.08));
        login(MERCHANT_PHONE);
        waitFor("the app config", () -> host.service.getAppConfigBean(null) != null);
        // the main screen starts the uploads
        waitFor("the first upload", () -> "30.65,104.08".equals(uploaded()));

        // A new position after the first upload: at 29 s the server must still hold the old one,
        // and only at the 30 s mark does the new one arrive.
        shadowOf(locationManager()).simulateLocation(fix(30.66, 104.09));
        Host.idleFor(29_000);
        assertEquals("30.65,104.08", uploaded());
        Host.idleFor(1_000); // businessLocationSpace: 30 s
        waitFor("the next upload", () -> "30.66,104.09".equals(uploaded()));
    }

    @Test
    public void tokenTheStandInNoLongerAcceptsLogsOutAndOpensLogin() throws Exception {
        Activity main = login(MERCHANT_PHONE);
        // the session ends on the server's side
        HttpURLConnection logout = (HttpURLConnection) new URL(host.server.url() + "17songshui/bus/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("token", SPData.getLoginInfo().getToken());
        logout.setRequestProperty("Content-Type", "application/json");
        logout.setDoOutput(true);
        logout.getOutputStream().write("{}".getBytes());
        assertEquals(200, logout.getResponseCode());

        // Any request with the old token is now refused; this one triggers the logout path.
        host.service.querySiteConfigAsync();
        // peek leaves the intent queued, so follow(main) below can still find it.
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActivity.IS_TOKEN_INVALID, false));
        assertFalse(host.service.hasToken());
        assertNull(SPData.getLoginInfo());
        assertTrue(main.isFinishing());

        follow(main);
        // the login screen's own permission request may toast right after it
        waitFor("the expiry toast", () -> ShadowToast.showedToast("登录已过期，请重新登录"));
    }
}
