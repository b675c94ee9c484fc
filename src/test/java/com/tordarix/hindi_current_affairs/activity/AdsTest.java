package com.tordarix.hindi_current_affairs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tordarix.hindi_current_affairs.AppLauncher;
import com.tordarix.hindi_current_affairs.AppTestBase;
import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.appopenadpkg.AppOpenManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class AdsTest extends AppTestBase {

    private static int banners(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.topAddView_lout)).getChildCount()
                + ((ViewGroup) activity.findViewById(R.id.bottomAddView_lout)).getChildCount();
    }

    @Test
    public void bannersShowUnlessAVpnIsUp() throws Exception {
        Activity home = home();
        assertEquals(2, banners(open(tap(home, "करेंट अफेयर्स 2019"))));
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as a VPN transport; the next screen opened must then place no
        // banner.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        assertEquals(0, banners(open(tap(home, "करेंट अफेयर्स 2020"))));
    }

    @Test
    public void theInterstitialComesOnThe1stAnd4thTapAndTheRowOpensAfterItsDismissal() throws Exception {
        Activity months = open(tap(home(), "करेंट अफेयर्स 2019"));
        // On taps 1 and 4 the interstitial holds back the month screen until its dismissal runs on
        // the looper; on taps 2 and 3 the screen starts at once. Either way, one start is queued
        // after idle, and getNextStartedActivity consumes it so the next round begins with none.
        for (int tap = 1; tap <= 4; tap++) {
            AppLauncher.tapText(months, "मार्च 2019");
            boolean ad = tap == 1 || tap == 4;
            assertEquals(ad, shadowOf(months).peekNextStartedActivity() == null);
            AppLauncher.idle();
            assertNotNull(shadowOf(months).getNextStartedActivity());
        }
    }

    @Test
    public void theAppOpenAdShowsWhenTheAppComesToTheForeground() throws Exception {
        AppOpenManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        home();
        // By the time home() has returned, the first app-open ad has loaded.
        assertTrue(manager.isAdAvailable());
        // Robolectric keeps one process lifecycle for every test: send the app to the background
        // and back through it.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The ad is shown and dismissed on the main looper, and used up before the next one loads.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running one task at a time stops right after the ad is used, so the gap before the
        // reload can be seen; a plain idle() would also run the reload.
        while (manager.isAdAvailable() && !looper.isIdle()) {
            looper.runOneTask();
        }
        assertFalse(manager.isAdAvailable());
        looper.idle();
        assertTrue(manager.isAdAvailable());
    }
}
