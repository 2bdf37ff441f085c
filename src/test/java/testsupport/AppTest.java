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

import org.junit.Before;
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

    /** Clears what the app keeps for the life of its process (a new process starts without it). */
    @Before
    public void freshProcess() throws InterruptedException {
        Thread worker = dispatch.DownloadDispatcher.thread;
        if (worker != null) {
            worker.interrupt();
            worker.join(10000);
        }
        app.settings.AppPreferences.blacklist = null;
        app.tasks.DatabaseHolder.instance = app.tasks.DatabaseHolder.seenInstance = null;
        app.playback.CompositeHolder.primaryInstance = app.playback.CompositeHolder.fallbackInstance = app.playback.CompositeHolder.logInstance = null;
        se.fenvefen.tws.MainActivity.pendingTags.clear();
        se.fenvefen.tws.PostActivity.pendingPosts = null;
        se.fenvefen.tws.PostActivity.pendingExtras = null;
        theme.NightMode.mode = theme.NightMode.MODE_NIGHT_FOLLOW_SYSTEM;
        localization.LocaleManager.locales = android.os.LocaleList.getEmptyLocaleList();
        com.google.firebase.auth.FirebaseAuth.getInstance().f = null;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a login as LoginActivity does. */
    public static void logIn() {
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putString("username", USER).putString("key", KEY).apply();
    }

    /** Points the app's proxy setting at a loopback port that nothing listens on, so every request fails to connect. */
    public static void setDeadProxy() throws IOException {
        int port;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putString("proxy_host", "127.0.0.1").putInt("proxy_port", port).commit();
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

    /** As waitFor, but the main looper's clock also moves on (20 ms a step), so delayed posts and animations run. */
    public static void waitForTimed(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Starts the activity that `from` asked for last. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The body of a GET to the API stand-in, as tester (to check the server's state). */
    public static String serverGet(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("api.base") + path).openConnection();
            c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString((USER + ":" + KEY).getBytes()));
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** True when a shown TextView under root (e.g. a window's decor view) has the text. */
    public static boolean showsText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) return false;
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (showsText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
