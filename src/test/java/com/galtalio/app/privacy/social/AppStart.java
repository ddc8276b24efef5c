package com.galtalio.app.privacy.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.cache.LoadingRegistry;
import com.lib.adbaselib.d.AdCache;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app with Robolectric as its host: the Application and the launcher activity that the
 * manifest names, then each activity and service that the app asks for while the main looper runs,
 * and prints the screen in front. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Launches the app, runs it for the given simulated seconds and returns the front activity. */
    public static Activity run(int seconds) throws Exception {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        Activity front = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            front = follow(front);
        }
        return front;
    }

    /** Starts what the app asked for since the last call; returns the activity now in front. */
    public static Activity follow(Activity front) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
        while ((intent = app.getNextStartedActivity()) != null) {
            front = start(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return front;
    }

    /**
     * Robolectric keeps static fields from one test to the next in the same JVM: clears the
     * ad library's singletons, as a new process starts without them.
     */
    public static void freshProcess() throws Exception {
        for (Class<?> cls : new Class<?>[]{AdManager.class, AdCache.class, LoadingRegistry.class}) {
            Field instance = cls.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity front = run(5);
        StringBuilder out = new StringBuilder("Screen: " + front.getClass().getSimpleName() + '\n');
        print(front.getWindow().getDecorView(), out);
        System.out.print(out);
    }
}
