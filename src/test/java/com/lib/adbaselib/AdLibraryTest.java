/*
 * Tests the ad library's parts working together. RequestQueues gives each position number an
 * ordered queue of units. RequestLoader walks a queue and tracks loads in LoadingRegistry, and
 * AdLoaderFactory turns a unit's source and type into a request. AdCache holds loaded ads per
 * unit, and AdManager shows them in views or as interstitials. Ad callbacks arrive through the
 * main looper, so tests idle it before checking results; event names are checked against a
 * statically mocked MobclickAgent.
 */
package com.lib.adbaselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galtalio.app.privacy.social.AppStart;
import com.google.android.gms.ads.AdView;
import com.lib.adbaselib.adx.AdMobBannerRequest;
import com.lib.adbaselib.adx.AdMobInterstitialRequest;
import com.lib.adbaselib.adx.AdMobNativeRequest;
import com.lib.adbaselib.adx.AdxBannerItem;
import com.lib.adbaselib.adx.AdxSmallBannerItem;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.base.BaseAd;
import com.lib.adbaselib.cache.LoadingRegistry;
import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.e.FbInterstitialRequest;
import com.lib.adbaselib.e.FbNativeBannerRequest;
import com.lib.adbaselib.f.AdLoaderFactory;
import com.lib.adbaselib.f.RequestLoader;
import com.lib.adbaselib.f.RequestQueueBean;
import com.lib.adbaselib.f.RequestQueues;
import com.umeng.analytics.MobclickAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    /**
     * The arguments are ad source, ad type and unit id. Source 1 with type 3 is the native banner
     * unit that position 1000's queue lists first, and beans built with the same values compare
     * equal.
     */
    private static final RequestQueueBean FB_NATIVE_BANNER = new RequestQueueBean(1, 3, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");

    @Before
    public void setUp() throws Exception {
        AppStart.freshProcess();
    }

    /**
     * One second of looper time lets the posted load, show and close callbacks run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showAdIntoShowsTheBannerOnceLoadedAndRefillsIt() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // The container stays empty until the posted load callback runs on idle; then the banner
        // is added as its only child.
        AdManager.getInstance().showAdInto(1014, container);
        assertEquals(0, container.getChildCount());
        idle();
        assertEquals(1, container.getChildCount());
        // The shown banner left the cache and a new one was loaded in its place.
        assertNotNull(AdCache.getInstance().getAd(FB_NATIVE_BANNER));
        // No listener is still held once the banner has been shown.
        assertEquals(0, AdManager.getInstance().getListeners().size());
    }

    @Test
    public void googleBannerShownAgainLeavesItsEarlierLayoutAndSiblings() {
        Context context = RuntimeEnvironment.getApplication();
        RequestQueueBean unit = new RequestQueueBean(2, 4, "banner-unit");
        for (BaseAd item : new BaseAd[]{new AdxBannerItem(unit, new AdView(context)), new AdxSmallBannerItem(unit, new AdView(context))}) {
            LinearLayout earlier = new LinearLayout(context);
            // Each item is shown at position 1014 into one layout and then at 1000 into another.
            // The second show must move item.ad into the new container, while the earlier layout
            // keeps only the sibling added between the shows.
            item.showInView(1014, context, earlier);
            View sibling = new View(context);
            earlier.addView(sibling);
            FrameLayout later = new FrameLayout(context);
            item.showInView(1000, context, later);
            assertEquals(item.ad, later.getChildAt(0));
            assertEquals(1, earlier.getChildCount());
            assertEquals(sibling, earlier.getChildAt(0));
        }
    }

    @Test
    public void prepareAdShowsCachedInterstitialAndFinishesSession() {
        final List<String> finished = new ArrayList<>();
        // With nothing cached the call returns false and starts a load; this callback never runs,
        // as the final list shows.
        assertFalse(AdManager.getInstance().prepareAd(1012, () -> finished.add("first")));
        idle();
        // Once the load has finished, the cached interstitial is shown and true is returned, but
        // the callback waits for the posted close.
        assertTrue(AdManager.getInstance().prepareAd(1012, () -> finished.add("second")));
        assertTrue(finished.isEmpty());
        idle();
        assertEquals(List.of("second"), finished);
        // Finishing the session also drops the stored callback for position 1012.
        assertNull(AdManager.getInstance().getCallbacks().get(1012));
    }

    @Test
    public void waterfallPutsFacebookFirstAndGoogleLast() {
        // Position 1000 has two units, source 1 before source 2. Position 1012 has one
        // interstitial unit of type 5, and 1002 has no queue, so it gets null.
        Queue<RequestQueueBean> banner = RequestQueues.getRequestQueue(1000);
        assertEquals(2, banner.size());
        assertEquals(FB_NATIVE_BANNER, banner.poll());
        assertEquals(2, banner.poll().getAdSource());
        Queue<RequestQueueBean> exitInt = RequestQueues.getRequestQueue(1012);
        assertEquals(1, exitInt.size());
        assertEquals(5, exitInt.peek().getAdType());
        assertNull(RequestQueues.getRequestQueue(1002));
    }

    @Test
    public void loaderMovesToTheNextUnitAfterAFailure() {
        // The empty unit id makes the first load fail; the loader then takes the second unit,
        // which succeeds.
        RequestQueueBean broken = new RequestQueueBean(1, 3, "");
        RequestQueueBean google = new RequestQueueBean(2, 4, "banner-unit");
        new RequestLoader(1014, new LinkedList<>(List.of(broken, google))).loadNext();
        // The failing unit counts as loading until its posted error runs; after that it is neither
        // loading nor cached.
        assertTrue(LoadingRegistry.getInstance().getLoadingUnits().contains(broken));
        idle();
        assertFalse(LoadingRegistry.getInstance().getLoadingUnits().contains(broken));
        assertNull(AdCache.getInstance().getAd(broken));
        assertNotNull(AdCache.getInstance().getAd(google));

        // An emptied queue, or none for an unknown position, loads nothing.
        new RequestLoader(1014, new LinkedList<>()).loadNext();
        // A null queue, as for position 1002, is accepted and loads nothing. The registry ends
        // empty, which also shows that the second unit left it after loading.
        new RequestLoader(1002, RequestQueues.getRequestQueue(1002)).loadNext();
        assertTrue(LoadingRegistry.getInstance().getLoadingUnits().isEmpty());
    }

    @Test
    public void factoryPicksTheRequestBySourceAndFormat() {
        // Source 1 with type 3 or 5, and source 2 with type 2, 4 or 5, each map to their own
        // request class. Other pairs, such as source 1 with type 4 or the unknown source 3, give
        // null.
        assertTrue(AdLoaderFactory.createAdRequest(1000, new RequestQueueBean(1, 3, "k")) instanceof FbNativeBannerRequest);
        assertTrue(AdLoaderFactory.createAdRequest(1000, new RequestQueueBean(1, 5, "k")) instanceof FbInterstitialRequest);
        assertTrue(AdLoaderFactory.createAdRequest(1000, new RequestQueueBean(2, 2, "k")) instanceof AdMobNativeRequest);
        assertTrue(AdLoaderFactory.createAdRequest(1000, new RequestQueueBean(2, 4, "k")) instanceof AdMobBannerRequest);
        assertTrue(AdLoaderFactory.createAdRequest(1000, new RequestQueueBean(2, 5, "k")) instanceof AdMobInterstitialRequest);
        assertNull(AdLoaderFactory.createAdRequest(1000, new RequestQueueBean(1, 4, "k")));
        assertNull(AdLoaderFactory.createAdRequest(1000, new RequestQueueBean(3, 5, "k")));
    }

    @Test
    public void cacheCountsTwoReadyAdsPerUnitAsEnough() {
        RequestQueueBean unit = new RequestQueueBean(2, 4, "unit");
        BaseAd first = new BaseAd(unit, null) { };
        BaseAd second = new BaseAd(unit, null) { };
        // putAd reports whether the unit now has enough ads: false after one, true after two. The
        // second put uses a fresh bean with equal values and still counts toward the same unit.
        assertFalse(AdCache.getInstance().putAd(unit, first));
        assertFalse(AdCache.getInstance().hasEnoughAds(unit));
        assertTrue(AdCache.getInstance().putAd(new RequestQueueBean(2, 4, "unit"), second));
        assertTrue(AdCache.getInstance().hasEnoughAds(unit));
        // Ads come out in the order they were put in. removeAd then returns false for the first
        // ad, and the next getAd yields the second.
        assertEquals(first, AdCache.getInstance().getAd(unit));
        assertFalse(AdCache.getInstance().removeAd(unit, first));
        assertEquals(second, AdCache.getInstance().getAd(unit));
    }

    @Test
    public void eventsCarryTotalAndPositionNames() {
        // The static mock lasts only for this block, so MobclickAgent is real again afterwards.
        try (MockedStatic<MobclickAgent> umeng = Mockito.mockStatic(MobclickAgent.class)) {
            // Source 1 type 1 at position 1001 maps to fb, native and splash. Source 2 type 5 at
            // position 1014 maps to adx, int and main, with error code 3 sent as text.
            AdEvents.trackLoad(new RequestQueueBean(1, 1, "k"), 1001);
            AdEvents.trackError(new RequestQueueBean(2, 5, "k"), 1014, 3);
            Map<String, String> position = new HashMap<>(Map.of("Position", "splash"));
            umeng.verify(() -> MobclickAgent.onEvent(AdConfig.context, "fb_total_load_count", position));
            umeng.verify(() -> MobclickAgent.onEvent(AdConfig.context, "splash_fb_native_load"));
            Map<String, String> error = new HashMap<>(Map.of("Position", "main", "ErrorCode", "3"));
            umeng.verify(() -> MobclickAgent.onEvent(AdConfig.context, "adx_total_error_count", error));
            umeng.verify(() -> MobclickAgent.onEvent(AdConfig.context, "main_adx_int_error", Map.of("ErrorCode", "3")));
        }
    }
}
