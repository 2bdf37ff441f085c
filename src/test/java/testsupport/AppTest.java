package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import apihost.ApiHost;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import server.ApiServer;

/** Starts the API stand-in once, points the app at it through api.base, and helps drive screens. */
public abstract class AppTest {
    public static final String USER = "tester";
    public static final String KEY = "testkey123";

    @BeforeClass
    public static void startServer() throws IOException {
        if (System.getProperty("api.base") == null) {
            System.setProperty("api.base", ApiServer.start(0).baseUrl());
        }
        ApiHost.install();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a login as LoginActivity does. */
    public static void logIn() {
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putString("username", USER).putString("key", KEY).apply();
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that `from` asked for last. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
