package org.evvavan.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;
import stubserver.Server;

/**
 * Each test gets a fresh server stand-in (seeded from stubs/server/seed.json) that the app reaches
 * through the api.url setting, and starts the program as Android starts the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected Server server;

    @Before
    public void startServer() {
        // Android starts the manifest's providers before the application; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "org.evvavan.app.android.com.squareup.picasso");
        server = Server.start(0, "stubs/server/seed.json");
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The event bus outlives the test's activities: forget what they left registered.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) EventBus.getDefault().unregister(s);
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets pending requests answer and the main looper run for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The controller of the activity that launch() started last, to leave and come back to it. */
    protected static ActivityController<ActivityMain> launched;

    /** The manifest's launcher activity, started as Android starts it. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        launched = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        settle();
        return launched.get();
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the app's own API from the welcome screen, then starts the program. */
    public static ActivityMain launchLoggedIn(String email, String password) {
        ActivityWelcome welcome = next(launch());
        boolean[] done = {false};
        welcome.getApp().getApi().getResources().getAuthorization().loginByEmail(email, password, r -> done[0] = true);
        waitFor(() -> done[0]);
        return (ActivityMain) launch();
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }
}
