/*
 * Robolectric tests that drive the app's screens through AppStart and check what they show, which
 * activities and services they request, and which events reach MobclickAgent. Each test starts as
 * a fresh process: setUp clears the ad library singletons and mocks MobclickAgent's static
 * methods, and tearDown closes that mock. Time moves only when idle advances the main looper
 * clock, so the waits between steps decide which delayed posts and ad loads have run.
 */
package com.galtalio.app.privacy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.times;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.adbaselib.AdConfig;
import com.umeng.analytics.MobclickAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MockedStatic<MobclickAgent> umeng;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        AppStart.freshProcess();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Mockito static mocks must be closed before another can be made for the same class, hence
        // tearDown.
        umeng = Mockito.mockStatic(MobclickAgent.class);
    }

    @After
    public void tearDown() {
        umeng.close();
    }

    /**
     * Advances the main looper clock and runs the tasks due by then; e.g. idle(100) runs posts
     * delayed up to 100 ms.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Collects TextView texts depth-first in child order, recursing into nested groups and
     * skipping other views.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) group.getChildAt(i)).getText().toString());
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                texts.addAll(texts((ViewGroup) group.getChildAt(i)));
            }
        }
        return texts;
    }

    private static List<String> tabs(Activity main) {
        return texts((ViewGroup) main.findViewById(R.id.verticallayout));
    }

    private static List<String> sites(Activity main) {
        return texts((ViewGroup) main.findViewById(R.id.recyclerview));
    }

    /**
     * Selects the item as a tap would, then 100 ms lets the posted work run.
     */
    private static void navigate(Activity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.navigationview)).setSelectedItemId(itemId);
        idle(100);
    }

    /**
     * Passes only if onEvent was called once with this name and any Context, the default count of
     * verify.
     */
    private void verifyEvent(String event) {
        umeng.verify(() -> MobclickAgent.onEvent(any(Context.class), eq(event)));
    }

    /**
     * Builds MainActivity directly, without the splash, and gives it 100 ms for posted work.
     */
    private Activity startMain() throws Exception {
        Activity main = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(100);
        return main;
    }

    @Test
    public void startShowsSplashBannerAndServiceThenMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = AppStart.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(AdConfig.getContext());
        // getNextStartedService removes the intent from the queue it reads.
        assertEquals(PriSupportService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        idle(1000);
        // One child means one ad view was placed within the first second.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.adwraplayout)).getChildCount());
        // No activity has been requested after one second.
        assertNull(app.getNextStartedActivity());

        idle(1000);
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The interstitial that loaded meanwhile shows on the next start, before MainActivity.
        idle(1000);
        splash = AppStart.start(new Intent(context, SplashActivity.class));
        idle(2000);
        verifyEvent("splash_fb_int_display");
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void categoriesShowTheirTabsAndFirstTabSites() throws Exception {
        Activity main = startMain();
        // The first screen shows four tabs and the first tab's three sites in a three-column grid.
        assertEquals(List.of("General", "News", "Recharge", "Video"), tabs(main));
        assertEquals(List.of("Facebook", "Twitter", "Instagram"), sites(main));
        assertEquals(3, ((android.support.v7.widget.GridLayoutManager)
                ((RecyclerView) main.findViewById(R.id.recyclerview)).getLayoutManager()).getSpanCount());

        navigate(main, R.id.navi_shop);
        // The shop category has ten tabs, the last Furniture, and opens on its first tab's sites.
        assertEquals(10, tabs(main).size());
        assertEquals("Furniture", tabs(main).get(9));
        assertEquals(List.of("Amazon", "eBay"), sites(main));

        navigate(main, R.id.navi_mail);
        assertEquals(List.of("Mail"), tabs(main));
        assertEquals(List.of("Gmail", "Outlook", "Yahoo Mail"), sites(main));
    }

    @Test
    public void tappedTabShowsItsSites() throws Exception {
        Activity main = startMain();
        // Child 0 of verticallayout holds the tab views; index 1 is News.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.verticallayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idle(100);
        assertEquals(List.of("BBC News", "CNN", "Reuters"), sites(main));
    }

    @Test
    public void tappedSiteOpensWebPage() throws Exception {
        Activity main = startMain();
        ((ViewGroup) main.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        // The second grid item is Twitter; tapping it queues a WebActivity intent with its url as
        // weburl.
        Intent web = app.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://twitter.com", web.getStringExtra("weburl"));

        // Starting the queued intent by hand runs WebActivity, whose onResume places banner 1004.
        Activity page = AppStart.start(web);
        idle(100);
        assertEquals("https://twitter.com", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.adwraplayout)).getChildCount());
    }

    @Test
    public void aboutOpensFromMenu() throws Exception {
        Activity main = startMain();
        // Tapping the menu item queues an activity, started by hand on the next line.
        shadowOf(main).clickMenuItem(R.id.menu_about);
        Activity about = AppStart.start(app.getNextStartedActivity());
        assertTrue(about instanceof AboutActivity);
        // android.R.id.content holds the inflated layout, so the formatted version text must be
        // among its TextViews.
        assertTrue(texts((ViewGroup) about.findViewById(android.R.id.content)).contains("Version 1.0"));
    }

    /**
     * 100 ms lets the fragment transaction commit before the lookup; findFragmentByTag returns
     * null when no fragment has the tag.
     */
    private DialogFragment exitDialog(Activity main) {
        idle(100);
        return (DialogFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("exitdialog");
    }

    @Test
    public void backTriesInterstitialThenExitDialogAnswers() throws Exception {
        Activity main = startMain();
        // Nothing cached yet: the dialog opens at once and interstitial 1012 starts loading.
        main.onBackPressed();
        DialogFragment dialog = exitDialog(main);
        assertTrue(dialog.getDialog().isShowing());
        // Slot 1013 puts one view into the dialog's container.
        assertEquals(1, ((ViewGroup) dialog.getDialog().findViewById(R.id.adwraplayout)).getChildCount());
        // Cancel dismisses; once the looper runs the fragment is gone and the activity stays.
        dialog.getDialog().findViewById(R.id.cancel).performClick();
        assertNull(exitDialog(main));
        assertFalse(main.isFinishing());

        // Now the cached interstitial shows first, and the dialog opens when it closes.
        main.onBackPressed();
        // Checked before any idle: with the interstitial first, no dialog fragment exists yet.
        assertNull(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("exitdialog"));
        dialog = exitDialog(main);
        verifyEvent("exit_int_adx_int_display");
        // Exit dismisses the dialog and finishes MainActivity.
        dialog.getDialog().findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * With the second navigate counted as the third switch, the fifth navigate is the sixth, the
     * next that tries ad 1011, which has loaded by then.
     */
    @Test
    public void bannerOnResumeAndFullAdOnEveryThirdSwitch() throws Exception {
        Activity main = startMain();
        assertTrue(((ViewGroup) main.findViewById(R.id.adWrapLayout)).getChildCount() > 0);

        navigate(main, R.id.navi_shop);
        navigate(main, R.id.navi_mail); // third: ad 1011 is not cached yet, so it loads
        navigate(main, R.id.navi_social);
        navigate(main, R.id.navi_shop);
        // No full-ad event has fired between the two switches that try it.
        umeng.verify(() -> MobclickAgent.onEvent(any(Context.class), eq("navigation_int_adx_int_display")), times(0));
        navigate(main, R.id.navi_mail);
        verifyEvent("navigation_int_adx_int_display");
    }

    @Test
    public void screensReportLifecycleToUmeng() {
        // Setup then pause walks AboutActivity through create, start, resume and pause, which must
        // produce one entry event with an attribute map, page start and resume on the way in, and
        // page end and pause on the way out.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().pause().get();
        umeng.verify(() -> MobclickAgent.onEvent(any(Context.class), eq("enter_AboutActivity_count"), anyMap()));
        umeng.verify(() -> MobclickAgent.onPageStart("AboutActivity"));
        umeng.verify(() -> MobclickAgent.onResume(about));
        umeng.verify(() -> MobclickAgent.onPageEnd("AboutActivity"));
        umeng.verify(() -> MobclickAgent.onPause(about));
    }
}
